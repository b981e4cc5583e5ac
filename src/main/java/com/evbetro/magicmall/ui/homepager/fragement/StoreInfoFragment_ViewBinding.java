/*
 * Binds StoreInfoFragment's two view fields from an inflated layout and releases them again. The
 * constructor looks up R.id.normal_view and R.id.store_unapproved, and fails if either view is
 * missing or has the wrong type. unbind sets both fields back to null.
 */
package com.evbetro.magicmall.ui.homepager.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class StoreInfoFragment_ViewBinding implements Unbinder {
    private StoreInfoFragment target;

    @UiThread
    public StoreInfoFragment_ViewBinding(StoreInfoFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'recyclerView'", RecyclerView.class);
        target.mStoreUnApproved = Utils.findRequiredViewAsType(source, R.id.store_unapproved, "field 'mStoreUnApproved'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreInfoFragment target = this.target;
        // target is set to null on the first call, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mStoreUnApproved = null;
    }
}
