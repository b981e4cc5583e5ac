/*
 * Binds the fragment's views from its inflated layout. It finds the change-view icon, the tab
 * layout and the pager by id, stores them in the fragment's fields, and routes icon clicks to the
 * fragment's click method through a debouncing listener. unbind reverses this and may run only
 * once per binding.
 */
package com.evbetro.magicmall.ui.homepager.fragement.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class StoreAllGoodsNewFragment_ViewBinding implements Unbinder {
  private StoreAllGoodsNewFragment target;

  /**
   * Keeps the icon view so unbind can still remove its click listener after the fragment's fields
   * are cleared.
   */
  private View view2131296501;

  @UiThread
  public StoreAllGoodsNewFragment_ViewBinding(final StoreAllGoodsNewFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ic_change_view, "field 'ivChangeView' and method 'click'");
    target.ivChangeView = Utils.castView(view, R.id.ic_change_view, "field 'ivChangeView'", ImageView.class);
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.view_main_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreAllGoodsNewFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChangeView = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    view2131296501.setOnClickListener(null);
    view2131296501 = null;
  }
}
