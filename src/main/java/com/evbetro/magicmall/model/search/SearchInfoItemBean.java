/*
 * Describes one goods entry in a search result, with every value held as a string and its own
 * click action per item. Fields are public and can also be reached through the getters and
 * setters.
 */
package com.evbetro.magicmall.model.search;

import com.evbetro.magicmall.model.homepager.ClickAction;

public class SearchInfoItemBean {

    public String cardCode ;
    public String sellerId ;
    public String goodsPicture ;
    public String goodsName;
    public String goodsCurrentPrice ;
    public String salesVolume ;
    /**
     * Has no getter, setter or constructor parameter, so it can only be set by direct field
     * access.
     */
    public String goodsStats;

    //action
    public ClickAction mClickAction = new ClickAction();

    /**
     * Leaves all strings null; mClickAction is still created by its field initializer.
     */
    public SearchInfoItemBean() {
    }

    /**
     * Fills every string field except goodsStats; mClickAction still gets a fresh instance,
     * because the field initializer runs before this constructor body.
     */
    public SearchInfoItemBean(String cardCode, String sellerId, String goodsPicture, String goodsName, String goodsCurrentPrice, String salesVolume) {
        this.cardCode = cardCode;
        this.sellerId = sellerId;
        this.goodsPicture = goodsPicture;
        this.goodsName = goodsName;
        this.goodsCurrentPrice = goodsCurrentPrice;
        this.salesVolume = salesVolume;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getGoodsPicture() {
        return goodsPicture;
    }

    public void setGoodsPicture(String goodsPicture) {
        this.goodsPicture = goodsPicture;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsCurrentPrice() {
        return goodsCurrentPrice;
    }

    public void setGoodsCurrentPrice(String goodsCurrentPrice) {
        this.goodsCurrentPrice = goodsCurrentPrice;
    }

    public String getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(String salesVolume) {
        this.salesVolume = salesVolume;
    }
}
