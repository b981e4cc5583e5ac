/*
 * Query for a store's goods page. Every field, page number and size included, is a string.
 * Constructor arguments run correlationType, pageNo, pageSize, sortCode, sellerId.
 */
package com.evbetro.magicmall.model.store;

/**
 * 店铺全部商品的查询条件：排序字段、升降序和商家id
 */
public class GoodsRequestBean {
    public String correlationType;
    public String pageNo;
    public String pageSize;
    public String sortCode;
    public String sellerId;

    public GoodsRequestBean(String correlationType, String pageNo, String pageSize, String sortCode, String sellerId) {
        this.correlationType = correlationType;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.sortCode = sortCode;
        this.sellerId = sellerId;
    }
}
