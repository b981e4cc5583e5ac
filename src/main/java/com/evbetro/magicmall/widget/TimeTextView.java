package com.evbetro.magicmall.widget;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.evbetro.magicmall.utils.app.StringUtils;

/**
 * TextView that counts down the seconds given to setTimes, once a second, down to zero. The
 * count keeps running while the view is detached and is shown again when it is re-attached.
 */
public class TimeTextView extends AppCompatTextView {

    private long endAt;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long remaining = Math.max(0, (endAt - SystemClock.elapsedRealtime() + 999) / 1000);
            setText("剩下 " + StringUtils.second2TimeSecond(remaining) + " 关闭订单");
            if (remaining > 0) {
                postDelayed(this, 1000);
            }
        }
    };

    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts the countdown from the given number of seconds, replacing one already running.
     */
    public void setTimes(long seconds) {
        removeCallbacks(tick);
        endAt = SystemClock.elapsedRealtime() + seconds * 1000;
        tick.run();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(tick);
        if (endAt > 0) {
            tick.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }
}
