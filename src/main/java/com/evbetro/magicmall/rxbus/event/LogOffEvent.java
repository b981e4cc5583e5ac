package com.evbetro.magicmall.rxbus.event;

/**
 * 注销事件
 */

public class LogOffEvent<T> extends Event<T> {
}
