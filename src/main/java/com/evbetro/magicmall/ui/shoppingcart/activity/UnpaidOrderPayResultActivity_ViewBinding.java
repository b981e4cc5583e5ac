/*
 * Connects an UnpaidOrderPayResultActivity to its layout: the constructor fills the title,
 * look-order and toolbar fields by id, and unbind() sets them back to null once. There are no
 * listeners, because the activity handles clicks itself.
 */
package com.evbetro.magicmall.ui.shoppingcart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class UnpaidOrderPayResultActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind() so that a second call can be caught.
     */
    private UnpaidOrderPayResultActivity target;

    @UiThread
    public UnpaidOrderPayResultActivity_ViewBinding(UnpaidOrderPayResultActivity target) {
        // Looks up views under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnpaidOrderPayResultActivity_ViewBinding(UnpaidOrderPayResultActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is the wrong type; field order does not matter
        // because each lookup is independent.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
        target.tvLookOrder = Utils.findRequiredViewAsType(source, R.id.tv_look_order, "field 'tvLookOrder'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnpaidOrderPayResultActivity target = this.target;
        // A second unbind() fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity drop its references to the views.
        target.mTitleTv = null;
        target.tvLookOrder = null;
        target.mToolbar = null;
    }
}
