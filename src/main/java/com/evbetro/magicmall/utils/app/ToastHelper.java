/*
 * Shows Toasts through one shared static Toast that uses a custom layout. The *Safe variants post
 * their work to a main-looper Handler, so they can be called from any thread; the plain variants
 * run on the caller's thread. Every overload ends in showToast(Context, CharSequence, int).
 * Resource ids are turned into strings and patterns are formatted with String.format before that
 * call, which then creates the shared Toast on first use or puts the new text and duration into
 * the existing one. init decides whether each message first cancels and drops the current Toast,
 * and cancelToast clears it so the next call builds a new one.
 */
package com.evbetro.magicmall.utils.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.evbetro.magicmall.R;

/**
 * 安全地显示Toast
 */

public class ToastHelper {

    /**
     * Throwing here means even reflective construction fails; the class is used only through its
     * static methods.
     */
    private ToastHelper(){
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Runnables posted here run on the main thread, which is where the Toast is built and its view
     * is changed.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only by init and false until then, so messages reuse the existing Toast instead of
     * replacing it.
     */
    private static boolean isJumpWhenMore;
    /**
     * Shared by all callers. It is null before the first show and after cancelToast.
     */
    private static Toast sToast;

    public static void init(boolean isJumpWhenMore) {
        ToastHelper.isJumpWhenMore = isJumpWhenMore;
    }

    /**
     * The context is captured and used only when the runnable runs, so the caller's thread does
     * not matter.
     */
    public static void showShortToastSafe(final Context context, final CharSequence message) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showShortToast(context,message);
            }
        });
    }

    public static void showShortToastSafe(final Context context, final int resId) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showShortToast(context,resId);
            }
        });
    }

    public static void showShortToastSafe(final Context context, final int resId, final Object... args) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showShortToast(context,resId,args);
            }
        });
    }

    public static void showShortToastSafe(final Context context, final String pattern, final Object... args) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showShortToast(context,pattern,args);
            }
        });
    }

    public static void showLongToastSafe(final Context context, final CharSequence message) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showLongToast(context,message);
            }
        });
    }

    public static void showLongToastSafe(final Context context, final int resId) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showLongToast(context,resId);
            }
        });
    }

    public static void showLongToastSafe(final Context context, final int resId, final Object... args) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showLongToast(context,resId,args);
            }
        });
    }

    public static void showLongToastSafe(final Context context, final String pattern, final Object... args) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showLongToast(context,pattern,args);
            }
        });
    }

    public static void showShortToast(Context context, CharSequence message) {
        showToast(context,message, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, int resId) {
        showToast(context,resId,Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, int resId, Object... args) {
        showToast(context,resId,Toast.LENGTH_SHORT,args);
    }

    public static void showShortToast(Context context, String pattern, Object... args) {
        showToast(context,pattern,Toast.LENGTH_SHORT,args);
    }

    public static void showLongToast(Context context, CharSequence message) {
        showToast(context,message,Toast.LENGTH_LONG);
    }

    public static void showLongToast(Context context, int resId) {
        showToast(context,resId,Toast.LENGTH_LONG);
    }

    public static void showLongToast(Context context, int resId, Object... args) {
        showToast(context,resId,Toast.LENGTH_LONG,args);
    }

    public static void showLongToast(Context context, String pattern, Object... args) {
        showToast(context,pattern,Toast.LENGTH_LONG,args);
    }

    private static void showToast(Context context, CharSequence message, int duration){
        // With jumping on, cancelToast nulls sToast, so the branch below always builds a fresh
        // Toast and the previous message goes away at once.
        if (isJumpWhenMore) cancelToast();
        if (sToast == null){
            // The static Toast outlives any caller, so it is built from the application context
            // rather than the caller's.
            sToast = MyToast.makeText(context.getApplicationContext(),message,duration);
        } else {
            // Reuse path: the TextView with id message in the custom layout gets the new text. If
            // getView returns null, only the duration changes.
            View view = sToast.getView();
            if (view!=null){
                TextView tvMsg = (TextView) view.findViewById(R.id.message);
                tvMsg.setText(message);
            }
            sToast.setDuration(duration);
        }

        sToast.show();
    }

    private static void showToast(Context context, int resId, int duration){
        // toString drops any styling spans from the resource text.
        String name = context.getResources().getText(resId).toString();
        showToast(context,name,duration);
    }

    private static void showToast(Context context, int resId, int duration, Object... args){
        // The resource is used as a format pattern, for example "%d items" with args 3 gives "3
        // items".
        String pattern = context.getResources().getString(resId);

        showToast(context,pattern,duration,args);
    }

    private static void showToast(Context context, String pattern, int duration, Object... args){
        // String.format throws if the pattern needs more arguments than were given.
        String name = String.format(pattern,args);
        showToast(context,name,duration);
    }

    /**
     * 取消显示，自动消失的情况下不需要调用此方法
     */
    public static void cancelToast(){
        // Does nothing when no Toast exists. Nulling the field forces the next show to build a new
        // one.
        if (sToast!=null){
            sToast.cancel();
            sToast = null;
        }
    }

    private static class MyToast{
        public static Toast makeText(Context context, CharSequence text, int duration){

            Toast toast = new Toast(context);

            // The TextView with id message in this layout is the same one that showToast updates
            // when it reuses the Toast.
            View layout = View.inflate(context, R.layout.my_toast, null);
            TextView message = (TextView) layout.findViewById(R.id.message);
            message.setText(text);

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int height = wm.getDefaultDisplay().getHeight();
            // The offset from the top is two fifths of the display height; on a display 1920 px
            // tall the Toast sits 768 px down.
            toast.setGravity(Gravity.TOP, 0, height * 2 / 5);
            toast.setView(layout);
            toast.setDuration(duration);

            return toast;
        }
    }
}
