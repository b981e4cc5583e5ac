/*
 * Connects the activity's annotated view fields to the views in its layout and sets them back to
 * null on unbind. Each field is found by its resource id under a root view, and its type is
 * checked.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

/**
 * Keeps a link to the bound activity until unbind; a null target means the bindings have been
 * cleared.
 */
public class ShopCartSelectAddressListActivity_ViewBinding implements Unbinder {
  private ShopCartSelectAddressListActivity target;

  @UiThread
  public ShopCartSelectAddressListActivity_ViewBinding(ShopCartSelectAddressListActivity target) {
    // With no root view given, the lookup uses the activity window's decor view, so the whole
    // layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCartSelectAddressListActivity_ViewBinding(ShopCartSelectAddressListActivity target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has a different type; the quoted
    // field name is used in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mDefaultViewGroup = Utils.findRequiredViewAsType(source, R.id.default_view_group, "field 'mDefaultViewGroup'", RelativeLayout.class);
    target.mDefaultViewImg = Utils.findRequiredViewAsType(source, R.id.iv_default_image, "field 'mDefaultViewImg'", ImageView.class);
    target.mDefaultViewText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'mDefaultViewText'", TextView.class);
    target.mDefaultFunction = Utils.findRequiredViewAsType(source, R.id.tv_default_function, "field 'mDefaultFunction'", TextView.class);
    target.tvAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartSelectAddressListActivity target = this.target;
    // A second unbind throws. The target is cleared before the fields, so the binder no longer
    // holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's views are null, which is why showNormal and showEmpty check each
    // view before using it.
    target.mToolbar = null;
    target.mTitleTv = null;
    target.mRecyclerView = null;
    target.mDefaultViewGroup = null;
    target.mDefaultViewImg = null;
    target.mDefaultViewText = null;
    target.mDefaultFunction = null;
    target.tvAddAddress = null;
  }
}
