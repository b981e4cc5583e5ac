/*
 * Pairs a goods number with a purchase count; both fields are public and stay writable after
 * construction.
 */
package com.evbetro.magicmall.model.shoppingcart.pay;

/**
 * 要购买的一种商品及数量
 */
public class BuyCardModel {
    public String goodsNo;
    public int count;

    public BuyCardModel(String goodsNo, int count) {
        this.goodsNo = goodsNo;
        this.count = count;
    }
}
