/*
 * Carries a phone number string, set at construction and read with getPhone.
 */
package com.evbetro.magicmall.rxbus.event;

/**
 * 登录手机号事件
 */
public class LoginPhoneEvent<T> extends Event<T> {
    private String phone;

    public LoginPhoneEvent(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
