package com.evbetro.magicmall.utils.app;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log with a default tag.
 */
public class LogUtils {

    private static final String TAG = "MagicMall";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
