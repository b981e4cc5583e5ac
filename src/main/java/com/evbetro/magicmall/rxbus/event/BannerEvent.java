/*
 * Event whose public url list names the banner images to show.
 */
package com.evbetro.magicmall.rxbus.event;

import java.util.List;

/**
 * 查看横幅大图事件
 */
public class BannerEvent<T> extends Event<T> {
    public List<String> url;
}
