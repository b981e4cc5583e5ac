/*
 * Binds SMainActivity's tab layout and no-scroll pager fields to views looked up by id, and clears
 * those fields again on unbind.
 */
package com.evbetro.magicmall.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.widget.NoScrollViewPager;

public class SMainActivity_ViewBinding implements Unbinder {
  private SMainActivity target;

  @UiThread
  public SMainActivity_ViewBinding(SMainActivity target) {
    // With no root view given, the lookups search the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SMainActivity_ViewBinding(SMainActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.view_main_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_main_page, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SMainActivity target = this.target;
    // A second unbind finds target already null, because the first call cleared it, and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
