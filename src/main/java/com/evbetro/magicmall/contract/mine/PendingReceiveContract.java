/*
 * Pairs a View and a Presenter for the pending-receive list. It loads both an order list and a
 * transaction list, confirms receipt, packs gifts and fetches logistics. Both lists reach the View
 * with an isRefresh flag, so a single autoRefresh or loadMore call can affect whichever list the
 * implementation tracks. Failures of the list loads and of receipt confirmation are reported with
 * a DaqianResponse.
 */
package com.evbetro.magicmall.contract.mine;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.TTAbsPresenter;
import com.evbetro.magicmall.base.view.TTAbstractView;
import com.evbetro.magicmall.model.mine.Logistics;
import com.evbetro.magicmall.model.mine.ShareBean;
import com.evbetro.magicmall.model.mine.Transaction;
import com.evbetro.magicmall.model.order.QueryOrderInfoItemBean;
import com.evbetro.magicmall.network.base.DaqianResponse;

import java.util.List;

public interface PendingReceiveContract {
    interface View extends TTAbstractView {
        void getPendingReceiveListOk(List<QueryOrderInfoItemBean> list, boolean isRefresh);

        void getPendingReceiveListErr(DaqianResponse response);

        void confirmReceiptOk();

        void confirmReceiptErr(DaqianResponse response);

        void getTransactionListOk(List<Transaction> list, boolean isRefresh);

        void getTransactionListErr(DaqianResponse response);

        void giveShareInfoOk(final ShareBean shareBean);

        void getLogisticsOk(Logistics logistics);
    }

    interface Presenter extends TTAbsPresenter<PendingReceiveContract.View> {
        void getPendingReceiveListData(String type);

        /**
         * Takes a Context and an id but no row position, and confirmReceiptOk takes no arguments,
         * unlike the cinfirmReceipt variants that return a position.
         */
        void confirmReceipt(Context context, String id);

        void autoRefresh(String type);

        void loadMore();

        void getTransactionListData(String type);

        /**
         * No dedicated callback is declared for this request; giveShareInfoOk is the only View
         * callback that carries a ShareBean.
         */
        void packGift(String orderSn, String sn);

        void getLogistics(String sn);
    }
}
