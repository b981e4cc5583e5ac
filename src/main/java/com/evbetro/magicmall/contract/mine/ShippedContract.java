/*
 * Defines a shipped-order detail screen with a single lookup by order number. The result arrives
 * as an OrderDetailBean through queryOrderDetailOK, or as a DaqianResponse through
 * queryOrderDetailErr.
 */
package com.evbetro.magicmall.contract.mine;

import com.evbetro.magicmall.base.presenter.AbsPresenter;
import com.evbetro.magicmall.base.view.AbstractView;
import com.evbetro.magicmall.model.order.OrderDetailBean;
import com.evbetro.magicmall.network.base.DaqianResponse;

public interface ShippedContract {

    interface View extends AbstractView {

        void queryOrderDetailOK(OrderDetailBean orderDetailBean);

        void queryOrderDetailErr(DaqianResponse response);
    }

    interface Presenter extends AbsPresenter<ShippedContract.View> {
        void queryOrderDetail(String orderSn);
    }
}
