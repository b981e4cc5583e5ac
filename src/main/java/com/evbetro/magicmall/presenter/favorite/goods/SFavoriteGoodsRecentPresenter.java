/*
 * Pages through a goods list fetched with GoodsQuerySkimTraceProto and shows it in the view.
 * autoRefresh restarts at page 0 with a new type, loadMore continues with the stored type, and
 * both run getRecentGoodsInfo. Each request carries the session from WalletPreferences, the type,
 * the page as text and a page size of "10" inside a ProtoRequestTask. The isRefresh flag picks the
 * callback pair, which updates currentPage and tells the view whether to replace or append.
 */
package com.evbetro.magicmall.presenter.favorite.goods;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.SBasePresenter;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.favorite.goods.SFavoriteGoodsRecentContract;
import com.evbetro.magicmall.data.store.step.GoodsQuerySkimTraceProto;
import com.evbetro.magicmall.model.homepager.goods.FavoriteGoodBean;
import com.evbetro.magicmall.model.search.SearchRequestBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.orhanobut.logger.Logger;

public class SFavoriteGoodsRecentPresenter extends SBasePresenter<SFavoriteGoodsRecentContract.SView> implements SFavoriteGoodsRecentContract.SPresenter {

    private Context context;
    private static final String TAG = "SGoodsRecentFragement";
    private SearchRequestBean searchRequestBean;
    private SFavoriteGoodsRecentContract.SView view;
    /**
     * Chooses the branch in getRecentGoodsInfo; autoRefresh sets it to true and loadMore to false,
     * right before the request.
     */
    private boolean isRefresh = true;
    private String cheerfulType = "GOODS";
    /**
     * The page number for the next request. For example, a refresh asks for 0 and sets this to 1
     * when it succeeds; a following loadMore asks for 1 and moves to 2 unless the reply is marked
     * last.
     */
    private int currentPage = 0;

    public SFavoriteGoodsRecentPresenter(SFavoriteGoodsRecentContract.SView view, Context context){
        this.view=view;
        this.context=context;
    }

    @Override
    public void autoRefresh(String cheerfulType) {
        isRefresh = true;
        currentPage = 0;
        this.cheerfulType = cheerfulType;
        getRecentGoodsInfo(cheerfulType);
    }

    @Override
    public void loadMore() {
        isRefresh = false;
        getRecentGoodsInfo(cheerfulType);
    }

    @Override
    public void getRecentGoodsInfo(String cheerfulType){
        if (isRefresh) {
            // 刷新逻辑
            new ProtoRequestTask<FavoriteGoodBean>(new GoodsQuerySkimTraceProto(context, WalletPreferences.getSession(context), cheerfulType, String.valueOf(currentPage), "10")) {
                @Override
                public void onSuccess(FavoriteGoodBean responseBody) {
                    Logger.t(TAG).d(" getRecentGoodsInfo  Refresh: "+currentPage);
                    // Set to 1 outright since a refresh always starts from page 0.
                    currentPage = 1;
                    view.getFavoriteGoodsListOk(responseBody, true);
                }

                @Override
                public void onFail(DaqianResponse response) {
                    // Base failure handling runs, then the view gets the error; currentPage stays
                    // put, so retrying requests the same page.
                    super.onFail(response);
                    view.getFavoriteGoodsListErr(response);
                    Logger.t(TAG).d(" getSearchInfo onFail");
                }
            }.execute();
        } else {
            // 加载更多逻辑
            new ProtoRequestTask<FavoriteGoodBean>(new GoodsQuerySkimTraceProto(context, WalletPreferences.getSession(context), cheerfulType, String.valueOf(currentPage), "10")) {
                @Override
                public void onSuccess(FavoriteGoodBean responseBody) {
                    Logger.t(TAG).d(" getSearchInfo  loadmore: "+currentPage);
                    // The counter only advances while the reply says more pages follow.
                    if (!responseBody.last){
                        currentPage++;
                    }
                    view.getFavoriteGoodsListOk(responseBody, false);
                }

                @Override
                public void onFail(DaqianResponse response) {
                    super.onFail(response);
                    view.getFavoriteGoodsListErr(response);
                    Logger.t(TAG).d(" getSearchInfo onFail");
                }
            }.execute();
        }
    }

}
