/*
 * Binds the address-edit activity's views by id into its fields. Click listeners go on the delete,
 * save and province-row views, and all three forward to the same onClick, which tells them apart
 * by view id. The one-argument constructor uses the window's decor view as the search root. unbind
 * sets every bound field to null and detaches each of the three listeners. It may run only once
 * per binding object.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class NewAddressEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the bindings are already gone.
   */
  private NewAddressEditActivity target;

  /**
   * The delete view is kept apart from the activity's typed field so unbind can still detach its
   * listener after that field is cleared.
   */
  private View tvDeleteAddressView;

  private View tvSaveView;

  private View llSelectProvinceView;

  @UiThread
  public NewAddressEditActivity_ViewBinding(NewAddressEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAddressEditActivity_ViewBinding(final NewAddressEditActivity target,
      View source) {
    this.target = target;

    View view;
    // Like every lookup here, a missing id or a view of the wrong type ends in an exception that
    // quotes the description string.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
    target.etConsignee = Utils.findRequiredViewAsType(source, R.id.et_edit_consignee, "field 'etConsignee'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_edit_mobile, "field 'etMobile'", EditText.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_edit_province, "field 'tvProvince'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
    target.tvAddressTips = Utils.findRequiredViewAsType(source, R.id.tv_address_tips, "field 'tvAddressTips'", TextView.class);
    // This view is both stored in a field and clicked, so it is fetched once as a plain View and
    // then cast, and the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_delete_address, "field 'tvDeleteAddress' and method 'onClick'");
    target.tvDeleteAddress = Utils.castView(view, R.id.tv_delete_address, "field 'tvDeleteAddress'", TextView.class);
    tvDeleteAddressView = view;
    // Debouncing ignores a click that comes right after one just handled, so a double tap cannot
    // fire delete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swDefaultAddress = Utils.findRequiredViewAsType(source, R.id.sw_default_address, "field 'swDefaultAddress'", Switch.class);
    target.mDefaultViewGroup = Utils.findRequiredViewAsType(source, R.id.default_view_group, "field 'mDefaultViewGroup'", RelativeLayout.class);
    target.mDefaultViewImg = Utils.findRequiredViewAsType(source, R.id.iv_default_image, "field 'mDefaultViewImg'", ImageView.class);
    target.mDefaultViewText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'mDefaultViewText'", TextView.class);
    target.mDefaultFunction = Utils.findRequiredViewAsType(source, R.id.tv_default_function, "field 'mDefaultFunction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    // As with delete, a fast repeated tap on save reaches onClick only once.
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
    NewAddressEditActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleTv = null;
    target.etConsignee = null;
    target.etMobile = null;
    target.tvProvince = null;
    target.etAddress = null;
    target.tvAddressTips = null;
    target.tvDeleteAddress = null;
    target.swDefaultAddress = null;
    target.mDefaultViewGroup = null;
    target.mDefaultViewImg = null;
    target.mDefaultViewText = null;
    target.mDefaultFunction = null;

    // Listeners are removed before the references are dropped, so these views stop forwarding
    // clicks to an activity whose fields are now null.
    tvDeleteAddressView.setOnClickListener(null);
    tvDeleteAddressView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    llSelectProvinceView.setOnClickListener(null);
    llSelectProvinceView = null;
  }
}
