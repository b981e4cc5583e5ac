/*
 * One order's detail held as public fields. Times and amounts stay as the server's strings with no
 * parsing here. content starts as an empty list, so an object whose content is never assigned
 * iterates as empty instead of throwing.
 */
package com.evbetro.magicmall.model.order;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情：收货信息、各时间点和状态，content 为各店铺的子订单
 */
public class OrderDetailBean {
    public String orderNo;
    public String goodsNo;
    public String orderStatus; // 订单状态
    public String orderTime;
    public String payTime;
    public String shippingTime;
    public String receivedTime;
    public String cancelTime;
    public String receiver;
    public String contactNum;
    public String location;
    public String address;
    public String logisticsCode; // 物流跟踪编号
    public String sellerContactNum;
    public String paymentAmtTotal; // 总金额

    public List<OrderDetailContentBean> content = new ArrayList<>();
}
