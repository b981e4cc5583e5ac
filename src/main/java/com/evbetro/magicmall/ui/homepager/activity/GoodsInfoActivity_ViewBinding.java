/*
 * Looks up the goods-detail activity's views by resource id, stores them in the activity's fields,
 * and routes taps on four of them to the activity's single click(View) method. The constructor
 * does every lookup and listener setup at once, from either a given root view or the window's
 * decor view. unbind() then clears those fields and listeners, and a second call throws.
 */
package com.evbetro.magicmall.ui.homepager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class GoodsInfoActivity_ViewBinding implements Unbinder {
  private GoodsInfoActivity target;

  /**
   * Each view that got a listener is kept so unbind() can detach it; the home-page view has no
   * activity field, so this binding holds its only reference.
   */
  private View cartClickView;

  private View addCartClickView;

  private View buyNowClickView;

  private View homePageClickView;

  @UiThread
  public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target) {
    // The decor view is the window's root, so the content layout must already be set, or the
    // required lookups below cannot find their ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsInfoActivity_ViewBinding(final GoodsInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException quoting the field text when the id is absent
    // or the view has another type, so a broken layout fails here instead of later with a null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
    target.mNormalView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mNormalView'", LinearLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.goods_details_recycle, "field 'mRecycleView'", RecyclerView.class);
    // Fetched as a plain View because it both fills a field and gets a listener; castView then
    // checks the type.
    view = Utils.findRequiredView(source, R.id.tv_to_cart, "field 'tvCart' and method 'click'");
    target.tvCart = Utils.castView(view, R.id.tv_to_cart, "field 'tvCart'", TextView.class);
    cartClickView = view;
    // Rapid repeat taps are filtered, then the tapped view itself goes to click, which must tell
    // the buttons apart, e.g. a tap on tv_add_cart arrives as click(that TextView).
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
    target.tvAlreadySold = Utils.findRequiredViewAsType(source, R.id.tv_already_sold, "field 'tvAlreadySold'", TextView.class);
    target.mDefaultViewGroup = Utils.findRequiredViewAsType(source, R.id.default_view_group, "field 'mDefaultViewGroup'", RelativeLayout.class);
    target.mDefaultViewImg = Utils.findRequiredViewAsType(source, R.id.iv_default_image, "field 'mDefaultViewImg'", ImageView.class);
    target.mDefaultViewText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'mDefaultViewText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_home_page, "method 'click'");
    homePageClickView = view;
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
    GoodsInfoActivity target = this.target;
    // Clearing target before any other work makes a repeated unbind() fail here rather than touch
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleTv = null;
    target.mNormalView = null;
    target.mRecycleView = null;
    target.tvCart = null;
    target.tvAddCart = null;
    target.tvBuyNow = null;
    target.tvAlreadySold = null;
    target.mDefaultViewGroup = null;
    target.mDefaultViewImg = null;
    target.mDefaultViewText = null;

    // Removing the listeners drops the anonymous objects that capture the activity, so these views
    // stop keeping it reachable.
    cartClickView.setOnClickListener(null);
    cartClickView = null;
    addCartClickView.setOnClickListener(null);
    addCartClickView = null;
    buyNowClickView.setOnClickListener(null);
    buyNowClickView = null;
    homePageClickView.setOnClickListener(null);
    homePageClickView = null;
  }
}
