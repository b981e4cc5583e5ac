/*
 * Order confirmation screen that lists the goods to buy, submits the order and starts a WeChat
 * payment for it. The goods arrive through a sticky ShoppingEvent, which fills mListData and
 * buyCardList once the activity registers with EventBus. initUI builds the adapter, and initData
 * gives it that list. Tapping the settle button calls requestOrderNo, whose order number feeds
 * payment. The payment outcome decides whether to open the result screen, go to the transaction
 * list or stay here.
 */
package com.evbetro.magicmall.ui.shoppingcart.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseRootActivity;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.data.shoppingcart.GenerateOrderProto;
import com.evbetro.magicmall.model.shoppingcart.CartCardItem;
import com.evbetro.magicmall.model.shoppingcart.CartShopItem;
import com.evbetro.magicmall.model.shoppingcart.ShoppingEvent;
import com.evbetro.magicmall.model.shoppingcart.pay.BuyCardModel;
import com.evbetro.magicmall.model.shoppingcart.pay.PayType;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.PayResultEvent;
import com.evbetro.magicmall.ui.mine.activity.TTTransactionListActivity;
import com.evbetro.magicmall.ui.shoppingcart.adapter.ConfirmOrderGoodsViewBinder;
import com.evbetro.magicmall.ui.shoppingcart.adapter.ConfirmOrderShopViewBinder;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

/**
 * @des 采购中心商品订单确认页
 */

public class ConfirmOrderActivity extends BaseRootActivity {


    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;
    @BindView(R.id.normal_view)
    RecyclerView mNormalView;

    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;     //总价格
    @BindView(R.id.bt_settlement)
    Button btSettlement;     //提交订单



    private static final String TAG = "ConfirmOrderActivity";

    private MultiTypeAdapter mAdapter;
    private List<Object> mListData = new ArrayList<>();

    private List<BuyCardModel> buyCardList = new ArrayList<>();

    /**
     * Set from the isShoppingCart extra, false when absent. It chooses the orderSource sent with
     * the order.
     */
    private boolean isFromCartShop;     //判断是否是购物车  传入订单的状态

    /**
     * Total price from the totalCount extra, shown as text with no parsing or formatting.
     */
    private String totalPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Registering delivers any sticky ShoppingEvent already posted, so the goods list is
        // filled as soon as this runs.
        EventBus.getDefault().register(this);
        totalPrice = getIntent().getStringExtra("totalCount");
        isFromCartShop = getIntent().getBooleanExtra("isShoppingCart", false);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.confirm_order));
        mToolbar.setNavigationOnClickListener(view -> onBackPressedSupport());
    }

    @Override
    protected void initUI() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            // Falls back to a fixed color when the dark status-bar style cannot be applied.
            // 0x55000000 is black with alpha 0x55, about one third opaque.
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        tvTotalPrice.setText("需支付:¥" + totalPrice);
        mAdapter = new MultiTypeAdapter();
        // The adapter picks a binder by item class. mListData can therefore be shown only if it
        // holds CartCardItem and CartShopItem objects.
        mAdapter.register(CartCardItem.class, new ConfirmOrderGoodsViewBinder());
        mAdapter.register(CartShopItem.class, new ConfirmOrderShopViewBinder());
        mNormalView.setAdapter(mAdapter);

        // Only the first tap in each 5-second window goes through, so repeated taps do not submit
        // several orders at once.
        RxView.clicks(btSettlement).throttleFirst(5, TimeUnit.SECONDS).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {
                Logger.t(TAG).d("点击事件" + System.currentTimeMillis());
                requestOrderNo();
            }
        });
    }

    @Override
    protected void initData() {
        // Shows whatever the sticky event has added to mListData by this point.
        mAdapter.setItems(mListData);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在onDestroy方法中通过EventBus的静态方法unregister取消对ConfirmOrderActivity对象的订阅。
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetBuyList(ShoppingEvent event) {
        if (event != null) {
            // buyCardList is replaced, but mListData is appended to. A second event therefore
            // keeps the earlier rows on screen while only the new cards are submitted.
            buyCardList = event.buyCardModels;
            mListData.addAll(event.dataList);
        }
    }


    /**
     * 生成订单
     */
    private void requestOrderNo() {
        Logger.t(TAG).d("生成订单号");
        // For example, arriving with isShoppingCart true sends ShoppingCart; any other entry sends
        // detail.
        String orderSource = isFromCartShop ? "ShoppingCart" : "detail";
        Logger.t(TAG).d(" requestOrderNo  buyCardList>>>  " + buyCardList);
        // The order is created for WeChat payment, using the cards from the event and the stored
        // session. The server's reply is the order number string.
        new ProtoRequestTask<String>(new GenerateOrderProto(mContext, WalletPreferences.getSession(mContext), buyCardList, PayType.WxPay.getValue(), orderSource, "APPXCX")) {
            @Override
            public void onSuccess(String orderNo) {
                ///订单支付接口
                payment(orderNo);
            }

            @Override
            public void onFail(DaqianResponse result) {
                super.onFail(result);
                // A failed order creation shows the server's error message in a dialog.
                showExceptionDialog(result);
            }
        }.execute();
    }

    private void showExceptionDialog(DaqianResponse result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dailog_confirm, null);
        TextView tvTitle = view.findViewById(R.id.dialog_title);
        tvTitle.setText(result.getErrorMsg());
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // The dialog is not cancelable, so the only way out is the confirm button, which also
        // closes this screen.
        dialog.setCancelable(false);
        view.findViewById(R.id.tv_sure).setOnClickListener(view1 -> {
            animatFinish();
            dialog.dismiss();
        });
        dialog.show();
    }


    /**
     * 支付
     *
     * @param mOrderNo
     */
    private void payment(final String mOrderNo) {
        // Starts the WeChat payment for the order just created; the listener below handles each
        // outcome.
        new ThirdpayPayUtils(mOrderNo, PayType.WxPay).execPay(mContext, new ThirdpayPayUtils.OnThirdPartyPayFinishListener() {
            @Override
            public void onSuccess(PayType payType) {
                Intent intent = new Intent(mContext, NewPayResultActivity.class);
                intent.putExtra("orderNo", mOrderNo);
                startActivity(intent);
                // A PayResultEvent is sent on success, on error and on cancel, so listeners learn
                // that a payment attempt ended whatever its result.
                RxBus.getDefault().send(new PayResultEvent());
                animatFinish();
            }

            @Override
            public void onError(PayType payType) {
                RxBus.getDefault().send(new PayResultEvent());
                // On error the screen stays open. Tapping settle again calls requestOrderNo, which
                // creates a new order.
                ToastHelper.showShortToast(mContext, getResources().getString(R.string.wechat_payment_failed));
            }

            @Override
            public void onCancel() {
                RxBus.getDefault().send(new PayResultEvent());
                ToastHelper.showShortToast(mContext, getResources().getString(R.string.wechat_payment_canceled));
                // A cancelled payment opens the transaction list and closes this screen.
                Utils.toActivity(mContext, TTTransactionListActivity.class);
                animatFinish();
            }

            @Override
            public void onUnKownState() {

            }
        });

    }
}
