/*
 * Declares the presenter and view pair for a store-scoped price search whose requests are
 * StoreSearchRequestBean objects. Home page data and price results each have an Ok and Err
 * callback, and the isRefresh flag on both price callbacks tells a refresh outcome apart from an
 * appended page.
 */
package com.evbetro.magicmall.contract.serach;

import com.evbetro.magicmall.base.presenter.SAbsPresenter;
import com.evbetro.magicmall.base.view.SAbstractView;
import com.evbetro.magicmall.model.homepager.HomePageLoadDataBean;
import com.evbetro.magicmall.model.search.SearchInfoBean;
import com.evbetro.magicmall.model.search.StoreSearchRequestBean;
import com.evbetro.magicmall.network.base.DaqianResponse;

public interface StorePriceContract {
    interface SPresenter extends SAbsPresenter<SView> {
        void getHomePageData();
        void getSearchInfo(StoreSearchRequestBean requestBean);
        void autoRefresh(StoreSearchRequestBean requestBean);
        /**
         * Has no parameter, so the next page can only be derived from the request kept by an
         * earlier getSearchInfo or autoRefresh call.
         */
        void loadMore();
    }

    interface SView extends SAbstractView {
        void getHomePageDataOk(HomePageLoadDataBean responseBean);
        void getHomePageDataErr(DaqianResponse response);
        void getPriceSearchInfoOk(SearchInfoBean responseBean, boolean isRefresh);
        void getPriceSearchInfoErr(DaqianResponse errResponse, boolean isRefresh);
    }
}
