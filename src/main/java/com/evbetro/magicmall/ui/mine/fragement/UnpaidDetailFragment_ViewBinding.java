/*
 * Wires the unpaid-detail fragment's view fields to views found under a given root view, and
 * clears them again on unbind. The constructor looks up each view by id and assigns it straight
 * into the fragment's fields. unbind nulls the same fields, so each instance serves one bind
 * followed by one unbind.
 */
package com.evbetro.magicmall.ui.mine.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class UnpaidDetailFragment_ViewBinding implements Unbinder {
    private UnpaidDetailFragment target;

    @UiThread
    public UnpaidDetailFragment_ViewBinding(UnpaidDetailFragment target, View source) {
        this.target = target;
        // The view with id normal_view must be a SwipeRefreshLayout. A missing view or a wrong
        // type makes the lookup throw, and the message names the field.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.transaction_detail_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mDefaultViewGroup = Utils.findRequiredViewAsType(source, R.id.default_view_group, "field 'mDefaultViewGroup'", RelativeLayout.class);
        target.mDefaultViewImg = Utils.findRequiredViewAsType(source, R.id.iv_default_image, "field 'mDefaultViewImg'", ImageView.class);
        target.mDefaultViewText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'mDefaultViewText'", TextView.class);
        // viewStub is looked up without a type check, so a view of any class with this id is
        // accepted.
        target.viewStub = Utils.findRequiredView(source, R.id.view_stub, "field 'viewStub'");
    }

    @Override
    @CallSuper
    public void unbind() {
        UnpaidDetailFragment target = this.target;
        // A second unbind call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mDefaultViewGroup = null;
        target.mDefaultViewImg = null;
        target.mDefaultViewText = null;
        target.viewStub = null;
    }
}
