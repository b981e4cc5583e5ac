/*
 * Binds the views of TransactionDetailActivity by id into its fields and attaches click handling.
 * Six views, four of them only click sources with no field, forward taps through a debouncing
 * listener to target.click, passing the tapped view. Each of those six is kept here so that unbind
 * can remove its listener after nulling the activity's fields. unbind may run only once per
 * binding.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class TransactionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind. Null afterwards marks the bindings
   * as released.
   */
  private TransactionDetailActivity target;

  /**
   * Click source views are held only so unbind can detach their listeners. Four of them have no
   * matching field in the activity.
   */
  private View jumpShippedClickView;

  private View homePageClickView;

  private View addressClickView;

  private View receivedClickView;

  private View logisticsClickView;

  private View merchantClickView;

  @UiThread
  public TransactionDetailActivity_ViewBinding(TransactionDetailActivity target) {
    // Searches the whole window, from the decor view down, for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionDetailActivity_ViewBinding(final TransactionDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain every id bound here.
    target.mNormalView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mNormalView'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_transaction_status, "field 'mStatusTv'", TextView.class);
    target.mPendingUseMethodTv = Utils.findRequiredViewAsType(source, R.id.tv_pendinguse_method, "field 'mPendingUseMethodTv'", TextView.class);
    target.mConfirmGoods = Utils.findRequiredViewAsType(source, R.id.tv_confirm_goods, "field 'mConfirmGoods'", TextView.class);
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
    // A view that is both a field and a click source is found once, cast for the field, then given
    // the listener. The message text names both uses for the error case.
    view = Utils.findRequiredView(source, R.id.tv_jump_shipped_detail, "field 'tvJumpShipped' and method 'click'");
    target.tvJumpShipped = Utils.castView(view, R.id.tv_jump_shipped_detail, "field 'tvJumpShipped'", TextView.class);
    jumpShippedClickView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has moved past the
    // current one, so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The home page link, like tvJumpShipped, is both a bound field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_home_page, "field 'tvToHomePage' and method 'click'");
    target.tvToHomePage = Utils.castView(view, R.id.tv_home_page, "field 'tvToHomePage'", TextView.class);
    homePageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mDefaultViewGroup = Utils.findRequiredViewAsType(source, R.id.default_view_group, "field 'mDefaultViewGroup'", RelativeLayout.class);
    target.mDefaultViewImg = Utils.findRequiredViewAsType(source, R.id.iv_default_image, "field 'mDefaultViewImg'", ImageView.class);
    target.mDefaultViewText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'mDefaultViewText'", TextView.class);
    target.mGiftFriends = Utils.findRequiredViewAsType(source, R.id.rb_gift_friends, "field 'mGiftFriends'", RadioButton.class);
    target.mGiftMe = Utils.findRequiredViewAsType(source, R.id.rb_gift_me, "field 'mGiftMe'", RadioButton.class);
    // Click-only view. The activity gets no field for it, only the listener, and the local
    // reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.include_address_detail, "method 'click'");
    addressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump_received_detail, "method 'click'");
    receivedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_logistics, "method 'click'");
    logisticsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_merchant, "method 'click'");
    merchantClickView = view;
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
    TransactionDetailActivity target = this.target;
    // A second unbind fails here rather than touching the fields and listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not use these views. Nulling the fields lets the old views be
    // collected.
    target.mNormalView = null;
    target.mToolbar = null;
    target.mTitleTv = null;
    target.mStatusTv = null;
    target.mPendingUseMethodTv = null;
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
    target.mDefaultViewGroup = null;
    target.mDefaultViewImg = null;
    target.mDefaultViewText = null;
    target.mGiftFriends = null;
    target.mGiftMe = null;

    // Each listener reaches the activity through target, so it is removed here. These view fields
    // are set only by the constructor, so unbind assumes the constructor completed.
    jumpShippedClickView.setOnClickListener(null);
    jumpShippedClickView = null;
    homePageClickView.setOnClickListener(null);
    homePageClickView = null;
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    receivedClickView.setOnClickListener(null);
    receivedClickView = null;
    logisticsClickView.setOnClickListener(null);
    logisticsClickView = null;
    merchantClickView.setOnClickListener(null);
    merchantClickView = null;
  }
}
