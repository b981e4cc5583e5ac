package com.evbetro.magicmall.rxbus.event;

/**
 * 自己送出礼物事件
 */

public class GiftMyDeliveryEvent<T> extends Event<T> {
}
