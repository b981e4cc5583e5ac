/*
 * Binds the order-delivery screen's widgets from its layout into fields of a
 * DeliveryDetailActivity and routes the taps on eight of those views to that activity's single
 * click method. The constructor looks up each view by resource id, assigns fields, and attaches a
 * listener wherever a click is wanted. The listener-bearing views are also kept in this object's
 * own fields. That lets unbind later detach each listener and null every field it set.
 * Construction must come first, and unbind may run only once.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class DeliveryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which then uses null to detect a
   * repeated call.
   */
  private DeliveryDetailActivity target;

  /**
   * Each of these eight fields keeps a view that got a click listener, so unbind can remove that
   * listener later.
   */
  private View pendingUseMethodView;

  private View confirmGoodsView;

  private View jumpShippedDetailView;

  private View homePageView;

  private View includeAddressDetailView;

  private View jumpReceivedDetailView;

  private View lookLogisticsView;

  private View contactMerchantView;

  @UiThread
  public DeliveryDetailActivity_ViewBinding(DeliveryDetailActivity target) {
    // Uses the window's decor view as the lookup root, so any id in the activity's content
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryDetailActivity_ViewBinding(final DeliveryDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is absent or the view is not a Toolbar; the quoted
    // text names the field in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_transaction_status, "field 'mStatusTv'", TextView.class);
    // Looked up once and then cast separately, because the same view both fills a field and gets a
    // listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_pendinguse_method, "field 'mPendingUseMethodTv' and method 'click'");
    target.mPendingUseMethodTv = Utils.castView(view, R.id.tv_pendinguse_method, "field 'mPendingUseMethodTv'", TextView.class);
    // Kept so unbind can clear this view's listener.
    pendingUseMethodView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has
    // finished being dispatched, so a quick double tap does not call click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view forwards to this same method, so the activity has to tell the sources
        // apart by the view passed in.
        target.click(p0);
      }
    });
    target.tvRMBFlag = Utils.findRequiredViewAsType(source, R.id.tv_rmb_flag, "field 'tvRMBFlag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_goods, "field 'mConfirmGoods' and method 'click'");
    target.mConfirmGoods = Utils.castView(view, R.id.tv_confirm_goods, "field 'mConfirmGoods'", TextView.class);
    confirmGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_pending_use_method, "field 'radioGroup'", RadioGroup.class);
    target.mOrderTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_dismantling_order_time, "field 'mOrderTimeTv'", TextView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_dismantling_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTotalDetails = Utils.findRequiredViewAsType(source, R.id.tv_dismantling_order_price, "field 'mTotalDetails'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_consignment_goods_logo, "field 'ivLogo'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_consignment_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsDes = Utils.findRequiredViewAsType(source, R.id.tv_goods_des, "field 'tvGoodsDes'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_consignment_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_consignment_goods_number, "field 'tvGoodsNum'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_shopping_user_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_shopping_user_phone, "field 'tvAddressPhone'", TextView.class);
    target.tvAddressDes = Utils.findRequiredViewAsType(source, R.id.tv_address_des, "field 'tvAddressDes'", TextView.class);
    target.tvLogisticsCode = Utils.findRequiredViewAsType(source, R.id.tv_logistics_Code, "field 'tvLogisticsCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jump_shipped_detail, "field 'tvJumpShipped' and method 'click'");
    target.tvJumpShipped = Utils.castView(view, R.id.tv_jump_shipped_detail, "field 'tvJumpShipped'", TextView.class);
    jumpShippedDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_page, "field 'tvToHomePage' and method 'click'");
    target.tvToHomePage = Utils.castView(view, R.id.tv_home_page, "field 'tvToHomePage'", TextView.class);
    homePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The two radio buttons are bound individually as well as through radioGroup above, so the
    // activity can check or style each option directly.
    target.mGiftFriends = Utils.findRequiredViewAsType(source, R.id.rb_gift_friends, "field 'mGiftFriends'", RadioButton.class);
    target.mGiftMe = Utils.findRequiredViewAsType(source, R.id.rb_gift_me, "field 'mGiftMe'", RadioButton.class);
    // These three views form the fallback panel the activity can show in place of order content.
    target.mDefaultViewGroup = Utils.findRequiredViewAsType(source, R.id.default_view_group, "field 'mDefaultViewGroup'", RelativeLayout.class);
    target.mDefaultViewImg = Utils.findRequiredViewAsType(source, R.id.iv_default_image, "field 'mDefaultViewImg'", ImageView.class);
    target.mDefaultViewText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'mDefaultViewText'", TextView.class);
    // Bound only for its click: no activity field receives it, so this local reference is the only
    // handle unbind has.
    view = Utils.findRequiredView(source, R.id.include_address_detail, "method 'click'");
    includeAddressDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Same pattern: the view is used only for clicks and is stored just for later unbinding.
    view = Utils.findRequiredView(source, R.id.tv_jump_received_detail, "method 'click'");
    jumpReceivedDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_logistics, "method 'click'");
    lookLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_merchant, "method 'click'");
    contactMerchantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so even an exception during cleanup leaves this binding
    // marked as unbound.
    this.target = null;

    // Nulling each field drops the activity's references to views of a layout that is being torn
    // down.
    target.mToolbar = null;
    target.mTitleTv = null;
    target.mStatusTv = null;
    target.mPendingUseMethodTv = null;
    target.tvRMBFlag = null;
    target.mConfirmGoods = null;
    target.radioGroup = null;
    target.mOrderTimeTv = null;
    target.mTvOrderNo = null;
    target.mTotalDetails = null;
    target.ivLogo = null;
    target.tvGoodsName = null;
    target.tvGoodsDes = null;
    target.tvGoodsPrice = null;
    target.tvGoodsNum = null;
    target.tvAddressName = null;
    target.tvAddressPhone = null;
    target.tvAddressDes = null;
    target.tvLogisticsCode = null;
    target.tvJumpShipped = null;
    target.tvToHomePage = null;
    target.mGiftFriends = null;
    target.mGiftMe = null;
    target.mDefaultViewGroup = null;
    target.mDefaultViewImg = null;
    target.mDefaultViewText = null;

    // Removing each listener drops the anonymous listener, which captures target and would
    // otherwise keep the activity reachable through the view.
    pendingUseMethodView.setOnClickListener(null);
    pendingUseMethodView = null;
    confirmGoodsView.setOnClickListener(null);
    confirmGoodsView = null;
    jumpShippedDetailView.setOnClickListener(null);
    jumpShippedDetailView = null;
    homePageView.setOnClickListener(null);
    homePageView = null;
    includeAddressDetailView.setOnClickListener(null);
    includeAddressDetailView = null;
    jumpReceivedDetailView.setOnClickListener(null);
    jumpReceivedDetailView = null;
    lookLogisticsView.setOnClickListener(null);
    lookLogisticsView = null;
    // The last of the eight views is detached, so no reference to the activity remains in this
    // object.
    contactMerchantView.setOnClickListener(null);
    contactMerchantView = null;
  }
}
