/*
 * A LoginEvent subtype that passes a CustomerInfoResult to LoginEvent's constructor; its getter
 * and setter overrides only delegate to the superclass, so reading and writing that result work
 * exactly as in LoginEvent.
 */
package com.evbetro.magicmall.rxbus.event;

import com.evbetro.magicmall.model.mine.CustomerInfoResult;

public class QQLoginEvent<T> extends LoginEvent<T> {
    public QQLoginEvent() {

    }

    public QQLoginEvent( CustomerInfoResult customerInfoResult) {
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
