/*
 * Repeats the parameterless home page load with HomePageLoadDataBean and DaqianResponse callbacks,
 * here on the TAbsPresenter and TAbstractView bases.
 */
package com.evbetro.magicmall.contract.homepager;

import com.evbetro.magicmall.base.presenter.TAbsPresenter;
import com.evbetro.magicmall.base.view.TAbstractView;
import com.evbetro.magicmall.model.homepager.HomePageLoadDataBean;
import com.evbetro.magicmall.network.base.DaqianResponse;

public interface THomePageContract {

    interface Presenter extends TAbsPresenter<THomePageContract.View> {
        void getHomePageData();
    }

    interface View extends TAbstractView {

        void getHomePageDataOk(HomePageLoadDataBean data);

        void getHomePageDataErr(DaqianResponse response);

    }
}
