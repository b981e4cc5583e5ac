/*
 * Binds TShopFragement's three fields to the views with matching ids in the inflated layout, and
 * unbind clears them again. A second unbind throws. No click listeners are attached, so unbind has
 * only field references to drop.
 */
package com.evbetro.magicmall.ui.favorite.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class TShopFragement_ViewBinding implements Unbinder {
    private TShopFragement target;

    @UiThread
    public TShopFragement_ViewBinding(final TShopFragement target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class fails here, with a message naming the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.cart_optimize, "field 'recyclerView'", RecyclerView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_favorite_store, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_favorite_store, "field 'mViewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A null target means this binding was already cleared.
        TShopFragement t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        t.recyclerView = null;
        t.mTabLayout = null;
        t.mViewPager = null;

    }
}
