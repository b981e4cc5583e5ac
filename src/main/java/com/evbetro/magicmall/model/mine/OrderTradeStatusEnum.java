/*
 * Gives each order trade status a value string and a Chinese label, with a static map for turning
 * a value string back into its constant.
 */
package com.evbetro.magicmall.model.mine;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单交易状态枚举
 */
public enum OrderTradeStatusEnum {
    ALL("", "全部订单"),
    UNPAID("UNPAID", "待付款"),
    PENDINGDUSED("PENDINGDUSED", "待使用"),
    SHIPPED("SHIPPED", "待发货"),
    SHIPPING("SHIPPING", "待收货"),
    PENDINGRECEIVE("PENDINGRECEIVE", "待收货"),
    RECEIVED("RECEIVED", "已完成"),
    TRANSFERRED("TRANSFERRED", "已转赠");
    /**
     * ALL is left out because its value is empty, and the lookup below never consults the map for
     * an empty string.
     */
    private static Map<String, OrderTradeStatusEnum> map = new HashMap<>();

    static {
        map.put(UNPAID.value, UNPAID);
        map.put(PENDINGDUSED.value, PENDINGDUSED);
        map.put(SHIPPED.value, SHIPPED);
        map.put(SHIPPING.value, SHIPPING);
        map.put(PENDINGRECEIVE.value, PENDINGRECEIVE);
        map.put(RECEIVED.value, RECEIVED);
        map.put(TRANSFERRED.value, TRANSFERRED);
    }

    /**
     * Returns null for null, empty or unknown input, so ALL is never returned. For example,
     * "SHIPPING" gives SHIPPING, while "shipping" gives null because matching is case-sensitive.
     */
    public static OrderTradeStatusEnum getTradeTypeByStr(String str) {
        return TextUtils.isEmpty(str) ? null : map.get(str);
    }

    OrderTradeStatusEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    private String value;
    private String desc;

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
