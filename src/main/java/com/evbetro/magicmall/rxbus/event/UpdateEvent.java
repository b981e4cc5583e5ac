/*
 * An Event subtype with one needAsk flag that only its constructor assigns, since no setter
 * exists.
 */
package com.evbetro.magicmall.rxbus.event;

public class UpdateEvent<T> extends Event<T> {

    private boolean needAsk;

    public UpdateEvent(boolean needAsk) {
        this.needAsk = needAsk;
    }

    public boolean isNeedAsk() {
        return needAsk;
    }
}
