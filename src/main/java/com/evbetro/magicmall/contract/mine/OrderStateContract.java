/*
 * Defines the pending-payment order page with the same shape as GoodOrderStateContract. It has
 * separate unpaid and paid detail lookups, each with an OK callback carrying an OrderDetailBean
 * and an Err callback carrying a DaqianResponse.
 */
package com.evbetro.magicmall.contract.mine;

import com.evbetro.magicmall.base.presenter.AbsPresenter;
import com.evbetro.magicmall.base.view.AbstractView;
import com.evbetro.magicmall.model.order.OrderDetailBean;
import com.evbetro.magicmall.network.base.DaqianResponse;

/**
 * 待付款页面
 */
public interface OrderStateContract {

    interface View extends AbstractView {
        //未支付订单详情成功回调
        void queryOrderDetailOK(OrderDetailBean orderDetailBean);
        //未支付订单详情失败回调
        void queryOrderDetailErr(DaqianResponse response);
        //已支付订单详情成功回调
        void queryPaidOrderDetailOK(OrderDetailBean orderDetailBean);
        //已支付订单详情失败回调
        void queryPaidOrderDetailErr(DaqianResponse response);
    }

    interface Presenter extends AbsPresenter<OrderStateContract.View> {
        //未支付订单详情
        void queryOrderDetail(String orderSn);
        //已支付订单详情
        void queryPaidOrderDetail(String orderId);
    }
}
