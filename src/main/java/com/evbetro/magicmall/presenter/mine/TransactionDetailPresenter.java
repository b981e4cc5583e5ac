/*
 * Backs an order-detail screen. Each public method builds one request object from the session or
 * customer id kept in WalletPreferences, runs it as a ProtoRequestTask and hands the result to the
 * view through a matching callback. The methods keep no state besides the view and context given
 * to the constructor, so they can be called in any order.
 */
package com.evbetro.magicmall.presenter.mine;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.BasePresenter;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.mine.TransactionDetailContract;
import com.evbetro.magicmall.data.mine.ImmediateDelivery;
import com.evbetro.magicmall.data.mine.QueryAddressList;
import com.evbetro.magicmall.data.mine.QueryLogisticsList;
import com.evbetro.magicmall.data.mine.QueryTransactionDetail;
import com.evbetro.magicmall.model.mine.AddressBean;
import com.evbetro.magicmall.model.mine.Logistics;
import com.evbetro.magicmall.model.mine.Transaction;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.orhanobut.logger.Logger;

import java.util.List;

public class TransactionDetailPresenter extends BasePresenter<TransactionDetailContract.View> implements TransactionDetailContract.Presenter {

    private static final String TAG = "TransactionDetailPresenter";

    /**
     * Set once in the constructor and used by every callback. Results reach the view here when the
     * task delivers them, not as return values.
     */
    private TransactionDetailContract.View view;
    private Context context;

    public TransactionDetailPresenter(TransactionDetailContract.View anView, Context anContext) {
        view = anView;
        context = anContext;
    }

    @Override
    public void getTransactionDetail(String orderNo) {
        // Needs the stored session, and the order number goes to the query unchanged. On failure
        // the base onFail runs first, then the view gets the raw response.
        new ProtoRequestTask<Transaction>(new QueryTransactionDetail(context,WalletPreferences.getSession(context),orderNo)) {
            @Override
            public void onSuccess(Transaction transaction) {
                view.getTransactionDetailOk(transaction);
            }

            @Override
            public void onFail(DaqianResponse response) {
                super.onFail(response);
                view.getTrsactionDetailErr(response);
            }
        }.execute(new Void[0]);
    }

    @Override
    public void getUserDefaultAddress() {
        // Keyed by customer id rather than session. The whole address list is passed on, and any
        // choice of a default address is left to the view.
        new ProtoRequestTask<List<AddressBean>>(new QueryAddressList(context,WalletPreferences.getCustomerId(context))) {
            @Override
            public void onSuccess(List<AddressBean> list) {
                view.getUserDefaultAddressOk(list);
            }

            @Override
            public void onFail(DaqianResponse response) {
                super.onFail(response);
                view.getTrsactionDetailErr(response);
            }
        }.execute(new Void[0]);
    }

    @Override
    public void pickUpTheGoods(String orderNo, String contactName, String phone, String province, String city,String address) {
        // Sends the session, customer id, order number, an empty string and the contact and
        // address fields in that order. Only success is overridden, so a failure reaches the base
        // task's onFail alone and the view gets no callback.
        new ProtoRequestTask<Void>(new ImmediateDelivery(context,WalletPreferences.getSession(context),WalletPreferences.getCustomerId(context),orderNo,"",contactName,phone,province,city,address)) {
            @Override
            public void onSuccess(Void aVoid) {
                view.pickUpTheGoodsOk();
            }
        }.execute(new Void[0]);
    }

    @Override
    public void getLogistics(String logisticsCode) {
        Logger.d("TransactionDetailPresenter logisticsCode:"+logisticsCode);
        // Same logistics query as the list presenters. The code is logged before sending and the
        // decoded result after it arrives.
        new ProtoRequestTask<Logistics>(new QueryLogisticsList(context,WalletPreferences.getSession(context),logisticsCode)) {
            @Override
            public void onSuccess(Logistics logistics) {
                Logger.d("TransactionDetailPresenter logistics:"+logistics);
                view.getLogisticsOk(logistics);
            }

            @Override
            public void onFail(DaqianResponse response) {
                super.onFail(response);
                view.getLogisticsError(response);
            }
        }.execute(new Void[0]);
    }
}
