/*
 * Fills the target fragment's recycler view, tab bar and pager fields by looking up three ids in
 * the source view. unbind() clears those fields and the target reference, and it throws if called
 * again.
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

public class SShopFragement_ViewBinding implements Unbinder {
  private SShopFragement target;

  @UiThread
  public SShopFragement_ViewBinding(SShopFragement target, View source) {
    this.target = target;

    // Throws an exception naming the field when the id is missing or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.cart_optimize, "field 'recyclerView'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_favorite_store, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_favorite_store, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SShopFragement target = this.target;
    // The null target left by an earlier unbind() makes a repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
