/*
 * Each constant's value is its request text, spelled the same as the constant's own name.
 */
package com.evbetro.magicmall.model.shoppingcart;

/**
 * 购物车删除方式（deleteType）：删除选中的商品或清空失效商品
 */
public enum DelTypeEnum {
    DELETE("DELETE"),
    EMPTY("EMPTY");

    private String value;

    DelTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
