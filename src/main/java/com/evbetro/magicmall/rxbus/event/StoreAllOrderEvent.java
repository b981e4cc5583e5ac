/*
 * An Event subtype carrying one mSearchOrder string, given at construction or through the setter;
 * the no-argument constructor leaves it null.
 */
package com.evbetro.magicmall.rxbus.event;

public class StoreAllOrderEvent<T> extends Event<T> {
    private String mSearchOrder;

    public String getmSearchOrder() {
        return mSearchOrder;
    }

    public void setmSearchOrder(String mSearchOrder) {
        this.mSearchOrder = mSearchOrder;
    }

    public StoreAllOrderEvent() {

    }

    public StoreAllOrderEvent(String mSearchOrder) {
        this.mSearchOrder = mSearchOrder;
    }

}
