/*
 * Connects a MineAddAddressActivity to its layout. The constructor looks up eight views by
 * resource id and stores them in the activity's fields. It also puts debounced click listeners on
 * the save button and the province row, and both forward to the activity's single onClick. unbind
 * reverses this: it clears the fields and detaches both listeners, and it works only once per
 * binding. The one-argument constructor searches the window's decor view, so the content view must
 * already be set or the required-view lookups throw.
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

public class MineAddAddressActivity_ViewBinding implements Unbinder {
  private MineAddAddressActivity target;

  /**
   * Kept only so unbind can detach the save button's listener, since the activity has no field for
   * this view.
   */
  private View viewSave;

  /**
   * Kept only so unbind can detach the province row's listener.
   */
  private View viewSelectProvince;

  @UiThread
  public MineAddAddressActivity_ViewBinding(MineAddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAddAddressActivity_ViewBinding(final MineAddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
    target.etConsignee = Utils.findRequiredViewAsType(source, R.id.et_edit_consignee, "field 'etConsignee'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_edit_mobile, "field 'etMobile'", EditText.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_edit_province, "field 'tvProvince'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvAddressTips = Utils.findRequiredViewAsType(source, R.id.tv_address_tips, "field 'tvAddressTips'", TextView.class);
    target.swDefaultAddress = Utils.findRequiredViewAsType(source, R.id.sw_default_address, "field 'swDefaultAddress'", Switch.class);
    // Both views call the same target.onClick, so the activity has to tell them apart by the
    // clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    viewSave = view;
    // A debouncing listener ignores rapid repeat clicks, so a double tap on save reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_province, "method 'onClick'");
    viewSelectProvince = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field first means a second unbind finds null and throws
    // instead of clearing twice.
    MineAddAddressActivity target = this.target;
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

    // Each listener holds the activity, so the listener is detached before the reference is
    // dropped; otherwise the view would keep the activity reachable.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewSelectProvince.setOnClickListener(null);
    viewSelectProvince = null;
  }
}
