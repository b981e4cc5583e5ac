/*
 * Event carrying the chosen AddressBean in its own field, set by the constructor and replaceable
 * through the setter, separate from inherited data.
 */
package com.evbetro.magicmall.rxbus.event;

import com.evbetro.magicmall.model.mine.AddressBean;

/**
 * 地址选择事件
 */

public class AddressSelectEvent<T> extends Event<T> {
    private AddressBean mAddressBean;

    public AddressBean getmAddressBean() {
        return mAddressBean;
    }

    public void setmAddressBean(AddressBean mAddressBean) {
        this.mAddressBean = mAddressBean;
    }

    public AddressSelectEvent(AddressBean addressBean) {
        mAddressBean = addressBean;
    }
}
