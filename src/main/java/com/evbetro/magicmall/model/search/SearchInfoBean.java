/*
 * One search page; unlike the address page, totalPageNum and contentSize are ints here.
 */
package com.evbetro.magicmall.model.search;

import java.util.List;

/**
 * 一页商品搜索结果：last 为是否最后一页，contentSize 为本页条数
 */
public class SearchInfoBean {
    public boolean last;
    public int totalPageNum;
    public int contentSize;

    public List<SearchInfoItemBean> content;
}
