/*
 * Each constant holds the payment entry text. ShoppingCarAdapter passes the value of
 * Main_Order_Payment as the paymentStyle extra.
 */
package com.evbetro.magicmall.model.shoppingcart.pay;

/**
 * 支付入口（payEnter/paymentStyle）：按主订单支付或按店铺子订单支付
 */
public enum PayWayType {
    Main_Order_Payment("mainOrderPayment"),
    Detail_Order_Payment("detailOrderPayment");

    private String value;

    PayWayType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
