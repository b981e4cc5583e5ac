/*
 * Holds the QueryAddressInfoItemBean to be edited. Unlike the other events here, it does not
 * extend Event, so it has no data payload and a subscriber to Event.class never receives it. The
 * no-argument constructor leaves the bean null.
 */
package com.evbetro.magicmall.rxbus.event;

import com.evbetro.magicmall.model.mine.address.QueryAddressInfoItemBean;

/**
 * @ClassName: AddressEditEvent
 * @Description:编辑地址事件，包含了需要编辑的地址对象
 */
public class AddressEditEvent<T> {

    private QueryAddressInfoItemBean queryAddressInfoItemBean;

    public AddressEditEvent(){}

    public AddressEditEvent(QueryAddressInfoItemBean queryAddressInfoItemBean){
        this.queryAddressInfoItemBean = queryAddressInfoItemBean;
    }

    public QueryAddressInfoItemBean getQueryAddressInfoItemBean() {
        return queryAddressInfoItemBean;
    }

    public void setQueryAddressInfoItemBean(QueryAddressInfoItemBean queryAddressInfoItemBean) {
        this.queryAddressInfoItemBean = queryAddressInfoItemBean;
    }
}
