/*
 * Plain field holder for one page of saved addresses: content carries the entries and last marks
 * the final page.
 */
package com.evbetro.magicmall.model.mine.address;

import java.util.List;

/**
 * 收货地址列表的一页，分页数值为字符串
 */
public class QueryAddressInfoBean {
    public String contentSize;
    public boolean last;
    public String pageIndex;
    public String pageSize;
    public String total;
    public String totalPageNum;

    public List<QueryAddressInfoItemBean> content;
}
