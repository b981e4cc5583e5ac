/*
 * Shows the screen after an order is paid and sends the user onward from it. initUI copies the
 * order and goods numbers from the launching intent into fields, which are read only when the
 * "look order" text is tapped and are then forwarded to the shipped-detail screen. The "continue
 * shop" text instead reopens the main screen and posts a tab-switch event on the default RxBus.
 * Both taps are throttled so that a quick double tap opens just one screen. The toolbar's back
 * arrow goes through onBackPressedSupport.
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

public class GoodDetailPayResultActivity extends BaseActivity {

    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;

    @BindView(R.id.tv_look_order)
    TextView tvLookOrder;

    @BindView(R.id.tv_continue_shop)
    TextView tvContinueShop;


    /**
     * Holds the value of the "orderNo" extra, or null if the launcher did not supply it, and is
     * forwarded unchanged as "param2".
     */
    private String mOrderNo;

    /**
     * Holds the value of the "goodsNo" extra, forwarded unchanged as "param1".
     */
    private String mGoodNo;
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    private static final String TAG = "NewPayResultActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.act_good_detail_pay_success;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setSupportActionBar(mToolbar);
        // Hides the action bar's own title so that only mTitleTv shows text.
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
    protected void initData() {
        // throttleFirst lets the first click through and drops further clicks for two seconds.
        // Taps at 0 s, 1 s and 2.5 s start the screen at 0 s and at 2.5 s.
        RxView.clicks(tvLookOrder)
                .throttleFirst(2, TimeUnit.SECONDS)//防止重复点击
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        //查看订单
                        Logger.t(TAG).d("点击事件  " + System.currentTimeMillis());
                        Intent intent = new Intent(mContext, GoodDetailShippedDetailActivity.class);
                        Logger.t(TAG).d(" initData mGoodNo:" + mGoodNo + " mOrderNo:" + mOrderNo);
                        // The detail screen gets the goods number under "param1" and the order
                        // number under "param2". Either may be null if the extras were absent.
                        intent.putExtra("param1", mGoodNo);
                        intent.putExtra("param2", mOrderNo);
                        mContext.startActivity(intent);
                    }
                });

        RxView.clicks(tvContinueShop)
                .throttleFirst(2, TimeUnit.SECONDS)//防止重复点击
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        //继续购物
                        //返回首页
                        Logger.t(TAG).d("点击事件  " + System.currentTimeMillis());
                        Intent intent = new Intent(mContext, SMainActivity.class);
                        // The main screen receives 0 under "param1". The same 0 also goes into
                        // MainSwitchTabEvent, which is sent on the default bus to any subscriber.
                        intent.putExtra("param1", 0);
                        startActivity(intent);

                        RxBus.getDefault().send(new MainSwitchTabEvent<>(0));

                    }

                });
    }
}
