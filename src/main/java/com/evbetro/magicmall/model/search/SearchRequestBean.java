/*
 * Carries the parameters of a search request as five strings, which can be set through the full
 * constructor, the setters or the public fields directly.
 */
package com.evbetro.magicmall.model.search;

public class SearchRequestBean {
    public String correlationType;
    public String goodsVague ;
    public String pageNo ;
    public String pageSize ;
    public String sortCode ;

    /**
     * Leaves every field null until it is set.
     */
    public SearchRequestBean() {
    }

    /**
     * Takes the values in field order and stores the strings as given, with no parsing or range
     * check, so a page number such as "0" or "-1" passes through unchanged.
     */
    public SearchRequestBean(String correlationType, String goodsVague, String pageNo, String pageSize,String sortCode) {
        this.correlationType = correlationType;
        this.goodsVague = goodsVague;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.sortCode = sortCode ;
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
}
