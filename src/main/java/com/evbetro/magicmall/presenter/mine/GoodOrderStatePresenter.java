/*
 * Fetches one order's details by order number using the stored session and passes them to the view
 * through one of two callback pairs. Both query methods send the same QueryOrderDetailProto
 * request. Which method the caller uses decides only whether the plain or the paid-order callbacks
 * receive the result.
 */
package com.evbetro.magicmall.presenter.mine;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.BasePresenter;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.mine.GoodOrderStateContract;
import com.evbetro.magicmall.data.mine.order.QueryOrderDetailProto;
import com.evbetro.magicmall.model.order.OrderDetailBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;

public class GoodOrderStatePresenter extends BasePresenter<GoodOrderStateContract.View> implements GoodOrderStateContract.Presenter {

    private GoodOrderStateContract.View view;
    private Context context;
    private static final String TAG = "OrderStatePresenter";


    public GoodOrderStatePresenter(GoodOrderStateContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void queryOrderDetail(String orderNo) {
        new ProtoRequestTask<OrderDetailBean>(new QueryOrderDetailProto(context, WalletPreferences.getSession(context), orderNo)) {
            @Override
            public void onSuccess(OrderDetailBean bean) {
                // A null body ends the call silently: neither the success nor the error callback
                // fires, so the view gets no answer for this request.
                if (bean != null) {
                    view.queryOrderDetailOK(bean);
                }
            }

            @Override
            public void onFail(DaqianResponse response) {
                super.onFail(response);
                view.queryOrderDetailErr(response);
            }
        }.execute();
    }

    @Override
    public void queryPaidOrderDetail(String orderNo) {
        // Same request as queryOrderDetail; only the callbacks differ, so a screen can tell a
        // paid-order reply from a plain one.
        new ProtoRequestTask<OrderDetailBean>(new QueryOrderDetailProto(context, WalletPreferences.getSession(context), orderNo)) {
            @Override
            public void onSuccess(OrderDetailBean bean) {
                if (bean != null) {
                    view.queryPaidOrderDetailOK(bean);
                }
            }

            @Override
            public void onFail(DaqianResponse response) {
                super.onFail(response);
                view.queryPaidOrderDetailErr(response);
            }
        }.execute();
    }
}
