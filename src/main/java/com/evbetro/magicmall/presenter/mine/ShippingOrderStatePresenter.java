/*
 * Fetches the detail of a single order by id with the saved session. It hands the bean to the view
 * on success, or the failure response to the view's error callback.
 */
package com.evbetro.magicmall.presenter.mine;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.BasePresenter;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.mine.ShippingOrderStateContract;
import com.evbetro.magicmall.data.mine.order.QueryOrderDetailProto;
import com.evbetro.magicmall.model.order.OrderDetailBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;

public class ShippingOrderStatePresenter extends BasePresenter<ShippingOrderStateContract.View> implements ShippingOrderStateContract.Presenter {
    private static final String TAG = "OrderStatePresenter";
    private ShippingOrderStateContract.View view;
    private Context context;

    public ShippingOrderStatePresenter(ShippingOrderStateContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void queryOrderDetail(String orderId) {
        // Each call is a separate request with no tracking between calls. When the request
        // succeeds but yields a null detail, neither view callback runs, so the view receives no
        // result at all.
        new ProtoRequestTask<OrderDetailBean>(new QueryOrderDetailProto(context, WalletPreferences.getSession(context), orderId)) {
            @Override
            public void onSuccess(OrderDetailBean orderDetailBean) {
                if (orderDetailBean != null) {
                    view.queryOrderDetailOK(orderDetailBean);
                }
            }

            @Override
            public void onFail(DaqianResponse result) {
                super.onFail(result);
                view.queryOrderDetailErr(result);
            }
        }.execute();
    }
}
