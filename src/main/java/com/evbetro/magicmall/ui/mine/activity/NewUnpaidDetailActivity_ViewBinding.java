/*
 * Attaches the unpaid-order screen's toolbar, title, list, total-price text and pay button to the
 * activity's fields, and clears them again on unbind. It sets no click listeners; the pay button's
 * clicks are subscribed in the activity itself.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class NewUnpaidDetailActivity_ViewBinding implements Unbinder {
    private NewUnpaidDetailActivity target;

    @UiThread
    public NewUnpaidDetailActivity_ViewBinding(NewUnpaidDetailActivity target) {
        // Searches from the decor view, so the activity must have set its content view before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewUnpaidDetailActivity_ViewBinding(NewUnpaidDetailActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class throws at once, with the quoted field name in
        // the message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.cart_optimize, "field 'recyclerView'", RecyclerView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.btPay = Utils.findRequiredViewAsType(source, R.id.bt_pay, "field 'btPay'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewUnpaidDetailActivity target = this.target;
        // A second unbind throws because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared."); else {
            this.target = null;

            target.mToolbar = null;
            target.mTitleTv = null;
            target.recyclerView = null;
            target.tvTotalPrice = null;
            target.btPay = null;

        }
    }
}
