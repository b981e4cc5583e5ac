/*
 * Fetches two independent pieces of data for a view using the saved session: the customer's order
 * totals and the customer's info. Each request runs in its own ProtoRequestTask and reports
 * through the view's callbacks, so the two may complete in either order.
 */
package com.evbetro.magicmall.presenter.mine;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.SBasePresenter;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.mine.SMineContract;
import com.evbetro.magicmall.data.mine.GetCustomerInfoProto;
import com.evbetro.magicmall.data.mine.order.CusOrderTotalProto;
import com.evbetro.magicmall.model.mine.bean.CustomerInfoBean;
import com.evbetro.magicmall.model.mine.bean.OrderNumBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;

public class SMinePresenter extends SBasePresenter<SMineContract.SView> implements SMineContract.SPresenter {
    private SMineContract.SView view;
    private Context context;

    public SMinePresenter(SMineContract.SView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void getCusOrderTotal(String type) {
        // The type argument is not sent; the request carries only the context and the session. A
        // failure reaches the view through getOrderNumErr.
        new ProtoRequestTask<OrderNumBean>(new CusOrderTotalProto(context, WalletPreferences.getSession(context))){
            @Override
            public void onSuccess(OrderNumBean orderNumBean) {
                view.getOrderNumOk(orderNumBean);
            }

            @Override
            public void onFail(DaqianResponse responseMessage) {
                super.onFail(responseMessage);
                view.getOrderNumErr(responseMessage);
            }
        }.execute();
    }

    @Override
    public void getCustomInfo(String customId) {
        // customId is not sent; the request carries only the session. On failure only the base
        // onFail runs and the view gets no callback.
        new ProtoRequestTask<CustomerInfoBean>(new GetCustomerInfoProto(context, WalletPreferences.getSession(context))){
            @Override
            public void onSuccess(CustomerInfoBean customerInfoBean) {
                view.getCustomInfoOk(customerInfoBean);
            }

            @Override
            public void onFail(DaqianResponse responseMessage) {
                super.onFail(responseMessage);
            }
        }.execute();
    }
}
