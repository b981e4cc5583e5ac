/*
 * Declares the presenter and view pair for a store's recommendation page on the TTAbsPresenter
 * base. Three fetches keyed by store id bring back store info, a recommend list and a list of
 * StroeRecommendItemBean items, and refresh and paging calls sit alongside them. Success callbacks
 * carry isRefresh, while only two failure paths exist.
 */
package com.evbetro.magicmall.contract.store;

import com.evbetro.magicmall.base.presenter.TTAbsPresenter;
import com.evbetro.magicmall.base.view.TTAbstractView;
import com.evbetro.magicmall.model.homepager.store.RecommendBean;
import com.evbetro.magicmall.model.homepager.store.StoreInfoBean;
import com.evbetro.magicmall.model.store.StroeRecommendItemBean;
import com.evbetro.magicmall.network.base.DaqianResponse;

import java.util.List;

/**
 * 店铺推荐
 */
public interface StoreRecommendContract {
    interface Presenter extends TTAbsPresenter<View> {
       void getRecommendData(String storeId);
       void getTransactionListData(String storeId);
       void getRecommendListData(String storeId);
       /**
        * Takes a keyword string rather than the store id used by the three fetches above it.
        */
       void autoRefresh(String keyword);
       void loadMore();
    }

    interface View extends TTAbstractView {
        void getRecommendOk(StoreInfoBean responseBean, boolean isRefresh);
        void getRecommendErr(DaqianResponse errResponse);
        /**
         * Has no matching error callback, since only getRecommendErr and getTransactionListErr
         * report failures in this view.
         */
        void getRecommendListOk(RecommendBean responseBean, boolean isRefresh);
        /**
         * Shares its name with the transaction callback in StoreAllGoodsContract but takes
         * StroeRecommendItemBean items instead of Transaction.
         */
        void getTransactionListOk(List<StroeRecommendItemBean> resData, boolean isRefresh);
        void getTransactionListErr(DaqianResponse errResponse);
    }
}
