/*
 * Event object that pairs an integer code with a text message; both fields are public and can be
 * changed.
 */
package com.evbetro.magicmall.model;

/**
 * EventBus消息：code区分事件类型
 */
public class MessageEvent {
    public int code;
    public String msg;

    public MessageEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }
}
