/*
 * Wires the fragment's five @BindView fields to views in the inflated layout.
 * findRequiredViewAsType throws if an id is missing or the view has the wrong type. unbind() nulls
 * those fields again after the view is destroyed.
 */
package com.evbetro.magicmall.ui.homepager.fragement.search;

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

public class VolumeFragement_ViewBinding implements Unbinder {
    private VolumeFragement target;
    
    @UiThread
    public VolumeFragement_ViewBinding(VolumeFragement target, View source) {
        this.target = target;
        
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mDefaultViewGroup = Utils.findRequiredViewAsType(source, R.id.default_view_group, "field 'mDefaultViewGroup'", RelativeLayout.class);
        target.mDefaultViewImg = Utils.findRequiredViewAsType(source, R.id.iv_default_image, "field 'mDefaultViewImg'", ImageView.class);
        target.mDefaultViewText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'mDefaultViewText'", TextView.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        VolumeFragement target = this.target;
        // A second unbind call fails here instead of silently clearing fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first means any later unbind reaches the check above.
        this.target = null;
        
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mDefaultViewGroup = null;
        target.mDefaultViewImg = null;
        target.mDefaultViewText = null;
    }
}
