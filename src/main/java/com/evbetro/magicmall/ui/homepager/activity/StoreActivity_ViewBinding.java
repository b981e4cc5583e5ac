/*
 * Attaches the views of the store page layout to fields of StoreActivity: toolbar, collapsing
 * toolbar, tab layout, pager, title areas and store details. Clicks on ten views are sent to the
 * activity's one click method. Six of those clickable views are also stored in activity fields.
 * The other four, found by the ids iv_search_fold, iv_store_fold_menu, ll_service and
 * ll_shop_share, are referenced only by this binding. unbind first nulls the twenty activity
 * fields and then removes all ten listeners, and it may run only once.
 */
package com.evbetro.magicmall.ui.homepager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class StoreActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null in unbind, and a later unbind call throws because of
   * that.
   */
  private StoreActivity target;

  /**
   * This field and the nine after it keep each clickable view so that unbind can remove its
   * listener. The activity's own fields are already null by then.
   */
  private View tvShopTitleView;

  private View tvCollectView;

  private View mStoreMuneView;

  private View mSearchStoreView;

  private View mUnfoldBackView;

  private View mUnfoldBlackBackView;

  /**
   * No activity field is bound for this view, so this reference is the only way unbind can reach
   * it and clear its listener.
   */
  private View searchFoldView;

  private View storeFoldMenuView;

  private View serviceView;

  private View shopShareView;

  @UiThread
  public StoreActivity_ViewBinding(StoreActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreActivity_ViewBinding(final StoreActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with the quoted field name when the id is
    // missing under source. The typed form also throws on a class mismatch, so layout changes show
    // up here at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.store_info_tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    // normal_view must really be a ViewPager in this layout. If it is another class, the typed
    // lookup throws.
    target.mNormalView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mNormalView'", ViewPager.class);
    target.ivMerchantLogo = Utils.findRequiredViewAsType(source, R.id.iv_merchant_logo, "field 'ivMerchantLogo'", QMUIRadiusImageView.class);
    // The description names both the field and the method, so a missing view's error message
    // points to both uses.
    view = Utils.findRequiredView(source, R.id.tv_shop_title, "field 'tvShopTitle' and method 'click'");
    target.tvShopTitle = Utils.castView(view, R.id.tv_shop_title, "field 'tvShopTitle'", TextView.class);
    tvShopTitleView = view;
    // Every listener in this constructor calls the same click method with the clicked view, so
    // click must branch on that view's id to know which of the ten was tapped. Debouncing drops a
    // tap that comes too soon after the last one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tvShopDec = Utils.findRequiredViewAsType(source, R.id.tv_shop_dec, "field 'tvShopDec'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'click'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tvCollectNum'", TextView.class);
    target.tvAuditType = Utils.findRequiredViewAsType(source, R.id.tv_auditType, "field 'tvAuditType'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.abl_store_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTitleUnfold = Utils.findRequiredViewAsType(source, R.id.ll_store_title_unfold, "field 'mTitleUnfold'", LinearLayout.class);
    target.mTitleFold = Utils.findRequiredViewAsType(source, R.id.ll_store_title_fold, "field 'mTitleFold'", LinearLayout.class);
    target.mTemplateGoods = Utils.findRequiredViewAsType(source, R.id.rl_template_goods, "field 'mTemplateGoods'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_store_mune, "field 'mStoreMune' and method 'click'");
    target.mStoreMune = Utils.castView(view, R.id.iv_store_mune, "field 'mStoreMune'", ImageView.class);
    mStoreMuneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.mStoreLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_logo, "field 'mStoreLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_search_store, "field 'mSearchStore' and method 'click'");
    target.mSearchStore = Utils.castView(view, R.id.rl_search_store, "field 'mSearchStore'", RelativeLayout.class);
    mSearchStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_unfold_back, "field 'mUnfoldBack' and method 'click'");
    target.mUnfoldBack = Utils.castView(view, R.id.iv_unfold_back, "field 'mUnfoldBack'", ImageView.class);
    mUnfoldBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_unfold_black_back, "field 'mUnfoldBlackBack' and method 'click'");
    target.mUnfoldBlackBack = Utils.castView(view, R.id.iv_unfold_black_back, "field 'mUnfoldBlackBack'", ImageView.class);
    mUnfoldBlackBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // From here on, the views are only clickable: there is no cast and no activity field, and the
    // description names only the method.
    view = Utils.findRequiredView(source, R.id.iv_search_fold, "method 'click'");
    searchFoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // Same pattern: the lookup fails if iv_store_fold_menu is missing, and the view is kept only
    // in storeFoldMenuView.
    view = Utils.findRequiredView(source, R.id.iv_store_fold_menu, "method 'click'");
    storeFoldMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // Only its click matters. Changing ll_service to another view class needs no change here,
    // because no cast is made.
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'click'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_share, "method 'click'");
    shopShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreActivity target = this.target;
    // Guards against unbinding twice. The local copy lets the field clears below still reach the
    // activity after this.target is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the twenty activity fields are cleared here. The four views with no activity field are
    // handled only in the listener cleanup below.
    target.mToolbar = null;
    target.mCollapsingToolbar = null;
    target.mTabLayout = null;
    target.mNormalView = null;
    target.ivMerchantLogo = null;
    target.tvShopTitle = null;
    target.tvShopDec = null;
    target.tvStoreName = null;
    target.tvCollect = null;
    target.tvCollectNum = null;
    target.tvAuditType = null;
    target.mAppBarLayout = null;
    target.mTitleUnfold = null;
    target.mTitleFold = null;
    target.mTemplateGoods = null;
    target.mStoreMune = null;
    target.mStoreLogo = null;
    target.mSearchStore = null;
    target.mUnfoldBack = null;
    target.mUnfoldBlackBack = null;

    // Each anonymous listener captures the activity, so clearing all ten keeps these views from
    // holding the activity after unbind. Each line relies on the constructor having set the field,
    // otherwise it would throw NullPointerException.
    tvShopTitleView.setOnClickListener(null);
    tvShopTitleView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    mStoreMuneView.setOnClickListener(null);
    mStoreMuneView = null;
    mSearchStoreView.setOnClickListener(null);
    mSearchStoreView = null;
    mUnfoldBackView.setOnClickListener(null);
    mUnfoldBackView = null;
    mUnfoldBlackBackView.setOnClickListener(null);
    mUnfoldBlackBackView = null;
    searchFoldView.setOnClickListener(null);
    searchFoldView = null;
    storeFoldMenuView.setOnClickListener(null);
    storeFoldMenuView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    shopShareView.setOnClickListener(null);
    shopShareView = null;
  }
}
