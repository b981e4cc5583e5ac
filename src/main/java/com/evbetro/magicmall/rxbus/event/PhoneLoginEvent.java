/*
 * A LoginEvent subtype whose one-argument constructor hands a CustomerInfoResult to LoginEvent's
 * constructor; the getter and setter overrides only call the superclass versions, so they behave
 * exactly as LoginEvent's own.
 */
package com.evbetro.magicmall.rxbus.event;

import com.evbetro.magicmall.model.mine.CustomerInfoResult;

public class PhoneLoginEvent<T> extends LoginEvent<T> {
    public PhoneLoginEvent() {

    }

    public PhoneLoginEvent(CustomerInfoResult customerInfoResult) {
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
