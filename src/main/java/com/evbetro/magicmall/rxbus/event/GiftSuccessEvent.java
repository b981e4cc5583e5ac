/*
 * Event carrying a goods number string; the no-argument constructor leaves it null until the
 * setter supplies one.
 */
package com.evbetro.magicmall.rxbus.event;

/**
 * 送礼完成事件
 */

public class GiftSuccessEvent<T> extends Event<T> {
    private String mGoodsNo;

    public String getmGoodsNo() {
        return mGoodsNo;
    }

    public void setmGoodsNo(String mGoodsNo) {
        this.mGoodsNo = mGoodsNo;
    }

    public GiftSuccessEvent() {
    }

    public GiftSuccessEvent(String goodsNo) {
        mGoodsNo = goodsNo;
    }
}
