/*
 * Loads one order's detail by its id, using the saved session. It passes the result to the view's
 * success callback, or the failure response to its error callback.
 */
package com.evbetro.magicmall.presenter.mine;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.BasePresenter;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.mine.ShippedContract;
import com.evbetro.magicmall.data.mine.order.QueryOrderDetailProto;
import com.evbetro.magicmall.model.order.OrderDetailBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;

public class ShippedPresenter extends BasePresenter<ShippedContract.View> implements ShippedContract.Presenter {
    private static final String TAG = "OrderStatePresenter";
    private ShippedContract.View view;
    private Context context;

    public ShippedPresenter(ShippedContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void queryOrderDetail(String orderId) {
        // Each call starts its own request and nothing ties one call to the next. A successful but
        // null detail is dropped without any view callback, so the view hears nothing in that
        // case.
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
