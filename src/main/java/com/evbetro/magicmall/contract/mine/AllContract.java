/*
 * Pairs a View and a Presenter for a list screen that loads both orders (QueryOrderInfoItemBean)
 * and transactions. The same screen also confirms receipt, packs gifts and looks up logistics for
 * single items. Lists reach the View whole, together with an isRefresh flag, next to the
 * Presenter's autoRefresh and loadMore requests. Only the two list loads have an Err callback
 * here.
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

public interface AllContract {

    interface View extends TTAbstractView {
        void getTransactionListOk(List<Transaction> list, boolean isRefresh);

        void getTransactionListErr(DaqianResponse response);

        void getAllListOk(List<QueryOrderInfoItemBean> list, boolean isRefresh);

        void getAllListErr(DaqianResponse response);

        void cinfirmReceiptOk(int position);

        void giveShareInfoOk(final ShareBean shareBean);

        void getLogisticsOk(Logistics logistics);
    }

    interface Presenter extends TTAbsPresenter<View> {
        void getAllListData(String type);

        void getTransactionListData(String type);

        void autoRefresh(String type);

        void loadMore();

        /**
         * Takes a row position alongside orderSn and sn, and cinfirmReceiptOk takes an int
         * position too, so the View can tell which row the confirmation concerns.
         */
        void cinfirmReceipt(String orderSn, String sn, int position);

        void packGift(String orderSn, String sn);

        /**
         * The View receives the result as a single Logistics object.
         */
        void getLogistics(String sn);
    }
}
