/*
 * An Event subtype holding one goods number string, given at construction or by the setter; the
 * no-argument constructor leaves it null.
 */
package com.evbetro.magicmall.rxbus.event;

public class ReGiftedEvent<T> extends Event<T> {
    private String mGoodsNo;

    public String getmGoodsNo() {
        return mGoodsNo;
    }

    public void setmGoodsNo(String mGoodsNo) {
        this.mGoodsNo = mGoodsNo;
    }

    public ReGiftedEvent() {

    }

    public ReGiftedEvent(String mGoodsNo) {
        this.mGoodsNo = mGoodsNo;
    }

}
