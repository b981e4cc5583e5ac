package com.evbetro.magicmall.model.order;

/**
 * 订单详情(Plus)中的一行商品，字段同 OrderDetailItemBean
 */
public class OrderDetailPlusStoreInfoListBean extends OrderDetailItemBean {
}
