/*
 * Carries a store's base information as ten private strings reached only through getters and
 * setters. The ten-argument constructor fills every field, the four-argument one only the name,
 * logo, introduction and mobile fields, and the empty one none. Collect count, audit type and
 * collect status stay as text, so any comparison must parse them. toString prints all ten fields
 * for logging.
 */
package com.evbetro.magicmall.model.homepager;

/**
 * 商铺的基本信息
 */
public class StoreBaseInfoBean {
    private String sellerId; // 商家ID
    private String storeAddress; // 商店地址
    private String storeTime; // 营业时间
    /**
     * Kept as a string; a caller that increments it must parse first and handle null.
     */
    private String collectNum; // 收藏的数量
    private String auditType; // 审核状态
    /**
     * Stored as text with no fixed set of values enforced here; comparisons must match the exact
     * string received.
     */
    private String collectStatus; // 收藏的状态
    private String storeName; // 商店名称
    private String storeLogo; // 商店的logo
    private String storeIntroduce; // 商店的简介
    private String sellerMobile; // 商家的手机

    /**
     * All ten fields stay null until set.
     */
    public StoreBaseInfoBean() {
    }

    /**
     * Parameter order matches field order; swapping two strings compiles silently because all have
     * the same type.
     */
    public StoreBaseInfoBean(String sellerId, String storeAddress, String storeTime, String collectNum, String auditType, String collectStatus, String storeName, String storeLogo, String storeIntroduce, String sellerMobile) {
        this.sellerId = sellerId;
        this.storeAddress = storeAddress;
        this.storeTime = storeTime;
        this.collectNum = collectNum;
        this.auditType = auditType;
        this.collectStatus = collectStatus;
        this.storeName = storeName;
        this.storeLogo = storeLogo;
        this.storeIntroduce = storeIntroduce;
        this.sellerMobile = sellerMobile;
    }

    /**
     * Sets only the four display fields; sellerId, address, hours, collect count, audit type and
     * collect status stay null.
     */
    public StoreBaseInfoBean(String storeName, String storeLogo, String storeIntroduce, String sellerMobile) {
        this.storeName = storeName;
        this.storeLogo = storeLogo;
        this.storeIntroduce = storeIntroduce;
        this.sellerMobile = sellerMobile;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getStoreIntroduce() {
        return storeIntroduce;
    }

    public void setStoreIntroduce(String storeIntroduce) {
        this.storeIntroduce = storeIntroduce;
    }

    public String getSellerMobile() {
        return sellerMobile;
    }

    public void setSellerMobile(String sellerMobile) {
        this.sellerMobile = sellerMobile;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreTime() {
        return storeTime;
    }

    public void setStoreTime(String storeTime) {
        this.storeTime = storeTime;
    }

    public String getCollectNum() {
        return collectNum;
    }

    /**
     * No parsing happens here, so any text is accepted.
     */
    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public String getAuditType() {
        return auditType;
    }

    public void setAuditType(String auditType) {
        this.auditType = auditType;
    }

    public String getCollectStatus() {
        return collectStatus;
    }

    /**
     * Any string is stored as given, including null or empty.
     */
    public void setCollectStatus(String collectStatus) {
        this.collectStatus = collectStatus;
    }

    @Override
    public String toString() {
        // Covers all ten fields; a null value prints as 'null' inside quotes, for example
        // storeAddress='null'.
        return "StoreBaseInfoBean{" +
                "sellerId='" + sellerId + '\'' +
                ", storeAddress='" + storeAddress + '\'' +
                ", storeTime='" + storeTime + '\'' +
                ", collectNum='" + collectNum + '\'' +
                ", auditType='" + auditType + '\'' +
                ", collectStatus='" + collectStatus + '\'' +
                ", storeName='" + storeName + '\'' +
                ", storeLogo='" + storeLogo + '\'' +
                ", storeIntroduce='" + storeIntroduce + '\'' +
                ", sellerMobile='" + sellerMobile + '\'' +
                '}';
    }
}
