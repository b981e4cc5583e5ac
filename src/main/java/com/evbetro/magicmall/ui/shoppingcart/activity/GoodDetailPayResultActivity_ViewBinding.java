/*
 * Binds the four views of the pay-result layout (the toolbar, its title text and the two action
 * texts) to GoodDetailPayResultActivity's fields, and nulls them again on unbind. The binding
 * keeps its target until unbind, which can run only once.
 */
package com.evbetro.magicmall.ui.shoppingcart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class GoodDetailPayResultActivity_ViewBinding implements Unbinder {
  private GoodDetailPayResultActivity target;

  @UiThread
  public GoodDetailPayResultActivity_ViewBinding(GoodDetailPayResultActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodDetailPayResultActivity_ViewBinding(GoodDetailPayResultActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, and the message names
    // the field.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
    target.tvLookOrder = Utils.findRequiredViewAsType(source, R.id.tv_look_order, "field 'tvLookOrder'", TextView.class);
    target.tvContinueShop = Utils.findRequiredViewAsType(source, R.id.tv_continue_shop, "field 'tvContinueShop'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodDetailPayResultActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any repeated call fail at the guard above.
    this.target = null;

    target.mTitleTv = null;
    target.tvLookOrder = null;
    target.tvContinueShop = null;
    target.mToolbar = null;
  }
}
