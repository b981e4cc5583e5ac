/*
 * Result event whose success flag defaults to true, so the no-argument constructor reports
 * success; there is no setter.
 */
package com.evbetro.magicmall.rxbus.event;

/**
 * 腾讯IM登陆事件
 */

public class LoginTIMEvent<T> extends Event<T> {


    private boolean success = true;

    public LoginTIMEvent() { }

    public LoginTIMEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
