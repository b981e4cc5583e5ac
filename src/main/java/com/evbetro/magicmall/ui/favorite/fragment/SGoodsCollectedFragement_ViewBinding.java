/*
 * Copies the six views that SGoodsCollectedFragement marks with @BindView out of the inflated
 * layout into its fields, and nulls them again on unbind so the fragment's null checks see the
 * view as gone.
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

public class SGoodsCollectedFragement_ViewBinding implements Unbinder {
  private SGoodsCollectedFragement target;

  @UiThread
  public SGoodsCollectedFragement_ViewBinding(SGoodsCollectedFragement target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view has another class, naming
    // the field in the message, so a layout mismatch fails here at bind time.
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
    SGoodsCollectedFragement target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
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
