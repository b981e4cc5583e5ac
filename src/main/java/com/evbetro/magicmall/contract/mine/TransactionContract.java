/*
 * Defines a transaction list screen on the AbsPresenter base. The Presenter loads, refreshes and
 * pages transactions, confirms receipt for a row, packs gifts and fetches logistics. The View gets
 * the list with an isRefresh flag, the confirmed row position, a ShareBean and a Logistics object.
 * Only the list load declares an Err callback.
 */
package com.evbetro.magicmall.contract.mine;

import com.evbetro.magicmall.base.presenter.AbsPresenter;
import com.evbetro.magicmall.base.view.AbstractView;
import com.evbetro.magicmall.model.mine.Logistics;
import com.evbetro.magicmall.model.mine.ShareBean;
import com.evbetro.magicmall.model.mine.Transaction;
import com.evbetro.magicmall.network.base.DaqianResponse;

import java.util.List;

public interface TransactionContract {

    interface  View extends AbstractView{
        void getTransactionListOk(List<Transaction> list, boolean isRefresh);
        void getTransactionListErr(DaqianResponse response);
        void cinfirmReceiptOk(int position);
        void giveShareInfoOk(final ShareBean shareBean);
        void getLogisticsOk(Logistics logistics);
    }

    interface  Presenter extends AbsPresenter<View> {
        void getTransactionListData(String type);
        void autoRefresh(String type);
        void loadMore();
        /**
         * The position passed here matches the int that cinfirmReceiptOk receives, letting the
         * View update one row.
         */
        void cinfirmReceipt(String orderSn, String sn, int position);
        void packGift(String orderSn, String sn);
        void getLogistics(String no);
    }
}
