/*
 * Connects AccountSecurityActivity's annotated fields to views in its layout and sends clicks on
 * the logout, service agreement, privacy statement and log-off views to the activity's Click
 * method. The constructor looks up each required view by id, casts it, and stores it in the
 * matching activity field. It keeps the four clickable views in its own fields. unbind reverses
 * this: it nulls the activity fields and removes the click listeners, and it may run only once per
 * binding.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  /**
   * These references are kept only so unbind can remove the click listeners it attached.
   */
  private View tvLoginOutView;
  private View llServiceTreatyView;
  private View llPrivacyDeclareView;
  private View llLogOffView;

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // With no source view given, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted description names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'Click'");
    target.tvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
    tvLoginOutView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, and doClick forwards the rest to Click,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.mNormalView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mNormalView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_service_treaty, "field 'mServiceTreaty' and method 'Click'");
    target.mServiceTreaty = Utils.castView(view, R.id.ll_service_treaty, "field 'mServiceTreaty'", LinearLayout.class);
    llServiceTreatyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy_declare, "field 'mPrivacyDeclare' and method 'Click'");
    target.mPrivacyDeclare = Utils.castView(view, R.id.ll_privacy_declare, "field 'mPrivacyDeclare'", LinearLayout.class);
    llPrivacyDeclareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_log_off, "field 'mLogOff' and method 'Click'");
    target.mLogOff = Utils.castView(view, R.id.ll_log_off, "field 'mLogOff'", LinearLayout.class);
    llLogOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.mDefaultViewGroup = Utils.findRequiredViewAsType(source, R.id.default_view_group, "field 'mDefaultViewGroup'", RelativeLayout.class);
    target.mDefaultViewImg = Utils.findRequiredViewAsType(source, R.id.iv_default_image, "field 'mDefaultViewImg'", ImageView.class);
    target.mDefaultViewText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'mDefaultViewText'", TextView.class);
    target.mDefaultFunction = Utils.findRequiredViewAsType(source, R.id.tv_default_function, "field 'mDefaultFunction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleTv = null;
    target.tvLoginOut = null;
    target.mNormalView = null;
    target.mServiceTreaty = null;
    target.mPrivacyDeclare = null;
    target.mLogOff = null;
    target.mDefaultViewGroup = null;
    target.mDefaultViewImg = null;
    target.mDefaultViewText = null;
    target.mDefaultFunction = null;

    // Removing the listeners stops these views from calling back into the activity after the
    // bindings are cleared.
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
    llServiceTreatyView.setOnClickListener(null);
    llServiceTreatyView = null;
    llPrivacyDeclareView.setOnClickListener(null);
    llPrivacyDeclareView = null;
    llLogOffView.setOnClickListener(null);
    llLogOffView = null;
  }
}
