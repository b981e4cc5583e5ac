/*
 * Wraps a list of detail rows that starts empty, so callers can add to it without a null check.
 */
package com.evbetro.magicmall.model.order;

import java.util.ArrayList;
import java.util.List;

/**
 *          订单详情 中间列表
 */
public class OrderDetailPlusBean {

    public List<OrderDetailPlusListBean> list;

    public OrderDetailPlusBean() {
        list = new ArrayList<OrderDetailPlusListBean>();
    }
}
