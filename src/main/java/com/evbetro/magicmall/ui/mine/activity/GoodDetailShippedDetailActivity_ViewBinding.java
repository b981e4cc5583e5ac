/*
 * Connects the activity's view fields to views found by id under a root view, and clears them
 * again. The one-argument constructor uses the window's decor view as the root.
 * findRequiredViewAsType looks up each id and casts the view, and throws naming the field when the
 * view is missing or of the wrong type. unbind nulls every field that was set, and it can succeed
 * only once.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class GoodDetailShippedDetailActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null marks the bindings as cleared.
     */
    private GoodDetailShippedDetailActivity target;

    @UiThread
    public GoodDetailShippedDetailActivity_ViewBinding(GoodDetailShippedDetailActivity target) {
        // The whole window is the root, so ids anywhere in the activity layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodDetailShippedDetailActivity_ViewBinding(GoodDetailShippedDetailActivity target, View source) {
        this.target = target;

        // Lookups run in order, so a missing id aborts construction and leaves the later fields
        // unset.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cart_optimize, "field 'mRecyclerView'", RecyclerView.class);
        target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNumber'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_sale_time, "field 'tvOrderTime'", TextView.class);
        target.btContactStore = Utils.findRequiredViewAsType(source, R.id.bt_contact_store, "field 'btContactStore'", Button.class);
        target.btRemindSend = Utils.findRequiredViewAsType(source, R.id.bt_remind_send, "field 'btRemindSend'", Button.class);
        target.mDefaultViewGroup = Utils.findRequiredViewAsType(source, R.id.default_view_group, "field 'mDefaultViewGroup'", RelativeLayout.class);
        target.mDefaultViewImg = Utils.findRequiredViewAsType(source, R.id.iv_default_image, "field 'mDefaultViewImg'", ImageView.class);
        target.mDefaultViewText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'mDefaultViewText'", TextView.class);
        target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvOrderPayTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodDetailShippedDetailActivity target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's fields no longer point at views, so any later use must expect
        // null.
        target.mToolbar = null;
        target.mTitleTv = null;
        target.mRecyclerView = null;
        target.tvReceiver = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.tvOrderNumber = null;
        target.tvOrderTime = null;
        target.btContactStore = null;
        target.btRemindSend = null;
        target.mDefaultViewGroup = null;
        target.mDefaultViewImg = null;
        target.mDefaultViewText = null;
        target.tvOrderPayTime = null;
    }
}
