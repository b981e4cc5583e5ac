/*
 * Binds ChooseWayOfGiftActivity's @BindView fields to the views in its layout and later clears
 * them. Each constructor looks up all eight views by id in the given source view and assigns them
 * to the target. unbind nulls the same fields and drops the target reference, so a binding can be
 * cleared only once.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class ChooseWayOfGiftActivity_ViewBinding implements Unbinder {
  private ChooseWayOfGiftActivity target;

  @UiThread
  public ChooseWayOfGiftActivity_ViewBinding(ChooseWayOfGiftActivity target) {
    // Without an explicit source view, lookups run against the window's decor view, which holds
    // the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseWayOfGiftActivity_ViewBinding(ChooseWayOfGiftActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is not found or the view has
    // another type. The quoted field name appears in that message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_consignment_goods_logo, "field 'ivLogo'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_consignment_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsDes = Utils.findRequiredViewAsType(source, R.id.tv_goods_des, "field 'tvGoodsDes'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_consignment_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_consignment_goods_number, "field 'tvGoodsNum'", TextView.class);
    target.tvGiftFriendsNow = Utils.findRequiredViewAsType(source, R.id.tv_gift_friends_now, "field 'tvGiftFriendsNow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseWayOfGiftActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleTv = null;
    target.ivLogo = null;
    target.tvGoodsName = null;
    target.tvGoodsDes = null;
    target.tvGoodsPrice = null;
    target.tvGoodsNum = null;
    target.tvGiftFriendsNow = null;
  }
}
