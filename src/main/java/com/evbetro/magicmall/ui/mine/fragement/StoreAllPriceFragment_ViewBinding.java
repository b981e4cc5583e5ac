/*
 * Binds the fragment's refresh layout, recycler view and stub view from the inflated layout by id,
 * and clears them again on unbind. Each lookup is required, so a missing or mistyped view fails at
 * bind time, and a second unbind throws.
 */
package com.evbetro.magicmall.ui.mine.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class StoreAllPriceFragment_ViewBinding implements Unbinder {
    private StoreAllPriceFragment target;

    @UiThread
    public StoreAllPriceFragment_ViewBinding(StoreAllPriceFragment target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.transaction_detail_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.viewStub = Utils.findRequiredView(source, R.id.view_stub, "field 'viewStub'");
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreAllPriceFragment target = this.target;
        // Nulling target first makes a second unbind fail here instead of touching the fragment
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.viewStub = null;
    }
}
