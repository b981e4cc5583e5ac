/*
 * Describes one bought goods card as a flat set of strings copied from a response. Counts and the
 * price stay text, so nothing here parses or formats them. Values arrive through the
 * seven-argument constructor, the setters or the public fields directly.
 */
package com.evbetro.magicmall.model.favorite;

public class FavoriteGoodBoughtItemBean {
    public String cardCode; // 卡片编号
    public String sellerId; // 商家编号
    public String goodsPicture; // 卡片图片
    public String goodsName; // 卡片名称
    /**
     * Price is kept as a string; any numeric use must parse it first and handle a null or
     * non-numeric value.
     */
    public String goodsCurrentPrice; // 现在价格
    public String salesVolume; // 销售量
    public String goodsCollectNum; // 收藏的数量
    /**
     * goodsStats has no getter or setter here and is not set by either constructor, so it is
     * reached only through the public field.
     */
    public String goodsStats; // 卡片状态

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
     * Leaves every field null; values are then filled through the setters or the public fields.
     */
    public FavoriteGoodBoughtItemBean() {
    }

    /**
     * Takes seven values in field order and leaves goodsStats null.
     */
    public FavoriteGoodBoughtItemBean(String cardCode, String sellerId, String goodsPicture, String goodsName, String goodsCurrentPrice, String salesVolume, String goodsCollectNum) {
        this.cardCode = cardCode;
        this.sellerId = sellerId;
        this.goodsPicture = goodsPicture;
        this.goodsName = goodsName;
        this.goodsCurrentPrice = goodsCurrentPrice;
        this.salesVolume = salesVolume;
        this.goodsCollectNum = goodsCollectNum;
    }

    @Override
    public String toString() {
        // Prints seven fields without goodsStats; a null field appears as the text null inside
        // quotes, for example cardCode='null'.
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
