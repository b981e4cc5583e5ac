/*
 * Holds one listed item's display strings as public fields, most mirrored by getter and setter
 * pairs; goodsStats is reached only through the field itself.
 */
package com.evbetro.magicmall.model.homepager.goods;

public class StoreAllGoodsItemBean {
    public String cardCode;
    public String sellerId;
    public String goodsPicture;
    public String goodsName;
    public String goodsCurrentPrice;
    public String salesVolume;
    public String goodsCollectNum;
    public String goodsStats;

    public String getGoodsCollectNum() {
        return goodsCollectNum;
    }

    public void setGoodsCollectNum(String goodsCollectNum) {
        this.goodsCollectNum = goodsCollectNum;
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

    /**
     * Fills seven fields in parameter order, so swapping two string arguments compiles silently;
     * goodsStats is not a parameter and stays null.
     */
    public StoreAllGoodsItemBean(String cardCode, String sellerId, String goodsPicture,
                                 String goodsName, String goodsCurrentPrice,
                                 String salesVolume, String goodsCollectNum) {
        this.cardCode = cardCode;
        this.sellerId = sellerId;
        this.goodsPicture = goodsPicture;
        this.goodsName = goodsName;
        this.goodsCurrentPrice = goodsCurrentPrice;
        this.salesVolume = salesVolume;
        this.goodsCollectNum = goodsCollectNum;
    }

    /**
     * Leaves every field null until a setter or direct field write assigns it.
     */
    public StoreAllGoodsItemBean() {
    }

    /**
     * Builds a debug string of seven fields, each wrapped in single quotes, with null fields
     * printed as 'null'; goodsStats is not included.
     */
    @Override
    public String toString() {
        return "FavoriteGoodItemBean{" +
                "cardCode='" + cardCode + '\'' +
                ", sellerId='" + sellerId + '\'' +
                ", goodsPicture='" + goodsPicture + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsCurrentPrice='" + goodsCurrentPrice + '\'' +
                ", salesVolume='" + salesVolume + '\'' +
                ", goodsCollectNum='" + goodsCollectNum + '\'' +
                '}';
    }
}
