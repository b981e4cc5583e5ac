/*
 * Binds SearchActivity's views for ButterKnife. The constructor looks up each required view by id,
 * casts it to its field's type and stores it on the activity. It also attaches a debouncing click
 * listener that forwards to the activity's click method on the change-view, clear and cancel
 * buttons. unbind reverses this by nulling the fields and detaching those listeners, and it may
 * run only once.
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

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view2131296501;

  private View view2131296539;

  private View view2131296876;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is missing or has the wrong type, and the quoted field
    // description appears in the error.
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.view_main_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_main_page, "field 'mViewPager'", CustomViewPager.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ic_change_view, "field 'ivChangeView' and method 'click'");
    target.ivChangeView = Utils.castView(view, R.id.ic_change_view, "field 'ivChangeView'", ImageView.class);
    // Keeps the clickable view so unbind can later remove its listener.
    view2131296501 = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.llTabContent = Utils.findRequiredViewAsType(source, R.id.ll_tab_content, "field 'llTabContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'click'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'ivCancel' and method 'click'");
    target.ivCancel = Utils.castView(view, R.id.tv_cancel, "field 'ivCancel'", TextView.class);
    view2131296876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchContent = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mEtSearch = null;
    target.ivChangeView = null;
    target.llTabContent = null;
    target.ivClear = null;
    target.ivCancel = null;

    // Removing the listeners drops their references to the activity, so the views no longer reach
    // it.
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131296876.setOnClickListener(null);
    view2131296876 = null;
  }
}
