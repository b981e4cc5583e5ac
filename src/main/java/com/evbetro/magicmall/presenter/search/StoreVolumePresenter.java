/*
 * Pages through a store-scoped goods search for a volume list and also loads home-page data,
 * handing results to the view. autoRefresh records the request bean, zeroes the page counter and
 * fetches the first page. loadMore fetches the following page with that recorded bean.
 * getSearchInfo takes the refresh or load-more path according to isRefresh. Only successful
 * responses move currentPage, and the view learns from a flag whether the result starts a fresh
 * list.
 */
package com.evbetro.magicmall.presenter.search;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.SBasePresenter;
import com.evbetro.magicmall.contract.serach.StoreVolumeContract;
import com.evbetro.magicmall.data.homepager.GetHomePageData;
import com.evbetro.magicmall.data.store.StoreGoodsCorrelationProto;
import com.evbetro.magicmall.model.homepager.HomePageLoadDataBean;
import com.evbetro.magicmall.model.search.SearchInfoBean;
import com.evbetro.magicmall.model.search.StoreSearchRequestBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.orhanobut.logger.Logger;

public class StoreVolumePresenter extends SBasePresenter<StoreVolumeContract.SView> implements StoreVolumeContract.SPresenter {

    private StoreVolumeContract.SView view;
    private Context context;
    private static final String TAG = "VolumePresenter";

    public StoreVolumePresenter(StoreVolumeContract.SView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Checked when getSearchInfo runs, so a request's callbacks are fixed at call time whatever
     * the flag becomes later.
     */
    private boolean isRefresh = true;
    /**
     * Zero-based page to ask for next: 0 before any refresh succeeds, 1 after one, then one more
     * for each load-more page not marked last.
     */
    private int currentPage = 0;
    /**
     * Set only in autoRefresh; loadMore without an earlier autoRefresh leaves getSearchInfo
     * reading fields of a null bean.
     */
    private StoreSearchRequestBean searchRequestBean;

    @Override
    public void autoRefresh(StoreSearchRequestBean bean) {
        isRefresh = true;
        currentPage = 0;
        searchRequestBean = bean;
        getSearchInfo(searchRequestBean);
    }

    @Override
    public void loadMore() {
        isRefresh = false;
        getSearchInfo(searchRequestBean);
    }

    @Override
    public void getHomePageData() {
        new ProtoRequestTask<HomePageLoadDataBean>(new GetHomePageData(context)) {

            @Override
            public void onSuccess(HomePageLoadDataBean homePageLoadDataBean) {
                view.getHomePageDataOk(homePageLoadDataBean);
            }

            @Override
            public void onFail(DaqianResponse daqianResponse) {
                view.getHomePageDataErr(daqianResponse);
            }
        }.execute();
    }

    @Override
    public void getSearchInfo(StoreSearchRequestBean bean) {
        if (isRefresh) {
            // Scoped to the bean's store id. The page is read from currentPage as the proto is
            // built, with page size "10", so a counter change afterwards does not reach this
            // request.
            new ProtoRequestTask<SearchInfoBean>(new StoreGoodsCorrelationProto(context, bean.correlationType, bean.goodsVague,
                    bean.mStoreId, String.valueOf(currentPage), "10", bean.sortCode)) {
                @Override
                public void onSuccess(SearchInfoBean searchInfoBean) {
                    Logger.t(TAG).d(" getSearchInfo  Refresh: " + currentPage);
                    // Page 0 has loaded, so the next load-more asks for page 1. If this refresh
                    // fails, the counter stays 0 and load-more requests page 0.
                    currentPage = 1;
                    view.getVolumeSearchInfoOk(searchInfoBean, true);
                }

                @Override
                public void onFail(DaqianResponse daqianResponse) {
                    super.onFail(daqianResponse);
                    Logger.t(TAG).d(" getSearchInfo onFail");
                    view.getVolumeSearchInfoErr(daqianResponse, true);
                }


            }.execute();
        } else {
            new ProtoRequestTask<SearchInfoBean>(new StoreGoodsCorrelationProto(context, bean.correlationType, bean.goodsVague,
                    bean.mStoreId, String.valueOf(currentPage), "10", bean.sortCode)) {
                @Override
                public void onSuccess(SearchInfoBean searchInfoBean) {
                    Logger.t(TAG).d(" getSearchInfo  loadmore: " + currentPage);
                    // Example: a load-more of page 1 that is not last sets the counter to 2. When
                    // page 2 is marked last it stays 2, and a later load-more requests page 2
                    // again.
                    if (!searchInfoBean.last) {
                        currentPage++;
                    }
                    view.getVolumeSearchInfoOk(searchInfoBean, false);
                }

                @Override
                public void onFail(DaqianResponse daqianResponse) {
                    super.onFail(daqianResponse);
                    Logger.t(TAG).d(" getSearchInfo onFail");
                    view.getVolumeSearchInfoErr(daqianResponse, false);
                }
            }.execute();
        }
    }
}
