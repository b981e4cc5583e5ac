/*
 * One store's part of an order, with its goods lines in storeInfoListRspModels. That list starts
 * empty rather than null. Counts, amounts and the countdown stay unparsed strings.
 */
package com.evbetro.magicmall.model.order;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情(Plus)中一个店铺的子订单
 */
public class OrderDetailPlusContentBean {
    public String orderNo;
    public String goodsNo; // 子订单号
    public String storeId;
    public String storeName;
    public String storeLogo;
    public String countDownTime; // 距支付超时的剩余时间
    public String goodsNumTotal; // 总件数
    public String paymentAmtTotal; // 总金额
    public String cancelledType; // 取消方式：user/sysjob
    public String confirmRecType; // 确认收货方式：user/sysjob

    public List<OrderDetailPlusStoreInfoListBean> storeInfoListRspModels = new ArrayList<>();
}
