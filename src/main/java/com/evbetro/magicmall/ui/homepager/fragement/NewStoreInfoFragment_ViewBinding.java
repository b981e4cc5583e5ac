/*
 * Connects a NewStoreInfoFragment to its inflated layout: the constructor looks up six views by id
 * in the source view and stores each in a field of the fragment, and unbind later sets those same
 * fields back to null. The constructor must run before unbind, and unbind can run only once per
 * instance.
 */
package com.evbetro.magicmall.ui.homepager.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class NewStoreInfoFragment_ViewBinding implements Unbinder {
  private NewStoreInfoFragment target;

  @UiThread
  public NewStoreInfoFragment_ViewBinding(NewStoreInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted field name appears in that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mStoreUnApproved = Utils.findRequiredViewAsType(source, R.id.store_unapproved, "field 'mStoreUnApproved'", ImageView.class);
    target.llUnApproved = Utils.findRequiredViewAsType(source, R.id.ll_unapproved, "field 'llUnApproved'", LinearLayout.class);
    target.mDefaultViewGroup = Utils.findRequiredViewAsType(source, R.id.default_view_group, "field 'mDefaultViewGroup'", RelativeLayout.class);
    target.mDefaultViewImg = Utils.findRequiredViewAsType(source, R.id.iv_default_image, "field 'mDefaultViewImg'", ImageView.class);
    target.mDefaultViewText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'mDefaultViewText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewStoreInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mStoreUnApproved = null;
    target.llUnApproved = null;
    target.mDefaultViewGroup = null;
    target.mDefaultViewImg = null;
    target.mDefaultViewText = null;
  }
}
