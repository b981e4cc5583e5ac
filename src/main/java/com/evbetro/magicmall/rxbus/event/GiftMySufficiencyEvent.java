package com.evbetro.magicmall.rxbus.event;

/**
 * 自己集齐礼物事件
 */

public class GiftMySufficiencyEvent<T> extends Event<T> {
}
