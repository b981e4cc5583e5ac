package com.evbetro.magicmall.ui.shoppingcart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

/**
 * Binds the four views of StorePayResultActivity. Its clicks are wired through RxView, so there
 * are no listeners to clear.
 */
public class StorePayResultActivity_ViewBinding implements Unbinder {
    private StorePayResultActivity target;

    @UiThread
    public StorePayResultActivity_ViewBinding(StorePayResultActivity target) {
        // Uses the decor view, so call it only after the content view exists. Required lookups
        // throw if an id is absent or of another type.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StorePayResultActivity_ViewBinding(StorePayResultActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
        target.tvLookOrder = Utils.findRequiredViewAsType(source, R.id.tv_look_order, "field 'tvLookOrder'", TextView.class);
        target.tvContinueShop = Utils.findRequiredViewAsType(source, R.id.tv_continue_shop, "field 'tvContinueShop'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StorePayResultActivity target = this.target;
        // A repeated unbind throws once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTitleTv = null;
        target.tvLookOrder = null;
        target.tvContinueShop = null;
    }
}
