/*
 * Event carrying a BindWatchId string; the no-argument constructor leaves it null until the setter
 * fills it in.
 */
package com.evbetro.magicmall.rxbus.event;

public class BindWatchEvent<T> extends Event<T>{

    private String mBindWatchId;

    public BindWatchEvent() {
    }

    public BindWatchEvent(String bindWatchId) {
        mBindWatchId = bindWatchId;
    }

    public String getmBindWatchId() {
        return mBindWatchId;
    }

    public void setmBindWatchId(String mBindWatchId) {
        this.mBindWatchId = mBindWatchId;
    }
}
