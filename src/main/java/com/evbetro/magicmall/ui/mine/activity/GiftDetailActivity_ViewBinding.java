/*
 * Binds the gift detail screen's views to the fields of a GiftDetailActivity and sends clicks on
 * seven views to its onClick. The constructor finds each view by id under a source view, casts it
 * and stores it on the target. For each clickable view it also keeps its own reference, so unbind
 * can later detach that listener. unbind may run only once: it releases the target, nulls every
 * bound field and clears each stored listener, and a second call throws IllegalStateException.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class GiftDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private GiftDetailActivity target;

  /**
   * Each view held in these seven fields gets a click listener in the constructor and loses it in
   * unbind. Only tvBottom among them is also a field of the target, so these references are the
   * only way to reach the others later.
   */
  private View view2131296892;

  private View view2131296987;

  private View view2131296929;

  private View view2131296513;

  private View view2131296941;

  private View view2131296901;

  private View view2131296958;

  @UiThread
  public GiftDetailActivity_ViewBinding(GiftDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole window
    // can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftDetailActivity_ViewBinding(final GiftDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.mNormalView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mNormalView'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
    target.tvGiftStatus = Utils.findRequiredViewAsType(source, R.id.tv_gift_detail_status, "field 'tvGiftStatus'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_shopping_user_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_shopping_user_phone, "field 'tvAddressPhone'", TextView.class);
    target.tvAddressDes = Utils.findRequiredViewAsType(source, R.id.tv_address_des, "field 'tvAddressDes'", TextView.class);
    target.tvFormUser = Utils.findRequiredViewAsType(source, R.id.tv_from_user, "field 'tvFormUser'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.tv_gift_goods_logo, "field 'ivLogo'", QMUIRadiusImageView.class);
    target.tvGoodsDes = Utils.findRequiredViewAsType(source, R.id.tv_gift_goods_des, "field 'tvGoodsDes'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_gift_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvReceivTime = Utils.findRequiredViewAsType(source, R.id.tv_gift_receive_time, "field 'tvReceivTime'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tvGoodsNum'", TextView.class);
    // This view is both a field and a click source. It is found once untyped, then cast for the
    // field, and the same reference is used for the listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm_goods_and_tips, "field 'tvBottom' and method 'onClick'");
    target.tvBottom = Utils.castView(view, R.id.tv_confirm_goods_and_tips, "field 'tvBottom'", TextView.class);
    view2131296892 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view to the same onClick, which must tell the buttons
        // apart by the view it receives.
        target.onClick(p0);
      }
    });
    target.ivReceiveLogo = Utils.findRequiredViewAsType(source, R.id.iv_receive_logo, "field 'ivReceiveLogo'", ImageView.class);
    target.tvReceiveNick = Utils.findRequiredViewAsType(source, R.id.tv_receive_nickname, "field 'tvReceiveNick'", TextView.class);
    target.tvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'tvReceiveTime'", TextView.class);
    target.mDefaultViewGroup = Utils.findRequiredViewAsType(source, R.id.default_view_group, "field 'mDefaultViewGroup'", RelativeLayout.class);
    target.mDefaultViewImg = Utils.findRequiredViewAsType(source, R.id.iv_default_image, "field 'mDefaultViewImg'", ImageView.class);
    target.mDefaultViewText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'mDefaultViewText'", TextView.class);
    // From here on, views are bound only for clicks; the target has no field for them.
    view = Utils.findRequiredView(source, R.id.tv_pick_up_goods, "method 'onClick'");
    view2131296987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gift_friends, "method 'onClick'");
    view2131296929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_address_detail, "method 'onClick'");
    view2131296513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_page, "method 'onClick'");
    view2131296941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_merchant, "method 'onClick'");
    view2131296901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_logistics, "method 'onClick'");
    view2131296958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftDetailActivity target = this.target;
    // A second unbind fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once the binding is cleared.
    target.mNormalView = null;
    target.mToolbar = null;
    target.mTitleTv = null;
    target.tvGiftStatus = null;
    target.tvAddressName = null;
    target.tvAddressPhone = null;
    target.tvAddressDes = null;
    target.tvFormUser = null;
    target.ivLogo = null;
    target.tvGoodsDes = null;
    target.tvGoodsName = null;
    target.tvReceivTime = null;
    target.tvGoodsNum = null;
    target.tvBottom = null;
    target.ivReceiveLogo = null;
    target.tvReceiveNick = null;
    target.tvReceiveTime = null;
    target.mDefaultViewGroup = null;
    target.mDefaultViewImg = null;
    target.mDefaultViewText = null;

    // Removing the listeners cuts the link from each view back to the target, which the anonymous
    // listener classes hold.
    view2131296892.setOnClickListener(null);
    view2131296892 = null;
    view2131296987.setOnClickListener(null);
    view2131296987 = null;
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
    view2131296513.setOnClickListener(null);
    view2131296513 = null;
    view2131296941.setOnClickListener(null);
    view2131296941 = null;
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
    view2131296958.setOnClickListener(null);
    view2131296958 = null;
  }
}
