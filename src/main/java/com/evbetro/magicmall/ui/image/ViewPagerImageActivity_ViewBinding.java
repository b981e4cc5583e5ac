/*
 * Binds four views of ViewPagerImageActivity to its fields by id, and clears them again on unbind.
 * The one-argument constructor uses the activity window's decor view as the search root. Each
 * lookup goes through ButterKnife's findRequiredViewAsType, which fails if the id is missing or
 * the view has another type. The target reference is what lets unbind run exactly once.
 */
package com.evbetro.magicmall.ui.image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class ViewPagerImageActivity_ViewBinding implements Unbinder {
  private ViewPagerImageActivity target;

  @UiThread
  public ViewPagerImageActivity_ViewBinding(ViewPagerImageActivity target) {
    // Searches the whole window hierarchy, so the layout must already be set before this binding
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewPagerImageActivity_ViewBinding(ViewPagerImageActivity target, View source) {
    this.target = target;

    target.mNormalView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mNormalView'", RelativeLayout.class);
    target.photosNotes = Utils.findRequiredViewAsType(source, R.id.photos_notes, "field 'photosNotes'", TextView.class);
    target.photosNum = Utils.findRequiredViewAsType(source, R.id.photos_num, "field 'photosNum'", TextView.class);
    target.appraiseBack = Utils.findRequiredViewAsType(source, R.id.appraise_back, "field 'appraiseBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPagerImageActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeat call hits the check above.
    this.target = null;

    target.mNormalView = null;
    target.photosNotes = null;
    target.photosNum = null;
    target.appraiseBack = null;
  }
}
