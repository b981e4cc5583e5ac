/*
 * Connects SGoodsFragement's three view fields to views in the inflated layout by id, and releases
 * them again on unbind.
 */
package com.evbetro.magicmall.ui.favorite.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class SGoodsFragement_ViewBinding implements Unbinder {
  private SGoodsFragement target;

  @UiThread
  public SGoodsFragement_ViewBinding(SGoodsFragement target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type; the quoted field name goes into the
    // failure message when it is absent.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.cart_optimize, "field 'recyclerView'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_favorite_goods, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_favorite_goods, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SGoodsFragement target = this.target;
    // The first call clears target, so a second unbind throws; after that the three view fields
    // are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
