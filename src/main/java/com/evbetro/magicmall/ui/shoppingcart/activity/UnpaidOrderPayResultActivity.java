/*
 * Shows the result after paying an order that was left unpaid, with one button that opens the
 * order's shipping detail. It overrides BaseActivity's hooks: getLayoutId gives the layout,
 * initToolbar and initUI set the title and status bar and read the order and goods numbers from
 * the Intent, and initData adds a throttled click handler. The handler sends those numbers on, so
 * initUI has to run before any click.
 */
package com.evbetro.magicmall.ui.shoppingcart.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseActivity;
import com.evbetro.magicmall.ui.mine.activity.UnpaidOrderShippedDetailActivity;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observer;

public class UnpaidOrderPayResultActivity extends BaseActivity {
    private final static String TAG = "UnpaidOrderPayResultActivity";
    private String mOrderNo;
    private String mGoodNo;

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;
    @BindView(R.id.tv_look_order)
    TextView tvLookOrder;


    @Override
    protected int getLayoutId() {
        // The layout needs the toolbar, title and look-order ids; unlike the other result screens
        // there is no continue-shopping button.
        return R.layout.act_unpaid_order_pay_success;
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
        // Null if the launching Intent leaves out "orderNo" or "goodsNo"; the value is forwarded
        // as is.
        mOrderNo = getIntent().getStringExtra("orderNo");
        mGoodNo = getIntent().getStringExtra("goodsNo");
        mTitleTv.setText(getString(R.string.order_result));
    }

    @Override
    protected void initData() {
        // throttleFirst(2, SECONDS) passes a click at 0s and drops one at 1.5s, so the detail
        // screen opens once.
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
                        Intent intent = new Intent(mContext, UnpaidOrderShippedDetailActivity.class);
                        // The detail screen expects the goods number as "param1" and the order
                        // number as "param2".
                        intent.putExtra("param1", mGoodNo);
                        intent.putExtra("param2", mOrderNo);
                        mContext.startActivity(intent);
                    }
                });
    }


}
