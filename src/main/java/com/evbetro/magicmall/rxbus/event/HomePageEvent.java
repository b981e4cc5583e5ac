package com.evbetro.magicmall.rxbus.event;

/**
 * 首页刷新事件
 */

public class HomePageEvent<T> extends Event<T>{
}
