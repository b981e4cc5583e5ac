/*
 * ButterKnife binding that fills the activity's toolbar, title and list fields from its view tree.
 * The one-argument constructor searches the window's decor view, and findRequiredViewAsType fails
 * if an ID is absent or has the wrong type. unbind nulls the three fields and the stored target.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class MineAddressSelectListActivity_ViewBinding implements Unbinder {
  private MineAddressSelectListActivity target;

  @UiThread
  public MineAddressSelectListActivity_ViewBinding(MineAddressSelectListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAddressSelectListActivity_ViewBinding(MineAddressSelectListActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAddressSelectListActivity target = this.target;
    // The target doubles as the bound flag: null means unbind has already run, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleTv = null;
    target.mRecyclerView = null;
  }
}
