/*
 * Builder-style wrapper over RxBus.subscribe. makeEventCreator starts a Creator with the event
 * class; setConsumer and setUnsubcriber fill in the rest; create copies the three references into
 * an RxBusObserver. subscribeOn then passes them to the given bus's three-argument subscribe, so
 * the consumer runs on the main thread.
 */
package com.evbetro.magicmall.rxbus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 事件总线使用类
 */

public class RxBusObserver<T> {
    private Class<T> event;
    private Consumer<T> consumer;
    private CompositeDisposable unsubcriber;

    /**
     * 隐藏构造方法
     */
    private RxBusObserver(Class<T> event, Consumer<T> consumer, CompositeDisposable unsubcriber) {
        this.event = event;
        this.consumer = consumer;
        this.unsubcriber = unsubcriber;
    }

    /**
     * 使用RxBusObserver创建订阅者
     */
    public Disposable subscribeOn(RxBus rxBus) {
        // Checked explicitly so a missing bus fails here with a named message rather than inside
        // the subscribe call.
        if (rxBus == null) {
            throw new NullPointerException("RxBus is null");
        }
        // Fields never set on the Creator arrive as null: a null unsubcriber only skips
        // registration, while a null consumer is rejected by RxJava's subscribe.
        return rxBus.subscribe(event, consumer, unsubcriber);
    }

    /**
     * 根据泛型创建 EventCreator
     */
    public static <T> Creator<T> makeEventCreator(Class<T> clazz) {
        // Only the event class is set here; the consumer must still be supplied before create and
        // subscribeOn.
        return new Creator<T>().setEvent(clazz);
    }

    /**
     * 创建 EventCreator
     */
    public static class Creator<T> {
        private Class<T> event;
        private Consumer<T> consumer;
        private CompositeDisposable unsubcriber;

        public Creator<T> setEvent(Class<T> event) {
            this.event = event;
            return this;
        }

        public Creator<T> setConsumer(Consumer<T> consumer) {
            this.consumer = consumer;
            return this;
        }

        public Creator<T> setUnsubcriber(CompositeDisposable unsubcriber) {
            this.unsubcriber = unsubcriber;
            return this;
        }

        /**
         * No validation happens here, and each call builds a new observer from the Creator's
         * current fields, so one Creator can be reused.
         */
        public RxBusObserver<T> create() {
            return new RxBusObserver<>(event, consumer, unsubcriber);
        }
    }
}
