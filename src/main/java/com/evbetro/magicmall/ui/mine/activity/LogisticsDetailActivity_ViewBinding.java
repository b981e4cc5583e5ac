/*
 * Links the activity's @BindView fields to the views of its layout and clears them again. Each
 * lookup through findRequiredViewAsType is typed and carries the field's name, so a missing or
 * wrongly typed view fails at binding time and names the field. unbind sets every field and the
 * stored target to null. A second unbind throws.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class LogisticsDetailActivity_ViewBinding implements Unbinder {
  private LogisticsDetailActivity target;

  @UiThread
  public LogisticsDetailActivity_ViewBinding(LogisticsDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsDetailActivity_ViewBinding(LogisticsDetailActivity target, View source) {
    this.target = target;

    // All ten views are required. Binding stops at the first one that is missing from the layout
    // or has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
    target.mLogisticsState = Utils.findRequiredViewAsType(source, R.id.state_logistics, "field 'mLogisticsState'", TextView.class);
    target.mLogisticsComp = Utils.findRequiredViewAsType(source, R.id.comp_logistics, "field 'mLogisticsComp'", TextView.class);
    target.mLogisticsNum = Utils.findRequiredViewAsType(source, R.id.num_logistics, "field 'mLogisticsNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timeline_logistics, "field 'mRecyclerView'", RecyclerView.class);
    target.mLogisticsCard = Utils.findRequiredViewAsType(source, R.id.card_logistics, "field 'mLogisticsCard'", ConstraintLayout.class);
    target.mDefaultViewGroup = Utils.findRequiredViewAsType(source, R.id.default_view_group, "field 'mDefaultViewGroup'", RelativeLayout.class);
    target.mDefaultViewImg = Utils.findRequiredViewAsType(source, R.id.iv_default_image, "field 'mDefaultViewImg'", ImageView.class);
    target.mDefaultViewText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'mDefaultViewText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsDetailActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later unbind fails even though this one completes.
    this.target = null;

    // After this, the activity's view fields are null. Code that runs later must check them first,
    // as showNormal and showEmpty do.
    target.mToolbar = null;
    target.mTitleTv = null;
    target.mLogisticsState = null;
    target.mLogisticsComp = null;
    target.mLogisticsNum = null;
    target.mRecyclerView = null;
    target.mLogisticsCard = null;
    target.mDefaultViewGroup = null;
    target.mDefaultViewImg = null;
    target.mDefaultViewText = null;
  }
}
