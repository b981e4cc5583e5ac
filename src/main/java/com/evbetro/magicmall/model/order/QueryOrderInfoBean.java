/*
 * Carries one page of an order query result: paging values kept as strings, a last-page flag, and
 * the page's order items in content. Getters and setters cover the paging fields only.
 */
package com.evbetro.magicmall.model.order;

import java.util.List;

public class QueryOrderInfoBean {
    public String contentSize;
    /**
     * True when this is the final page; unlike the other paging fields it is a boolean, so it
     * reads false when never set.
     */
    public boolean last;
    public String pageIndex;
    public String pageSize;
    public String total;
    public String totalPageNum;

    //发布的订单
    public List<QueryOrderInfoItemBean> content;

    public String getContentSize() {
        return contentSize;
    }

    public void setContentSize(String contentSize) {
        this.contentSize = contentSize;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotalPageNum() {
        return totalPageNum;
    }

    public void setTotalPageNum(String totalPageNum) {
        this.totalPageNum = totalPageNum;
    }

    @Override
    public String toString() {
        // Lists only the paging fields and wraps every value in quotes, the boolean included; the
        // content list is not printed.
        return "QueryAddressInfoBean{" +
                "contentSize='" + contentSize + '\'' +
                ", last='" + last + '\'' +
                ", pageIndex='" + pageIndex + '\'' +
                ", pageSize='" + pageSize + '\'' +
                ", total='" + total + '\'' +
                ", totalPageNum='" + totalPageNum + '\'' +
                '}';
    }
}
