/*
 * Connects the address-entry screen's fields to views in its layout, and sends clicks on the save
 * button and the province row to the activity's single onClick method. The constructor looks up
 * every view and fails at once if one is missing. It keeps the two clickable views so that unbind
 * can detach their listeners. Unbind then clears the activity's view fields, and it may be called
 * only once per binding.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class NewInsertAddressActivity_ViewBinding implements Unbinder {
    private NewInsertAddressActivity target;

    /**
     * Held only so unbind can remove the listeners; both stay null until the two-argument
     * constructor has run.
     */
    private View viewSelectProvince;
    private View viewSave;

    @UiThread
    public NewInsertAddressActivity_ViewBinding(NewInsertAddressActivity target) {
        // Searches from the window's decor view, so the activity must already have set its content
        // view or every lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewInsertAddressActivity_ViewBinding(final NewInsertAddressActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is not found under source or the view is not of the given
        // class; the quoted text names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mTitleTv'", TextView.class);
        target.etConsignee = Utils.findRequiredViewAsType(source, R.id.et_edit_consignee, "field 'etConsignee'", EditText.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_edit_mobile, "field 'etMobile'", EditText.class);
        target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_edit_province, "field 'tvProvince'", TextView.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
        target.tvAddressTips = Utils.findRequiredViewAsType(source, R.id.tv_address_tips, "field 'tvAddressTips'", TextView.class);
        target.swDefaultAddress = Utils.findRequiredViewAsType(source, R.id.sw_default_address, "field 'swDefaultAddress'", Switch.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
        viewSave = view;
        // Both listeners forward to the same onClick, so the activity has to tell the save button
        // and the province row apart by the clicked view's id. The debouncing listener drops a
        // repeat click that arrives while a previous click is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_province, "method 'onClick'");
        viewSelectProvince = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewInsertAddressActivity target = this.target;
        // A second call finds target already null and throws, so the owner must call unbind
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared."); else {
            this.target = null;

            target.mToolbar = null;
            target.mTitleTv = null;
            target.etConsignee = null;
            target.etMobile = null;
            target.tvProvince = null;
            target.etAddress = null;
            target.tvAddressTips = null;
            target.swDefaultAddress = null;

            // Clearing the listeners drops the anonymous listeners that hold the activity, so the
            // views no longer reach it after unbind.
            viewSave.setOnClickListener(null);
            viewSave = null;
            viewSelectProvince.setOnClickListener(null);
            viewSelectProvince = null;

        }
    }
}
