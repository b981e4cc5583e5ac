/*
 * Binds the four toolbar and action views of NewGoodPayResultActivity by id and clears them on
 * unbind. Construction stores the activity and fills its fields. Unbind, allowed once, nulls that
 * reference and every filled field.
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

public class NewGoodPayResultActivity_ViewBinding implements Unbinder {
    private NewGoodPayResultActivity target;

    @UiThread
    public NewGoodPayResultActivity_ViewBinding(NewGoodPayResultActivity target) {
        // The decor view serves as root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewGoodPayResultActivity_ViewBinding(NewGoodPayResultActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws IllegalStateException naming the quoted field.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
        target.tvLookOrder = Utils.findRequiredViewAsType(source, R.id.tv_look_order, "field 'tvLookOrder'", TextView.class);
        target.tvContinueShop = Utils.findRequiredViewAsType(source, R.id.tv_continue_shop, "field 'tvContinueShop'", TextView.class);
    }

    /**
     * Overrides in subclasses are expected to call this so the fields still get cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        NewGoodPayResultActivity target = this.target;
        // Repeated unbind calls fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTitleTv = null;
        target.tvLookOrder = null;
        target.tvContinueShop = null;
    }
}
