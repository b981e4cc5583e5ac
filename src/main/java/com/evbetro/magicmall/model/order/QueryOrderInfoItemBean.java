/*
 * One store's sub-order in the order list. Unlike the detail beans, storeInfoListRspModels has no
 * initializer, so it is null until assigned and callers must check it before iterating.
 */
package com.evbetro.magicmall.model.order;

import java.util.List;

/**
 * 订单列表中一个店铺的子订单
 */
public class QueryOrderInfoItemBean {
    public String orderNo;
    public String goodsNo; // 子订单号
    public String orderStatus; // 订单状态
    public String countDownTime; // 距支付超时的剩余时间
    public String logisticsCode; // 物流跟踪编号
    public String goodsNumTotal; // 总件数
    public String paymentAmtTotal; // 总金额
    public String storeId;
    public String storeName;
    public String storeLogo;

    public List<QueryStoreInfoItemBean> storeInfoListRspModels;
}
