/*
 * Connects a ShopCartPayResultActivity to its layout: the constructor fills the activity's four
 * view fields by id, and unbind() sets them back to null. There are no listeners here; the
 * activity adds its own click handling.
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

public class ShopCartPayResultActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind(), which is how a repeated unbind() is detected.
     */
    private ShopCartPayResultActivity target;

    @UiThread
    public ShopCartPayResultActivity_ViewBinding(ShopCartPayResultActivity target) {
        // Searches the whole window's decor view, so all four ids must be in the activity's
        // content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopCartPayResultActivity_ViewBinding(ShopCartPayResultActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or has the wrong type, and the quoted field name
        // appears in the error message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
        target.tvLookOrder = Utils.findRequiredViewAsType(source, R.id.tv_look_order, "field 'tvLookOrder'", TextView.class);
        target.tvContinueShop = Utils.findRequiredViewAsType(source, R.id.tv_continue_shop, "field 'tvContinueShop'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopCartPayResultActivity target = this.target;
        // A second call throws here, because target was cleared to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTitleTv = null;
        target.tvLookOrder = null;
        target.tvContinueShop = null;
    }
}
