/*
 * Binds the login activity's views by id into its fields and routes taps on the login button and
 * the countdown view to its onClick. The two-argument constructor looks views up under a given
 * root; the one-argument form uses the window's decor view. unbind clears the fields and listeners
 * and may run only once.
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

public class LoginSecStepActivity_ViewBinding implements Unbinder {
  private LoginSecStepActivity target;

  private View viewTvLogin;
  private View viewCtGetCode;

  @UiThread
  public LoginSecStepActivity_ViewBinding(LoginSecStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginSecStepActivity_ViewBinding(final LoginSecStepActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws at bind time, with the quoted field
    // description in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mLogin' and method 'onClick'");
    target.mLogin = Utils.castView(view, R.id.tv_login, "field 'mLogin'", TextView.class);
    viewTvLogin = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLoginPhone = Utils.findRequiredViewAsType(source, R.id.tv_login_phone, "field 'tvLoginPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ct_get_code, "field 'mContTimer' and method 'onClick'");
    target.mContTimer = Utils.castView(view, R.id.ct_get_code, "field 'mContTimer'", CountTimerView.class);
    // Kept so unbind can remove the listener.
    viewCtGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginSecStepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw the exception above.
    this.target = null;

    target.mToolbar = null;
    target.mTitleTv = null;
    target.mLogin = null;
    target.tvLoginPhone = null;
    target.mContTimer = null;
    target.mEtCode = null;

    // Detaching listeners stops the views from holding references back to the activity.
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewCtGetCode.setOnClickListener(null);
    viewCtGetCode = null;
  }
}
