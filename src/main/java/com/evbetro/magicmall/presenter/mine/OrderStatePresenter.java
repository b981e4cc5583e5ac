/*
 * Requests the details of a single order by its number, with the stored session, and hands the
 * result to the view. The two public methods build identical requests and differ only in the view
 * callbacks they invoke. This lets a caller route the reply to its plain or paid-order handling.
 */
package com.evbetro.magicmall.presenter.mine;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.BasePresenter;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.mine.OrderStateContract;
import com.evbetro.magicmall.data.mine.order.QueryOrderDetailProto;
import com.evbetro.magicmall.model.order.OrderDetailBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;

public class OrderStatePresenter extends BasePresenter<OrderStateContract.View> implements OrderStateContract.Presenter {

    private OrderStateContract.View view;
    private Context context;
    private static final String TAG = "OrderStatePresenter";


    public OrderStatePresenter(OrderStateContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void queryOrderDetail(String orderNo) {
        new ProtoRequestTask<OrderDetailBean>(new QueryOrderDetailProto(context, WalletPreferences.getSession(context), orderNo)) {
            @Override
            public void onSuccess(OrderDetailBean bean) {
                // A null result is dropped: no callback of either kind runs, so neither success
                // nor error reaches the view for that request.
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
        new ProtoRequestTask<OrderDetailBean>(new QueryOrderDetailProto(context, WalletPreferences.getSession(context), orderNo)) {
            @Override
            public void onSuccess(OrderDetailBean bean) {
                if (bean != null) {
                    view.queryPaidOrderDetailOK(bean);
                }
            }

            // Failures go to the paid-order error callback, matching the success path of this
            // method.
            @Override
            public void onFail(DaqianResponse response) {
                super.onFail(response);
                view.queryPaidOrderDetailErr(response);
            }
        }.execute();
    }
}
