/*
 * Carries one state code, set at construction and read back with getState.
 */
package com.evbetro.magicmall.rxbus.event;

/**
 * 图片加载状态事件：0 加载中，1 完成，2 失败
 */
public class LoadingStateEvent<T> extends Event<T> {
    private int state;

    public LoadingStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
