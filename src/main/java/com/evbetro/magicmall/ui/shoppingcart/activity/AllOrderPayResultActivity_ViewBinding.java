/*
 * Binds the pay-result activity's toolbar, its title and its two action text views by id, and
 * clears them again on unbind.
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

public class AllOrderPayResultActivity_ViewBinding implements Unbinder {
    private AllOrderPayResultActivity target;

    @UiThread
    public AllOrderPayResultActivity_ViewBinding(AllOrderPayResultActivity target) {
        // With no root given, views are looked up from the activity window's decor view. The
        // content view must therefore already be set, or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllOrderPayResultActivity_ViewBinding(AllOrderPayResultActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view is not of the expected class, and
        // the message names the field.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
        target.tvLookOrder = Utils.findRequiredViewAsType(source, R.id.tv_look_order, "field 'tvLookOrder'", TextView.class);
        target.tvContinueShop = Utils.findRequiredViewAsType(source, R.id.tv_continue_shop, "field 'tvContinueShop'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllOrderPayResultActivity target = this.target;
        // unbind works only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTitleTv = null;
        target.tvLookOrder = null;
        target.tvContinueShop = null;
    }
}
