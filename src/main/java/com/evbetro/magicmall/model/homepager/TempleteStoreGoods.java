/*
 * Holds one store goods entry's strings, each null until assigned, and its own ClickAction,
 * created with each instance.
 */
package com.evbetro.magicmall.model.homepager;

/**
 * Describe: 模板店铺商品
 */
public class TempleteStoreGoods {

    public ClickAction mClickAction = new ClickAction();
    public String picture;
    public String goodsSku;
    public String currentPrice;
    public String goodsStatus;
}
