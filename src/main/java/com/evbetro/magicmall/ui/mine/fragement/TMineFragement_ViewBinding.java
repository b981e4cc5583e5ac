/*
 * Connects a TMineFragement to the views of its inflated layout: the constructor looks up each
 * view by resource id, stores seven of them in the fragment's fields and attaches click listeners
 * to twelve of them, all forwarding to the fragment's single onClick. The class keeps its own
 * references to the twelve clickable views so that unbind can later detach their listeners. The
 * constructor must run once with the layout's root view before the fragment reads its fields, and
 * unbind must be called at most once afterwards; a second call throws.
 */
package com.evbetro.magicmall.ui.mine.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TMineFragement_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that bindings were
   * already cleared.
   */
  private TMineFragement target;

  /**
   * This and the other view fields hold only the views that got a click listener, so unbind can
   * remove those listeners; views bound only into fragment fields are not kept here.
   */
  private View llLogoutView;

  private View tvNickNameView;

  private View tvObligationView;

  private View tvToBeUsedView;

  private View tvWaitForDeliveryView;

  private View tvReceivedView;

  private View tvGiftingView;

  private View ivLoginPhoneView;

  private View ivLoginQqView;

  private View ivLoginWechatView;

  private View llGiftsReceivedView;

  private View llDeliveryAddressView;

  /**
   * Any id that is missing from source makes the lookup throw, with the quoted description naming
   * the field or method that needed it, so the layout must contain every id listed below.
   */
  @UiThread
  public TMineFragement_ViewBinding(final TMineFragement target, View source) {
    this.target = target;

    target.llChooseLoginMethod = Utils.findRequiredViewAsType(source, R.id.ll_choose_login_method, "field 'llChooseLoginMethod'", LinearLayout.class);
    View view;
    // One lookup serves both the fragment field and the click listener, so the cast view and the
    // listened-to view are the same object.
    view = Utils.findRequiredView(source, R.id.ll_logout, "field 'llLogout' and method 'onClick'");
    target.llLogout = Utils.castView(view, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
    llLogoutView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a fast double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener hands the clicked view to the same onClick, which must tell the views
        // apart by id, for example ll_logout versus tv_user_nick_name.
        target.onClick(clicked);
      }
    });
    target.llShowUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_show_user_info, "field 'llShowUserInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_user_nick_name, "field 'tvNickName' and method 'onClick'");
    target.tvNickName = Utils.castView(view, R.id.tv_user_nick_name, "field 'tvNickName'", TextView.class);
    tvNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvPhone'", TextView.class);
    target.ivCustomerHead = Utils.findRequiredViewAsType(source, R.id.iv_customer_head, "field 'ivCustomerHead'", CircleImageView.class);
    target.normalView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'normalView'", LinearLayoutCompat.class);
    // These views are looked up only to attach a listener; the fragment gets no field for them, so
    // the description mentions only the method.
    view = Utils.findRequiredView(source, R.id.tv_obligation, "method 'onClick'");
    tvObligationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_be_used, "method 'onClick'");
    tvToBeUsedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_for_delivery, "method 'onClick'");
    tvWaitForDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_received, "method 'onClick'");
    tvReceivedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gifting, "method 'onClick'");
    tvGiftingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_phone, "method 'onClick'");
    ivLoginPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'onClick'");
    ivLoginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wechat, "method 'onClick'");
    ivLoginWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gifts_received, "method 'onClick'");
    llGiftsReceivedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delivery_address, "method 'onClick'");
    llDeliveryAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Subclasses that override this must call super so these fields and listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    TMineFragement target = this.target;
    // Reading and checking target before anything else makes a repeated call fail fast instead of
    // dereferencing the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the views be collected once the fragment drops its
    // layout, even if the fragment object itself lives on.
    target.llChooseLoginMethod = null;
    target.llLogout = null;
    target.llShowUserInfo = null;
    target.tvNickName = null;
    target.tvPhone = null;
    target.ivCustomerHead = null;
    target.normalView = null;

    // Each listener is an anonymous class holding the fragment, so it is removed from the view
    // before the reference is dropped; otherwise the view would keep the fragment reachable.
    llLogoutView.setOnClickListener(null);
    llLogoutView = null;
    tvNickNameView.setOnClickListener(null);
    tvNickNameView = null;
    tvObligationView.setOnClickListener(null);
    tvObligationView = null;
    tvToBeUsedView.setOnClickListener(null);
    tvToBeUsedView = null;
    tvWaitForDeliveryView.setOnClickListener(null);
    tvWaitForDeliveryView = null;
    tvReceivedView.setOnClickListener(null);
    tvReceivedView = null;
    tvGiftingView.setOnClickListener(null);
    tvGiftingView = null;
    ivLoginPhoneView.setOnClickListener(null);
    ivLoginPhoneView = null;
    ivLoginQqView.setOnClickListener(null);
    ivLoginQqView = null;
    ivLoginWechatView.setOnClickListener(null);
    ivLoginWechatView = null;
    llGiftsReceivedView.setOnClickListener(null);
    llGiftsReceivedView = null;
    llDeliveryAddressView.setOnClickListener(null);
    llDeliveryAddressView = null;
  }
}
