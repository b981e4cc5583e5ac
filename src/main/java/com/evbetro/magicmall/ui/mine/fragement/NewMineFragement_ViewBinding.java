/*
 * Sets up view binding for NewMineFragement and later takes it apart. The constructor looks up
 * each view by id in source and stores it in the fragment's fields. For the click ids it also
 * keeps the view and adds a listener that sends the tapped view to target.onClick, so one method
 * handles every tap and tells them apart by view id. Five of these views have a listener but no
 * field. unbind is the only reverse path: it nulls the fragment's fields and removes every
 * listener. A second unbind throws, because target is cleared on the first.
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

/**
 * ButterKnife binding for NewMineFragement: binds its @BindView fields and sends the clicks of its
 * @OnClick ids to onClick.
 */
public class NewMineFragement_ViewBinding implements Unbinder {
  /**
   * Set for the whole time the views are bound; null means unbind has already run.
   */
  private NewMineFragement target;

  /**
   * Each of these view fields exists only so unbind can remove the click listener set on it.
   */
  private View tvNewNickNameView;

  private View llAllOrderView;

  private View llAccountSecurityView;

  private View llCustomServiceView;

  private View llUserInfoView;

  private View tvHomePageCompleteMerchantView;

  private View llHomePageFourExpressView;

  private View llHomePageFourGoodsView;

  private View llHomePageFourStatisticView;

  private View llDeliveryAddressView;

  /**
   * Every lookup is required, so a layout without one of these ids makes the constructor throw,
   * naming the field or method from the description string.
   */
  @UiThread
  public NewMineFragement_ViewBinding(final NewMineFragement target, View source) {
    this.target = target;

    // Reused for each view that gets a click listener, before its reference is copied to the
    // matching field.
    View view;
    target.normalView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'normalView'", LinearLayoutCompat.class);
    // Looked up as a plain View first so that the same reference can be cast into the field and
    // also keep its listener.
    view = Utils.findRequiredView(source, R.id.tv_new_user_nick_name, "field 'tvNewNickName' and method 'onClick'");
    target.tvNewNickName = Utils.castView(view, R.id.tv_new_user_nick_name, "field 'tvNewNickName'", TextView.class);
    tvNewNickNameView = view;
    // The debouncing listener drops a second tap that arrives before the main thread has moved on,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivNewCustomerHead = Utils.findRequiredViewAsType(source, R.id.iv_new_customer_head, "field 'ivNewCustomerHead'", CircleImageView.class);
    // ivFlag is filled from the phone id and typed as a TextView.
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.tv_new_user_phone, "field 'ivFlag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_all_order, "field 'llAllOrder' and method 'onClick'");
    target.llAllOrder = Utils.castView(view, R.id.my_all_order, "field 'llAllOrder'", LinearLayout.class);
    llAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These three count views are bound for display only and get no listener.
    target.tvNonPaymentNum = Utils.findRequiredViewAsType(source, R.id.tv_nonPaymentNum, "field 'tvNonPaymentNum'", TextView.class);
    target.tvShippedNum = Utils.findRequiredViewAsType(source, R.id.tv_shippedNum, "field 'tvShippedNum'", TextView.class);
    target.tvShippingNum = Utils.findRequiredViewAsType(source, R.id.tv_shippingNum, "field 'tvShippingNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_account_secrity, "field 'llAccountSecurity' and method 'onClick'");
    target.llAccountSecurity = Utils.castView(view, R.id.ll_account_secrity, "field 'llAccountSecurity'", LinearLayout.class);
    llAccountSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_custom_service, "field 'llCustomService' and method 'onClick'");
    target.llCustomService = Utils.castView(view, R.id.ll_custom_service, "field 'llCustomService'", LinearLayout.class);
    llCustomServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new_user_info, "field 'llUserInfo' and method 'onClick'");
    target.llUserInfo = Utils.castView(view, R.id.ll_new_user_info, "field 'llUserInfo'", LinearLayout.class);
    llUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This view and the four after it are not stored in the fragment; the listener is the only
    // link between the view and target.
    view = Utils.findRequiredView(source, R.id.tv_home_page_complete_merchant, "method 'onClick'");
    tvHomePageCompleteMerchantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_page_four_express, "method 'onClick'");
    llHomePageFourExpressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_page_four_goods, "method 'onClick'");
    llHomePageFourGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_page_four_statistic, "method 'onClick'");
    llHomePageFourStatisticView = view;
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
   * CallSuper makes subclasses that override unbind call this version too.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewMineFragement target = this.target;
    // Calling unbind twice throws here instead of clearing the listeners a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later unbind fails at the check above.
    this.target = null;

    // The fragment's fields are nulled so it does not hold on to the old view tree after
    // unbinding.
    target.normalView = null;
    target.tvNewNickName = null;
    target.ivNewCustomerHead = null;
    target.ivFlag = null;
    target.llAllOrder = null;
    target.tvNonPaymentNum = null;
    target.tvShippedNum = null;
    target.tvShippingNum = null;
    target.llAccountSecurity = null;
    target.llCustomService = null;
    target.llUserInfo = null;

    // Removing each listener stops the view from pointing back at the fragment through the
    // listener once the binding is dropped.
    tvNewNickNameView.setOnClickListener(null);
    tvNewNickNameView = null;
    llAllOrderView.setOnClickListener(null);
    llAllOrderView = null;
    llAccountSecurityView.setOnClickListener(null);
    llAccountSecurityView = null;
    llCustomServiceView.setOnClickListener(null);
    llCustomServiceView = null;
    llUserInfoView.setOnClickListener(null);
    llUserInfoView = null;
    tvHomePageCompleteMerchantView.setOnClickListener(null);
    tvHomePageCompleteMerchantView = null;
    llHomePageFourExpressView.setOnClickListener(null);
    llHomePageFourExpressView = null;
    llHomePageFourGoodsView.setOnClickListener(null);
    llHomePageFourGoodsView = null;
    llHomePageFourStatisticView.setOnClickListener(null);
    llHomePageFourStatisticView = null;
    llDeliveryAddressView.setOnClickListener(null);
    llDeliveryAddressView = null;
  }
}
