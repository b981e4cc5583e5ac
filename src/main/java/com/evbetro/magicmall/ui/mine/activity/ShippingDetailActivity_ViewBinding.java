/*
 * Binds the order detail views of ShippingDetailActivity to its fields with Butter Knife. Thirty
 * views are found by id under one root and type-checked before being stored; no listeners are
 * attached, so the binding keeps only the activity reference. It binds the same ids as
 * ShippedDetailActivity's binding, with two exceptions: the received-time text uses
 * tv_received_time rather than tv_receive_time, and a tvCancelState text bound to tv_cancel_state
 * is added. unbind runs once and clears all thirty fields.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class ShippingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which is how a repeated unbind is detected.
   */
  private ShippingDetailActivity target;

  /**
   * Searches from the decor view, so the content view must be set before this runs.
   */
  @UiThread
  public ShippingDetailActivity_ViewBinding(ShippingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Order matters only on failure: the first missing or mistyped id throws, and every later field
   * stays unset.
   */
  @UiThread
  public ShippingDetailActivity_ViewBinding(ShippingDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cart_optimize, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_sale_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    // The text id here is tv_received_time, while its row is ll_received_time. The layout must
    // carry that exact id or binding fails.
    target.tvReceivedTime = Utils.findRequiredViewAsType(source, R.id.tv_received_time, "field 'tvReceivedTime'", TextView.class);
    target.llReceivedTime = Utils.findRequiredViewAsType(source, R.id.ll_received_time, "field 'llReceivedTime'", LinearLayout.class);
    target.btContactStore = Utils.findRequiredViewAsType(source, R.id.bt_contact_store, "field 'btContactStore'", Button.class);
    target.btLookLogistics = Utils.findRequiredViewAsType(source, R.id.bt_look_logistics, "field 'btLookLogistics'", Button.class);
    target.btConfirmReceived = Utils.findRequiredViewAsType(source, R.id.bt_confirm_received, "field 'btConfirmReceived'", Button.class);
    // Typed as TextView, so the bt_cancel_order view passes whether it is a Button or a plain
    // TextView.
    target.tvCancelOrder = Utils.findRequiredViewAsType(source, R.id.bt_cancel_order, "field 'tvCancelOrder'", TextView.class);
    target.btPay = Utils.findRequiredViewAsType(source, R.id.bt_pay, "field 'btPay'", Button.class);
    // This field has no counterpart in ShippedDetailActivity's binding, so the layout used here
    // must contain tv_cancel_state.
    target.tvCancelState = Utils.findRequiredViewAsType(source, R.id.tv_cancel_state, "field 'tvCancelState'", TextView.class);
    target.tvCountDownTime = Utils.findRequiredViewAsType(source, R.id.tv_count_down_time, "field 'tvCountDownTime'", TextView.class);
    target.llCancelTime = Utils.findRequiredViewAsType(source, R.id.ll_cancel_time, "field 'llCancelTime'", LinearLayout.class);
    target.tvCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tvCancelTime'", TextView.class);
    target.tvOrderTip = Utils.findRequiredViewAsType(source, R.id.tv_order_tip, "field 'tvOrderTip'", TextView.class);
    target.btRemindSend = Utils.findRequiredViewAsType(source, R.id.bt_remind_send, "field 'btRemindSend'", Button.class);
    target.llPaidTime = Utils.findRequiredViewAsType(source, R.id.ll_paid_time, "field 'llPaidTime'", LinearLayout.class);
    target.tvPaidTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPaidTime'", TextView.class);
    target.llDeliveryTime = Utils.findRequiredViewAsType(source, R.id.ll_delivery_time, "field 'llDeliveryTime'", LinearLayout.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    // The default view group, image and text are bound like the others; their visibility is
    // handled by the activity.
    target.mDefaultViewGroup = Utils.findRequiredViewAsType(source, R.id.default_view_group, "field 'mDefaultViewGroup'", RelativeLayout.class);
    target.mDefaultViewImg = Utils.findRequiredViewAsType(source, R.id.iv_default_image, "field 'mDefaultViewImg'", ImageView.class);
    target.mDefaultViewText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'mDefaultViewText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled before its fields are cleared, so calling unbind again throws
    // IllegalStateException.
    ShippingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all thirty fields the constructor assigned, so none of the activity's view fields
    // point at the old layout.
    target.mToolbar = null;
    target.mTitleTv = null;
    target.mRecyclerView = null;
    target.tvTotalPrice = null;
    target.tvReceiver = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tvOrderState = null;
    target.tvReceivedTime = null;
    target.llReceivedTime = null;
    target.btContactStore = null;
    target.btLookLogistics = null;
    target.btConfirmReceived = null;
    target.tvCancelOrder = null;
    target.btPay = null;
    target.tvCancelState = null;
    target.tvCountDownTime = null;
    target.llCancelTime = null;
    target.tvCancelTime = null;
    target.tvOrderTip = null;
    target.btRemindSend = null;
    target.llPaidTime = null;
    target.tvPaidTime = null;
    target.llDeliveryTime = null;
    target.tvDeliveryTime = null;
    target.mDefaultViewGroup = null;
    target.mDefaultViewImg = null;
    target.mDefaultViewText = null;
  }
}
