/*
 * Binds the order detail views of ShippedDetailActivity to its fields with Butter Knife. The
 * constructor finds 29 views by resource id under one root, checks each against its declared type,
 * and stores it in the activity. No click listeners are installed, so the binding holds only the
 * activity reference, and unbind just nulls every field the constructor set. Binding must run
 * after the layout is in place, and unbind may be called only once.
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

public class ShippedDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind nulls it to mark the bindings as released.
   */
  private ShippedDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run.
   */
  @UiThread
  public ShippedDetailActivity_ViewBinding(ShippedDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent or the view has another type, and the message names the
   * field. A layout change that drops one of these ids therefore fails here, not later as a null
   * field.
   */
  @UiThread
  public ShippedDetailActivity_ViewBinding(ShippedDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
    // The RecyclerView is found under the id cart_optimize; the activity reaches it only through
    // the field mRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cart_optimize, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_sale_time, "field 'tvOrderTime'", TextView.class);
    target.btContactStore = Utils.findRequiredViewAsType(source, R.id.bt_contact_store, "field 'btContactStore'", Button.class);
    target.btRemindSend = Utils.findRequiredViewAsType(source, R.id.bt_remind_send, "field 'btRemindSend'", Button.class);
    target.llCancelTime = Utils.findRequiredViewAsType(source, R.id.ll_cancel_time, "field 'llCancelTime'", LinearLayout.class);
    target.tvCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tvCancelTime'", TextView.class);
    target.llDeliveryTime = Utils.findRequiredViewAsType(source, R.id.ll_delivery_time, "field 'llDeliveryTime'", LinearLayout.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    target.llReceivedTime = Utils.findRequiredViewAsType(source, R.id.ll_received_time, "field 'llReceivedTime'", LinearLayout.class);
    target.tvReceivedTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'tvReceivedTime'", TextView.class);
    target.btLookLogistics = Utils.findRequiredViewAsType(source, R.id.bt_look_logistics, "field 'btLookLogistics'", Button.class);
    target.btConfirmReceived = Utils.findRequiredViewAsType(source, R.id.bt_confirm_received, "field 'btConfirmReceived'", Button.class);
    // Declared as TextView, so the view with id bt_cancel_order can be a Button or any other
    // TextView subclass and still pass the type check.
    target.tvCancelOrder = Utils.findRequiredViewAsType(source, R.id.bt_cancel_order, "field 'tvCancelOrder'", TextView.class);
    target.btPay = Utils.findRequiredViewAsType(source, R.id.bt_pay, "field 'btPay'", Button.class);
    target.tvCountDownTime = Utils.findRequiredViewAsType(source, R.id.tv_count_down_time, "field 'tvCountDownTime'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvOrderTip = Utils.findRequiredViewAsType(source, R.id.tv_order_tip, "field 'tvOrderTip'", TextView.class);
    target.llPaidTime = Utils.findRequiredViewAsType(source, R.id.ll_paid_time, "field 'llPaidTime'", LinearLayout.class);
    target.tvPaidTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPaidTime'", TextView.class);
    // The default view group, image and text are bound like the rest; showing or hiding them is
    // left to the activity.
    target.mDefaultViewGroup = Utils.findRequiredViewAsType(source, R.id.default_view_group, "field 'mDefaultViewGroup'", RelativeLayout.class);
    target.mDefaultViewImg = Utils.findRequiredViewAsType(source, R.id.iv_default_image, "field 'mDefaultViewImg'", ImageView.class);
    target.mDefaultViewText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'mDefaultViewText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local, then the field is nulled before clearing, so a second unbind throws
    // IllegalStateException instead of running twice.
    ShippedDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, in the same order, so the activity holds no views
    // after unbind.
    target.mToolbar = null;
    target.mTitleTv = null;
    target.mRecyclerView = null;
    target.tvTotalPrice = null;
    target.tvReceiver = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.btContactStore = null;
    target.btRemindSend = null;
    target.llCancelTime = null;
    target.tvCancelTime = null;
    target.llDeliveryTime = null;
    target.tvDeliveryTime = null;
    target.llReceivedTime = null;
    target.tvReceivedTime = null;
    target.btLookLogistics = null;
    target.btConfirmReceived = null;
    target.tvCancelOrder = null;
    target.btPay = null;
    target.tvCountDownTime = null;
    target.tvOrderState = null;
    target.tvOrderTip = null;
    target.llPaidTime = null;
    target.tvPaidTime = null;
    target.mDefaultViewGroup = null;
    target.mDefaultViewImg = null;
    target.mDefaultViewText = null;
  }
}
