/*
 * Process-wide publish/subscribe bus. A single lazily created instance holds a serialized
 * PublishSubject. send pushes any object into it, and observe filters the stream by class, so each
 * subscriber gets only events of the type it asked for or subclasses of it. A PublishSubject
 * replays nothing, so a subscriber sees only events sent after it subscribed. The three-argument
 * subscribe delivers on the Android main thread and can register its Disposable in a
 * CompositeDisposable, so many subscriptions can be disposed together.
 */
package com.evbetro.magicmall.rxbus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线管理类
 */

public class RxBus {
    /**
     * volatile is needed for the double-checked locking in getDefault, so another thread never
     * sees a reference to a half-built instance.
     */
    private static volatile RxBus mInstance;
    /**
     * toSerialized lets send be called from several threads at once; a plain subject's onNext must
     * not be called concurrently.
     */
    private final Subject<Object> subject = PublishSubject.create().toSerialized();

    /** 单例模式 **/
    public static RxBus getDefault() {
        if (mInstance == null) {
            synchronized (RxBus.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (mInstance == null) {
                    mInstance = new RxBus();
                }
            }
        }
        return mInstance;
    }

    /** 私有的构造方法 **/
    private RxBus() {
    }

    /** 发送事件 **/
    public <T> void send(T event) {
        // With no subscriber for the event's type, the event is dropped and never delivered later.
        subject.onNext(event);
    }

    /**
     * 返回指定类型的Observable
     * 只有属于该类型（含子类）的事件才会被这个Observable接收到
     */
    public <T> Observable<T> observe(Class<T> eventType) {
        // ofType matches by instance check, so observe(Event.class) receives every subclass of
        // Event, while a class outside that hierarchy, such as AddressEditEvent, reaches only
        // subscribers to its own class.
        return subject.ofType(eventType);
    }

    /**
     * 订阅事件响应，根据事件类型分发该类型
     *
     * @param eventType 事件类
     * @param onNext    函数表达式 由Observer实现
     * @param <T>       事件类型
     * @return Disposable
     */
    public <T> Disposable subscribe(Class<T> eventType, Consumer<T> onNext) {
        // No scheduler is applied here, so the consumer runs on whichever thread called send. If
        // the consumer throws, this subscription ends, and with no error consumer RxJava reports
        // the error to its global handler.
        return observe(eventType).subscribe(onNext);
    }

    /**
     * 订阅事件响应，在主线程回调，根据事件类型分发该类型
     *
     * @param eventType       事件类
     * @param onNext          函数表达式 由Observer实现
     * @param unsubcribeList  不为空时将订阅加入其中
     * @param <T>             事件类型
     * @return Disposable
     */
    public <T> Disposable subscribe(Class<T> eventType, Consumer<T> onNext, CompositeDisposable unsubcribeList) {

        // observeOn makes delivery asynchronous: send returns before the consumer runs on the main
        // thread.
        Disposable disposable = observe(eventType).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext);
        // When the list is null, the caller alone holds the Disposable and must dispose it.
        if (unsubcribeList != null)
            unsubcribeList.add(disposable);
        return disposable;
    }

    /** 解绑定事件 **/
    public void unsubcribe(Disposable disposable) {
        // Null and already-disposed inputs are ignored, so calling this twice is harmless.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }
}
