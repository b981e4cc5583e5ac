/*
 * Shows the result page after paying for goods, with two actions: opening the order's shipping
 * detail or leaving the page. initUI reads the order and goods numbers from the launching intent
 * into fields. The look-order tap handler set up in initData later reads those fields, so the
 * extras are stored before any tap can use them. Both buttons use throttled click streams rather
 * than plain listeners.
 */
package com.evbetro.magicmall.ui.shoppingcart.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseActivity;
import com.evbetro.magicmall.ui.mine.activity.GoodDetailShippedDetailActivity;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observer;

/**
 * @description 支付结果页面
 */

public class NewGoodPayResultActivity extends BaseActivity {

    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tv_look_order)
    TextView tvLookOrder;

    @BindView(R.id.tv_continue_shop)
    TextView tvContinueShop;

    /**
     * Null when the launching intent carries no "orderNo" string; passed on unchanged.
     */
    private String mOrderNo;
    private String mGoodNo;
    private static final String TAG = "NewPayResultActivity";

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.order_result));
        // The toolbar's back arrow behaves like the system back press.
        mToolbar.setNavigationOnClickListener(view -> onBackPressedSupport());
    }

    @Override
    protected void initUI() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        mOrderNo = getIntent().getStringExtra("orderNo");
        mGoodNo = getIntent().getStringExtra("goodsNo");
        mTitleTv.setText(getString(R.string.order_result));
    }

    @Override
    protected int getLayoutId() {
        // The layout differs from NewPayResultActivity, which binds the same four ids.
        return R.layout.act_good_pay_success;
    }

    @Override
    protected void initData() {
        // throttleFirst passes the first tap and drops others for two seconds: taps at 0 s, 1 s
        // and 2.5 s open the detail screen twice, at 0 s and 2.5 s.
        RxView.clicks(tvLookOrder)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe( new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.t(TAG).d("点击事件  " + System.currentTimeMillis());
                        // Started from mContext without finishing, so this page stays on the back
                        // stack beneath the detail screen.
                        Intent intent = new Intent(mContext, GoodDetailShippedDetailActivity.class);
                        // The goods number goes under "param1" and the order number under "param2".
                        intent.putExtra("param1",mGoodNo);
                        intent.putExtra("param2",mOrderNo);
                        mContext.startActivity(intent);
                    } });

        RxView.clicks(tvContinueShop)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe( new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.t(TAG).d("点击事件  " + System.currentTimeMillis());
                        // Unlike the look-order tap, this closes the page instead of opening
                        // another.
                        animatFinish();
                    }

                });

    }


}
