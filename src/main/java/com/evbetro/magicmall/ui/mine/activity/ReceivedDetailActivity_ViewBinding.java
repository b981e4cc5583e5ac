/*
 * Connects the activity's view fields to views in its layout. The one-argument constructor
 * searches from the window's decor view; the two-argument one fills each field with
 * findRequiredViewAsType, which fails with the field's name when a view is missing or has the
 * wrong type. unbind sets every field and the stored target to null, and a second call throws
 * IllegalStateException.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class ReceivedDetailActivity_ViewBinding implements Unbinder {
  private ReceivedDetailActivity target;

  @UiThread
  public ReceivedDetailActivity_ViewBinding(ReceivedDetailActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceivedDetailActivity_ViewBinding(ReceivedDetailActivity target, View source) {
    this.target = target;

    // Each field description string only labels the error raised if the view cannot be found or
    // cast; the lookups do not depend on each other's order.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cart_optimize, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_sale_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvOrderPayTime'", TextView.class);
    target.tvOrderDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvOrderDeliveryTime'", TextView.class);
    target.tvOrderReceivedTime = Utils.findRequiredViewAsType(source, R.id.tv_received_time, "field 'tvOrderReceivedTime'", TextView.class);
    target.tvConfirmState = Utils.findRequiredViewAsType(source, R.id.tv_confirm_state, "field 'tvConfirmState'", TextView.class);
    target.btContactStore = Utils.findRequiredViewAsType(source, R.id.bt_contact_store, "field 'btContactStore'", Button.class);
    target.btLookLogistics = Utils.findRequiredViewAsType(source, R.id.bt_look_logistics, "field 'btLookLogistics'", Button.class);
    target.mDefaultViewGroup = Utils.findRequiredViewAsType(source, R.id.default_view_group, "field 'mDefaultViewGroup'", RelativeLayout.class);
    target.mDefaultViewImg = Utils.findRequiredViewAsType(source, R.id.iv_default_image, "field 'mDefaultViewImg'", ImageView.class);
    target.mDefaultViewText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'mDefaultViewText'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReceivedDetailActivity target = this.target;
    // The target is cleared before the fields, so a second unbind finds it null and throws at once
    // instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once the fields are null, showNormal and showEmpty skip the overlay views because they check
    // for null first.
    target.mToolbar = null;
    target.mTitleTv = null;
    target.mRecyclerView = null;
    target.tvTotalPrice = null;
    target.tvReceiver = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tvOrderPayTime = null;
    target.tvOrderDeliveryTime = null;
    target.tvOrderReceivedTime = null;
    target.tvConfirmState = null;
    target.btContactStore = null;
    target.btLookLogistics = null;
    target.mDefaultViewGroup = null;
    target.mDefaultViewImg = null;
    target.mDefaultViewText = null;
  }
}
