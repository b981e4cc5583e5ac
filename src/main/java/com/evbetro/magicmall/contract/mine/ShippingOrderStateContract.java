/*
 * Defines a shipping-order detail screen with one lookup. The result is an OrderDetailBean on
 * success or a DaqianResponse on failure, the same shape as ShippedContract.
 */
package com.evbetro.magicmall.contract.mine;

import com.evbetro.magicmall.base.presenter.AbsPresenter;
import com.evbetro.magicmall.base.view.AbstractView;
import com.evbetro.magicmall.model.order.OrderDetailBean;
import com.evbetro.magicmall.network.base.DaqianResponse;

public interface ShippingOrderStateContract {

    interface View extends AbstractView {

        void queryOrderDetailOK(OrderDetailBean orderDetailBean);

        void queryOrderDetailErr(DaqianResponse response);
    }

    interface Presenter extends AbsPresenter<ShippingOrderStateContract.View> {
        /**
         * Takes a String named orderId, where ShippedContract names its parameter orderSn.
         */
        void queryOrderDetail(String orderId);
    }
}
