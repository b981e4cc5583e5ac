/*
 * Pages through a goods list fetched with GoodsQueryPayTraceProto and hands each page to the view.
 * Both autoRefresh and loadMore set isRefresh and then call getBoughtGoodsInfo. That method sends
 * the session, the type, the page number as text and a fixed page size of "10" in a
 * ProtoRequestTask, and the flag picks which callbacks handle the reply. The callbacks update
 * currentPage and pass the result to the view with a flag saying whether it replaces or extends
 * the list.
 */
package com.evbetro.magicmall.presenter.favorite.goods;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.SBasePresenter;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.favorite.goods.SFavoriteGoodsBoughtContract;
import com.evbetro.magicmall.data.store.step.GoodsQueryPayTraceProto;
import com.evbetro.magicmall.model.homepager.goods.FavoriteGoodBoughtBean;
import com.evbetro.magicmall.model.search.SearchRequestBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.orhanobut.logger.Logger;

public class SFavoriteGoodsBoughtPresenter extends SBasePresenter<SFavoriteGoodsBoughtContract.SView> implements SFavoriteGoodsBoughtContract.SPresenter {
    private Context context;
    private static final String TAG = "SFavoriteGoodsBoughtPresenter";
    private SearchRequestBean searchRequestBean;
    private SFavoriteGoodsBoughtContract.SView view;
    /**
     * Selects the branch in getBoughtGoodsInfo; autoRefresh sets it to true and loadMore to false,
     * so the last caller decides.
     */
    private boolean isRefresh = true;
    private String cheerfulType = "GOODS";
    /**
     * The next page to request. For example, autoRefresh asks for page 0 and sets this to 1 on
     * success; loadMore then asks for page 1 and moves to 2 unless the reply is marked last.
     */
    private int currentPage = 0;

    public SFavoriteGoodsBoughtPresenter(SFavoriteGoodsBoughtContract.SView view, Context context){
        this.view=view;
        this.context=context;
    }

    @Override
    public void autoRefresh(String cheerfulType) {
        isRefresh = true;
        currentPage = 0;
        this.cheerfulType = cheerfulType;
        getBoughtGoodsInfo(cheerfulType);
    }

    @Override
    public void loadMore() {
        isRefresh = false;
        getBoughtGoodsInfo(cheerfulType);
    }

    @Override
    public void getBoughtGoodsInfo(String cheerfulType){
        if (isRefresh) {
            // 刷新逻辑
            new ProtoRequestTask<FavoriteGoodBoughtBean>(new GoodsQueryPayTraceProto(context, WalletPreferences.getSession(context), cheerfulType, String.valueOf(currentPage), "10")) {
                @Override
                public void onSuccess(FavoriteGoodBoughtBean responseBody) {
                    Logger.t(TAG).d(" getBoughtGoodsInfo  Refresh: "+currentPage);
                    // Set rather than incremented because a refresh always fetches page 0, so the
                    // next loadMore asks for page 1.
                    currentPage = 1;
                    view.getFavoriteGoodsListOk(responseBody, true);
                }

                @Override
                public void onFail(DaqianResponse response) {
                    // The base failure handling runs first, then the view is told; currentPage is
                    // left as it was, so a retry asks for the same page.
                    super.onFail(response);
                    view.getFavoriteGoodsListErr(response);
                    Logger.t(TAG).d(" getBoughtGoodsInfo onFail");
                }
            }.execute();
        } else {
            // 加载更多逻辑
            new ProtoRequestTask<FavoriteGoodBoughtBean>(new GoodsQueryPayTraceProto(context, WalletPreferences.getSession(context), cheerfulType, String.valueOf(currentPage), "10")) {
                @Override
                public void onSuccess(FavoriteGoodBoughtBean responseBody) {
                    Logger.t(TAG).d(" getBoughtGoodsInfo  loadmore: "+currentPage);
                    // The counter advances only while the reply says more pages remain.
                    if (!responseBody.last){
                        currentPage++;
                    }
                    view.getFavoriteGoodsListOk(responseBody, false);
                }

                @Override
                public void onFail(DaqianResponse response) {
                    super.onFail(response);
                    view.getFavoriteGoodsListErr(response);
                    Logger.t(TAG).d(" getBoughtGoodsInfo onFail");
                }
            }.execute();
        }
    }
}
