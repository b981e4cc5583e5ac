/*
 * Wires the store detail activity's views to its fields and its two clickable views to its click
 * method. One constructor searches from the window's decor view, and the other takes any root.
 * Each lookup by id fails at once if the view is missing or has another type. unbind nulls every
 * field and removes both click listeners, and it may be called only once.
 */
package com.evbetro.magicmall.ui.homepager.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class StoreDetailActivity_ViewBinding implements Unbinder {
    private StoreDetailActivity target;

    private View tvDetailShareView;
    private View tvCollectView;

    @UiThread
    public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
        // The decor view is the root of the whole window, so ids anywhere in the activity's
        // content are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
        target.tvShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_merchant_logo, "field 'tvShopLogo'", QMUIRadiusImageView.class);
        target.tvShopTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'tvShopTitle'", TextView.class);
        target.tvShopType = Utils.findRequiredViewAsType(source, R.id.tv_auditType, "field 'tvShopType'", TextView.class);
        target.tvShopDetail = Utils.findRequiredViewAsType(source, R.id.tv_store_detail, "field 'tvShopDetail'", TextView.class);
        target.tvStoreTime = Utils.findRequiredViewAsType(source, R.id.tv_store_time, "field 'tvStoreTime'", TextView.class);
        target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
        target.tvStoreType = Utils.findRequiredViewAsType(source, R.id.tv_store_type, "field 'tvStoreType'", TextView.class);
        target.tvStorePhone = Utils.findRequiredViewAsType(source, R.id.tv_store_phone, "field 'tvStorePhone'", TextView.class);
        target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tvCollectNum'", TextView.class);
        // The view is first found untyped, so the same reference can be cast for the field and
        // also kept for detaching its listener in unbind.
        view = Utils.findRequiredView(source, R.id.tv_detail_share, "field 'tvDetailShare' and method 'click'");
        target.tvDetailShare = Utils.castView(view, R.id.tv_detail_share, "field 'tvDetailShare'", TextView.class);
        tvDetailShareView = view;
        // DebouncingOnClickListener ignores further clicks until its reset is posted on the main
        // thread, so a fast double tap calls click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'click'");
        target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
        tvCollectView = view;
        // Both listeners go to the same click method, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvStoreDes = Utils.findRequiredViewAsType(source, R.id.tv_store_des, "field 'tvStoreDes'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind throws at the check above instead of nulling the
        // fields again.
        this.target = null;

        target.mToolbar = null;
        target.mTitleTv = null;
        target.tvShopLogo = null;
        target.tvShopTitle = null;
        target.tvShopType = null;
        target.tvShopDetail = null;
        target.tvStoreTime = null;
        target.tvStoreAddress = null;
        target.tvStoreType = null;
        target.tvStorePhone = null;
        target.tvCollectNum = null;
        target.tvDetailShare = null;
        target.tvCollect = null;
        target.tvStoreDes = null;

        // Removing the listeners drops the views' references to the activity held through them.
        tvDetailShareView.setOnClickListener(null);
        tvDetailShareView = null;
        tvCollectView.setOnClickListener(null);
        tvCollectView = null;
    }
}
