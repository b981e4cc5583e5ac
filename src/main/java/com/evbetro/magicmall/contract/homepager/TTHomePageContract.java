/*
 * Repeats the home page load and its two callbacks under the TTPresenter and TTView names, built
 * on the TTAbsPresenter and TTAbstractView bases.
 */
package com.evbetro.magicmall.contract.homepager;

import com.evbetro.magicmall.base.presenter.TTAbsPresenter;
import com.evbetro.magicmall.base.view.TTAbstractView;
import com.evbetro.magicmall.model.homepager.HomePageLoadDataBean;
import com.evbetro.magicmall.network.base.DaqianResponse;

public interface TTHomePageContract {

    interface TTPresenter extends TTAbsPresenter<TTHomePageContract.TTView> {
        void getHomePageData();
    }

    interface TTView extends TTAbstractView {

        void getHomePageDataOk(HomePageLoadDataBean data);

        void getHomePageDataErr(DaqianResponse response);

    }
}
