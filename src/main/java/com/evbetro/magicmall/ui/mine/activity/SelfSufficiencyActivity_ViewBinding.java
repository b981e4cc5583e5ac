/*
 * Binds the views of SelfSufficiencyActivity's layout onto the activity's fields through Butter
 * Knife, and sends clicks from eight views to the activity's single click(View) method. The
 * constructor looks up each view by resource id under one root view and stores it in the activity.
 * For each clickable view it also keeps its own reference, so that unbind can later remove the
 * listener. unbind may run only once, after binding; it clears the activity's view fields and
 * detaches every listener it installed. A missing or wrongly typed view makes the constructor
 * throw rather than leave a field null.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class SelfSufficiencyActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private SelfSufficiencyActivity target;

  /**
   * Held so unbind can clear this view's click listener. The four views bound only for clicks
   * (address block, received detail, logistics and contact merchant) have no activity field, so
   * these references are the only way back to them.
   */
  private View pendingUseMethodView;

  private View confirmGoodsView;

  private View jumpShippedDetailView;

  private View homePageView;

  private View includeAddressDetailView;

  private View jumpReceivedDetailView;

  private View lookLogisticsView;

  private View contactMerchantView;

  /**
   * Searches the whole window from the decor view, so the activity's content view must already be
   * set; otherwise every required lookup fails.
   */
  @UiThread
  public SelfSufficiencyActivity_ViewBinding(SelfSufficiencyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each id. Lookups run in order, so the first missing view stops
   * binding with an exception and leaves the later fields unset.
   */
  @UiThread
  public SelfSufficiencyActivity_ViewBinding(final SelfSufficiencyActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a click listener, or a listener alone.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_transaction_status, "field 'mStatusTv'", TextView.class);
    // Looked up untyped first because the same View object is needed for the listener; castView
    // then checks that it is a TextView before storing it in the field.
    view = Utils.findRequiredView(source, R.id.tv_pendinguse_method, "field 'mPendingUseMethodTv' and method 'click'");
    target.mPendingUseMethodTv = Utils.castView(view, R.id.tv_pendinguse_method, "field 'mPendingUseMethodTv'", TextView.class);
    pendingUseMethodView = view;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled. It passes on the clicked view, so click can tell the eight sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_goods, "field 'mConfirmGoods' and method 'click'");
    target.mConfirmGoods = Utils.castView(view, R.id.tv_confirm_goods, "field 'mConfirmGoods'", TextView.class);
    confirmGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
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
    // Like the pending-use and confirm views, this view is both stored in a field and wired to
    // click.
    view = Utils.findRequiredView(source, R.id.tv_jump_shipped_detail, "field 'tvJumpShipped' and method 'click'");
    target.tvJumpShipped = Utils.castView(view, R.id.tv_jump_shipped_detail, "field 'tvJumpShipped'", TextView.class);
    jumpShippedDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_page, "field 'tvToHomePage' and method 'click'");
    target.tvToHomePage = Utils.castView(view, R.id.tv_home_page, "field 'tvToHomePage'", TextView.class);
    homePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // Both radio buttons are stored as fields with no listeners; their checked state is left to
    // the activity and radioGroup.
    target.mGiftFriends = Utils.findRequiredViewAsType(source, R.id.rb_gift_friends, "field 'mGiftFriends'", RadioButton.class);
    target.mGiftMe = Utils.findRequiredViewAsType(source, R.id.rb_gift_me, "field 'mGiftMe'", RadioButton.class);
    // Bound for its click only: the description names just the method, and no activity field
    // receives the view.
    view = Utils.findRequiredView(source, R.id.include_address_detail, "method 'click'");
    includeAddressDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump_received_detail, "method 'click'");
    jumpReceivedDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_logistics, "method 'click'");
    lookLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_merchant, "method 'click'");
    contactMerchantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfSufficiencyActivity target = this.target;
    // The target is copied to a local and the field is nulled before anything is cleared, so a
    // repeat call always throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 22 activity fields the constructor set, so the activity holds no bound views
    // after this call.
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
    target.mGiftFriends = null;
    target.mGiftMe = null;

    // Removing each listener breaks the link from the view to its anonymous listener, which holds
    // the activity through target. The binding's own view reference is dropped afterwards.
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
    contactMerchantView.setOnClickListener(null);
    contactMerchantView = null;
  }
}
