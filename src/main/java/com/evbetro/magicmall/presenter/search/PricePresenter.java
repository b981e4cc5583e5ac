/*
 * Runs a paged goods search for a price list and a home-page data load, and reports both to the
 * view. autoRefresh stores the request bean and resets paging, and loadMore reuses that stored
 * bean. Both go through getSearchInfo, which picks a refresh or load-more request from isRefresh.
 * currentPage holds the page to ask for next and is moved only by the success callbacks. The view
 * gets a flag telling it whether the results replace or extend the list.
 */
package com.evbetro.magicmall.presenter.search;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.SBasePresenter;
import com.evbetro.magicmall.contract.serach.PriceContract;
import com.evbetro.magicmall.data.homepager.GetHomePageData;
import com.evbetro.magicmall.data.store.GoodsCorrelationProto;
import com.evbetro.magicmall.model.homepager.HomePageLoadDataBean;
import com.evbetro.magicmall.model.search.SearchInfoBean;
import com.evbetro.magicmall.model.search.SearchRequestBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.orhanobut.logger.Logger;

public class PricePresenter extends SBasePresenter<PriceContract.SView> implements PriceContract.SPresenter {

    private PriceContract.SView view;
    private Context context;
    private static final String TAG = "PricePresenter";

    public PricePresenter(PriceContract.SView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Read when getSearchInfo is called, not when its result arrives, so it decides which
     * callbacks the request gets.
     */
    private boolean isRefresh = true;
    /**
     * Zero-based page to request next. It is 0 until a refresh succeeds, then 1, then one higher
     * for each load-more page not marked last.
     */
    private int currentPage = 0;
    /**
     * Set only by autoRefresh, so loadMore needs an earlier autoRefresh; otherwise getSearchInfo
     * reads fields of a null bean.
     */
    private SearchRequestBean searchRequestBean;

    @Override
    public void autoRefresh(SearchRequestBean bean) {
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
    public void getSearchInfo(SearchRequestBean bean) {
        if (isRefresh) {
            // The page string is fixed from currentPage when the proto is built, with page size
            // "10", so later changes to the counter do not alter a request already sent.
            new ProtoRequestTask<SearchInfoBean>(new GoodsCorrelationProto(context, bean.correlationType, bean.goodsVague,
                    String.valueOf(currentPage), "10", bean.sortCode)) {
                @Override
                public void onSuccess(SearchInfoBean searchInfoBean) {
                    Logger.t(TAG).d(" getSearchInfo  Refresh: " + currentPage);
                    // After page 0 loads, the next load-more asks for page 1. A failed refresh
                    // leaves the counter at 0, so load-more would ask for page 0 again.
                    currentPage = 1;
                    view.getPriceSearchInfoOk(searchInfoBean,true);
                }

                @Override
                public void onFail(DaqianResponse daqianResponse) {
                    super.onFail(daqianResponse);
                    Logger.t(TAG).d(" getSearchInfo onFail");
                    view.getPriceSearchInfoErr(daqianResponse,true);
                }


            }.execute();
        } else {
            new ProtoRequestTask<SearchInfoBean>(new GoodsCorrelationProto(context, bean.correlationType, bean.goodsVague,
                    String.valueOf(currentPage), "10", bean.sortCode)) {
                @Override
                public void onSuccess(SearchInfoBean searchInfoBean) {
                    Logger.t(TAG).d(" getSearchInfo  loadmore: " + currentPage);
                    // Trace: load-more asks for page 1, which is not last, so the counter becomes
                    // 2. It then asks for 2, marked last, so it stays 2 and a further load-more
                    // repeats page 2.
                    if (!searchInfoBean.last) {
                        currentPage++;
                    }
                    view.getPriceSearchInfoOk(searchInfoBean,false);
                }

                @Override
                public void onFail(DaqianResponse daqianResponse) {
                    super.onFail(daqianResponse);
                    Logger.t(TAG).d(" getSearchInfo onFail");
                    view.getPriceSearchInfoErr(daqianResponse,false);
                }
            }.execute();
        }
    }
}
