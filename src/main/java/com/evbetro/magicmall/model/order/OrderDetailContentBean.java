/*
 * Holds one order's detail as plain public string fields plus a list of per-store item beans, with
 * a separate group of fields for the main store.
 */
package com.evbetro.magicmall.model.order;

import java.util.List;

public  class OrderDetailContentBean {

    public String confirmRecType ; //确认接收方式
    public String countDownTime ; // 服务端时间与订单超时时间差
    public String logisticsCode ; // 物流跟踪编号
    public String orderNo ;
    public String orderStatus  ; //订单状态
    public String cancelledType  ; //取消订单原因
    /**
     * Per-store entries of the order; no constructor creates this list, so it stays null until
     * assigned.
     */
    public List<OrderDetailItemBean> storeInfoListRspModels ;
    public String goodsNumTotal ; // 总件数
    public String paymentAmtTotal ;  //总金额

    //============================  这是商家字段
    public  String   storeId;    //主商家id
    public  String   goodsNo;    //商品id
    public  String   storeName ; //商家名
    public  String   storeLogo;  //商家logo
    public  String   storeUrl;   //商家url
}
