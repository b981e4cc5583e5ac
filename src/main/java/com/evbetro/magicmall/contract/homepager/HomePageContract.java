/*
 * Declares a single parameterless home page load. Its result reaches the view as a
 * HomePageLoadDataBean on success or a DaqianResponse on failure, using the AbsPresenter and
 * AbstractView bases.
 */
package com.evbetro.magicmall.contract.homepager;

import com.evbetro.magicmall.base.presenter.AbsPresenter;
import com.evbetro.magicmall.base.view.AbstractView;
import com.evbetro.magicmall.model.homepager.HomePageLoadDataBean;
import com.evbetro.magicmall.network.base.DaqianResponse;

public interface HomePageContract {

    interface Presenter extends AbsPresenter<HomePageContract.View> {
        void getHomePageData();
    }

    interface View extends AbstractView {

        void getHomePageDataOk(HomePageLoadDataBean data);

        void getHomePageDataErr(DaqianResponse response);

    }
}
