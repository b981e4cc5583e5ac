/*
 * Defines the unpaid order list on the AbsPresenter base. The list arrives as a List of Unpaid
 * with an isRefresh flag, and failures as a DaqianResponse. TTUnpaidContract has the same requests
 * but delivers a QueryOrderInfoBean instead.
 */
package com.evbetro.magicmall.contract.mine;

import com.evbetro.magicmall.base.presenter.AbsPresenter;
import com.evbetro.magicmall.base.view.AbstractView;
import com.evbetro.magicmall.model.mine.Unpaid;
import com.evbetro.magicmall.network.base.DaqianResponse;

import java.util.List;

public interface UnpaidContract {

    interface View extends AbstractView{
        void getPendingPaymentListOk(List<Unpaid> list, boolean isRefresh);
        void getPendingPaymentListErr(DaqianResponse response);
    }


    interface Presenter extends AbsPresenter<View> {
        /**
         * Takes no type argument, while autoRefresh takes one.
         */
        void getPendingPaymentListData();
        void autoRefresh(String type);
        void loadMore();
    }
}
