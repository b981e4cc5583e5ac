/*
 * An Event subtype carrying a boxed Boolean mLayoutType, which is null after the no-argument
 * constructor, so unboxing it then throws NullPointerException.
 */
package com.evbetro.magicmall.rxbus.event;

public class SearchLayoutChangeEvent<T> extends Event<T> {
    private Boolean mLayoutType;

    public SearchLayoutChangeEvent(Boolean mLayoutType) {
        this.mLayoutType = mLayoutType;
    }

    public SearchLayoutChangeEvent() {

    }

    public Boolean getmLayoutType() {
        return mLayoutType;
    }

    public void setmLayoutType(Boolean mLayoutType) {
        this.mLayoutType = mLayoutType;
    }
}
