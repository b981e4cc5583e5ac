package com.evbetro.magicmall.model.order;

/**
 * 订单列表中的一行商品，字段同 OrderDetailItemBean
 */
public class QueryStoreInfoItemBean extends OrderDetailItemBean {
}
