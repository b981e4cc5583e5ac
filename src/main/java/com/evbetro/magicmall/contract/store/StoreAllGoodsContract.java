/*
 * Declares the presenter and view pair for a store's full goods listing on the TTAbsPresenter
 * base. The presenter fetches goods with a GoodsRequestBean and transactions by store id, and it
 * can refresh or load further pages. Results return through success callbacks flagged with
 * isRefresh, while failures come back through separate error callbacks.
 */
package com.evbetro.magicmall.contract.store;

import com.evbetro.magicmall.base.presenter.TTAbsPresenter;
import com.evbetro.magicmall.base.view.TTAbstractView;
import com.evbetro.magicmall.model.homepager.goods.StoreAllGoodBean;
import com.evbetro.magicmall.model.mine.Transaction;
import com.evbetro.magicmall.model.store.GoodsRequestBean;
import com.evbetro.magicmall.network.base.DaqianResponse;

import java.util.List;

/**
 * 店铺所有商品
 */
public interface StoreAllGoodsContract {
    interface Presenter extends TTAbsPresenter<View> {
        void getAllGoodsListData(GoodsRequestBean requestBean);
        void getTransactionListData(String storeId);//交易列表
        void autoRefresh(GoodsRequestBean requestBean);
        /**
         * Takes no argument, so the next page must come from the GoodsRequestBean the
         * implementation kept from getAllGoodsListData or autoRefresh.
         */
        void loadMore();
    }

    interface View extends TTAbstractView {
        void getAllGoodsListOk(StoreAllGoodBean responseBean, boolean isRefresh);
        /**
         * Error callbacks carry no isRefresh flag, unlike the success ones.
         */
        void getAllGoodsListErr(DaqianResponse errResponse);
        /**
         * Receives transactions as a plain List of Transaction rather than a wrapping bean like
         * the goods callback.
         */
        void getTransactionListOk(List<Transaction> lists, boolean isRefresh);
        void getTransactionListErr(DaqianResponse errResponse);
    }
}
