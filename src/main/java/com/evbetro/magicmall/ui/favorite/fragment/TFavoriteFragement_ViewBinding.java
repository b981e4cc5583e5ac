/*
 * Connects a TFavoriteFragement to the views of its inflated layout. The constructor looks up each
 * required view by id, stores it in the fragment's fields, and attaches debounced click listeners
 * that forward to the fragment's Click method. unbind reverses this: it nulls the same fields and
 * detaches both listeners, and it may run only once per binding. The binding keeps its own
 * references to the two clickable views, so their listeners can still be removed after the
 * fragment's fields are cleared.
 */
package com.evbetro.magicmall.ui.favorite.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class TFavoriteFragement_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
     */
    private TFavoriteFragement target;

    /**
     * Held here so unbind can detach this view's listener after mErrorView on the fragment has
     * been nulled.
     */
    private View mErrorGroupView;
    /**
     * The pay button has no field on the fragment, so this is the only reference unbind can use to
     * detach its listener.
     */
    private View mBtPayView;

    @UiThread
    public TFavoriteFragement_ViewBinding(final TFavoriteFragement target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call fails if the id is absent from source or the view has
        // another class. The quoted text names the field in that failure message.
        target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
        target.mNormalView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mNormalView'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.cart_optimize, "field 'recyclerView'", RecyclerView.class);
        target.cb = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cb'", CheckBox.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvPrice'", TextView.class);
        target.mEmptyShopCart = Utils.findRequiredViewAsType(source, R.id.empty_shop_cart, "field 'mEmptyShopCart'", LinearLayout.class);
        target.mCartBottom = Utils.findRequiredViewAsType(source, R.id.ll_cart_bottom, "field 'mCartBottom'", LinearLayout.class);

        // Fetched untyped first because this one view backs both a field and a click handler.
        // castView then produces the typed field value.
        View errorView = Utils.findRequiredView(source, R.id.error_group, "field 'mErrorView' and method 'Click'");
        target.mErrorView = Utils.castView(errorView, R.id.error_group, "field 'mErrorView'", LinearLayout.class);
        mErrorGroupView = errorView;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap reaches Click once.
        errorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The error group and the pay button share one Click handler, which receives the
                // view that was clicked.
                target.Click(p0);
            }
        });

        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mRBGood = Utils.findRequiredViewAsType(source, R.id.rb_goods, "field 'mRBGood'", RadioButton.class);
        target.mRBStore = Utils.findRequiredViewAsType(source, R.id.rb_store, "field 'mRBStore'", RadioButton.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_main_favorite, "field 'mViewPager'", ViewPager.class);


        // Looked up only for its click, so no fragment field receives it.
        View btpayView = Utils.findRequiredView(source, R.id.bt_pay, "method 'Click'");
        mBtPayView = btpayView;
        btpayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        TFavoriteFragement t = target;
        // A null target means unbind already ran, so a repeat call throws instead of silently
        // doing nothing.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        t.viewStub = null;
        t.mNormalView = null;
        t.recyclerView = null;
        t.cb = null;
        t.tvPrice = null;
        t.mEmptyShopCart = null;
        t.mCartBottom = null;
        t.mErrorView = null;
        t.mRadioGroup = null;
        t.mRBGood = null;
        t.mRBStore = null;
        t.mViewPager = null;

        // Removing the listeners drops the anonymous classes' references to target, so the view
        // tree no longer holds the fragment.
        mErrorGroupView.setOnClickListener(null);
        mErrorGroupView = null;

        mBtPayView.setOnClickListener(null);
        mBtPayView = null;
    }
}
