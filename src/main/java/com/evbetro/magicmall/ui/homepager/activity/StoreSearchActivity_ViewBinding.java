/*
 * Connects StoreSearchActivity's annotated fields to views found by id and routes clicks on the
 * three clickable views to its click method. The constructor fails with a message naming the field
 * when a view is missing or has the wrong type. unbind nulls those fields, detaches the listeners
 * and may run only once.
 */
package com.evbetro.magicmall.ui.homepager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.widget.CustomViewPager;

public class StoreSearchActivity_ViewBinding implements Unbinder {
  private StoreSearchActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View viewChangeView;
  private View viewClear;
  private View viewCancel;

  @UiThread
  public StoreSearchActivity_ViewBinding(StoreSearchActivity target) {
    // Searches for views in the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreSearchActivity_ViewBinding(final StoreSearchActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.view_main_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_main_page, "field 'mViewPager'", CustomViewPager.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ic_change_view, "field 'ivChangeView' and method 'click'");
    target.ivChangeView = Utils.castView(view, R.id.ic_change_view, "field 'ivChangeView'", ImageView.class);
    viewChangeView = view;
    // A debouncing listener drops a click that arrives while an earlier bound click is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.llTabContent = Utils.findRequiredViewAsType(source, R.id.ll_tab_content, "field 'llTabContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'click'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'ivCancel' and method 'click'");
    target.ivCancel = Utils.castView(view, R.id.tv_cancel, "field 'ivCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreSearchActivity target = this.target;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mEtSearch = null;
    target.ivChangeView = null;
    target.llTabContent = null;
    target.ivClear = null;
    target.ivCancel = null;
    target.searchContent = null;

    // Removes each listener so the views no longer hold a reference back to the activity.
    viewChangeView.setOnClickListener(null);
    viewChangeView = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
