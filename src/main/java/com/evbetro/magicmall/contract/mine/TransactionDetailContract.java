/*
 * Defines the transaction detail screen. The Presenter fetches the user's default address list,
 * one transaction by sn, logistics by number, and submits a goods pick-up. The View gets a List of
 * AddressBean, a Transaction, a no-argument pick-up confirmation and a Logistics object. Detail
 * and logistics failures each have their own DaqianResponse callback.
 */
package com.evbetro.magicmall.contract.mine;

import com.evbetro.magicmall.base.presenter.AbsPresenter;
import com.evbetro.magicmall.base.view.AbstractView;
import com.evbetro.magicmall.model.mine.AddressBean;
import com.evbetro.magicmall.model.mine.Logistics;
import com.evbetro.magicmall.model.mine.Transaction;
import com.evbetro.magicmall.network.base.DaqianResponse;

import java.util.List;

public interface TransactionDetailContract {

    interface  View extends AbstractView{

        /**
         * Receives a List even though the request asks for the default address, so the View picks
         * which entry to use.
         */
        void getUserDefaultAddressOk(List<AddressBean> list);

        void getTransactionDetailOk(final Transaction list);

        void getTrsactionDetailErr(DaqianResponse response);

        void pickUpTheGoodsOk();

        void getLogisticsOk(Logistics logistics);

        void getLogisticsError(DaqianResponse response);
    }

    interface Presenter extends AbsPresenter<View> {
        void getUserDefaultAddress();

        void getTransactionDetail(String sn);

        /**
         * Sends the transaction sn, an id, and contact name, phone, tel and email as separate
         * Strings; their order must match the implementation's parameters.
         */
        void pickUpTheGoods(String sn, String id, String name, String phone, String tel, String email);

        void getLogistics(String no);
    }
}
