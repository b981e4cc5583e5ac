/*
 * Loads the paid-record list for the signed-in session, ten entries per page, and hands each page
 * to the view. autoRefresh resets to page 0 and remembers the type. loadMore reuses that type and
 * continues from the stored page. Both go through getBoughtGoodsInfo, which picks refresh or
 * append mode from isRefresh as it stands at call time and builds a QueryPayTraceProto with the
 * session from WalletPreferences. Success callbacks advance currentPage and tell the view whether
 * the page replaces the list (true) or extends it (false); failures go to the view as they are.
 */
package com.evbetro.magicmall.presenter.favorite.store;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.SBasePresenter;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.favorite.store.SFavoriteStoreBoughtContract;
import com.evbetro.magicmall.data.store.step.QueryPayTraceProto;
import com.evbetro.magicmall.model.homepager.store.PaidStoreBean;
import com.evbetro.magicmall.model.search.SearchRequestBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.orhanobut.logger.Logger;

public class SFavoriteStoreBoughtPresenter extends SBasePresenter<SFavoriteStoreBoughtContract.SView> implements SFavoriteStoreBoughtContract.SPresenter {
    private static final String TAG = "SFavoriteStoreBoughtPresenter";
    private SFavoriteStoreBoughtContract.SView view;
    private Context context;
    private SearchRequestBean searchRequestBean;
    /**
     * Chooses the branch in getBoughtGoodsInfo. autoRefresh and loadMore set it before each call,
     * so calling getBoughtGoodsInfo directly reuses whichever mode was set last.
     */
    private boolean isRefresh = true;
    /**
     * Type stored by the last autoRefresh so that loadMore queries the same type; it is STORE
     * until autoRefresh is first called.
     */
    private String payType = "STORE";
    /**
     * Next page to request. It is read when the request is built and changed only in success
     * callbacks.
     */
    private int currentPage=0;//当前页码从0开始
    public SFavoriteStoreBoughtPresenter(SFavoriteStoreBoughtContract.SView view, Context context) {
        // 建立view 和 presenter之间的关联
        this.view=view;
        this.context=context;
    }


    /**
     * 从第0页重新加载
     * @param ceerfulType 类型
     */
    @Override
    public void autoRefresh(String ceerfulType) {
        isRefresh=true;
        currentPage=0;
        this.payType = ceerfulType;
        getBoughtGoodsInfo(ceerfulType);

    }

    @Override
    public void loadMore() {
        isRefresh=false;
        getBoughtGoodsInfo(payType);

    }

    @Override
    public void getBoughtGoodsInfo(String payType) {


        if(isRefresh){
            // The page number is read here, so a refresh always asks for page 0, with a page size
            // of 10.
            new ProtoRequestTask<PaidStoreBean>(new QueryPayTraceProto(context, WalletPreferences.getSession(context), payType,String.valueOf(currentPage), "10")) {

                @Override
                public void onSuccess(PaidStoreBean data) {
                    Logger.t(TAG).d(" getSearchInfo  Refresh: "+currentPage);
                    // Page 0 has arrived, so the next loadMore asks for page 1.
                    currentPage = 1;
                    view.getFavoriteStoreListOk(data,true);

                }

                @Override
                public void onFail(DaqianResponse error) {
                    // Base handling runs first, then the view gets the error. currentPage is left
                    // as it was, so a retry asks for the same page.
                    super.onFail(error);
                    view.getFavoriteStoreListErr(error);
                    Logger.t(TAG).d(" getSearchInfo onFail");
                }

            }.execute();
        }else{
            new ProtoRequestTask<PaidStoreBean>(new QueryPayTraceProto(context, WalletPreferences.getSession(context), payType,String.valueOf(currentPage), "10")) {

                @Override
                public void onSuccess(PaidStoreBean data) {
                    Logger.t(TAG).d(" getSearchInfo  loadmore: "+currentPage);
                    // Trace: after a refresh currentPage is 1. loadMore fetches page 1 and, if
                    // that page is not last, moves to 2. On the last page the counter stays put,
                    // so a further loadMore asks for that page again.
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
