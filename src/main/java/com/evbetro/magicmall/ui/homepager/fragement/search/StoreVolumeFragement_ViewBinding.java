/*
 * Fills the fragment's five @BindView fields with views found by id in the inflated layout. The
 * lookup fails, naming the field, when a view is missing or has the wrong type. unbind() nulls
 * those fields again, so the constructor must run after inflation and unbind exactly once.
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

public class StoreVolumeFragement_ViewBinding implements Unbinder {
  private StoreVolumeFragement target;

  @UiThread
  public StoreVolumeFragement_ViewBinding(StoreVolumeFragement target, View source) {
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
    StoreVolumeFragement target = this.target;
    // The first call nulls target, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view references so the fragment no longer holds the destroyed layout.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mDefaultViewGroup = null;
    target.mDefaultViewImg = null;
    target.mDefaultViewText = null;
  }
}
