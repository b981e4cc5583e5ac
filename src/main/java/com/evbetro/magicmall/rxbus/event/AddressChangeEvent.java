/*
 * Event carrying an AddressBean in its own field, apart from the inherited generic data; the
 * constructor sets it and the setter can replace it.
 */
package com.evbetro.magicmall.rxbus.event;

import com.evbetro.magicmall.model.mine.AddressBean;

/**
 * 地址修改事件
 */

public class AddressChangeEvent<T> extends Event<T> {
    private AddressBean mAddressBean;

    public AddressBean getmAddressBean() {
        return mAddressBean;
    }

    public void setmAddressBean(AddressBean mAddressBean) {
        this.mAddressBean = mAddressBean;
    }

    public AddressChangeEvent(AddressBean addressBean) {
        mAddressBean = addressBean;
    }
}
