/*
 * One goods line of an order. Two subclasses reuse these five fields for the detail and list
 * views.
 */
package com.evbetro.magicmall.model.order;

/**
 * 订单中的一行商品：商品编号、名称、图片、件数和金额（分）
 */
public class OrderDetailItemBean {
    public String cardCode;
    public String goodsName;
    public String goodsPicture;
    public String goodsNum;
    public String paymentAmt;

    public String getGoodsName() {
        return goodsName;
    }
}
