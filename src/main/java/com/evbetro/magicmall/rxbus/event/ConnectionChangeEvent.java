/*
 * Marker event that extends the raw Event type, so its inherited data is typed as Object.
 */
package com.evbetro.magicmall.rxbus.event;

/**
 * 网络变化事件
 */

public class ConnectionChangeEvent extends Event{
    public ConnectionChangeEvent() {
        super();

    }
}
