/*
 * An Event subtype carrying one mSearchOrder string from the constructor argument or the setter;
 * the no-argument constructor leaves it null.
 */
package com.evbetro.magicmall.rxbus.event;

public class SearchOrderEvent<T> extends Event<T> {
    private String mSearchOrder;

    public String getmSearchOrder() {
        return mSearchOrder;
    }

    public void setmSearchOrder(String mSearchOrder) {
        this.mSearchOrder = mSearchOrder;
    }

    public SearchOrderEvent () {

    }

    public SearchOrderEvent(String searchOrder) {
        this.mSearchOrder = searchOrder;
    }
}
