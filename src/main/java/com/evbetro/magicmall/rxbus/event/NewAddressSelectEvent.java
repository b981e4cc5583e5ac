/*
 * An Event subtype that carries one QueryAddressInfoItemBean, supplied either by the one-argument
 * constructor or by setQueryAddressInfoItemBean; after the no-argument constructor the bean stays
 * null until the setter is called.
 */
package com.evbetro.magicmall.rxbus.event;

import com.evbetro.magicmall.model.mine.address.QueryAddressInfoItemBean;

public class NewAddressSelectEvent<T> extends Event<T> {
    /**
     * Stored exactly as passed in, null included; nothing here checks it.
     */
    private QueryAddressInfoItemBean queryAddressInfoItemBean;

    public QueryAddressInfoItemBean getQueryAddressInfoItemBean() {
        return queryAddressInfoItemBean;
    }

    public void setQueryAddressInfoItemBean(QueryAddressInfoItemBean queryAddressInfoItemBean) {
        this.queryAddressInfoItemBean = queryAddressInfoItemBean;
    }

    public NewAddressSelectEvent() {
        super();
    }

    public NewAddressSelectEvent(QueryAddressInfoItemBean queryAddressInfoItemBean) {
        super();
        this.queryAddressInfoItemBean = queryAddressInfoItemBean;
    }
}
