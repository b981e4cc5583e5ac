/*
 * Loads the collected-record list for the signed-in session, ten entries per page, and passes each
 * page to the view. autoRefresh starts over at page 0 and remembers the type. loadMore continues
 * with that type from the stored page. getCollectStoreInfo reads isRefresh at call time to choose
 * between a replacing load and an appending load, each built as a QueryCollectionTraceProto with
 * the session from WalletPreferences. Only success callbacks move currentPage; failures reach the
 * view without changing it.
 */
package com.evbetro.magicmall.presenter.favorite.store;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.SBasePresenter;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.favorite.store.SFavoriteStoreCollectContract;
import com.evbetro.magicmall.data.store.step.QueryCollectionTraceProto;
import com.evbetro.magicmall.model.homepager.store.CollectStoreBean;
import com.evbetro.magicmall.model.search.SearchRequestBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.orhanobut.logger.Logger;

public class SFavoriteStoreCollectPresenter extends SBasePresenter<SFavoriteStoreCollectContract.SView> implements SFavoriteStoreCollectContract.SPresenter {
    private static final String TAG = "SFavoriteStoreCollectPresenter";
    private SFavoriteStoreCollectContract.SView view;
    private Context context;
    private SearchRequestBean searchRequestBean;
    /**
     * Set by autoRefresh (true) or loadMore (false) just before the fetch, and read at the start
     * of getCollectStoreInfo to choose its branch.
     */
    private boolean isRefresh = true;
    /**
     * Type kept from the last autoRefresh so that loadMore repeats it; it is STORE until then.
     */
    private String cheerfulType = "STORE";
    private int currentPage=0;//当前页码从0开始
    public SFavoriteStoreCollectPresenter(SFavoriteStoreCollectContract.SView view, Context context) {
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
        this.cheerfulType = ceerfulType;
        // The stored type and the page reset must happen before this call, because the request
        // reads currentPage while it is being built.
        getCollectStoreInfo(ceerfulType);

    }

    @Override
    public void loadMore() {
        isRefresh=false;
        getCollectStoreInfo(cheerfulType);

    }

    @Override
    public void getCollectStoreInfo(String cheerfulType) {


        if(isRefresh){
            // The request uses the cheerfulType parameter, not the field of the same name; the two
            // match when the call comes from autoRefresh or loadMore.
            new ProtoRequestTask<CollectStoreBean>(new QueryCollectionTraceProto(context, WalletPreferences.getSession(context), cheerfulType,String.valueOf(currentPage), "10")) {

                @Override
                public void onSuccess(CollectStoreBean data) {
                    Logger.t(TAG).d(" getSearchInfo  Refresh: "+currentPage);
                    // Page 0 has loaded, so the next page to request is 1.
                    currentPage = 1;
                    view.getFavoriteStoreListOk(data,true);

                }

                @Override
                public void onFail(DaqianResponse error) {
                    // The page counter is not touched on failure, so calling loadMore again asks
                    // for the same page.
                    super.onFail(error);
                    view.getFavoriteStoreListErr(error);
                    Logger.t(TAG).d(" getCollectStoreInfo onFail");
                }

            }.execute();
        }else{
            new ProtoRequestTask<CollectStoreBean>(new QueryCollectionTraceProto(context, WalletPreferences.getSession(context), cheerfulType,String.valueOf(currentPage), "10")) {

                @Override
                public void onSuccess(CollectStoreBean data) {
                    Logger.t(TAG).d(" getSearchInfo  loadmore: "+currentPage);
                    // Example: currentPage 1 fetches page 1; if data.last is false the counter
                    // becomes 2, and if it is true the counter stays at 1.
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
