/*
 * Declares the presenter and view pair for a volume search list built from a SearchRequestBean.
 * Home page data and volume results each have an Ok and Err callback, and both volume callbacks
 * carry isRefresh so the view can tell refreshed results from appended pages.
 */
package com.evbetro.magicmall.contract.serach;

import com.evbetro.magicmall.base.presenter.SAbsPresenter;
import com.evbetro.magicmall.base.view.SAbstractView;
import com.evbetro.magicmall.model.homepager.HomePageLoadDataBean;
import com.evbetro.magicmall.model.search.SearchInfoBean;
import com.evbetro.magicmall.model.search.SearchRequestBean;
import com.evbetro.magicmall.network.base.DaqianResponse;

public interface VolumeContract {
    interface SPresenter extends SAbsPresenter<SView> {
        void getHomePageData();
        void getSearchInfo(SearchRequestBean requestBean);
        void autoRefresh(SearchRequestBean requestBean);
        /**
         * Takes no request, so it relies on state the implementation kept from an earlier
         * getSearchInfo or autoRefresh call.
         */
        void loadMore();
    }

    interface SView extends SAbstractView {
        void getHomePageDataOk(HomePageLoadDataBean responseBean);
        void getHomePageDataErr(DaqianResponse response);
        void getVolumeSearchInfoOk(SearchInfoBean responseBean, boolean isRefresh);
        void getVolumeSearchInfoErr(DaqianResponse errResponse, boolean isRefresh);
    }
}
