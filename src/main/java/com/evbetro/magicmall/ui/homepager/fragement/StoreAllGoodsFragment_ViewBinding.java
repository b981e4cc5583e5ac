/*
 * Binds three views from a fragment's layout onto the fragment's fields, and later clears them.
 * The constructor looks up each view by id under source and fails if a view is missing or has the
 * wrong type. unbind may run only once after that, because it nulls the stored target.
 */
package com.evbetro.magicmall.ui.homepager.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class StoreAllGoodsFragment_ViewBinding implements Unbinder {
    private StoreAllGoodsFragment target;

    @UiThread
    public StoreAllGoodsFragment_ViewBinding(StoreAllGoodsFragment target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_all_goods, "field 'mRecyclerView'", RecyclerView.class);
        target.mStoreUnApproved = Utils.findRequiredViewAsType(source, R.id.store_unapproved, "field 'mStoreUnApproved'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreAllGoodsFragment target = this.target;
        // A second unbind finds target already null and throws here instead of quietly passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mStoreUnApproved = null;
    }
}
