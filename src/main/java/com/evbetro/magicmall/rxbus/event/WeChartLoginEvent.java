/*
 * A LoginEvent subtype whose one-argument constructor passes a CustomerInfoResult to LoginEvent;
 * the getter and setter overrides just call the superclass methods, so they behave exactly as
 * LoginEvent's own.
 */
package com.evbetro.magicmall.rxbus.event;

import com.evbetro.magicmall.model.mine.CustomerInfoResult;

public class WeChartLoginEvent<T> extends LoginEvent<T> {
    public WeChartLoginEvent() {

    }

    public WeChartLoginEvent(CustomerInfoResult customerInfoResult) {
        super(customerInfoResult);
    }

    @Override
    public CustomerInfoResult getCustomerInfoResult() {
        return super.getCustomerInfoResult();
    }

    @Override
    public void setCustomerInfoResult(CustomerInfoResult customerInfoResult) {
        super.setCustomerInfoResult(customerInfoResult);
    }
}
