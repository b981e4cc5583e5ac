/*
 * Event carrying a CustomerInfoResult that stays null with the no-argument constructor. It is a
 * separate class from InitUserEvent, so bus subscribers to that type never receive it.
 */
package com.evbetro.magicmall.rxbus.event;

import com.evbetro.magicmall.model.mine.CustomerInfoResult;

/**
 * 登陆事件
 */

public class LoginEvent<T> extends Event<T> {

    private CustomerInfoResult customerInfoResult;

    public LoginEvent(){}

    public LoginEvent(CustomerInfoResult customerInfoResult){
        this.customerInfoResult = customerInfoResult;
    }

    public CustomerInfoResult getCustomerInfoResult() {
        return customerInfoResult;
    }

    public void setCustomerInfoResult(CustomerInfoResult customerInfoResult) {
        this.customerInfoResult = customerInfoResult;
    }
}
