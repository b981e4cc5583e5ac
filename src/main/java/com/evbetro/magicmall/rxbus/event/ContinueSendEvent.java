/*
 * Event carrying a goods number string; the no-argument constructor leaves it null until the
 * setter supplies one.
 */
package com.evbetro.magicmall.rxbus.event;

/**
 * 继续送事件
 */

public class ContinueSendEvent<T> extends Event<T> {
    private String mGoodsNo;

    public String getmGoodsNo() {
        return mGoodsNo;
    }

    public void setmGoodsNo(String mGoodsNo) {
        this.mGoodsNo = mGoodsNo;
    }

    public ContinueSendEvent() {
    }

    public ContinueSendEvent(String goodsNo) {
        mGoodsNo = goodsNo;
    }
}
