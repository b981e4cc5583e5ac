/*
 * Three order counts, one per status, kept as strings, with getters, setters and a constructor
 * that sets all three.
 */
package com.evbetro.magicmall.model.mine.bean;

public class OrderNumBean {
    /**
     * The fields are public and also have accessors, so a count can be read or set either way; as
     * text it must be parsed before any arithmetic, and a missing value is null.
     */
    public String nonPaymentNum;
    public String shippedNum;
    public String shippingNum;

    public String getNonPaymentNum() {
        return nonPaymentNum;
    }

    public void setNonPaymentNum(String nonPaymentNum) {
        this.nonPaymentNum = nonPaymentNum;
    }

    public String getShippedNum() {
        return shippedNum;
    }

    public void setShippedNum(String shippedNum) {
        this.shippedNum = shippedNum;
    }

    public String getShippingNum() {
        return shippingNum;
    }

    public void setShippingNum(String shippingNum) {
        this.shippingNum = shippingNum;
    }

    public OrderNumBean() {
    }

    public OrderNumBean(String nonPaymentNum, String shippedNum, String shippingNum) {
        this.nonPaymentNum = nonPaymentNum;
        this.shippedNum = shippedNum;
        this.shippingNum = shippingNum;
    }
}
