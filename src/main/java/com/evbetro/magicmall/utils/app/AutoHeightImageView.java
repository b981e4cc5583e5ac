/*
 * An image view that sets its own height from the width it is given and its drawable's aspect
 * ratio, and discards any exception thrown while drawing.
 */
package com.evbetro.magicmall.utils.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class AutoHeightImageView extends AppCompatImageView {
    public AutoHeightImageView(Context context) {
        super(context);
    }

    public AutoHeightImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHeightImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        // Skipped when there is no drawable or its minimum width is zero, which avoids dividing by
        // zero and leaves the default measurement in place.
        if(d!=null && d.getMinimumWidth() > 0){
            // height follows the drawable's aspect ratio at the measured width
            int width = d.getMinimumWidth();
            float ratio = (float) d.getMinimumHeight()/  (float) width;
            // Example: a 200×100 drawable has ratio 0.5, so a width spec of 1080 gives an exact
            // height of 540; the cast truncates fractions.
            int contentWidth = (int)(MeasureSpec.getSize(widthMeasureSpec) * ratio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try{
            // An exception from drawing is discarded, so the view draws nothing further for that
            // frame instead of crashing.
            super.onDraw(canvas);
        }catch (Exception e){
        }

    }
}
