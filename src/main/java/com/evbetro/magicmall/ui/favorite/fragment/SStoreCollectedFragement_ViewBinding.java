/*
 * Connects the fragment's six bound view fields to views in its layout and releases them again.
 * The constructor looks up each id in the given root view and casts it to the field's type. unbind
 * sets every field back to null so the fragment drops its view references, which lets the
 * fragment's null checks detect a destroyed view. unbind may run only once per binding.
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

public class SStoreCollectedFragement_ViewBinding implements Unbinder {
  private SStoreCollectedFragement target;

  @UiThread
  public SStoreCollectedFragement_ViewBinding(SStoreCollectedFragement target, View source) {
    this.target = target;

    // Each lookup is required: it fails with an error naming the field if the id is absent or the
    // view has another type.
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
    SStoreCollectedFragement target = this.target;
    // A second unbind throws. The target is cleared before the fields so that this rule holds.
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
