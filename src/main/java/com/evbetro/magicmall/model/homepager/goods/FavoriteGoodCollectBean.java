/*
 * Holds one page of a paged result of FavoriteGoodCollectItemBean entries: paging counters, that
 * page's item list and a ClickAction created for each instance. Every field is public, and all but
 * content are also reached through getter and setter pairs.
 */
package com.evbetro.magicmall.model.homepager.goods;

import com.evbetro.magicmall.model.favorite.FavoriteGoodCollectItemBean;
import com.evbetro.magicmall.model.homepager.ClickAction;

import java.util.List;

public class FavoriteGoodCollectBean {
    public int pageIndex;//": 1,
    public int pageSize;//": 20,
    public int total;//": 1,
    public boolean last;//": true,
    public int totalPageNum;//": 1,
    public int contentSize;//": 1,
    public List<FavoriteGoodCollectItemBean> content;

    public ClickAction mAction = new ClickAction();

    /**
     * Sets every paging field and the list; the list reference is kept as passed, not copied, so
     * changes the caller makes to it afterwards appear in content.
     */
    public FavoriteGoodCollectBean(int pageIndex, int pageSize, int total, boolean last, int totalPageNum, int contentSize, List<FavoriteGoodCollectItemBean> content) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.total = total;
        this.last = last;
        this.totalPageNum = totalPageNum;
        this.contentSize = contentSize;
        this.content = content;
    }

    /**
     * Leaves counters at 0, last false and content null, so callers must set content before
     * reading it; mAction is still created.
     */
    public FavoriteGoodCollectBean() {
    }

    /**
     * Sets only the last-page flag, page count, item count and list; pageIndex, pageSize and total
     * keep their default of 0.
     */
    public FavoriteGoodCollectBean(boolean last, int totalPageNum, int contentSize, List<FavoriteGoodCollectItemBean> content) {
        this.last = last;
        this.totalPageNum = totalPageNum;
        this.contentSize = contentSize;
        this.content = content;
    }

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
}
