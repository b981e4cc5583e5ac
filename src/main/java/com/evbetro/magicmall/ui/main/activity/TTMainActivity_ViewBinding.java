/*
 * Looks up TTMainActivity's toolbar, title text, bottom navigation bar and fragment container by
 * id into its fields, and nulls those fields again on unbind.
 */
package com.evbetro.magicmall.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class TTMainActivity_ViewBinding implements Unbinder {
  private TTMainActivity target;

  @UiThread
  public TTMainActivity_ViewBinding(TTMainActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TTMainActivity_ViewBinding(TTMainActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field's name in its message when the id is absent or the view
    // has the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
    target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'mBottomNavigationView'", BottomNavigationView.class);
    target.mFrameGroup = Utils.findRequiredViewAsType(source, R.id.fragment_group, "field 'mFrameGroup'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TTMainActivity target = this.target;
    // A repeated unbind fails here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleTv = null;
    target.mBottomNavigationView = null;
    // Clearing the fields means the activity keeps no references to these views after unbind.
    target.mFrameGroup = null;
  }
}
