/*
 * Passes the payload to the inherited setData, so readers get it from Event.
 */
package com.evbetro.magicmall.rxbus.event;

/**
 * 图片压缩完成事件，携带压缩后的文件
 */
public class CompressEvent<T> extends Event<T> {

    public CompressEvent(T data) {
        setData(data);
    }
}
