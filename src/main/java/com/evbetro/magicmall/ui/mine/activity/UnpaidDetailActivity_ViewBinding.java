/*
 * Connects the views of UnpaidDetailActivity to its fields by resource id, and clears those fields
 * again in unbind. One constructor searches the activity window; the other searches a given root
 * view. Every view is required, so a layout without one of these ids, or with a view of a
 * different type, fails at bind time rather than later. unbind releases the activity and nulls
 * every field it set, and it may run only once.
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

public class UnpaidDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set to null in unbind, which marks the binding as
   * already released.
   */
  private UnpaidDetailActivity target;

  @UiThread
  public UnpaidDetailActivity_ViewBinding(UnpaidDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnpaidDetailActivity_ViewBinding(UnpaidDetailActivity target, View source) {
    this.target = target;

    // Each call finds the view under the id, casts it to the given class and throws if either step
    // fails; the quoted field name is used in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
    // Some ids don't match their field names: cart_optimize fills mRecyclerView here, and the same
    // happens further down, so renaming an id or a field needs this line changed with it.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cart_optimize, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // tv_sale_time fills tvOrderTime.
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_sale_time, "field 'tvOrderTime'", TextView.class);
    // bt_cancel_order is bound as a TextView, so the layout may use a TextView or a subclass of
    // it, such as Button, for this id.
    target.tvCancelOrder = Utils.findRequiredViewAsType(source, R.id.bt_cancel_order, "field 'tvCancelOrder'", TextView.class);
    target.btPay = Utils.findRequiredViewAsType(source, R.id.bt_pay, "field 'btPay'", Button.class);
    // These three views make up the default view group with its image and text.
    target.mDefaultViewGroup = Utils.findRequiredViewAsType(source, R.id.default_view_group, "field 'mDefaultViewGroup'", RelativeLayout.class);
    target.mDefaultViewImg = Utils.findRequiredViewAsType(source, R.id.iv_default_image, "field 'mDefaultViewImg'", ImageView.class);
    target.mDefaultViewText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'mDefaultViewText'", TextView.class);
    target.tvCountDownTime = Utils.findRequiredViewAsType(source, R.id.tv_count_down_time, "field 'tvCountDownTime'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    // Layout containers such as llOrderFunc and the ll time rows are bound next to the text views
    // they hold; the id of tvPaidTime, for example, is tv_pay_time.
    target.llOrderFunc = Utils.findRequiredViewAsType(source, R.id.ll_order_func, "field 'llOrderFunc'", LinearLayout.class);
    target.llPaidTime = Utils.findRequiredViewAsType(source, R.id.ll_paid_time, "field 'llPaidTime'", LinearLayout.class);
    target.tvPaidTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPaidTime'", TextView.class);
    target.btContactStore = Utils.findRequiredViewAsType(source, R.id.bt_contact_store, "field 'btContactStore'", Button.class);
    target.btRemindSend = Utils.findRequiredViewAsType(source, R.id.bt_remind_send, "field 'btRemindSend'", Button.class);
    target.tvOrderTip = Utils.findRequiredViewAsType(source, R.id.tv_order_tip, "field 'tvOrderTip'", TextView.class);
    target.llCancelTime = Utils.findRequiredViewAsType(source, R.id.ll_cancel_time, "field 'llCancelTime'", LinearLayout.class);
    target.tvCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tvCancelTime'", TextView.class);
    target.llDeliveryTime = Utils.findRequiredViewAsType(source, R.id.ll_delivery_time, "field 'llDeliveryTime'", LinearLayout.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    // tv_receive_time fills tvReceivedTime.
    target.llReceivedTime = Utils.findRequiredViewAsType(source, R.id.ll_received_time, "field 'llReceivedTime'", LinearLayout.class);
    target.tvReceivedTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'tvReceivedTime'", TextView.class);
    target.btLookLogistics = Utils.findRequiredViewAsType(source, R.id.bt_look_logistics, "field 'btLookLogistics'", Button.class);
    target.btConfirmReceived = Utils.findRequiredViewAsType(source, R.id.bt_confirm_received, "field 'btConfirmReceived'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnpaidDetailActivity target = this.target;
    // Guards against releasing twice; the second call finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from keeping references to its views once
    // unbind has run; any field added to the constructor needs a matching line here.
    target.mToolbar = null;
    target.mTitleTv = null;
    target.mRecyclerView = null;
    target.tvTotalPrice = null;
    target.tvReceiver = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tvCancelOrder = null;
    target.btPay = null;
    target.mDefaultViewGroup = null;
    target.mDefaultViewImg = null;
    target.mDefaultViewText = null;
    target.tvCountDownTime = null;
    target.tvOrderState = null;
    target.llOrderFunc = null;
    target.llPaidTime = null;
    target.tvPaidTime = null;
    target.btContactStore = null;
    target.btRemindSend = null;
    target.tvOrderTip = null;
    target.llCancelTime = null;
    target.tvCancelTime = null;
    target.llDeliveryTime = null;
    target.tvDeliveryTime = null;
    target.llReceivedTime = null;
    target.tvReceivedTime = null;
    target.btLookLogistics = null;
    target.btConfirmReceived = null;
  }
}
