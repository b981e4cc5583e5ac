/*
 * Plain data holder for one recommended product of a store; every field, prices and time included,
 * is a string.
 */
package com.evbetro.magicmall.model.homepager.store;

/**
 * 店铺推荐商品，价格单位为分
 */
public class RecommendItemBean {
    public String goodsName;
    public String goodsId;
    public String goodsPicture;
    public String costPrice;
    public String nowPrice;
    public String createTime;
    public String goodsIntroduction;
}
