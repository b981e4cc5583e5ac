/*
 * Event carrying a boxed Boolean layout flag. With the no-argument constructor it stays null, and
 * unboxing it into a boolean then throws.
 */
package com.evbetro.magicmall.rxbus.event;

/**
 * 布局切换事件
 */

public class LayoutChangeEvent<T> extends Event<T>{

    private Boolean mLayoutType;

    public LayoutChangeEvent(Boolean type) {
        mLayoutType = type;
    }

    public LayoutChangeEvent(){
    }

    public Boolean getmLayoutType() {
        return mLayoutType;
    }

    public void setmLayoutType(Boolean mLayoutType) {
        this.mLayoutType = mLayoutType;
    }
}
