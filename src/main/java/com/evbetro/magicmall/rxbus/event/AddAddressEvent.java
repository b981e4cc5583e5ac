/*
 * Event carrying the AddressBean given at construction in its own field, separate from the
 * inherited generic data; the setter can replace it later.
 */
package com.evbetro.magicmall.rxbus.event;

import com.evbetro.magicmall.model.mine.AddressBean;

/**
 * 添加地址事件
 */

public class AddAddressEvent<T> extends Event<T> {
    private AddressBean mAddressBean;

    public AddAddressEvent(AddressBean addressBean) {
        mAddressBean = addressBean;
    }

    public AddressBean getmAddressBean() {
        return mAddressBean;
    }

    public void setmAddressBean(AddressBean mAddressBean) {
        this.mAddressBean = mAddressBean;
    }
}
