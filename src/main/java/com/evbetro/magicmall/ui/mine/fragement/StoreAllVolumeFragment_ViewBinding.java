/*
 * Looks up the fragment's refresh layout, recycler and placeholder view by id and assigns them to
 * its fields; a missing view makes the lookup throw. unbind nulls those fields and can run only
 * once.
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

public class StoreAllVolumeFragment_ViewBinding implements Unbinder {
  private StoreAllVolumeFragment target;

  @UiThread
  public StoreAllVolumeFragment_ViewBinding(StoreAllVolumeFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.transaction_detail_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.viewStub = Utils.findRequiredView(source, R.id.view_stub, "field 'viewStub'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreAllVolumeFragment target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.viewStub = null;
  }
}
