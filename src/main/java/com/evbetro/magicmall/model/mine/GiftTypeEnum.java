/*
 * Pairs each gift action or filter with a value string and a Chinese label, read through getValue
 * and getDesc.
 */
package com.evbetro.magicmall.model.mine;

public enum GiftTypeEnum {
    PACK_GIFT("PackGift", "打包礼盒"),
    CONTINUE_GIVE_GIFT("ContinueGiveGift", "继续赠送好友"),

    /**
     * The entries from here on are filters; this enum has no lookup from a value back to its
     * constant.
     */
    ALL("all", "全部"),
    PENDINGDUSED("PENDINGDUSED", "待使用"),
    RECEIVED("received", "已提货"),
    BEEN_TRANSFERRED("beenTransferred", "已转赠");


    private String value;
    private String desc;

    GiftTypeEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
