/*
 * Payment-result screen that underlines the link to the transaction list and sets up the toolbar
 * with back navigation. Each of its three clickable views only closes the screen. The orderNo
 * extra is read and stored in a field.
 */
package com.evbetro.magicmall.ui.shoppingcart.activity;

import android.graphics.Paint;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseActivity;
import com.evbetro.magicmall.utils.StatusBarUtil;

public class PayResultActivity extends BaseActivity {
    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_to_transcation_list_page)
    TextView tvToTransactonPage;
    private String mOrderNo;


    @Override
    protected void initUI() {
        mOrderNo = getIntent().getStringExtra("orderNo");
        // OR-ing in UNDERLINE_TEXT_FLAG keeps the paint's existing flags and adds only the
        // underline.
        tvToTransactonPage.getPaint().setFlags(tvToTransactonPage.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);//下划线
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.order_result));

        // The toolbar's navigation arrow uses onBackPressedSupport, while the clickable views
        // below call animatFinish.
        mToolbar.setNavigationOnClickListener(view -> onBackPressedSupport());
    }

     @Override
    protected void initData() {
        // The status-bar setup is done in initData here, with fitsSystemWindows set to true.
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
    }
    /**
     * All three ids fall through to the same branch, so picking up, gifting and opening the
     * transaction list all just finish this activity.
     */
    @OnClick({R.id.ll_pick_up_immediately,R.id.ll_gift_friends,R.id.tv_to_transcation_list_page})
    void click(View v){
        switch (v.getId()){
            case R.id.ll_pick_up_immediately :
            case R.id.ll_gift_friends:
            case R.id.tv_to_transcation_list_page:
                animatFinish();break;
            default:
                break;
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }
}
