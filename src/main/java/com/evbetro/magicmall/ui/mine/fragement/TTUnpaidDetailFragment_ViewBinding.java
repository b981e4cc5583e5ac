/*
 * Connects the views of an inflated TTUnpaidDetailFragment layout to the fragment's fields and
 * later disconnects them. The constructor looks up each view by id in source and assigns it to the
 * matching field; the typed lookups also check the view's class. unbind nulls the same six fields
 * and drops the target.
 */
package com.evbetro.magicmall.ui.mine.fragement;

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

public class TTUnpaidDetailFragment_ViewBinding implements Unbinder {
  private TTUnpaidDetailFragment target;

  @UiThread
  public TTUnpaidDetailFragment_ViewBinding(TTUnpaidDetailFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils
        .findRequiredViewAsType(source, R.id.normal_view, "field 'mSwipeRefreshLayout'",
            SwipeRefreshLayout.class);
    target.mRecyclerView = Utils
        .findRequiredViewAsType(source, R.id.transaction_detail_list_recycler_view,
            "field 'mRecyclerView'", RecyclerView.class);
    target.mDefaultViewGroup = Utils.findRequiredViewAsType(source,
        R.id.default_view_group,
        "field 'mDefaultViewGroup'",
        RelativeLayout.class);
    target.mDefaultViewImg = Utils
        .findRequiredViewAsType(source, R.id.iv_default_image, "field 'mDefaultViewImg'",
            ImageView.class);
    target.mDefaultViewText = Utils
        .findRequiredViewAsType(source, R.id.tv_default_text, "field 'mDefaultViewText'",
            TextView.class);
    // The stub is bound as a plain View, so no class check is made for this field.
    target.viewStub =  Utils.findRequiredView(source, R.id.view_stub, "field 'viewStub'");
  }

  @CallSuper
  @Override
  public void unbind() {
    TTUnpaidDetailFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target reference is cleared before the fields, so calling unbind a second time finds
    // null and throws instead of silently passing.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mDefaultViewGroup = null;
    target.mDefaultViewImg = null;
    target.mDefaultViewText = null;
    target.viewStub = null;
  }
}
