/*
 * Declares the all-orders list screen. The TTPresenter fetches the order list and confirms
 * receipt, and the TTView gets a success and a failure callback for each of these.
 * getAllOrderListData takes no type argument, unlike autoRefresh.
 */
package com.evbetro.magicmall.contract.mine;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.TTAbsPresenter;
import com.evbetro.magicmall.base.view.TTAbstractView;
import com.evbetro.magicmall.model.order.QueryOrderInfoItemBean;
import com.evbetro.magicmall.network.base.DaqianResponse;

import java.util.List;

public interface AllOrderContract {

    interface TTView extends TTAbstractView {
        //获取全部订单（列表页）接口成功回调
        void getAllOrderListOk(List<QueryOrderInfoItemBean> list, boolean isRefresh);

        //获取全部订单（列表页）接口失败回调
        void getAllOrderListErr(DaqianResponse response);
        //我的-全部订单（列表页）-确认收货
        void confirmReceiptOk();

        //我的-全部订单（列表页）-确认收货
        void confirmReceiptErr(DaqianResponse response);
    }

    interface TTPresenter extends TTAbsPresenter<TTView> {
        //获取全部订单（列表页）接口
        void getAllOrderListData();

        //我的-全部订单（列表页）-确认收货
        void confirmReceipt(Context context, String id, String orderSn);

        void autoRefresh(String type);

        void loadMore();
    }
}
