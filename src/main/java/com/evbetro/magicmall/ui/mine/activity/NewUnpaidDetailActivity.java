/*
 * Shows an unpaid order and lets the user pay for it. The order number comes from the launching
 * intent, and initData requests the order detail with the stored session. The reply's shop and
 * goods entries are flattened into one row list: a status header, each shop followed by its goods,
 * then the order detail. That list drives a multi-type adapter, and the total comes from the
 * detail's orderAmt. The pay button is throttled and starts a PayType.WxPay payment whose outcome
 * either opens the pay result screen and closes this page, or shows a toast.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseActivity;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.data.mine.QueryUnpaidDetail;
import com.evbetro.magicmall.model.mine.cartopt.CartUnpaidItem;
import com.evbetro.magicmall.model.mine.cartopt.CartUnpaidShopItem;
import com.evbetro.magicmall.model.mine.cartopt.UnpaidDetail;
import com.evbetro.magicmall.model.mine.cartopt.UnpaidOrderDetailBean;
import com.evbetro.magicmall.model.shoppingcart.ICartItem;
import com.evbetro.magicmall.model.shoppingcart.pay.PayType;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.PayResultEvent;
import com.evbetro.magicmall.ui.mine.adapter.CartCardViewBinder;
import com.evbetro.magicmall.ui.mine.adapter.CartShopViewBinder;
import com.evbetro.magicmall.ui.mine.adapter.OrderDetailViewBinder;
import com.evbetro.magicmall.ui.mine.adapter.OrderStatusViewBinder;
import com.evbetro.magicmall.ui.shoppingcart.activity.NewPayResultActivity;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.evbetro.magicmall.utils.ThirdpayPayUtils;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Observer;

/**
 * 描述:待付款订单详情
 */

public class NewUnpaidDetailActivity extends BaseActivity {
    private static final String TAG = "NewUnpaidDetailActivity";

