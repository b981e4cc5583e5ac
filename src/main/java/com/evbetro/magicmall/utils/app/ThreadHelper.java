/*
 * Switches work between the main thread and one background HandlerThread. A lazily created
 * singleton starts the worker thread; the main-thread Handler is created on first need. Both run
 * methods execute the Runnable at once when the caller is already on a suitable thread, and
 * otherwise post it.
 */
package com.evbetro.magicmall.utils.app;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 线程之间快速切换的帮助类
 */
public class ThreadHelper {

    private static Handler sMainHandler;
    /**
     * Static but only assigned in the constructor, so it is null until getInstance has run once.
     */
    private static Handler sWorkHandler;

    private static ThreadHelper sInstance;

    private ThreadHelper() {
        // Started and never quit, so the worker thread lives as long as the process.
        HandlerThread workThread = new HandlerThread("Worker Thread");
        workThread.start();
        sWorkHandler = new Handler(workThread.getLooper());
    }

    public static ThreadHelper getInstance() {
        if (sInstance == null) {
            synchronized (ThreadHelper.class) {
                if (sInstance == null) {
                    sInstance = new ThreadHelper();
                }
            }
        }
        return sInstance;
    }

    private boolean isUIThread() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            return true;
        }
        return false;
    }

    private Handler getMainHandler() {
        if (sMainHandler == null) {
            synchronized (ThreadHelper.class) {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sMainHandler;
    }

    /**
     * Any non-main thread counts as suitable: called from another background thread, r runs there
     * synchronously, not on the Worker Thread.
     */
    public void runOnWorkThread(Runnable r) {
        if (isUIThread()) {
            sWorkHandler.post(r);
        } else {
            r.run();
        }
    }

    /**
     * Called on the main thread, r runs synchronously before this method returns; otherwise it is
     * queued.
     */
    public void runOnUIThread(Runnable r) {
        if (isUIThread()) {
            r.run();
        } else {
            getMainHandler().post(r);
        }
    }

}
