/*
 * Fragment with the same fragment_all layout as AllFragement. It is created through getInstance,
 * shows its normal state once its view is set up, and does nothing on reload.
 */
package com.evbetro.magicmall.ui.all.fragement;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.fragment.BaseRootFragment;

public class TAllFragement extends BaseRootFragment {

    public static TAllFragement getInstance()
    {
        TAllFragement fragment = new TAllFragement();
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
    public void reload() {

    }
}
