/*
 * Fragment that shows the fragment_all layout. getInstance creates a new instance, initView
 * switches it to its normal content state, showError defers to the base class, and reload does
 * nothing.
 */
package com.evbetro.magicmall.ui.all.fragement;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.fragment.BaseRootFragment;
import com.evbetro.magicmall.network.base.DaqianResponse;

public class AllFragement extends BaseRootFragment {

    public static AllFragement getInstance()
    {
        AllFragement fragment = new AllFragement();
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all;
    }
    @Override
    protected void initView() {
        super.initView();
        showNormal();
    }

    @Override
    public void showError(DaqianResponse daqianResponse) {
        super.showError(daqianResponse);
    }

    @Override
    public void reload() {

    }
}
