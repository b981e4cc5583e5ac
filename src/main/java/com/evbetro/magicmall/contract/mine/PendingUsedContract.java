/*
 * Pairs a View and a Presenter for the pending-use list. It has the same members as
 * PendingReceivedContract apart from the list method names. The Presenter loads orders and
 * transactions, confirms receipt for a given row, packs gifts and fetches logistics. The View gets
 * lists with an isRefresh flag and list failures as a DaqianResponse.
 */
package com.evbetro.magicmall.contract.mine;

import com.evbetro.magicmall.base.presenter.TTAbsPresenter;
import com.evbetro.magicmall.base.view.TTAbstractView;
import com.evbetro.magicmall.model.mine.Logistics;
import com.evbetro.magicmall.model.mine.ShareBean;
import com.evbetro.magicmall.model.mine.Transaction;
import com.evbetro.magicmall.model.order.QueryOrderInfoItemBean;
import com.evbetro.magicmall.network.base.DaqianResponse;

import java.util.List;

public interface PendingUsedContract {
    interface View extends TTAbstractView {
        void getPendingUsedListOk(List<QueryOrderInfoItemBean> list, boolean isRefresh);

        void getPendingUsedListErr(DaqianResponse response);

        void cinfirmReceiptOk(int position);

        void getTransactionListOk(List<Transaction> list, boolean isRefresh);

        void getTransactionListErr(DaqianResponse response);

        void giveShareInfoOk(final ShareBean shareBean);

        void getLogisticsOk(Logistics logistics);
    }

    interface Presenter extends TTAbsPresenter<View> {
        /**
         * Unlike the other list loaders, this one has no Data suffix; it takes a type String like
         * getTransactionListData.
         */
        void getPendingUsedList(String type);

        /**
         * Carries the row position so that cinfirmReceiptOk, which also takes an int position, can
         * refer back to the same row.
         */
        void cinfirmReceipt(String orderSn, String sn, int position);

        void getTransactionListData(String type);

        void autoRefresh(String type);

        void packGift(String orderSn, String sn);

        void loadMore();

        void getLogistics(String sn);
    }
}
