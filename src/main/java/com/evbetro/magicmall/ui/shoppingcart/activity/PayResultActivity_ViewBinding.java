/*
 * Connects a PayResultActivity to its layout through ButterKnife: it fills the activity's toolbar,
 * title and transaction-page text view fields and puts a click listener on three views that all
 * call the activity's click(View) method. The constructor does every lookup and listener setup at
 * once, and unbind() undoes it. The fields below keep each clickable view so unbind() can detach
 * its listener. unbind() may be called only once per binding.
 */
package com.evbetro.magicmall.ui.shoppingcart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class PayResultActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first thing in unbind(), so a null here means the
     * bindings were already released.
     */
    private PayResultActivity target;

    /**
     * The three fields hold the clickable views only so unbind() can remove their listeners; the
     * last two views have no matching field on the activity.
     */
    private View view2131297055;
    private View view2131296620;
    private View view2131296638;

    @UiThread
    public PayResultActivity_ViewBinding(PayResultActivity target) {
        // Uses the window's decor view as the search root, so every id below must be somewhere in
        // the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not a Toolbar; the
        // quoted string names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
        // The lookup and the cast are separate here because the same view is needed both as the
        // activity field and for the listener.
        view = Utils.findRequiredView(source, R.id.tv_to_transcation_list_page, "field 'tvToTransactonPage' and method 'click'");
        target.tvToTransactonPage = Utils.castView(view, R.id.tv_to_transcation_list_page, "field 'tvToTransactonPage'", TextView.class);
        view2131297055 = view;
        // DebouncingOnClickListener drops quick repeated clicks; all three listeners call the same
        // click(View), which gets the clicked view and so must tell them apart itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // This view is only clickable: no activity field is set, so it can be reached only through
        // click(View).
        view = Utils.findRequiredView(source, R.id.ll_gift_friends, "method 'click'");
        view2131296620 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pick_up_immediately, "method 'click'");
        view2131296638 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayResultActivity target = this.target;
        // Clearing target before the field resets makes a second unbind() fail here instead of
        // resetting fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTitleTv = null;
        target.tvToTransactonPage = null;

        // Removing the listeners stops the views from keeping the activity alive through the
        // anonymous classes that capture target.
        view2131297055.setOnClickListener(null);
        view2131297055 = null;
        view2131296620.setOnClickListener(null);
        view2131296620 = null;
        view2131296638.setOnClickListener(null);
        view2131296638 = null;
    }
}
