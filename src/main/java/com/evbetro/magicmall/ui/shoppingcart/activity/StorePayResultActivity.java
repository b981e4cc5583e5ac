/*
 * Shows the result after a store payment and offers two buttons: open the transaction list or go
 * back to shopping. It overrides BaseActivity's hooks: getLayoutId chooses the store layout,
 * initToolbar and initUI set the title and status bar, and initData attaches throttled click
 * handlers. initUI also keeps the order and goods numbers from the Intent, but neither handler
 * here reads them. The hooks rely on ButterKnife having bound the views first.
 */
package com.evbetro.magicmall.ui.shoppingcart.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseActivity;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.MainSwitchTabEvent;
import com.evbetro.magicmall.ui.main.activity.SMainActivity;
import com.evbetro.magicmall.ui.mine.activity.TTTransactionListActivity;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observer;

public class StorePayResultActivity extends BaseActivity {
    /**
     * Used only as the logger tag, so log lines from this screen appear under this string.
     */
    private final static String TAG = "NewPayResultActivity";
    private String mOrderNo;
    private String mGoodNo;

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;
    @BindView(R.id.tv_look_order)
    TextView tvLookOrder;
    @BindView(R.id.tv_continue_shop)
    TextView tvContinueShop;


    @Override
    protected int getLayoutId() {
        // The layout must contain all four ids bound below, or binding throws before any hook
        // runs.
        return R.layout.act_store_pay_success;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.order_result));
        mToolbar.setNavigationOnClickListener(view -> onBackPressedSupport());
    }

    @Override
    protected void initUI() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        // getStringExtra gives null for a missing key, so these fields can be null.
        mOrderNo = getIntent().getStringExtra("orderNo");
        mGoodNo = getIntent().getStringExtra("goodsNo");
        mTitleTv.setText(getString(R.string.order_result));
    }

    @Override
    protected void initData() {
        // Only the first click in each 2-second window passes: two taps 1s apart open the list
        // once.
        RxView.clicks(tvLookOrder)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.t(TAG).d("点击事件  " + System.currentTimeMillis());
                        Intent intent = new Intent(mContext, TTTransactionListActivity.class);
                        // A tab position of 0 is passed to the transaction list; how it is used is
                        // up to that screen.
                        intent.putExtra("tabPosition", 0);
                        startActivity(intent);
                    }
                });
        RxView.clicks(tvContinueShop)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.t(TAG).d("点击事件  " + System.currentTimeMillis());
                        // The main screen gets the int extra "param1" = 0.
                        Intent intent = new Intent(mContext, SMainActivity.class);
                        intent.putExtra("param1", 0);
                        startActivity(intent);
                        // Posted after startActivity so a main screen already subscribed to RxBus
                        // also switches to tab 0.
                        RxBus.getDefault().send(new MainSwitchTabEvent<>(0));
                    }
                });
    }


}
