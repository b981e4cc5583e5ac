/*
 * Shows the order result after a shopping-cart payment and offers two buttons: view the paid order
 * or go back to shopping. It overrides BaseActivity's hooks: getLayoutId picks the layout,
 * initToolbar sets up the toolbar, initUI reads the order and goods numbers from the launching
 * Intent, and initData attaches click handlers. The stored numbers are used later by the
 * view-order handler. The hooks use the ButterKnife-bound views, so those must be bound before
 * they run.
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
import com.evbetro.magicmall.ui.mine.activity.ShippedDetailActivity;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observer;

public class ShopCartPayResultActivity extends BaseActivity {
    private final static String TAG = "ShopCartPayResultActivity";
    /**
     * Read from the "orderNo" extra in initUI; stays null if the Intent lacks it and is then
     * forwarded as null.
     */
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
        return R.layout.act_cart_pay_result;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setSupportActionBar(mToolbar);
        // The built-in action bar title is hidden so only the custom mTitleTv text is visible.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.order_result));
        // The navigation icon goes through onBackPressedSupport, so it acts the same as the system
        // back key.
        mToolbar.setNavigationOnClickListener(view -> onBackPressedSupport());
    }

    @Override
    protected void initUI() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        // These fields must be filled before the first click, because the view-order handler reads
        // them when the click happens.
        mOrderNo = getIntent().getStringExtra("orderNo");
        mGoodNo = getIntent().getStringExtra("goodsNo");
        mTitleTv.setText(getString(R.string.order_result));
    }

    @Override
    protected void initData() {
        // throttleFirst lets the first click through and ignores the rest for 2 seconds; clicks at
        // 0s, 0.5s, 1.9s and 2.1s open the screen twice, at 0s and 2.1s.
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
                        Intent intent = new Intent(mContext, ShippedDetailActivity.class);
                        Logger.t(TAG).d(" initData mGoodNo:" + mGoodNo + " mOrderNo:" + mOrderNo);
                        // ShippedDetailActivity gets the goods number as "param1" and the order
                        // number as "param2", so the two keys must not be swapped.
                        intent.putExtra("param1", mGoodNo);
                        intent.putExtra("param2", mOrderNo);
                        mContext.startActivity(intent);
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
                        // Opens the main screen with "param1" set to the int 0, which is a
                        // different type from the string "param1" sent in the other handler.
                        Intent intent = new Intent(mContext, SMainActivity.class);
                        intent.putExtra("param1", 0);
                        startActivity(intent);
                        // Sent after startActivity, so a main screen already listening on RxBus
                        // also gets tab index 0 by event, besides the Intent extra.
                        RxBus.getDefault().send(new MainSwitchTabEvent<>(0));
                    }
                });
    }


}
