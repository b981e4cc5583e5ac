/*
 * Carries the same five search strings as SearchRequestBean plus an mStoreId string. It does not
 * extend that class, so the shared fields are declared separately in each and changes to one class
 * do not carry over to the other.
 */
package com.evbetro.magicmall.model.search;

public class StoreSearchRequestBean {

    public String correlationType;
    public String goodsVague ;
    public String pageNo ;
    public String pageSize ;
    public String sortCode ;
    /**
     * Keeps the m-prefixed name, so its accessors are getmStoreId and setmStoreId rather than the
     * usual bean form.
     */
    public String mStoreId;

    public String getmStoreId() {
        return mStoreId;
    }

    public void setmStoreId(String mStoreId) {
        this.mStoreId = mStoreId;
    }

    public String getCorrelationType() {
        return correlationType;
    }

    public void setCorrelationType(String correlationType) {
        this.correlationType = correlationType;
    }

    public String getGoodsVague() {
        return goodsVague;
    }

    public void setGoodsVague(String goodsVague) {
        this.goodsVague = goodsVague;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    /**
     * Leaves every field null, mStoreId included.
     */
    public StoreSearchRequestBean() {
    }

    /**
     * Leaves mStoreId null; use the six-argument constructor or setmStoreId to supply a store.
     */
    public StoreSearchRequestBean(String correlationType, String goodsVague, String pageNo, String pageSize, String sortCode) {
        this.correlationType = correlationType;
        this.goodsVague = goodsVague;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.sortCode = sortCode;
    }

    /**
     * Works like the five-argument constructor and also sets mStoreId.
     */
    public StoreSearchRequestBean(String correlationType, String goodsVague, String pageNo, String pageSize, String sortCode, String mStoreId) {
        this.correlationType = correlationType;
        this.goodsVague = goodsVague;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.sortCode = sortCode;
        this.mStoreId = mStoreId;
    }

}
