/*
 * Fills the three @BindView fields of AddressListSelectActivity from its layout, and clears them
 * again in unbind.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class AddressListSelectActivity_ViewBinding implements Unbinder {
  private AddressListSelectActivity target;

  @UiThread
  public AddressListSelectActivity_ViewBinding(AddressListSelectActivity target) {
    // The window's decor view is the search root, so all three ids must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListSelectActivity_ViewBinding(AddressListSelectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted field name appears in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
    target.mNormalView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mNormalView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListSelectActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleTv = null;
    target.mNormalView = null;
  }
}
