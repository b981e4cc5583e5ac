/*
 * Holds one page of a paged list of collected-store items, together with the paging counters that
 * came with it and a click action for the page. Each counter is a public field that also has a
 * getter and a setter. The content and mAction members are reached only through their fields.
 */
package com.evbetro.magicmall.model.homepager.store;

import com.evbetro.magicmall.model.favorite.CollectStoreItemBean;
import com.evbetro.magicmall.model.homepager.ClickAction;

import java.util.List;

public class CollectStoreBean {

    public int pageIndex;
    public int pageSize;
    public int total;
    public boolean last;
    public int totalPageNum;
    public int contentSize;
    public List<CollectStoreItemBean> content;
    /**
     * Created with each instance, so mAction is non-null from construction until a caller assigns
     * something else to it.
     */
    public ClickAction mAction = new ClickAction();

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalPageNum() {
        return totalPageNum;
    }

    public void setTotalPageNum(int totalPageNum) {
        this.totalPageNum = totalPageNum;
    }

    public int getContentSize() {
        return contentSize;
    }

    public void setContentSize(int contentSize) {
        this.contentSize = contentSize;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    /**
     * Leaves pageIndex, pageSize and total at 0, so callers using this form must not read those
     * counters as real values.
     */
    public CollectStoreBean(boolean last, int totalPageNum, int contentSize, List<CollectStoreItemBean> content) {
        this.last = last;
        this.totalPageNum = totalPageNum;
        this.contentSize = contentSize;
        this.content = content;
    }

    /**
     * Stores the given list reference as it is, and takes contentSize as passed rather than
     * deriving it from content.
     */
    public CollectStoreBean(int pageIndex, int pageSize, int total, boolean last, int totalPageNum, int contentSize, List<CollectStoreItemBean> content) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.total = total;
        this.last = last;
        this.totalPageNum = totalPageNum;
        this.contentSize = contentSize;
        this.content = content;
    }

    public CollectStoreBean() {
    }
}
