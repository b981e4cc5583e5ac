/*
 * Header fields of one unpaid order: number, creation time, amount, goods count, flow status and
 * trade way, all as strings.
 */
package com.evbetro.magicmall.model.mine.cartopt;

public class UnpaidOrderDetailBean {
    public String orderNo;
    public String orderCreateTime;
    public String orderAmt;
    public String allGoodsNumber;
    public String orderFlowStatus;
    public String wechatTradeWay;
}
