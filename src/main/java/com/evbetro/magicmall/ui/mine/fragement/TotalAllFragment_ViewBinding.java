/*
 * Connects the swipe layout, RecyclerView and stub from an inflated TotalAllFragment layout to the
 * fragment's fields, and unbind disconnects them. The constructor looks up each view by id in
 * source and checks the class of the two typed ones. unbind nulls those three fields and drops the
 * target.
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

public class TotalAllFragment_ViewBinding implements Unbinder {
  private TotalAllFragment target;

  @UiThread
  public TotalAllFragment_ViewBinding(TotalAllFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils
        .findRequiredViewAsType(source, R.id.normal_view, "field 'mSwipeRefreshLayout'",
            SwipeRefreshLayout.class);
    target.mRecyclerView = Utils
        .findRequiredViewAsType(source, R.id.transaction_detail_list_recycler_view,
            "field 'mRecyclerView'", RecyclerView.class);
    target.viewStub =  Utils.findRequiredView(source, R.id.view_stub, "field 'viewStub'");
  }

  @CallSuper
  @Override
  public void unbind() {
    TotalAllFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so a second unbind finds null and throws.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.viewStub = null;
  }
}
