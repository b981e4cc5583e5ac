/*
 * An Event subtype carrying one mSearchOrder string, taken from the constructor argument or the
 * setter; the no-argument constructor leaves it null.
 */
package com.evbetro.magicmall.rxbus.event;

public class StoreSearchOrderEvent<T> extends Event<T> {
    private String mSearchOrder;

    public String getmSearchOrder() {
        return mSearchOrder;
    }

    public void setmSearchOrder(String mSearchOrder) {
        this.mSearchOrder = mSearchOrder;
    }

    public StoreSearchOrderEvent() {

    }

    public StoreSearchOrderEvent(String searchOrder) {
        this.mSearchOrder = searchOrder;
    }

}
