/*
 * An Event subtype holding one goods number string, set by constructor or setter; the no-argument
 * constructor leaves it null.
 */
package com.evbetro.magicmall.rxbus.event;

public class ShareEvent<T> extends Event<T> {
    private String mGoodsNo;

    public String getmGoodsNo() {
        return mGoodsNo;
    }

    public void setmGoodsNo(String mGoodsNo) {
        this.mGoodsNo = mGoodsNo;
    }

    public ShareEvent() {

    }

    public ShareEvent(String mGoodsNo) {
        this.mGoodsNo = mGoodsNo;
    }

}
