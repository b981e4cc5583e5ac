/*
 * Binds the fragment's six view fields from the inflated layout and sets them back to null on
 * unbind. The constructor looks up each id and casts it to the field's type, failing if a required
 * view is missing. After unbind the fields are null, so the fragment's null-checking methods do
 * nothing, and a second unbind throws.
 */
package com.evbetro.magicmall.ui.favorite.fragment;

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

public class SStoreRecentFragement_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private SStoreRecentFragement target;

    @UiThread
    public SStoreRecentFragement_ViewBinding(SStoreRecentFragement target, View source) {
        this.target = target;

        // Required fields
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mRecyclerView'", RecyclerView.class);

        target.mDefaultViewGroup= Utils.findRequiredViewAsType(source, R.id.default_view_group, "field 'mDefaultViewGroup'", RelativeLayout.class);
        target.mDefaultViewImg=Utils.findRequiredViewAsType(source, R.id.iv_default_image, "field 'mDefaultViewImg'", ImageView.class);
        target.mDefaultViewText=Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'mDefaultViewText'", TextView.class);
        target.mDefaultFunction=Utils.findRequiredViewAsType(source, R.id.tv_default_function, "field 'mDefaultFunction'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        SStoreRecentFragement target = this.target;
        // Only one unbind is allowed; the second finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;

        target.mDefaultViewGroup = null;
        target.mDefaultViewImg = null;
        target.mDefaultViewText = null;
        target.mDefaultFunction = null;
    }
}
