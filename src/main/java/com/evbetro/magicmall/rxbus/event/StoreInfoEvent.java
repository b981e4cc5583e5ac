/*
 * An Event subtype holding one store id string from the constructor or setter; it is null after
 * the no-argument constructor.
 */
package com.evbetro.magicmall.rxbus.event;

public class StoreInfoEvent<T> extends Event<T> {
    private String mStoreId;

    public String getmStoreId() {
        return mStoreId;
    }

    public void setmStoreId(String mStoreId) {
        this.mStoreId = mStoreId;
    }

    public StoreInfoEvent() {

    }

    public StoreInfoEvent(String id) {
        this.mStoreId = id;
    }
}
