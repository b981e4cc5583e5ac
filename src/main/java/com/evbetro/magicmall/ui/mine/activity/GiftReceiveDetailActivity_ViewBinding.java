/*
 * Connects GiftReceiveDetailActivity's @BindView fields and its click method to views found in a
 * given root view. It uses ButterKnife's required-view lookups, which throw when a view is missing
 * or of the wrong type. Five views get listeners that forward to target.click, and each is kept in
 * a view7f… field so unbind can detach it later. unbind nulls every bound field and listener; a
 * second call throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class GiftReceiveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as released.
   */
  private GiftReceiveDetailActivity target;

  private View view7f09027b;

  private View view7f090101;

  private View view7f090287;

  private View view7f090267;

  private View view7f090291;

  @UiThread
  public GiftReceiveDetailActivity_ViewBinding(GiftReceiveDetailActivity target) {
    // Binds against the window's decor view, so the whole activity view tree is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftReceiveDetailActivity_ViewBinding(final GiftReceiveDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The string argument names the field in the exception message if the lookup fails.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_gift_detail, "field 'mRecyclerView'", RecyclerView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_consignment_goods_logo, "field 'ivLogo'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_consignment_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvRMBFlag = Utils.findRequiredViewAsType(source, R.id.tv_rmb_flag, "field 'tvRMBFlag'", TextView.class);
    target.tvGoodsDes = Utils.findRequiredViewAsType(source, R.id.tv_goods_des, "field 'tvGoodsDes'", TextView.class);
    target.tvGiftNumDetail = Utils.findRequiredViewAsType(source, R.id.tv_consignment_goods_price, "field 'tvGiftNumDetail'", TextView.class);
    target.tvFriendsReceipt = Utils.findRequiredViewAsType(source, R.id.friends_receipt, "field 'tvFriendsReceipt'", TextView.class);
    // The view is found as a plain View first, then cast, because the same view also needs a click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm_goods, "field 'mConfirmGoods' and method 'click'");
    target.mConfirmGoods = Utils.castView(view, R.id.tv_confirm_goods, "field 'mConfirmGoods'", TextView.class);
    view7f09027b = view;
    // ButterKnife's debouncing listener drops a click that follows another too quickly, then
    // forwards to target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_address_detail, "field 'mAddressDetail' and method 'click'");
    target.mAddressDetail = Utils.castView(view, R.id.include_address_detail, "field 'mAddressDetail'", RelativeLayout.class);
    view7f090101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_shopping_user_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_shopping_user_phone, "field 'tvAddressPhone'", TextView.class);
    target.tvAddressDes = Utils.findRequiredViewAsType(source, R.id.tv_address_des, "field 'tvAddressDes'", TextView.class);
    // This view has no field on the target; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_continue_send_friends, "method 'click'");
    view7f090287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_again_gift, "method 'click'");
    view7f090267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delivery_now, "method 'click'");
    view7f090291 = view;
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
    GiftReceiveDetailActivity target = this.target;
    // A second unbind fails here instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references to views are released so the activity no longer holds them.
    target.mToolbar = null;
    target.mTitleTv = null;
    target.mRecyclerView = null;
    target.ivLogo = null;
    target.tvGoodsName = null;
    target.tvRMBFlag = null;
    target.tvGoodsDes = null;
    target.tvGiftNumDetail = null;
    target.tvFriendsReceipt = null;
    target.mConfirmGoods = null;
    target.mAddressDetail = null;
    target.tvAddressName = null;
    target.tvAddressPhone = null;
    target.tvAddressDes = null;

    // Each listener is removed so the views stop referencing the target activity.
    view7f09027b.setOnClickListener(null);
    view7f09027b = null;
    view7f090101.setOnClickListener(null);
    view7f090101 = null;
    view7f090287.setOnClickListener(null);
    view7f090287 = null;
    view7f090267.setOnClickListener(null);
    view7f090267 = null;
    view7f090291.setOnClickListener(null);
    view7f090291 = null;
  }
}
