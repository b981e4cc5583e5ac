/*
 * Maps goods status strings to constants through a static map filled once when the enum loads, and
 * read by getGoodsStatusByStr.
 */
package com.evbetro.magicmall.model.mine;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品状态枚举
 */
public enum GoodsStatusEnum {
    ALL("all", "全部"),
    PENDING_DELIVERY("pendingDelivery", "待使用"),
    RECEIVED("received", "已自提"),
    BEEN_TRANSFERRED("beenTransferred", "已转赠");

    /**
     * Filled in the static block below, which runs after all four constants exist, so each value
     * is already set.
     */
    private static Map<String, GoodsStatusEnum> map = new HashMap<>();

    static {
        map.put(ALL.value, ALL);
        map.put(PENDING_DELIVERY.value, PENDING_DELIVERY);
        map.put(RECEIVED.value, RECEIVED);
        map.put(BEEN_TRANSFERRED.value, BEEN_TRANSFERRED);
    }

    GoodsStatusEnum(String value, String desc) {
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

    /**
     * Returns null for null, empty or unknown input. Matching is exact and case-sensitive, so
     * "all" gives ALL while "ALL" gives null.
     */
    public static GoodsStatusEnum getGoodsStatusByStr(String str) {
        return TextUtils.isEmpty(str) ? null : map.get(str);
    }
}
