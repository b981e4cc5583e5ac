/*
 * Carries the display data for one goods entry in a template block, with prices and status held as
 * strings and a click action created with each instance.
 */
package com.evbetro.magicmall.model.homepager.store;

import com.evbetro.magicmall.model.homepager.ClickAction;

public class TempletGoodsBean {

    public String picture;
    public String goodsSku;
    public String goodsPicLabel;
    public String goodsName;
    //原价
    public String initialPrice;
    //现价
    public String currentPrice;
    public String goodsStatus;
    public String goodsAuditStatus;
    public String discount;
    public String goodsIntroduce;
    public ClickAction mClickAction = new ClickAction();

    /**
     * Lists every field in declaration order. Each string field is wrapped in single quotes, and a
     * null one prints as null inside them. mClickAction is printed through its own toString,
     * without quotes.
     */
    @Override
    public String toString() {
        return "TempletGoodsBean{" +
                "picture='" + picture + '\'' +
                ", goodsSku='" + goodsSku + '\'' +
                ", goodsPicLabel='" + goodsPicLabel + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", initialPrice='" + initialPrice + '\'' +
                ", currentPrice='" + currentPrice + '\'' +
                ", goodsStatus='" + goodsStatus + '\'' +
                ", goodsAuditStatus='" + goodsAuditStatus + '\'' +
                ", discount='" + discount + '\'' +
                ", goodsIntroduce='" + goodsIntroduce + '\'' +
                ", mClickAction=" + mClickAction +
                '}';
    }
}
