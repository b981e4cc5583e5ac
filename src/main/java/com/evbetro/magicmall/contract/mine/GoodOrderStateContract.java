/*
 * Defines the goods order detail screen with two separate lookups, one for unpaid and one for paid
 * orders. Each lookup has its own OK and Err callback on the View. Both success callbacks deliver
 * the same OrderDetailBean type.
 */
package com.evbetro.magicmall.contract.mine;

import com.evbetro.magicmall.base.presenter.AbsPresenter;
import com.evbetro.magicmall.base.view.AbstractView;
import com.evbetro.magicmall.model.order.OrderDetailBean;
import com.evbetro.magicmall.network.base.DaqianResponse;

/**
 * 商品订单详情
 */
public interface GoodOrderStateContract {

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

    interface Presenter extends AbsPresenter<GoodOrderStateContract.View> {
        //未支付订单详情
        void queryOrderDetail(String order_sn);
        //已支付订单详情
        void queryPaidOrderDetail(String orderSn);
    }
}
