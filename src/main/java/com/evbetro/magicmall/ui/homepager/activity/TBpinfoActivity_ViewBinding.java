/*
 * Binds TBpinfoActivity's annotated fields to views looked up by id in a root view, the window's
 * decor view by default, and routes clicks on three views to the activity's click method. The
 * clickable views are kept in fields so that unbind can detach their listeners later. unbind works
 * only once: it nulls the target first, so a second call throws IllegalStateException, and then it
 * clears every bound field and listener.
 */
package com.evbetro.magicmall.ui.homepager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;
import com.flyco.tablayout.SlidingTabLayout;

public class TBpinfoActivity_ViewBinding implements Unbinder {
  private TBpinfoActivity target;

  private View viewIcChangeView;

  private View viewTvService;

  private View viewTvShare;

  @UiThread
  public TBpinfoActivity_ViewBinding(TBpinfoActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TBpinfoActivity_ViewBinding(final TBpinfoActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.store_info_tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mViewPager'", ViewPager.class);
    // ic_change_view is both a field and a click target, so it is found once as a plain View, cast
    // to ImageView for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.ic_change_view, "field 'ivChangeView' and method 'click'");
    target.ivChangeView = Utils.castView(view, R.id.ic_change_view, "field 'ivChangeView'", ImageView.class);
    viewIcChangeView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks and then passes the
    // view to click, where its id selects the case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivMerchantLogo = Utils.findRequiredViewAsType(source, R.id.iv_merchant_logo, "field 'ivMerchantLogo'", ImageView.class);
    target.tvShopTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'tvShopTitle'", TextView.class);
    target.tvShopDec = Utils.findRequiredViewAsType(source, R.id.tv_shop_dec, "field 'tvShopDec'", TextView.class);
    // tv_service and tv_share have no field; they are looked up only to attach the listener.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    TBpinfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleTv = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.ivChangeView = null;
    target.ivMerchantLogo = null;
    target.tvShopTitle = null;
    target.tvShopDec = null;

    // Detaching the listeners stops these views from holding callbacks into the released activity.
    viewIcChangeView.setOnClickListener(null);
    viewIcChangeView = null;
    viewTvService.setOnClickListener(null);
    viewTvService = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
  }
}
