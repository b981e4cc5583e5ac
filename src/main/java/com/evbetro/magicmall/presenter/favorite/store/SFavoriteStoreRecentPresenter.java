/*
 * Fetches the recently viewed records for the signed-in session in pages of ten and feeds them to
 * the view. autoRefresh resets to page 0 and stores the type, and loadMore carries on with that
 * type from the stored page. getRecentGoodsInfo picks its mode from isRefresh at call time and
 * sends a QuerySkimTraceProto built with the session from WalletPreferences. Success callbacks
 * update currentPage before telling the view whether to replace the list (true) or append to it
 * (false). Failures pass the error to the view and leave the page unchanged.
 */
package com.evbetro.magicmall.presenter.favorite.store;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.SBasePresenter;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.favorite.store.SFavoriteStoreRecentContract;
import com.evbetro.magicmall.data.store.step.QuerySkimTraceProto;
import com.evbetro.magicmall.model.homepager.store.FavoriteStoreBean;
import com.evbetro.magicmall.model.search.SearchRequestBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.orhanobut.logger.Logger;

public class SFavoriteStoreRecentPresenter extends SBasePresenter<SFavoriteStoreRecentContract.SView> implements SFavoriteStoreRecentContract.SPresenter {
    private static final String TAG = "SFavoriteStoreRecentPresenter";
    private SFavoriteStoreRecentContract.SView view;
    private Context context;
    private SearchRequestBean searchRequestBean;
    /**
     * Mode flag written by autoRefresh and loadMore right before the fetch, so the branch always
     * matches the last public entry point used.
     */
    private boolean isRefresh = true;
    /**
     * Remembered type for loadMore; it is STORE until autoRefresh supplies one.
     */
    private String cheerfulType = "STORE";
    private int currentPage=0;//当前页码从0开始
    public SFavoriteStoreRecentPresenter(SFavoriteStoreRecentContract.SView view, Context context) {
        // 建立view 和 presenter之间的关联
        this.view=view;
        this.context=context;
    }


    /**
     * 获取最近浏览数据
     * @param ceerfulType 类型
     */
    @Override
    public void autoRefresh(String ceerfulType) {
        isRefresh=true;
        currentPage=0;
        this.cheerfulType = ceerfulType;
        getRecentGoodsInfo(ceerfulType);

    }

    @Override
    public void loadMore() {
        isRefresh=false;
        getRecentGoodsInfo(cheerfulType);

    }

    @Override
    public void getRecentGoodsInfo(String cheerfulType) {


        if(isRefresh){
            // currentPage is turned into a string here, so later changes do not affect a request
            // already built; the page size is always 10.
            new ProtoRequestTask<FavoriteStoreBean>(new QuerySkimTraceProto(context, WalletPreferences.getSession(context), cheerfulType,String.valueOf(currentPage), "10")) {

                @Override
                public void onSuccess(FavoriteStoreBean data) {
                    Logger.t(TAG).d(" getRecentGoodsInfo  Refresh: "+currentPage);
                    // Page 0 has been shown, so the next loadMore asks for page 1.
                    currentPage = 1;
                    view.getFavoriteStoreListOk(data,true);

                }

                @Override
                public void onFail(DaqianResponse error) {
                    // Base failure handling runs, then the view is told; the page counter is not
                    // touched, so the next attempt repeats the page.
                    super.onFail(error);
                    view.getFavoriteStoreListErr(error);
                    Logger.t(TAG).d(" getSearchInfo onFail");
                }

            }.execute();
        }else{
            new ProtoRequestTask<FavoriteStoreBean>(new QuerySkimTraceProto(context, WalletPreferences.getSession(context), cheerfulType,String.valueOf(currentPage), "10")) {

                @Override
                public void onSuccess(FavoriteStoreBean data) {
                    Logger.t(TAG).d(" getSearchInfo  loadmore: "+currentPage);
                    // Trace: page 1 arrives with last false, so the counter moves to 2. If last is
                    // true it stays at 1, and a later loadMore requests page 1 again.
                    if(!data.last){
                        currentPage++;
                    }
                    view.getFavoriteStoreListOk(data,false);

                }

                @Override
                public void onFail(DaqianResponse error) {
                    super.onFail(error);
                    view.getFavoriteStoreListErr(error);
                    Logger.t(TAG).d(" getSearchInfo onFail");
                }

            }.execute();
        }
    }
}
