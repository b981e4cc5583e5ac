// Stand-in for QMUI, which no registry serves (see stubs/ in the README).
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Stand-in for QMUI's QMUIRadiusImageView: the app only finds it in layouts and loads images into
 * it, so it is a plain image view.
 */
public class QMUIRadiusImageView extends AppCompatImageView {

    public QMUIRadiusImageView(Context context) {
        super(context);
    }

    public QMUIRadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
