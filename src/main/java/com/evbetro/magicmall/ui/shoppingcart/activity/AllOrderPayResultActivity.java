/*
 * Screen shown after a purchase succeeds, offering a jump to the order's detail screen or a return
 * to shopping. initUI reads a goods number and an index from the launching intent. The two click
 * streams set up in initData use those values when the user taps.
 */
package com.evbetro.magicmall.ui.shoppingcart.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseActivity;
import com.evbetro.magicmall.ui.mine.activity.OrderStateDetailActivity;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observer;

/**
 * 购买成功    界面跳转到订单详情
 */
public class AllOrderPayResultActivity extends BaseActivity {

    private static final String TAG = "AllOrderPayResultActivity";

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;

    @BindView(R.id.tv_look_order)
    TextView tvLookOrder;   ///查看订单

    @BindView(R.id.tv_continue_shop)
    TextView tvContinueShop;  ///继续购物

    private String mGoodNo;
    private String mOrderNo;
    /**
     * Read from the launching intent's param2 extra, 0 if absent, and forwarded unchanged to the
     * detail screen.
     */
    private int mIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.act_all_order_pay_success;
    }


    @Override
    protected void initToolbar() {
        super.initToolbar();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.order_result));
        // The toolbar's navigation icon acts like the back key.
        mToolbar.setNavigationOnClickListener(view -> onBackPressedSupport());
    }

    @Override
    protected void initUI() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        // Taken from the goodsNo extra. If the caller did not set it, this is null and null is
        // forwarded.
        mGoodNo = getIntent().getStringExtra("goodsNo");
        mIndex = getIntent().getIntExtra("param2", 0);
        mTitleTv.setText(getString(R.string.order_result));

    }


    @Override
    protected void initData() {
        // throttleFirst lets through only the first tap in each 2-second window, so quick double
        // taps open the detail screen once.
        RxView.clicks(tvLookOrder).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {
                Logger.t(TAG).d("点击事件  "+System.currentTimeMillis());
                Intent intent = new Intent(mContext, OrderStateDetailActivity.class);
                // Passed under the keys param1 and param2; param2 is the same key the index
                // arrived under.
                intent.putExtra("param1", mGoodNo);
                intent.putExtra("param2", mIndex);
                mContext.startActivity(intent);
            }
        });

        RxView.clicks(tvContinueShop).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {
                Logger.t(TAG).d("点击事件  "+System.currentTimeMillis());
                // Continuing to shop just closes this screen.
                animatFinish();
            }
        });

    }
}
