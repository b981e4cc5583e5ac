package com.evbetro.magicmall.rxbus.event;

/**
 * 自己集齐礼物事件
 */

public class GiftSelfSufficiencyEvent<T> extends Event<T> {
}
