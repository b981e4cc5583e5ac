/*
 * An Event subtype carrying an int payCode; the no-argument constructor leaves it at 0, the int
 * default, until setPayCode is called.
 */
package com.evbetro.magicmall.rxbus.event;

public class WXPayResultEvent<T> extends Event<T> {

    private int payCode;
    public WXPayResultEvent() {
    }

    public WXPayResultEvent(int payCode) {
        super();
        this.payCode = payCode;
    }

    public int getPayCode() {
        return payCode;
    }

    public void setPayCode(int payCode) {
        this.payCode = payCode;
    }
}
