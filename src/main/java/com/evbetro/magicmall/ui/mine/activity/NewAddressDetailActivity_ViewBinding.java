/*
 * Wires an address-detail activity to its layout. The constructor looks up each view by id in the
 * given root and stores it in the activity's fields. It also attaches click listeners to the save
 * button and the province row, and both forward to the activity's single onClick. The one-argument
 * constructor searches the window's decor view, so it must run after the content view is set.
 * unbind may run once: it clears the activity's view fields and detaches both listeners.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class NewAddressDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a second unbind is detected.
   */
  private NewAddressDetailActivity target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View tvSaveView;

  private View llSelectProvinceView;

  @UiThread
  public NewAddressDetailActivity_ViewBinding(NewAddressDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAddressDetailActivity_ViewBinding(final NewAddressDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception quoting the description string if the id is
    // absent or the view has another type, so the layout and the fields must agree.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
    target.etConsignee = Utils.findRequiredViewAsType(source, R.id.et_edit_consignee, "field 'etConsignee'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_edit_mobile, "field 'etMobile'", EditText.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_edit_province, "field 'tvProvince'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvAddressTips = Utils.findRequiredViewAsType(source, R.id.tv_address_tips, "field 'tvAddressTips'", TextView.class);
    target.swDefaultAddress = Utils.findRequiredViewAsType(source, R.id.sw_default_address, "field 'swDefaultAddress'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    // The debouncing listener drops a click that arrives right after one it has just handled, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_province, "method 'onClick'");
    llSelectProvinceView = view;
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
    NewAddressDetailActivity target = this.target;
    // Throwing here makes a repeated unbind an error instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleTv = null;
    target.etConsignee = null;
    target.etMobile = null;
    target.tvProvince = null;
    target.etAddress = null;
    target.tvAddressTips = null;
    target.swDefaultAddress = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    llSelectProvinceView.setOnClickListener(null);
    llSelectProvinceView = null;
  }
}
