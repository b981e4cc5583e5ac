/*
 * Connects the shopping-cart fragment to its layout and later releases it. The constructor looks
 * up each required view by id in the source view and stores it in a field of the target. It also
 * gives the error group and the pay button debounced click listeners that both call target.Click.
 * The two clickable views are kept in this object so unbind can detach their listeners. Call
 * unbind once, after construction; a second call throws.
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

public class NewShoppingCartFragement_ViewBinding implements Unbinder {
  private NewShoppingCartFragement target;

  /**
   * Holds the error-group view so unbind can remove its click listener.
   */
  private View view2131296447;

  /**
   * Holds the pay button for the same reason; no field of the target receives this view.
   */
  private View view2131296363;

  @UiThread
  public NewShoppingCartFragement_ViewBinding(final NewShoppingCartFragement target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another type; the quoted
    // text names the field in that error.
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
    target.mNormalView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mNormalView'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.cart_optimize, "field 'recyclerView'", RecyclerView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cb'", CheckBox.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvPrice'", TextView.class);
    target.mEmptyShopCart = Utils.findRequiredViewAsType(source, R.id.empty_shop_cart, "field 'mEmptyShopCart'", LinearLayout.class);
    target.mCartBottom = Utils.findRequiredViewAsType(source, R.id.ll_cart_bottom, "field 'mCartBottom'", LinearLayout.class);
    // Found as a plain View first because it serves as both a field and a click source; castView
    // then checks its type.
    view = Utils.findRequiredView(source, R.id.error_group, "field 'mErrorView' and method 'Click'");
    target.mErrorView = Utils.castView(view, R.id.error_group, "field 'mErrorView'", LinearLayout.class);
    view2131296447 = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    // Both listeners call the same target.Click, which must tell them apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.bt_pay, "method 'Click'");
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewShoppingCartFragement target = this.target;
    // A null target marks bindings as already released, so a second unbind fails here.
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

    // Listeners are detached because the anonymous classes capture the target.
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
  }
}
