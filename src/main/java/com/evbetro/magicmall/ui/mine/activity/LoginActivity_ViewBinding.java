/*
 * Connects LoginActivity's annotated fields and its onClick handler to the views of a layout, and
 * can remove those connections again. The two-argument constructor finds each required view by id,
 * casts it to the field's type and assigns it on the activity. It gives ct_get_code, tv_login,
 * iv_login_qq and iv_login_wechat a DebouncingOnClickListener that forwards to target.onClick.
 * unbind clears those fields and listeners, and a second call throws.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.utils.widget.CountTimerView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is null, the binding counts as cleared.
   */
  private LoginActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View ctGetCode;
  private View tvLogin;
  private View ivLoginQq;
  private View ivLoginWechat;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
    // ct_get_code is both a field and a click target. It is found once as a View, cast for
    // mContTimer, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.ct_get_code, "field 'mContTimer' and method 'onClick'");
    target.mContTimer = Utils.castView(view, R.id.ct_get_code, "field 'mContTimer'", CountTimerView.class);
    ctGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    tvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'onClick'");
    ivLoginQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wechat, "method 'onClick'");
    ivLoginWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call throws IllegalStateException instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleTv = null;
    target.mContTimer = null;
    target.mEtMobile = null;
    target.mEtCode = null;

    ctGetCode.setOnClickListener(null);
    ctGetCode = null;
    tvLogin.setOnClickListener(null);
    tvLogin = null;
    ivLoginQq.setOnClickListener(null);
    ivLoginQq = null;
    ivLoginWechat.setOnClickListener(null);
    ivLoginWechat = null;
  }
}
