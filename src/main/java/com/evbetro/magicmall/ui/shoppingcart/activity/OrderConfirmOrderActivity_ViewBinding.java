/*
 * Connects each @BindView field of OrderConfirmOrderActivity to its view in the layout, and later
 * clears them. The constructor looks up every view by id in the source view, which is the window's
 * decor view by default, and assigns it straight to the activity's package-private fields. unbind
 * sets the same fields and the stored target to null.
 */
package com.evbetro.magicmall.ui.shoppingcart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class OrderConfirmOrderActivity_ViewBinding implements Unbinder {
    private OrderConfirmOrderActivity target;

    @UiThread
    public OrderConfirmOrderActivity_ViewBinding(OrderConfirmOrderActivity target) {
        // Uses the whole window's decor view as the search root, so any view in the activity
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderConfirmOrderActivity_ViewBinding(OrderConfirmOrderActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // the quoted text names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
        target.mNormalView = Utils.findRequiredViewAsType(source,R.id.normal_view, "field 'mNormalView'", RecyclerView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.btSettlement = Utils.findRequiredViewAsType(source, R.id.bt_settlement, "field 'btSettlement'", Button.class);
        target.rlAddressSelect = Utils.findRequiredViewAsType(source, R.id.item_address_sel, "field 'rlAddressSelect'",RelativeLayout.class);
        target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.tvDefaultAddress = Utils.findRequiredViewAsType(source, R.id.tv_default_tag, "field 'tvDefaultAddress'", TextView.class);
        target.tvAddressDetail= Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
        target.mAddressItem = Utils.findRequiredViewAsType(source, R.id.ll_address_item, "field 'mAddressItem'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderConfirmOrderActivity target = this.target;
        // target becomes null after the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.mTitleTv = null;
        target.mNormalView = null;
        target.tvTotalPrice = null;
        target.btSettlement = null;
        target.rlAddressSelect = null;
        target.tvConsignee = null;
        target.tvMobile = null;
        target.tvDefaultAddress = null;
        target.tvAddressDetail = null;
        target.mAddressItem = null;

        this.target = null;
    }
}
