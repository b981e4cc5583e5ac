/*
 * Connects GiftSelfSufficiencyActivity's annotated fields to views found by id, and routes clicks
 * on the confirm button and the address area to the activity's click method. The constructor must
 * run after the layout is set, because every lookup is required and throws when a view is missing
 * or has the wrong type. unbind undoes both steps: it nulls the fields and removes the two click
 * listeners, and it can be called only once.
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

public class GiftSelfSufficiencyActivity_ViewBinding implements Unbinder {
  private GiftSelfSufficiencyActivity target;

  /**
   * Raw views that received click listeners, kept so that unbind can detach them.
   */
  private View view2131296894;

  private View view2131296513;

  @UiThread
  public GiftSelfSufficiencyActivity_ViewBinding(GiftSelfSufficiencyActivity target) {
    // The window's decor view is the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftSelfSufficiencyActivity_ViewBinding(final GiftSelfSufficiencyActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_gift_detail, "field 'mRecyclerView'", RecyclerView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_consignment_goods_logo, "field 'ivLogo'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_consignment_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvRMBFlag = Utils.findRequiredViewAsType(source, R.id.tv_rmb_flag, "field 'tvRMBFlag'", TextView.class);
    target.tvGoodsDes = Utils.findRequiredViewAsType(source, R.id.tv_goods_des, "field 'tvGoodsDes'", TextView.class);
    target.tvGiftNumDetail = Utils.findRequiredViewAsType(source, R.id.tv_consignment_goods_price, "field 'tvGiftNumDetail'", TextView.class);
    // Found first as a plain View so the same reference can take the listener and be stored for
    // unbind, then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_confirm_self_sufficiency, "field 'tvConfirmSelfSufficiency' and method 'click'");
    target.tvConfirmSelfSufficiency = Utils.castView(view, R.id.tv_confirm_self_sufficiency, "field 'tvConfirmSelfSufficiency'", TextView.class);
    view2131296894 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap on confirm
    // reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_address_detail, "field 'mAddressDetail' and method 'click'");
    target.mAddressDetail = Utils.castView(view, R.id.include_address_detail, "field 'mAddressDetail'", RelativeLayout.class);
    view2131296513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_shopping_user_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_shopping_user_phone, "field 'tvAddressPhone'", TextView.class);
    target.tvAddressDes = Utils.findRequiredViewAsType(source, R.id.tv_address_des, "field 'tvAddressDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftSelfSufficiencyActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleTv = null;
    target.mRecyclerView = null;
    target.ivLogo = null;
    target.tvGoodsName = null;
    target.tvRMBFlag = null;
    target.tvGoodsDes = null;
    target.tvGiftNumDetail = null;
    target.tvConfirmSelfSufficiency = null;
    target.mAddressDetail = null;
    target.tvAddressName = null;
    target.tvAddressPhone = null;
    target.tvAddressDes = null;

    // Removing the listeners means the views no longer hold the activity through target after
    // unbinding.
    view2131296894.setOnClickListener(null);
    view2131296894 = null;
    view2131296513.setOnClickListener(null);
    view2131296513 = null;
  }
}
