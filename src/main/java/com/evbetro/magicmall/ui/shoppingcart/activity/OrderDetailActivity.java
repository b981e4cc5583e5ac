/*
 * Order-result screen that sets up a translucent status bar, reads the orderNo extra and sets the
 * title; its content comes from the act_wait_delivery layout, and initData does nothing.
 */
package com.evbetro.magicmall.ui.shoppingcart.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseActivity;
import com.evbetro.magicmall.utils.StatusBarUtil;

public class OrderDetailActivity extends BaseActivity{

    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;
    private String mOrderNo;

    @Override
    protected void initUI() {
        StatusBarUtil.setRootViewFitsSystemWindows(this,false);
        StatusBarUtil.setTranslucentStatus(this);
        mOrderNo = getIntent().getStringExtra("orderNo");
        mTitleTv.setText(getString(R.string.order_result));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_wait_delivery;
    }


}
