/*
 * An Event subtype carrying one StoreInfoBean, passed to the constructor or set later; the
 * no-argument constructor leaves it null.
 */
package com.evbetro.magicmall.rxbus.event;

import com.evbetro.magicmall.model.homepager.store.StoreInfoBean;

public class ShopInfoEvent<T> extends Event<T> {
    /**
     * Kept as the same reference the caller passed, so later changes to that bean show through
     * this event.
     */
    private StoreInfoBean mstoreInfoBean;

    public StoreInfoBean getMstoreInfoBean() {
        return mstoreInfoBean;
    }

    public void setMstoreInfoBean(StoreInfoBean mstoreInfoBean) {
        this.mstoreInfoBean = mstoreInfoBean;
    }

    public ShopInfoEvent() {

    }

    public ShopInfoEvent(StoreInfoBean mstoreInfoBean) {
        this.mstoreInfoBean = mstoreInfoBean;
    }
}
