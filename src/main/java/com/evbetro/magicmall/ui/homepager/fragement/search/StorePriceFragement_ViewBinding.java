/*
 * Binds the five views of the store-price fragment to its fields by id and releases them again.
 * The constructor looks up each view in the given root and casts it to the field's type; unbind
 * nulls the same five fields and forgets the fragment, so a second call throws
 * IllegalStateException.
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

public class StorePriceFragement_ViewBinding implements Unbinder {
  private StorePriceFragement target;

  @UiThread
  public StorePriceFragement_ViewBinding(StorePriceFragement target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout, naming the field in its
    // message.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mDefaultViewGroup = Utils.findRequiredViewAsType(source, R.id.default_view_group, "field 'mDefaultViewGroup'", RelativeLayout.class);
    target.mDefaultViewImg = Utils.findRequiredViewAsType(source, R.id.iv_default_image, "field 'mDefaultViewImg'", ImageView.class);
    target.mDefaultViewText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'mDefaultViewText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorePriceFragement target = this.target;
    // The target is nulled next, which is what makes any later unbind call land here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mDefaultViewGroup = null;
    target.mDefaultViewImg = null;
    target.mDefaultViewText = null;
  }
}
