/*
 * Shows the payment result page with two actions: opening the paid order's shipping detail or
 * returning to the main screen on its first tab. initUI copies the "orderNo" and "goodsNo" extras
 * of the launching intent into fields. The look-order click handler set up in initData reads those
 * fields on each tap. Each action is a click stream throttled to one tap per two seconds, and the
 * page does not finish itself on either action.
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
import com.evbetro.magicmall.ui.mine.activity.GoodDetailShippedDetailActivity;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observer;

/**
 * @description 支付结果页面
 */

public class NewPayResultActivity extends BaseActivity {

    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tv_look_order)
    TextView tvLookOrder;

    @BindView(R.id.tv_continue_shop)
    TextView tvContinueShop;

    /**
     * Stays null if the intent has no "orderNo" string; the value is forwarded unchanged as
     * "param2".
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
        // Binds the same ids as NewGoodPayResultActivity but uses a different layout.
        return R.layout.act_pay_success;
    }

    @Override
    protected void initData() {
        // With throttleFirst, taps at 0 s, 1.5 s and 2.2 s open the detail screen at 0 s and 2.2 s
        // only; the 1.5 s tap falls in the first two-second window.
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
                        Intent intent = new Intent(mContext, GoodDetailShippedDetailActivity.class);

                        // Logs both numbers just before forwarding them, which shows when either
                        // extra was missing and is null.
                        Logger.t(TAG).d(" initData mGoodNo:"+mGoodNo+" mOrderNo:"+mOrderNo);

                        // The detail screen receives the goods number as "param1" and the order
                        // number as "param2".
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
                        // Index 0 goes out twice: as the int extra "param1" for the started main
                        // screen, and inside a MainSwitchTabEvent posted on the default RxBus for
                        // any current subscriber.
                        Intent intent = new Intent(mContext, SMainActivity.class);
                        intent.putExtra("param1", 0);
                        startActivity(intent);
                        RxBus.getDefault().send(new MainSwitchTabEvent<>( 0));
                    }

                });

    }


}
