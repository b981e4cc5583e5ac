/*
 * Fills the six @BindView fields of SHomePageFragement from the inflated layout and clears them
 * again on unbind. The constructor must run on the UI thread with the fragment's root view. unbind
 * drops the fragment reference first, so a second call finds null and throws.
 */
package com.evbetro.magicmall.ui.homepager.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class SHomePageFragement_ViewBinding implements Unbinder {
  private SHomePageFragement target;

  @UiThread
  public SHomePageFragement_ViewBinding(SHomePageFragement target, View source) {
    this.target = target;

    // A missing id or a wrong view class makes the lookup throw, so the layout must contain all
    // six views with these types.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mSearchInfo = Utils.findRequiredViewAsType(source, R.id.ll_infor_search, "field 'mSearchInfo'", LinearLayout.class);
    target.mDefaultViewGroup = Utils.findRequiredViewAsType(source, R.id.default_view_group, "field 'mDefaultViewGroup'", RelativeLayout.class);
    target.mDefaultViewImg = Utils.findRequiredViewAsType(source, R.id.iv_default_image, "field 'mDefaultViewImg'", ImageView.class);
    target.mDefaultViewText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'mDefaultViewText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SHomePageFragement target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is why SHomePageFragement checks its views for null in callbacks that
    // can arrive after the view is gone.
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mSearchInfo = null;
    target.mDefaultViewGroup = null;
    target.mDefaultViewImg = null;
    target.mDefaultViewText = null;
  }
}