    private String mOrderNo;
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;
    @BindView(R.id.cart_optimize)
    RecyclerView recyclerView;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.bt_pay)
    Button btPay;

    /**
     * Rows shown by mAdapter, in the order: status string, shop headers each followed by their
     * goods, order detail bean. The adapter holds this same list, so it is refilled in place and
     * then followed by notifyDataSetChanged.
     */
    private List<Object> mListData;
    private MultiTypeAdapter mAdapter;
    /**
     * Flattened shop and goods rows rebuilt by sortCartItems; the list is cleared and reused on
     * each call rather than replaced.
     */
    private List<ICartItem> validCartItemList = new ArrayList<>();

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // The order number arrives as the "param1" extra. When it is missing or empty, the toolbar
        // setup below is skipped.
        mOrderNo = getIntent().getStringExtra("param1");
        if (TextUtils.isEmpty(mOrderNo)) {
            return;
        }

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.order_detail));

        mToolbar.setNavigationOnClickListener(view -> {
            this.onBackPressedSupport();
        });
    }

    @Override
    protected void initUI() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //设置状态栏底部样式(亮色：日间模式；暗色：夜间模式)
            //如果不支持设置深色风格 为了兼容总不能让状态栏背景学起来吧
            //这样状态栏会显示为黑色 使得兼容性变得好
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        // Each row class is drawn by its own binder, so any new row type put into mListData has to
        // be registered here first or the adapter cannot bind it.
        mAdapter = new MultiTypeAdapter();
        mAdapter.register(String.class, new OrderStatusViewBinder());
        mAdapter.register(CartUnpaidItem.class, new CartCardViewBinder());
        mAdapter.register(CartUnpaidShopItem.class, new CartShopViewBinder());
        mAdapter.register(UnpaidOrderDetailBean.class, new OrderDetailViewBinder());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Uses mAdapter created in initUI, so initUI has to run before this method.
        mListData = new ArrayList<>();
        mAdapter.setItems(mListData);

        //防抖处理
        RxView.clicks(btPay)
                .throttleFirst(5, TimeUnit.SECONDS)//五秒屏蔽
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.t(TAG).d("点击事件" + System.currentTimeMillis());
                        payment();
                    }
                });

        // The query carries the stored session and the order number. A null result or an empty
        // shop list leaves the rows cleared and shows the empty state instead.
        new ProtoRequestTask<UnpaidDetail>(new QueryUnpaidDetail(mContext,
                WalletPreferences.getSession(mContext), mOrderNo)) {
            @Override
            public void onSuccess(UnpaidDetail result) {
                mListData.clear();
                if (result != null && result.cartShopItemList.size() != 0) {
                    sortCartItems(result.cartShopItemList);
                    // The plain string becomes the status header row, drawn by the binder
                    // registered for String.
                    mListData.add("待付款");
                    mListData.addAll(validCartItemList);
                    UnpaidOrderDetailBean orderDetailBean = result.unpaidOrderDetailBean;
                    mListData.add(orderDetailBean);

                    mAdapter.notifyDataSetChanged();
                    // The shown amount is orderAmt passed through Utils.amountUnitFenToYuan, after
                    // the currency sign.
                    tvTotalPrice.setText("需支付:" + "¥" + Utils.amountUnitFenToYuan(orderDetailBean.orderAmt));

                    showNormal();
                } else {
                    showEmpty();
                }

            }
        }.execute();

    }

    /**
     * Walks the flat list in order, treating each container as the current shop and attaching
     * every later good to it. A shop is added only once, just before its first good, so a shop
     * with no goods never appears. For [S1, S2, g1, g2, S3] the output is [S2, g1, g2], and S1 and
     * S3 are dropped. Each good must come after its shop in the input.
     */
    private void sortCartItems(List<ICartItem> data) {
        validCartItemList.clear();
        CartUnpaidShopItem shop = null;
        CartUnpaidItem good;
        for (ICartItem item : data) {
            if (item.isCartContainer()) {
                shop = (CartUnpaidShopItem) item;
            } else {
                //商品
                good = (CartUnpaidItem) item;
                // contains relies on the shop's equals, and keeps the header from being repeated
                // before its second and later goods.
                if (!validCartItemList.contains(shop)) {
                    validCartItemList.add(shop);
                }
                shop.addChild(good);
                good.parentCart = shop;
                validCartItemList.add(good);
            }
        }
    }

    /**
     * Pays for this order with PayType.WxPay. Success and an unknown outcome both open the result
     * screen with the "orderNo" extra and close this page. Failure and cancel only show a toast
     * and leave the page open, so the pay button can be pressed again.
     */
    private void payment() {
        ThirdpayPayUtils thirdpayPayUtils = new ThirdpayPayUtils(mOrderNo, PayType.WxPay);
        thirdpayPayUtils.execPay(mContext, new ThirdpayPayUtils.OnThirdPartyPayFinishListener() {
            @Override
            public void onSuccess(PayType type) {
                // Only a confirmed success broadcasts PayResultEvent on RxBus; the unknown-state
                // path below opens the same screen without sending it.
                RxBus.getDefault().send(new PayResultEvent());
                Intent intent = new Intent(mContext, NewPayResultActivity.class);
                intent.putExtra("orderNo", mOrderNo);
                startActivity(intent);
                NewUnpaidDetailActivity.this.animatFinish();
            }

            @Override
            public void onError(PayType type) {
                ToastHelper.showShortToast(mContext, getResources().getString(R.string.wechat_payment_failed));
            }

            @Override
            public void onCancel() {
                ToastHelper.showShortToast(mContext, getResources().getString(R.string.wechat_payment_canceled));
            }

            @Override
            public void onUnKownState() {
                Intent intent = new Intent(mContext, NewPayResultActivity.class);
                intent.putExtra("orderNo", mOrderNo);
                startActivity(intent);
                NewUnpaidDetailActivity.this.animatFinish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_unpaid_detail;
    }


}
