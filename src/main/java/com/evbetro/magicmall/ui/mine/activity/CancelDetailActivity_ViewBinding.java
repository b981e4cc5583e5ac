/*
 * Binds the @BindView fields of CancelDetailActivity to views by id and clears them again. The
 * constructor finds each id under the source view, by default the window's decor view, and assigns
 * it to the matching field; findRequiredViewAsType fails if a view is missing or has the wrong
 * type. unbind sets every field to null and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class CancelDetailActivity_ViewBinding implements Unbinder {
  private CancelDetailActivity target;

  @UiThread
  public CancelDetailActivity_ViewBinding(CancelDetailActivity target) {
    // With no source given, views are looked up under the activity window's decor view, so its
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelDetailActivity_ViewBinding(CancelDetailActivity target, View source) {
    this.target = target;

    // Each lookup checks both that the id exists and that the view has the stated type; the quoted
    // field name is used in the failure message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cart_optimize, "field 'mRecyclerView'", RecyclerView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_sale_time, "field 'tvOrderTime'", TextView.class);
    target.tvCancelState = Utils.findRequiredViewAsType(source, R.id.tv_cancel_state, "field 'tvCancelState'", TextView.class);
    target.tvCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tvCancelTime'", TextView.class);
    target.mDefaultViewGroup = Utils.findRequiredViewAsType(source, R.id.default_view_group, "field 'mDefaultViewGroup'", RelativeLayout.class);
    target.mDefaultViewImg = Utils.findRequiredViewAsType(source, R.id.iv_default_image, "field 'mDefaultViewImg'", ImageView.class);
    target.mDefaultViewText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'mDefaultViewText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelDetailActivity target = this.target;
    // Clearing target first makes unbind work only once; a later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen bound fields are nulled, which is why the activity's show methods check for
    // null.
    target.mToolbar = null;
    target.mTitleTv = null;
    target.mRecyclerView = null;
    target.tvReceiver = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tvCancelState = null;
    target.tvCancelTime = null;
    target.mDefaultViewGroup = null;
    target.mDefaultViewImg = null;
    target.mDefaultViewText = null;
  }
}
