package com.evbetro.magicmall.rxbus.event;

/**
 * 确认收货事件
 */

public class ConfirmReceiptEvent<T> extends Event<T> {
}
