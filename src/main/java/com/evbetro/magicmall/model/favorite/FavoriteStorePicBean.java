/*
 * Describes one goods picture shown in a store row: card code, seller id and image path.
 */
package com.evbetro.magicmall.model.favorite;

import com.evbetro.magicmall.model.homepager.ClickAction;

/* 商店的图片类型 */
public class FavoriteStorePicBean {
    public String cardCode;
    public String sellerId;
    public String goodsPicture;
    /**
     * Starts as a fresh ClickAction of type NONE, so a tap does nothing until a setter on it
     * chooses an action.
     */
    public ClickAction mClickAction = new ClickAction();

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
}
