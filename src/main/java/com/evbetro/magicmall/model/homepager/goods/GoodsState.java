/*
 * Pairs each goods-status value string with a display label; a static map filled at class load
 * turns strings back into constants for getGoodsStateByStr.
 */
package com.evbetro.magicmall.model.homepager.goods;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public enum GoodsState {


    ONLINE("online", "售卖中"),
    INVALID("INVALID", "已失效"),
    OFFLINE("offline", "已下架"),
    FOREVER_OFFLINE("foreverOffline", "永久下架"),
    OUT_OF_STOCK("outOfstock", "售空"),
    ALL_TYPE("", "全部");

    private String value;
    private String desc;

    GoodsState(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public String getValue() {
        return value;
    }

    private static Map<String, GoodsState> map = new HashMap<>();


    static {
        map.put(ONLINE.value, ONLINE);
        map.put(OFFLINE.value, OFFLINE);
        map.put(FOREVER_OFFLINE.value, FOREVER_OFFLINE);
        map.put(OUT_OF_STOCK.value, OUT_OF_STOCK);

    }


    /**
     * Empty or null input yields ONLINE; otherwise only the four constants put in map can come
     * back, matched case-sensitively, and any other string, such as "Online" or "unknown", yields
     * null, so callers must check the result.
     */
    public static GoodsState getGoodsStateByStr(String _tpye) {
        return TextUtils.isEmpty(_tpye) ? ONLINE : map.get(_tpye);
    }


}
