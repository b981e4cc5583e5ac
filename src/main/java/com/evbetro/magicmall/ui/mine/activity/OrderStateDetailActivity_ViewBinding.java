/*
 * Attaches every view of the order-state detail screen to fields of OrderStateDetailActivity.
 * These cover the toolbar and title, the goods list, receiver, phone and address text, and the
 * order number and times. They also cover the rows for paid, cancel, delivery and received times,
 * a default view group with its image and text, and the action buttons. This binding registers no
 * click listeners, so the activity must wire its buttons itself, and unbind only has fields to
 * clear. It may be unbound only once.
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

public class OrderStateDetailActivity_ViewBinding implements Unbinder {
    private OrderStateDetailActivity target;

    @UiThread
    public OrderStateDetailActivity_ViewBinding(OrderStateDetailActivity target) {
        // Using the decor view as the root means the lookups only succeed after the activity has
        // set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderStateDetailActivity_ViewBinding(OrderStateDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not the stated
        // class, with the quoted field name in the message; one missing view stops the whole
        // binding.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cart_optimize, "field 'mRecyclerView'", RecyclerView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // Several field names differ from their ids: tvOrderNumber reads tv_order_num, tvOrderTime
        // reads tv_sale_time, tvPaidTime reads tv_pay_time and tvReceivedTime reads
        // tv_receive_time. When renaming in the layout, search by id rather than by field name.
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNumber'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_sale_time, "field 'tvOrderTime'", TextView.class);
        // tvCancelOrder is looked up by a bt_ id but typed only as TextView. The layout view may
        // be any TextView subclass, a Button included.
        target.tvCancelOrder = Utils.findRequiredViewAsType(source, R.id.bt_cancel_order, "field 'tvCancelOrder'", TextView.class);
        target.btPay = Utils.findRequiredViewAsType(source, R.id.bt_pay, "field 'btPay'", Button.class);
        // The default group, its image and its text are three separate fields, so the activity can
        // reach the container and each child on its own.
        target.mDefaultViewGroup = Utils.findRequiredViewAsType(source, R.id.default_view_group, "field 'mDefaultViewGroup'", RelativeLayout.class);
        target.mDefaultViewImg = Utils.findRequiredViewAsType(source, R.id.iv_default_image, "field 'mDefaultViewImg'", ImageView.class);
        target.mDefaultViewText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'mDefaultViewText'", TextView.class);
        target.tvCountDownTime = Utils.findRequiredViewAsType(source, R.id.tv_count_down_time, "field 'tvCountDownTime'", TextView.class);
        target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
        target.tvOrderTip = Utils.findRequiredViewAsType(source, R.id.tv_order_tip, "field 'tvOrderTip'", TextView.class);
        target.llOrderFunc = Utils.findRequiredViewAsType(source, R.id.ll_order_func, "field 'llOrderFunc'", LinearLayout.class);
        // Each of the paid, cancel, delivery and received times is bound both as a LinearLayout
        // row and as a TextView. Row and text are separate fields, so changing one leaves the
        // other untouched.
        target.llPaidTime = Utils.findRequiredViewAsType(source, R.id.ll_paid_time, "field 'llPaidTime'", LinearLayout.class);
        target.llCancelTime = Utils.findRequiredViewAsType(source, R.id.ll_cancel_time, "field 'llCancelTime'", LinearLayout.class);
        target.tvCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tvCancelTime'", TextView.class);
        target.llDeliveryTime = Utils.findRequiredViewAsType(source, R.id.ll_delivery_time, "field 'llDeliveryTime'", LinearLayout.class);
        target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
        target.llReceivedTime = Utils.findRequiredViewAsType(source, R.id.ll_received_time, "field 'llReceivedTime'", LinearLayout.class);
        target.tvReceivedTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'tvReceivedTime'", TextView.class);
        // These buttons get no listener from this class; clicking them does something only if the
        // activity sets listeners on them.
        target.btLookLogistics = Utils.findRequiredViewAsType(source, R.id.bt_look_logistics, "field 'btLookLogistics'", Button.class);
        target.btConfirmReceived = Utils.findRequiredViewAsType(source, R.id.bt_confirm_received, "field 'btConfirmReceived'", Button.class);
        target.tvPaidTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPaidTime'", TextView.class);
        target.btContactStore = Utils.findRequiredViewAsType(source, R.id.bt_contact_store, "field 'btContactStore'", Button.class);
        target.btRemindSend = Utils.findRequiredViewAsType(source, R.id.bt_remind_send, "field 'btRemindSend'", Button.class);
        target.ivStateImg = Utils.findRequiredViewAsType(source, R.id.iv_state_img, "field 'ivStateImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderStateDetailActivity target = this.target;
        // target is copied to a local first, so the null check and the clearing work on one
        // reference; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared."); else {
            this.target = null;

            // Every field set in the constructor is cleared here. A field added to the constructor
            // needs a matching line here, or the activity keeps holding that view after unbind.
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
            target.ivStateImg = null;
        }
    }
}
