/*
 * Assigns each view field of AllUnpaidDetailActivity from its layout by resource id, and sets them
 * all back to null in unbind. Either constructor can be used: the one-argument form searches the
 * window's decor view, and the other searches a view the caller supplies. Binding has to finish
 * before the activity reads any of these fields, and unbind may run only once per binding.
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

public class AllUnpaidDetailActivity_ViewBinding implements Unbinder {
  private AllUnpaidDetailActivity target;

  @UiThread
  public AllUnpaidDetailActivity_ViewBinding(AllUnpaidDetailActivity target) {
    // Delegates to the two-argument constructor, using the whole window content as the source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllUnpaidDetailActivity_ViewBinding(AllUnpaidDetailActivity target, View source) {
    // target is kept so that unbind can later reach the same activity's fields.
    this.target = target;

    // Each lookup is independent. A missing id or a mismatched type throws at that line, so every
    // field assigned earlier stays set, and every field after it stays unset.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
    // The RecyclerView comes from the id cart_optimize. Several other ids also differ from their
    // field names, for example tv_order_num for tvOrderNumber, tv_sale_time for tvOrderTime, and
    // tv_pay_time for tvPaidTime.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cart_optimize, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_sale_time, "field 'tvOrderTime'", TextView.class);
    // tvCancelOrder is typed as TextView even though its id is bt_cancel_order. The cast accepts a
    // Button because Button extends TextView.
    target.tvCancelOrder = Utils.findRequiredViewAsType(source, R.id.bt_cancel_order, "field 'tvCancelOrder'", TextView.class);
    // Here btPay is cast to Button, so the view with id bt_pay must be a Button or a subclass of
    // it.
    target.btPay = Utils.findRequiredViewAsType(source, R.id.bt_pay, "field 'btPay'", Button.class);
    // The three default_view fields come from separate ids that sit next to each other. All three
    // must exist in the layout, or construction fails.
    target.mDefaultViewGroup = Utils.findRequiredViewAsType(source, R.id.default_view_group, "field 'mDefaultViewGroup'", RelativeLayout.class);
    target.mDefaultViewImg = Utils.findRequiredViewAsType(source, R.id.iv_default_image, "field 'mDefaultViewImg'", ImageView.class);
    target.mDefaultViewText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'mDefaultViewText'", TextView.class);
    target.tvCountDownTime = Utils.findRequiredViewAsType(source, R.id.tv_count_down_time, "field 'tvCountDownTime'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvOrderTip = Utils.findRequiredViewAsType(source, R.id.tv_order_tip, "field 'tvOrderTip'", TextView.class);
    // llOrderFunc is bound here but not in BuyUnpaidDetailActivity_ViewBinding. The layout for
    // this screen therefore needs the id ll_order_func.
    target.llOrderFunc = Utils.findRequiredViewAsType(source, R.id.ll_order_func, "field 'llOrderFunc'", LinearLayout.class);
    target.llPaidTime = Utils.findRequiredViewAsType(source, R.id.ll_paid_time, "field 'llPaidTime'", LinearLayout.class);
    target.llCancelTime = Utils.findRequiredViewAsType(source, R.id.ll_cancel_time, "field 'llCancelTime'", LinearLayout.class);
    target.tvCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tvCancelTime'", TextView.class);
    target.llDeliveryTime = Utils.findRequiredViewAsType(source, R.id.ll_delivery_time, "field 'llDeliveryTime'", LinearLayout.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    target.llReceivedTime = Utils.findRequiredViewAsType(source, R.id.ll_received_time, "field 'llReceivedTime'", LinearLayout.class);
    // The id tv_receive_time feeds tvReceivedTime, which pairs with the container llReceivedTime
    // bound just above.
    target.tvReceivedTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'tvReceivedTime'", TextView.class);
    target.btLookLogistics = Utils.findRequiredViewAsType(source, R.id.bt_look_logistics, "field 'btLookLogistics'", Button.class);
    target.btConfirmReceived = Utils.findRequiredViewAsType(source, R.id.bt_confirm_received, "field 'btConfirmReceived'", Button.class);
    // tvPaidTime is bound here, away from its container llPaidTime. The order of these lines does
    // not affect the result.
    target.tvPaidTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPaidTime'", TextView.class);
    target.btContactStore = Utils.findRequiredViewAsType(source, R.id.bt_contact_store, "field 'btContactStore'", Button.class);
    target.btRemindSend = Utils.findRequiredViewAsType(source, R.id.bt_remind_send, "field 'btRemindSend'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllUnpaidDetailActivity target = this.target;
    // A second call throws IllegalStateException, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the activity stops holding the
    // views. A binding added above needs a matching line in this list.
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
    target.tvOrderTip = null;
    target.llOrderFunc = null;
    target.llPaidTime = null;
    target.llCancelTime = null;
    target.tvCancelTime = null;
    target.llDeliveryTime = null;
    target.tvDeliveryTime = null;
    target.llReceivedTime = null;
    target.tvReceivedTime = null;
    target.btLookLogistics = null;
    target.btConfirmReceived = null;
    target.tvPaidTime = null;
    target.btContactStore = null;
    target.btRemindSend = null;
  }
}
