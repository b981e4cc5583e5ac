/*
 * Connects BpinfoActivity's annotated fields to views in its layout and routes taps on six views
 * to the activity's click method. The constructor looks up each view by id, casting wherever the
 * field has a declared type, and keeps the six clickable views. unbind uses them to detach the
 * listeners, clears the activity's view fields, and can succeed only once.
 */
package com.evbetro.magicmall.ui.homepager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Holds the activity as target until unbind, plus one reference to each view that received a click
 * listener.
 */
public class BpinfoActivity_ViewBinding implements Unbinder {
  private BpinfoActivity target;

  private View viewIcChangeView;

  private View viewLlReadMore;

  private View viewTvService;

  private View viewTvShare;

  private View viewLlService;

  private View viewLlShopShare;

  @UiThread
  public BpinfoActivity_ViewBinding(BpinfoActivity target) {
    // Uses the window's decor view as the lookup root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BpinfoActivity_ViewBinding(final BpinfoActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.store_info_tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mNormalView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mNormalView'", ViewPager.class);
    // ic_change_view and ll_read_more are both fields and click targets, so each is found once,
    // cast for its field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.ic_change_view, "field 'ivChangeView' and method 'click'");
    target.ivChangeView = Utils.castView(view, R.id.ic_change_view, "field 'ivChangeView'", ImageView.class);
    viewIcChangeView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the first,
    // so a quick double tap reaches click once. Every listener passes the tapped view, which lets
    // click switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivMerchantLogo = Utils.findRequiredViewAsType(source, R.id.iv_merchant_logo, "field 'ivMerchantLogo'", QMUIRadiusImageView.class);
    target.tvShopTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'tvShopTitle'", TextView.class);
    target.tvShopDec = Utils.findRequiredViewAsType(source, R.id.tv_shop_dec, "field 'tvShopDec'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_read_more, "field 'llReadMore' and method 'click'");
    target.llReadMore = Utils.castView(view, R.id.ll_read_more, "field 'llReadMore'", LinearLayout.class);
    viewLlReadMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvReadMore = Utils.findRequiredViewAsType(source, R.id.tv_shop_dec_display, "field 'tvReadMore'", TextView.class);
    target.ivReadMore = Utils.findRequiredViewAsType(source, R.id.iv_read_more, "field 'ivReadMore'", ImageView.class);
    // tv_service, tv_share, ll_service and ll_shop_share have no field; each is looked up only to
    // attach the click listener and keep the view.
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'click'");
    viewTvService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'click'");
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'click'");
    viewLlService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_share, "method 'click'");
    viewLlShopShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BpinfoActivity target = this.target;
    // A second call finds target already null and throws, so unbind must run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to its views; any later use of them in the
    // activity sees null.
    target.mToolbar = null;
    target.mCollapsingToolbar = null;
    target.mTitleTv = null;
    target.mTabLayout = null;
    target.mNormalView = null;
    target.ivChangeView = null;
    target.ivMerchantLogo = null;
    target.tvShopTitle = null;
    target.tvShopDec = null;
    target.llReadMore = null;
    target.tvReadMore = null;
    target.ivReadMore = null;

    // Detaching the listeners releases the anonymous classes that capture the final target, so the
    // views no longer reach the activity.
    viewIcChangeView.setOnClickListener(null);
    viewIcChangeView = null;
    viewLlReadMore.setOnClickListener(null);
    viewLlReadMore = null;
    viewTvService.setOnClickListener(null);
    viewTvService = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewLlService.setOnClickListener(null);
    viewLlService = null;
    viewLlShopShare.setOnClickListener(null);
    viewLlShopShare = null;
  }
}
