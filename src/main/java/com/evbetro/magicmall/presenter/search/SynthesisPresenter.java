/*
 * Runs a paged goods search for its view, sorted by whatever sortCode the request carries.
 * autoRefresh starts again from page zero and saves the request, and loadMore reuses that saved
 * request for the next page. Both go through getSearchInfo, which sends an asynchronous request
 * with a page size of ten and reports the reply to the view, flagged true for a refresh or false
 * for a load-more. The fields isRefresh, currentPage and searchRequestBean hold the paging state
 * across calls, so autoRefresh has to run before the first loadMore. The presenter can also load
 * home page data for the same view.
 */
package com.evbetro.magicmall.presenter.search;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.SBasePresenter;
import com.evbetro.magicmall.contract.serach.SynthesisContract;
import com.evbetro.magicmall.data.homepager.GetHomePageData;
import com.evbetro.magicmall.data.store.GoodsCorrelationProto;
import com.evbetro.magicmall.model.homepager.HomePageLoadDataBean;
import com.evbetro.magicmall.model.search.SearchInfoBean;
import com.evbetro.magicmall.model.search.SearchRequestBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.orhanobut.logger.Logger;

public class SynthesisPresenter extends SBasePresenter<SynthesisContract.SView> implements SynthesisContract.SPresenter {
    private static final String TAG = "SynthesisPresenter";
    private Context context;
    private SynthesisContract.SView view;
    /**
     * Saved by autoRefresh and sent again by every later loadMore; it is null until autoRefresh
     * has run once.
     */
    private SearchRequestBean searchRequestBean;
    // 判断是否为刷新  true为刷新  flase为上拉加载
    private boolean isRefresh =true;
    //当前页数
    private int currentPage = 0;

    public SynthesisPresenter(SynthesisContract.SView view, Context context) {
        this.view = view;
        this.context = context;

    }


    /**
     * 刷新数据
     * @param searchRequestBean 结构体
     */
    @Override
    public void autoRefresh(SearchRequestBean searchRequestBean) {
        // The flag and the page reset must come before getSearchInfo, which reads both when it
        // builds the request, so a refresh always asks for page "0".
        isRefresh = true;
        currentPage = 0;
        this.searchRequestBean = searchRequestBean;
        getSearchInfo(searchRequestBean);
    }


    /**
     * 上拉加载
     */
    @Override
    public void loadMore() {
        // currentPage is left as the last successful reply set it: after a refresh it is 1, so
        // this asks for page "1".
        isRefresh =  false;
        getSearchInfo(searchRequestBean);
    }


    /**
     * 获取首页数据
     */
    @Override
    public void getHomePageData() {
        // Unlike the search callbacks, the failure path here goes straight to the view without
        // calling the base onFail.
        new ProtoRequestTask<HomePageLoadDataBean>(new GetHomePageData(context)) {
            @Override
            public void onSuccess(HomePageLoadDataBean homePageLoadDataBean) {
                view.getHomePageDataOk(homePageLoadDataBean);
            }

            @Override
            public void onFail(DaqianResponse response) {
                view.getHomePageDataErr(response);
            }
        }.execute();
    }


    /**
     * 获取商品多个信息
     *  @param bean 结构体
     */
    @Override
    public void getSearchInfo(SearchRequestBean bean) {
        // The mode is chosen when the request is sent, so each callback already knows whether it
        // answers a refresh or a load-more, whatever the flag holds when the reply arrives.
        if(isRefresh){
            // The page index and the fixed page size of 10 are sent as strings.
            new ProtoRequestTask<SearchInfoBean>(new GoodsCorrelationProto(context,
                    bean.correlationType, bean.goodsVague,
                    currentPage+"", "10", bean.sortCode)) {

                @Override
                public void onSuccess(SearchInfoBean bean) {
                    // Inside the callback, bean is the server reply, which hides the request
                    // parameter of the same name; the log shows the page just requested.
                    Logger.t(TAG).d(" getSearchInfo  Refresh: " + currentPage);
                    // Page 0 has arrived, so the next loadMore asks for page 1.
                    currentPage = 1;
                    view.getSynthesisSearchInfoOk(bean,true);
                }
                @Override
                public void onFail(DaqianResponse response) {
                    // Base failure handling runs first, then the view is told with the refresh
                    // flag set to true.
                    super.onFail(response);
                    Logger.t(TAG).d(" getSearchInfo onFail");
                    view.getSynthesisSearchInfoErr(response,true);
                }
            }.execute();
        }else {



            new ProtoRequestTask<SearchInfoBean>(new GoodsCorrelationProto(context,
                    bean.correlationType, bean.goodsVague,
                    currentPage+"", "10", bean.sortCode)) {

                @Override
                public void onSuccess(SearchInfoBean bean) {
                    Logger.t(TAG).d(" getSearchInfo  loadmore: " + currentPage);
                    // 已是最后一页时不再翻页
                    if(!bean.last){
                        // Trace: a reply for page 1 that is not last moves the counter to 2, and a
                        // last reply for page 2 leaves it at 2, so a further loadMore asks for
                        // page 2 again.
                        currentPage++;
                    }
                    view.getSynthesisSearchInfoOk(bean,false);
                }

                @Override
                public void onFail(DaqianResponse response) {
                    super.onFail(response);
                    Logger.t(TAG).d(" getSearchInfo onFail");
                    view.getSynthesisSearchInfoErr(response,false);
                }
            }.execute();
        }

    }

}
