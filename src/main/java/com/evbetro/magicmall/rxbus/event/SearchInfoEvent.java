/*
 * An Event subtype carrying one mGoodsVague string, supplied by the one-argument constructor or
 * setmGoodsVague; it stays null after the no-argument constructor.
 */
package com.evbetro.magicmall.rxbus.event;

public class SearchInfoEvent<T> extends Event<T> {
    private String mGoodsVague;

    public String getmGoodsVague() {
        return mGoodsVague;
    }

    public void setmGoodsVague(String mGoodsVague) {
        this.mGoodsVague = mGoodsVague;
    }

    public SearchInfoEvent() {

    }

    public SearchInfoEvent(String mGoodsVague) {
        this.mGoodsVague = mGoodsVague;
    }
}
