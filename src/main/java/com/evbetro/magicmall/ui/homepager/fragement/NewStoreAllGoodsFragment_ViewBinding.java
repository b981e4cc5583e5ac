/*
 * Connects NewStoreAllGoodsFragment to the views of its layout and undoes that link. The
 * constructor finds each view by id, casts it to the field's type, stores it on the target, and
 * routes clicks on the toggle icon through a DebouncingOnClickListener to target.click. unbind
 * clears those fields and the click listener, and may run only once.
 */
package com.evbetro.magicmall.ui.homepager.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;
import com.flyco.tablayout.SlidingTabLayout;

public class NewStoreAllGoodsFragment_ViewBinding implements Unbinder {
  private NewStoreAllGoodsFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View view7f090127;

  @UiThread
  public NewStoreAllGoodsFragment_ViewBinding(final NewStoreAllGoodsFragment target, View source) {
    this.target = target;

    View view;
    // Throws with the given description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.ic_change_view, "field 'ivChangeView' and method 'click'");
    target.ivChangeView = Utils.castView(view, R.id.ic_change_view, "field 'ivChangeView'", ImageView.class);
    view7f090127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.staore_all_tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewStoreAllGoodsFragment target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChangeView = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    view7f090127.setOnClickListener(null);
    view7f090127 = null;
  }
}
