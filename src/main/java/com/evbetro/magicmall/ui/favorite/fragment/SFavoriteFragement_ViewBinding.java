/*
 * Binds an SFavoriteFragement's view fields to views in an inflated layout through ButterKnife's
 * Utils lookups, and routes clicks on the error group and on the pay button to target.Click. The
 * constructor fills every field and installs both listeners. unbind clears the fields and detaches
 * the listeners, and it may run only once, because a second call throws.
 */
package com.evbetro.magicmall.ui.favorite.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class SFavoriteFragement_ViewBinding implements Unbinder {
  private SFavoriteFragement target;

  /**
   * Holds the error group view so that unbind can detach its click listener later.
   */
  private View view2131296447;

  /**
   * Holds the pay button view, which is kept only so that unbind can detach its listener.
   */
  private View view2131296363;

  @UiThread
  public SFavoriteFragement_ViewBinding(final SFavoriteFragement target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is absent or the
    // view has another type, so a layout mismatch shows up at bind time rather than as a later
    // null.
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
    target.mNormalView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mNormalView'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.cart_optimize, "field 'recyclerView'", RecyclerView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cb'", CheckBox.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvPrice'", TextView.class);
    target.mEmptyShopCart = Utils.findRequiredViewAsType(source, R.id.empty_shop_cart, "field 'mEmptyShopCart'", LinearLayout.class);
    target.mCartBottom = Utils.findRequiredViewAsType(source, R.id.ll_cart_bottom, "field 'mCartBottom'", LinearLayout.class);
    // The error group is looked up once and used as both the mErrorView field and a click source,
    // and the description names both uses for the failure message.
    view = Utils.findRequiredView(source, R.id.error_group, "field 'mErrorView' and method 'Click'");
    target.mErrorView = Utils.castView(view, R.id.error_group, "field 'mErrorView'", LinearLayout.class);
    view2131296447 = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession, so a
    // fast double tap reaches Click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_main_favorite, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_main_favorite, "field 'mViewPager'", ViewPager.class);
    // The pay button has no field and is bound only for its click. It shares Click with the error
    // group, so Click has to tell the two apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.bt_pay, "method 'Click'");
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking the target and nulling the field first makes a repeated unbind throw instead of
    // silently running again.
    SFavoriteFragement target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStub = null;
    target.mNormalView = null;
    target.recyclerView = null;
    target.cb = null;
    target.tvPrice = null;
    target.mEmptyShopCart = null;
    target.mCartBottom = null;
    target.mErrorView = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // The listeners are removed along with the fields because the anonymous listeners hold the
    // target, and the views would otherwise keep the fragment reachable.
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
  }
}
