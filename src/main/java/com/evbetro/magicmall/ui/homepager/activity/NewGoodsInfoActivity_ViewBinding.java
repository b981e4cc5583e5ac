/*
 * Binds the newer goods-detail screen's views by resource id into the activity's fields and sends
 * taps on ten of them to the activity's one click(View) method. Besides the cart, add-to-cart and
 * buy-now buttons, the clickable views include collect, store and back-to-top controls, plus
 * separate fold and unfold versions of the back and menu buttons. The constructor performs every
 * lookup and listener setup in one pass; unbind() clears the same 22 fields and ten listeners and
 * may run only once per binding.
 */
package com.evbetro.magicmall.ui.homepager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class NewGoodsInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which treats null as a binding that was already released.
   */
  private NewGoodsInfoActivity target;

  /**
   * These ten fields mirror the ten listeners set in the constructor; a clickable view bound
   * without one could not have its listener removed in unbind().
   */
  private View cartClickView;

  private View addCartClickView;

  private View buyNowClickView;

  private View collectClickView;

  private View goStoreClickView;

  private View toTopClickView;

  private View unfoldBackClickView;

  private View foldBackClickView;

  private View muneUnfoldClickView;

  private View munefoldClickView;

  @UiThread
  public NewGoodsInfoActivity_ViewBinding(NewGoodsInfoActivity target) {
    // Uses the window's root view, so setContentView must already have run, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewGoodsInfoActivity_ViewBinding(final NewGoodsInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // missing or the view is not of the requested class, so layout mismatches surface at bind
    // time.
    target.mNormalView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mNormalView'", LinearLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.goods_details_recycle, "field 'mRecycleView'", RecyclerView.class);
    // Taken as a plain View first because it serves both a field and a listener; castView then
    // checks it is a TextView, and the quoted text names both uses in any error.
    view = Utils.findRequiredView(source, R.id.tv_to_cart, "field 'tvCart' and method 'click'");
    target.tvCart = Utils.castView(view, R.id.tv_to_cart, "field 'tvCart'", TextView.class);
    cartClickView = view;
    // The debouncing listener drops rapid repeat taps and passes the tapped view on, so click must
    // branch on its id; tapping tv_buy_now, for example, arrives as click(the tvBuyNow view).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'tvAddCart' and method 'click'");
    target.tvAddCart = Utils.castView(view, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
    addCartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'click'");
    target.tvBuyNow = Utils.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
    buyNowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // Adding another clickable id here means handling it in click as well, since every listener
    // forwards to that one method.
    view = Utils.findRequiredView(source, R.id.tv_to_collect, "field 'tvCollectState' and method 'click'");
    target.tvCollectState = Utils.castView(view, R.id.tv_to_collect, "field 'tvCollectState'", TextView.class);
    collectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_store, "field 'tvGoStore' and method 'click'");
    target.tvGoStore = Utils.castView(view, R.id.tv_to_store, "field 'tvGoStore'", TextView.class);
    goStoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'click'");
    target.ivToTop = Utils.castView(view, R.id.iv_to_top, "field 'ivToTop'", ImageView.class);
    toTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // The views from here through mDefaultFunction are bound as fields only, so taps on them are
    // never forwarded to click by this binding.
    target.mTitleUnfold = Utils.findRequiredViewAsType(source, R.id.ll_store_title_unfold, "field 'mTitleUnfold'", LinearLayout.class);
    target.mTitleFold = Utils.findRequiredViewAsType(source, R.id.ll_store_title_fold, "field 'mTitleFold'", LinearLayout.class);
    target.tvAlreadySold = Utils.findRequiredViewAsType(source, R.id.tv_already_sold, "field 'tvAlreadySold'", TextView.class);
    target.tvInvaild = Utils.findRequiredViewAsType(source, R.id.tv_invalid, "field 'tvInvaild'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvOffline = Utils.findRequiredViewAsType(source, R.id.tv_offline, "field 'tvOffline'", TextView.class);
    target.mDefaultViewGroup = Utils.findRequiredViewAsType(source, R.id.default_view_group, "field 'mDefaultViewGroup'", RelativeLayout.class);
    target.mDefaultViewImg = Utils.findRequiredViewAsType(source, R.id.iv_default_image, "field 'mDefaultViewImg'", ImageView.class);
    target.mDefaultViewText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'mDefaultViewText'", TextView.class);
    target.mDefaultFunction = Utils.findRequiredViewAsType(source, R.id.tv_default_function, "field 'mDefaultFunction'", TextView.class);
    // The fold and unfold back and menu buttons are four distinct views, each with its own
    // listener; click receives whichever ImageView was tapped, e.g. iv_good_unfold_back rather
    // than iv_fold_back.
    view = Utils.findRequiredView(source, R.id.iv_good_unfold_back, "field 'mUnfoldBack' and method 'click'");
    target.mUnfoldBack = Utils.castView(view, R.id.iv_good_unfold_back, "field 'mUnfoldBack'", ImageView.class);
    unfoldBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fold_back, "field 'mfoldBack' and method 'click'");
    target.mfoldBack = Utils.castView(view, R.id.iv_fold_back, "field 'mfoldBack'", ImageView.class);
    foldBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_good_mune_unfold, "field 'muneUnfold' and method 'click'");
    target.muneUnfold = Utils.castView(view, R.id.iv_good_mune_unfold, "field 'muneUnfold'", ImageView.class);
    muneUnfoldClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_good_menu_fold, "field 'munefold' and method 'click'");
    target.munefold = Utils.castView(view, R.id.iv_good_menu_fold, "field 'munefold'", ImageView.class);
    munefoldClickView = view;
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
    NewGoodsInfoActivity target = this.target;
    // Reading target and nulling it before anything else makes a second unbind() throw here
    // instead of working on views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here; a field set there but skipped here
    // would leave a view reachable through the activity after unbind.
    target.mNormalView = null;
    target.mRecycleView = null;
    target.tvCart = null;
    target.tvAddCart = null;
    target.tvBuyNow = null;
    target.tvCollectState = null;
    target.tvGoStore = null;
    target.ivToTop = null;
    target.mTitleUnfold = null;
    target.mTitleFold = null;
    target.tvAlreadySold = null;
    target.tvInvaild = null;
    target.tvDelete = null;
    target.tvOffline = null;
    target.mDefaultViewGroup = null;
    target.mDefaultViewImg = null;
    target.mDefaultViewText = null;
    target.mDefaultFunction = null;
    target.mUnfoldBack = null;
    target.mfoldBack = null;
    target.muneUnfold = null;
    target.munefold = null;

    // Detaching all ten listeners drops the anonymous objects that capture the activity, so the
    // views no longer keep it alive.
    cartClickView.setOnClickListener(null);
    cartClickView = null;
    addCartClickView.setOnClickListener(null);
    addCartClickView = null;
    buyNowClickView.setOnClickListener(null);
    buyNowClickView = null;
    collectClickView.setOnClickListener(null);
    collectClickView = null;
    goStoreClickView.setOnClickListener(null);
    goStoreClickView = null;
    toTopClickView.setOnClickListener(null);
    toTopClickView = null;
    unfoldBackClickView.setOnClickListener(null);
    unfoldBackClickView = null;
    foldBackClickView.setOnClickListener(null);
    foldBackClickView = null;
    muneUnfoldClickView.setOnClickListener(null);
    muneUnfoldClickView = null;
    munefoldClickView.setOnClickListener(null);
    munefoldClickView = null;
  }
}
