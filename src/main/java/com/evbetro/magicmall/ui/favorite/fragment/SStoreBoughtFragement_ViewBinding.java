/*
 * Binds the fragment's six @BindView fields to views looked up by id in the inflated layout, and
 * nulls them again on unbind.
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

public class SStoreBoughtFragement_ViewBinding implements Unbinder {
    private SStoreBoughtFragement target;

    @UiThread
    public SStoreBoughtFragement_ViewBinding(SStoreBoughtFragement target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or holds a different view type, so the
        // layout must supply all six ids.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mDefaultViewGroup = Utils.findRequiredViewAsType(source, R.id.default_view_group, "field 'mDefaultViewGroup'", RelativeLayout.class);
        target.mDefaultViewImg = Utils.findRequiredViewAsType(source, R.id.iv_default_image, "field 'mDefaultViewImg'", ImageView.class);
        target.mDefaultViewText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'mDefaultViewText'", TextView.class);
        target.mDefaultFunction = Utils.findRequiredViewAsType(source, R.id.tv_default_function, "field 'mDefaultFunction'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind may run only once. It clears target first, so a second call throws
        // IllegalStateException. It then nulls each field, which the fragment's null checks rely
        // on.
        SStoreBoughtFragement target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout=null;
        target.mRecyclerView=null;
        target.mDefaultViewGroup=null;
        target.mDefaultViewImg=null;
        target.mDefaultViewText=null;
        target.mDefaultFunction=null;
    }
}
