/*
 * Summary of an unpaid order: counts, amount, times and status kept as strings, plus its list of
 * Goods; it is not Parcelable.
 */
package com.evbetro.magicmall.model.mine;

import java.util.List;


public class Unpaid {

    public String allGoodsNumber;
    public String orderNo;
    public String orderAmt;
    public String orderCreateTime;
    public String orderFlowStatus;
    public String viewCount;
    public String wechatTradeWay;
    public List<Goods> goodsList;
}
