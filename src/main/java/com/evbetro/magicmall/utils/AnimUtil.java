/*
 * Wraps one float ValueAnimator. setValueAnimator builds it, the two add methods attach callbacks
 * to that same animator, and startAnimator runs it. setValueAnimator must be called first, because
 * the other methods use the field directly. Calling it again replaces the animator, so listeners
 * added to the old one no longer fire.
 */
package com.evbetro.magicmall.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Runs a float ValueAnimator and reports each value and the end to the listeners added after
 * setValueAnimator.
 */
public class AnimUtil {

    private ValueAnimator valueAnimator;

    public void setValueAnimator(float from, float to, long duration) {
        valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(duration);
    }

    public void addUpdateListener(final UpdateListener listener) {
        // ofFloat hands out each animated value boxed as a Float, so the cast unboxes it before
        // the listener gets it.
        valueAnimator.addUpdateListener(animation -> listener.progress((Float) animation.getAnimatedValue()));
    }

    public void addEndListner(final EndListener listener) {
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.endUpdate(animation);
            }
        });
    }

    public void startAnimator() {
        valueAnimator.start();
    }

    public interface UpdateListener {
        void progress(float progress);
    }

    public interface EndListener {
        void endUpdate(Animator animator);
    }
}
