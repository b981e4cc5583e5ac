/*
 * Connects TShoppingCartFragement to its inflated layout: the constructor looks up each required
 * view by id and stores it in the fragment's fields. It also routes clicks on the pay button and
 * the error group to the fragment's Click method through debouncing listeners, which drop rapid
 * repeat clicks. unbind undoes all of this and may run only once per binding.
 */
package com.evbetro.magicmall.ui.shoppingcart.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class TShoppingCartFragement_ViewBinding implements Unbinder {
  private TShoppingCartFragement target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View viewErrorGroup;

  private View viewBtPay;

  @UiThread
  public TShoppingCartFragement_ViewBinding(final TShoppingCartFragement target, View source) {
    this.target = target;

    View view;
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
    target.mNormalView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mNormalView'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.cart_optimize, "field 'recyclerView'", RecyclerView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cb'", CheckBox.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvPrice'", TextView.class);
    target.mEmptyShopCart = Utils.findRequiredViewAsType(source, R.id.empty_shop_cart, "field 'mEmptyShopCart'", LinearLayout.class);
    target.mCartBottom = Utils.findRequiredViewAsType(source, R.id.ll_cart_bottom, "field 'mCartBottom'", LinearLayout.class);
    // The error group is both a field and a click target, so it is looked up once, cast for the
    // field, and given the listener.
    view = Utils.findRequiredView(source, R.id.error_group, "field 'mErrorView' and method 'Click'");
    target.mErrorView = Utils.castView(view, R.id.error_group, "field 'mErrorView'", LinearLayout.class);
    viewErrorGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // The pay button is a click target only; no field stores it.
    view = Utils.findRequiredView(source, R.id.bt_pay, "method 'Click'");
    viewBtPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  /**
   * The target is nulled first so that a second call throws. Clearing the fields leaves the
   * fragment holding no views, and removing the listeners stops clicks from reaching a fragment
   * whose view is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    TShoppingCartFragement target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStub = null;
    target.mNormalView = null;
    target.recyclerView = null;
    target.cb = null;
    target.tvPrice = null;
    target.mEmptyShopCart = null;
    target.mCartBottom = null;
    target.mErrorView = null;

    viewErrorGroup.setOnClickListener(null);
    viewErrorGroup = null;
    viewBtPay.setOnClickListener(null);
    viewBtPay = null;
  }
}
