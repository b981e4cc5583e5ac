/*
 * Connects the confirm-order screen's view fields to views found by id, and later clears them.
 * Construction looks up each of the eleven views under a root view and stores it in the matching
 * field of NewConfirmOrderActivity. Unbind drops the activity reference and nulls the same fields.
 * Construction comes first, and unbind may run only once per instance.
 */
package com.evbetro.magicmall.ui.shoppingcart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class NewConfirmOrderActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null afterwards marks the binding as released.
     */
    private NewConfirmOrderActivity target;

    @UiThread
    public NewConfirmOrderActivity_ViewBinding(NewConfirmOrderActivity target) {
        // With no explicit root, lookups search the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewConfirmOrderActivity_ViewBinding(NewConfirmOrderActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is absent under source or the view
        // has another type; the quoted field name goes into that message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mRecyclerView'", RecyclerView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.btSettlement = Utils.findRequiredViewAsType(source, R.id.bt_settlement, "field 'btSettlement'", Button.class);
        target.rlAddressSelect = Utils.findRequiredViewAsType(source, R.id.item_address_sel, "field 'rlAddressSelect'", RelativeLayout.class);
        target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.tvDefaultAddress = Utils.findRequiredViewAsType(source, R.id.tv_default_tag, "field 'tvDefaultAddress'", TextView.class);
        target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
        target.mAddressItem = Utils.findRequiredViewAsType(source, R.id.ll_address_item, "field 'mAddressItem'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewConfirmOrderActivity target = this.target;
        // A second unbind fails here instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the views be released while the activity object lives on.
        target.mToolbar = null;
        target.mTitleTv = null;
        target.mRecyclerView = null;
        target.tvTotalPrice = null;
        target.btSettlement = null;
        target.rlAddressSelect = null;
        target.tvConsignee = null;
        target.tvMobile = null;
        target.tvDefaultAddress = null;
        target.tvAddressDetail = null;
        target.mAddressItem = null;
    }
}
