/*
 * Wraps one address item in an event object; the field is named dataList but holds a single bean.
 */
package com.evbetro.magicmall.model.shoppingcart;

import com.evbetro.magicmall.model.mine.address.QueryAddressInfoItemBean;

public class AddressItemEvent {
    public AddressItemEvent(QueryAddressInfoItemBean bean) {
        dataList = bean ;
    }

    public QueryAddressInfoItemBean dataList ;
}
