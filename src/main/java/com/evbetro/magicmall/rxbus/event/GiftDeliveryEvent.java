package com.evbetro.magicmall.rxbus.event;

/**
 * 送出礼物事件
 */

public class GiftDeliveryEvent<T> extends Event<T> {
}
