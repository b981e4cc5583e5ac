/*
 * Event carrying a CustomerInfoResult that stays null with the no-argument constructor. It has the
 * same shape as LoginEvent, but neither class extends the other, so a subscriber to one never
 * receives the other.
 */
package com.evbetro.magicmall.rxbus.event;

import com.evbetro.magicmall.model.mine.CustomerInfoResult;

/**
 * 初始化用户事件
 */

public class InitUserEvent<T> extends Event<T> {

    private CustomerInfoResult customerInfoResult;

    public InitUserEvent(){}

    public InitUserEvent(CustomerInfoResult customerInfoResult){
        this.customerInfoResult = customerInfoResult;
    }

    public CustomerInfoResult getCustomerInfoResult() {
        return customerInfoResult;
    }

    public void setCustomerInfoResult(CustomerInfoResult customerInfoResult) {
        this.customerInfoResult = customerInfoResult;
    }
}
