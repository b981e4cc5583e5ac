/*
 * Shows one order's details, loaded by order number, and switches status texts, buttons and a
 * payment countdown to match the order status. initToolbar reads the order number and a list index
 * from the launching intent, initUI builds the presenter and the goods list, and initData
 * registers button clicks, sends the detail query and renders the result. That render flattens
 * every store's goods into the adapter and adds a store header and a totals footer. After a
 * receipt confirmation the presenter is asked to query again, and queryOrderDetailOK, the
 * View-contract callback, restyles only the status area. mOrderDetailBean, set by the first
 * successful load, is read by the dialogs and click handlers.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseActivity;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.mine.ShippingOrderStateContract;
import com.evbetro.magicmall.data.mine.OrderConfirmReceipt;
import com.evbetro.magicmall.data.mine.order.QueryOrderDetailProto;
import com.evbetro.magicmall.model.mine.cartopt.CartUnpaidItem;
import com.evbetro.magicmall.model.mine.cartopt.CartUnpaidShopItem;
import com.evbetro.magicmall.model.order.OrderDetailBean;
import com.evbetro.magicmall.model.order.OrderDetailItemBean;
import com.evbetro.magicmall.model.shoppingcart.ICartItem;
import com.evbetro.magicmall.model.shoppingcart.pay.PayType;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.presenter.mine.ShippingOrderStatePresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.ConfirmReceivedEvent;
import com.evbetro.magicmall.rxbus.event.OrderRefreshEvent;
import com.evbetro.magicmall.rxbus.event.PayResultEvent;
import com.evbetro.magicmall.ui.homepager.activity.NewGoodsInfoActivity;
import com.evbetro.magicmall.ui.homepager.activity.StoreActivity;
import com.evbetro.magicmall.ui.shoppingcart.activity.NewPayResultActivity;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.evbetro.magicmall.utils.ThirdpayPayUtils;
import com.evbetro.magicmall.utils.app.StringUtils;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ShippingDetailActivity extends BaseActivity<ShippingOrderStatePresenter> implements ShippingOrderStateContract.View {

    private static final String TAG = "UnpaidDetailActivity";

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;
    @BindView(R.id.cart_optimize)
    RecyclerView mRecyclerView;
    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;
    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;
    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_count_down_time)
    TextView tvCountDownTime;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNumber;
    @BindView(R.id.tv_sale_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPaidTime;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.bt_cancel_order)
    TextView tvCancelOrder;
    @BindView(R.id.bt_pay)
    Button btPay;
    @BindView(R.id.bt_remind_send)
    Button btRemindSend;
    @BindView(R.id.bt_contact_store)
    Button btContactStore;
    //订单交易状态和提示语
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_order_tip)
    TextView tvOrderTip;
    @BindView(R.id.bt_look_logistics)
    Button btLookLogistics;
    @BindView(R.id.bt_confirm_received)
    Button btConfirmReceived;
    @BindView(R.id.tv_cancel_state)
    TextView tvCancelState;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.ll_cancel_time)
    LinearLayout llCancelTime;
    @BindView(R.id.ll_paid_time)
    LinearLayout llPaidTime;
    @BindView(R.id.ll_delivery_time)
    LinearLayout llDeliveryTime;
    @BindView(R.id.ll_received_time)
    LinearLayout llReceivedTime;
    @BindView(R.id.tv_cancel_time)
    TextView tvCancelTime;
    @BindView(R.id.tv_received_time)
    TextView tvReceivedTime;

    /**
     * Created in initUI with this screen as its view; apart from that it is used only to re-query
     * the order after receipt is confirmed.
     */
    private ShippingOrderStatePresenter mPresenter;
    /**
     * Created fresh in initData and cleared on each successful load; the goods rows themselves are
     * fed from orderDetailItemBeans.
     */
    private List<Object> mListData;
    private TransactionAdapter mAdapter;
    /**
     * Order number from the "param1" extra; the detail query, the presenter re-query and the
     * receipt confirmation all send it.
     */
    private String mOrderNo;
    /**
     * Index from the "param2" extra, 0 when absent; it goes back unchanged in the
     * OrderRefreshEvent sent when leaving the screen.
     */
    private int mIndex;
    /**
     * The running countdown stream; rxJava replaces it and onDestroy releases it.
     */
    private Subscription mCountDownSubscription;

    /**
     * Null until the first successful load in initData; the contact dialog, logistics clicks,
     * header and footer all read it, so they assume that load has finished.
     */
    public OrderDetailBean mOrderDetailBean;

    //购物车真正有效的Items  都是构建完成后的真正可用的数据
    private List<ICartItem> validCartItemList = new ArrayList<>();

    /**
     * Starts at 0 and is set to 1 once the server accepts a receipt confirmation.
     */
    public int confirmState = 0;

    /**
     * Flat list of goods across all stores of the order, rebuilt on each successful load; 21 is
     * only the starting capacity, and the list grows past it.
     */
    private List<OrderDetailItemBean> orderDetailItemBeans = new ArrayList<>(21);

    @Override
    protected void initToolbar() {
        super.initToolbar();
        //获得订单详情的传参
        mOrderNo = getIntent().getStringExtra("param1");
        mIndex = getIntent().getIntExtra("param2",0);
        // With no order number the method returns before the toolbar becomes the action bar, so
        // neither the title nor the back-arrow listener is set in that case.
        if (TextUtils.isEmpty(mOrderNo)) {
            return;
        }
        setSupportActionBar(mToolbar);
        // The title is shown through mTitleTv, so the action bar's own title is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.order_detail));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts OrderRefreshEvent with the index this screen was opened with, then closes
                // with animatFinish.
                RxBus.getDefault().send(new OrderRefreshEvent(mIndex));
                animatFinish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same event-then-close path as the toolbar arrow; the key
        // is still handed to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RxBus.getDefault().send(new OrderRefreshEvent(mIndex));
            animatFinish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initUI() {
        // The status bar is made translucent and the root view is not fitted to system windows, so
        // the layout draws behind the status bar before dark icons are requested.
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }

        // The presenter must exist before the receipt flow can re-query, and initRecyclerView
        // creates mAdapter, which initData's load callback fills.
        mPresenter = new ShippingOrderStatePresenter(this, mContext);
        initRecyclerView();

    }

    /**
     * Hides the placeholder area so the loaded content shows; the null check covers views that
     * were never bound.
     */
    @Override
    public void showNormal() {
        if (mDefaultViewGroup != null) {
            mDefaultViewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Placeholder for an order with no goods: the empty-data image and a "no related records"
     * message.
     */
    @Override
    public void showEmpty() {
        if (mDefaultViewGroup != null) {
            mDefaultViewGroup.setVisibility(View.VISIBLE);
        }
        if (mDefaultViewImg != null) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_empty_data);
        }
        if (mDefaultViewText != null) {
            mDefaultViewText.setText("没有相关记录");
        }
    }

    @Override
    public void showError(DaqianResponse response) {
        // Error code 20001 gets the message asking the user to check network settings, and any
        // other code gets a generic load-failure message; both use the same image and reveal the
        // placeholder.
        if (response.getErrorCode() == 20001) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载出错，请检查网络设置！");
        } else {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载失败了╮(╯_╰)╭");
        }
        mDefaultViewGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Call-the-seller dialog. Cancel only dismisses; accept opens the dialer with sellerContactNum
     * from mOrderDetailBean, so it needs a loaded order.
     */
    private void showCustomServiceDialog(String title, String content) {
        final Dialog dialog = new Dialog(this, R.style.dialog_mid_style);
        View dlView = LayoutInflater.from(this).inflate(R.layout.dialog_contact_store, null);

        TextView dl_textView = dlView.findViewById(R.id.tv_title);
        dl_textView.setText(title);

        TextView contactText = dlView.findViewById(R.id.tv_content);
        // Concatenating empty strings leaves content unchanged, so "拨打电话" is shown as is; a null
        // content would appear as the text "null" through StringBuilder.append.
        contactText.setText("" + new StringBuilder().append(content).append(""));

        View tvRefused = dlView.findViewById(R.id.tv_dialog_refused);
        tvRefused.setOnClickListener(v -> dialog.dismiss());

        View tvAccept = dlView.findViewById(R.id.tv_dialog_accept);

        tvAccept.setOnClickListener(v -> {
            Utils.gotoDialPage(ShippingDetailActivity.this, mOrderDetailBean.sellerContactNum);
            dialog.dismiss();
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dlView);
        dialog.show();
    }

    /**
     * Receipt confirmation dialog built like the seller dialog but from its own layout; accept
     * sends the confirmation, while cancel, back or a touch outside only dismisses.
     */
    private void showConfirmOrderDialog(String title, String content) {
        final Dialog dialog = new Dialog(this, R.style.dialog_mid_style);
        View dlView = LayoutInflater.from(this).inflate(R.layout.dialog_order_received, null);

        TextView dl_textView = dlView.findViewById(R.id.tv_title);
        dl_textView.setText(title);

        TextView contactText = dlView.findViewById(R.id.tv_content);
        contactText.setText("" + new StringBuilder().append(content).append(""));

        View tvRefused = dlView.findViewById(R.id.tv_dialog_refused);
        tvRefused.setOnClickListener(v -> dialog.dismiss());

        View tvAccept = dlView.findViewById(R.id.tv_dialog_accept);

        tvAccept.setOnClickListener(v -> {
                    // The confirmation is keyed by the customer id from WalletPreferences plus the
                    // order number, whereas the detail query sends the session.
                    new ProtoRequestTask<Void>(
                            new OrderConfirmReceipt(
                                    mContext,
                                    WalletPreferences.getCustomerId(mContext),
                                    mOrderNo)) {
                        // On success it broadcasts ConfirmReceivedEvent, marks confirmState, shows
                        // a toast, and then asks the presenter to query the order again so the
                        // status area can move to the received state.
                        @Override
                        public void onSuccess(Void confirmMessage) {
                            //通知订单已确认收货
                            RxBus.getDefault().send(new ConfirmReceivedEvent());
                            confirmState = 1;
                            ToastHelper.showShortToast(mContext,"确认收货成功");
                            //确认收货后重新查询订单详情
                            mPresenter.queryOrderDetail(mOrderNo);
                        }

                        @Override
                        public void onFail(DaqianResponse error) {
                            super.onFail(error);
                            ToastHelper.showShortToast(mContext, error.getErrorMsg());
                        }
                    }.execute();

                    // The dialog closes right after execute, without waiting for the response; the
                    // outcome is reported only by toast.
                    dialog.dismiss();
                }
        );
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dlView);
        dialog.show();
    }

    //每秒刷新一次剩余关闭订单时间
    private void rxJava(long second) {

        // Counts down once a second, starting immediately. take(second + 1) lets through ticks
        // 0..second, and the map turns them into second, second-1, ... 0. For second = 3 the view
        // shows 3, 2, 1, 0 over about three seconds, then the stream completes. The count is
        // narrowed to int for take. The subscription is kept and released when the screen is destroyed.
        if (mCountDownSubscription != null) {
            // A new call cancels the running countdown first, so two streams never write to the
            // same view, for example when a re-query reports an unpaid order again.
            mCountDownSubscription.unsubscribe();
        }
        mCountDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS).take((int) (second + 1)).map(new Func1<Long, Long>() {
            @Override
            public Long call(Long increaseTime) {
                return second - increaseTime;
            }
        }).subscribeOn(Schedulers.computation()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Long aLong) {
                // StringUtils.second2TimeSecond formats the remaining seconds between white
                // "remaining" and "close order" texts, and Html.fromHtml turns the font tags into
                // styled text; observeOn puts this on the main thread, where setting text is
                // allowed.
                String countDown="<font color='#ffffff'>剩下</font>"+StringUtils.second2TimeSecond(aLong)+"<font color='#ffffff'>关闭订单</font>";
                tvCountDownTime.setText(Html.fromHtml(countDown));
            }
        });

    }

    /**
     * Needs mOrderNo from initToolbar and mAdapter from initUI. It registers clicks for the
     * contact, logistics and confirm buttons, then sends the detail query and renders the result.
     */
    @Override
    protected void initData() {
        mListData = new ArrayList<>();

        //添加按钮点击监听
        RxView.clicks(btContactStore)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.t(TAG).d("点击事件 联系商家" + System.currentTimeMillis());
                        showCustomServiceDialog("是否联系商家？", "拨打电话");

                    }
                });

        // Each button stream uses throttleFirst over three seconds: the first tap passes and later
        // taps inside the window are dropped, so taps at 0 s, 1 s and 3.5 s act twice.
        RxView.clicks(btLookLogistics)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.t(TAG).d("点击事件 联系商家" + System.currentTimeMillis());
                        //查看物流
                        Intent intent = new Intent(ShippingDetailActivity.this, LogisticsDetailActivity.class);
                        // The logistics screen gets logisticsCode from the loaded bean under
                        // "param1".
                        intent.putExtra("param1", mOrderDetailBean.logisticsCode);
                        startActivity(intent);


                    }
                });
        // This button only opens the confirmation dialog; the request itself is sent from the
        // dialog's accept button.
        RxView.clicks(btConfirmReceived)
                .throttleFirst(3, TimeUnit.SECONDS)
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
                        //弹出确认收货对话框  确认收货对话框
                        showConfirmOrderDialog("是否确认已收到快递", "");
                    }
                });


        // The detail query is keyed by the session and the order number; success renders the
        // order, and failure falls back to the error placeholder.
        new ProtoRequestTask<OrderDetailBean>(
                new QueryOrderDetailProto(mContext,
                        WalletPreferences.getSession(mContext),
                        mOrderNo)) {

            @Override
            public void onSuccess(OrderDetailBean mOrderDetailBean) {

                // The parameter shadows the field of the same name, and the field is assigned
                // below only once the result has goods.
                if (mListData != null) {
                    mListData.clear();
                }

                // A null result or empty content shows the empty placeholder and returns before
                // showNormal, so the placeholder stays up.
                if (mOrderDetailBean == null || mOrderDetailBean.content.size() == 0) {
                    showEmpty();
                    return;
                } else {
                    ShippingDetailActivity.this.mOrderDetailBean = mOrderDetailBean;
                    orderDetailItemBeans.clear();
                    // Flattens stores into one goods list: content with two stores holding 3 and 1
                    // goods gives 4 rows, in store order and then item order.
                    for (int i=0;i<mOrderDetailBean.content.size();i++) {
                        for (int j=0;j<mOrderDetailBean.content.get(i).storeInfoListRspModels.size();j++){
                            orderDetailItemBeans.add(mOrderDetailBean.content.get(i).storeInfoListRspModels.get(j));
                        }
                    }
                    // The list was cleared above, so it holds only this load's goods.
                    mAdapter.setNewData(orderDetailItemBeans);

                    tvReceiver.setText(mOrderDetailBean.receiver);
                    tvPhone.setText(mOrderDetailBean.contactNum);
                    // The address line joins location and address with one space.
                    tvAddress.setText(mOrderDetailBean.location + " " + mOrderDetailBean.address);
                    if (mOrderDetailBean.content!=null&&mOrderDetailBean.content.size()>0) {
                        // The order number shown is goodsNo of the first content entry.
                        tvOrderNumber.setText(mOrderDetailBean.content.get(0).goodsNo);
                    }
                    tvOrderTime.setText(mOrderDetailBean.orderTime);
                    tvPaidTime.setText(mOrderDetailBean.payTime);
                    tvDeliveryTime.setText(mOrderDetailBean.shippingTime);

                    // The header shows the first store only; a tap on the store row opens
                    // StoreActivity with that store's id and name, and the clear label shows a
                    // fixed toast.
                    View header = getHeaderView(0, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.ll_to_store:
                                    Intent intent = new Intent(mContext, StoreActivity.class);
                                    intent.putExtra("param1", mOrderDetailBean.content.get(0).storeId);
                                    intent.putExtra("param2", mOrderDetailBean.content.get(0).storeName);
                                    Utils.toActivity(mContext, intent);
                                    break;
                                case R.id.tv_clear:
                                    ToastHelper.showShortToast(mContext, "11111");
                                    break;
                                default:

                                    break;
                            }
                        }
                    });

                    // A header and a footer are added each time this success path runs.
                    mAdapter.addHeaderView(header);

                    // The footer totals also come from the first content entry only.
                    View foot = getfootView(0, null);
                    mAdapter.addFooterView(foot);

                    // The status string picks the branch; a status that matches none of them keeps
                    // the layout's defaults and still reaches showNormal.
                    if ("CANCELLED".equals(mOrderDetailBean.orderStatus)) {
                        tvOrderState.setText("订单已取消");
                        tvCancelOrder.setVisibility(View.GONE);
                        btPay.setVisibility(View.GONE);
                        if (mOrderDetailBean.content!=null&&mOrderDetailBean.content.size()>0) {
                            // cancelledType "user" or "sysjob" picks the cancel reason and hides
                            // the countdown; any other value leaves tvCancelState as the layout
                            // had it.
                            if ("user".equals(mOrderDetailBean.content.get(0).cancelledType)) {
                                tvCancelState.setText("用户主动取消");
                                tvCancelState.setVisibility(View.VISIBLE);
                                tvCountDownTime.setVisibility(View.GONE);
                            } else if ("sysjob".equals(mOrderDetailBean.content.get(0).cancelledType)) {
                                tvCancelState.setText("超时未支付，自动关闭");
                                tvCancelState.setVisibility(View.VISIBLE);
                                tvCountDownTime.setVisibility(View.GONE);
                            }
                        }
                        // The cancel time is set only when present, but its row is made visible
                        // either way.
                        if (mOrderDetailBean.cancelTime!=null) {
                            tvCancelTime.setText(mOrderDetailBean.cancelTime);
                        }
                        if (llCancelTime!=null) {
                            llCancelTime.setVisibility(View.VISIBLE);
                        }
                    } else if ("NEW".equals(mOrderDetailBean.orderStatus) ||
                            "PAYING".equals(mOrderDetailBean.orderStatus)) {
                        tvOrderState.setText("等待用户付款");
                        if (mOrderDetailBean.content!=null&&mOrderDetailBean.content.size()>0) {
                            // With a countDownTime string, StringUtils.getSecond converts it and
                            // rxJava starts ticking; without one, a fixed zero countdown text is
                            // shown, and with empty content neither happens.
                            if (mOrderDetailBean.content.get(0).countDownTime!=null){
                                rxJava(StringUtils.getSecond(mOrderDetailBean.content.get(0).countDownTime));
                            }else {
                                tvCountDownTime.setText("剩下 00:00 关闭订单");
                            }
                        }
                        // In this load path, cancel and pay controls appear only for NEW or PAYING
                        // orders.
                        tvCancelOrder.setVisibility(View.VISIBLE);
                        btPay.setVisibility(View.VISIBLE);
                    } else if ("SHIPPED".equals(mOrderDetailBean.orderStatus)) {
                        // SHIPPED shows the paid and awaiting-shipment texts with the contact and
                        // remind buttons, and hides the countdown.
                        tvOrderState.setText("等待商家发货");
                        tvOrderTip.setText("用户已付款成功");
                        btContactStore.setVisibility(View.VISIBLE);
                        btRemindSend.setVisibility(View.VISIBLE);
                        tvCountDownTime.setVisibility(View.GONE);

                    } else if ("SHIPPING".equals(mOrderDetailBean.orderStatus)) {
                        // SHIPPING shows the logistics and confirm-receipt buttons, and this
                        // branch registers click streams for the contact, logistics and confirm
                        // buttons.
                        tvOrderState.setText("等待客户确认收货");
                        tvOrderTip.setText("订单将在商家发货后的14天内自动确认收货");
                        btContactStore.setVisibility(View.VISIBLE);
                        btLookLogistics.setVisibility(View.VISIBLE);
                        btConfirmReceived.setVisibility(View.VISIBLE);
                        tvCountDownTime.setVisibility(View.GONE);

                        //添加按钮点击监听
                        RxView.clicks(btContactStore)
                                .throttleFirst(3, TimeUnit.SECONDS)
                                .subscribe(new Observer<Void>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(Void aVoid) {
                                        Logger.t(TAG).d("点击事件 联系商家" + System.currentTimeMillis());
                                        showCustomServiceDialog("是否联系商家？", "拨打电话");

                                    }
                                });

                        RxView.clicks(btLookLogistics)
                                .throttleFirst(3, TimeUnit.SECONDS)
                                .subscribe(new Observer<Void>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(Void aVoid) {
                                        //查看物流
                                        Intent intent = new Intent(ShippingDetailActivity.this, LogisticsDetailActivity.class);
                                        intent.putExtra("param1", mOrderDetailBean.logisticsCode);
                                        startActivity(intent);


                                    }
                                });
                        RxView.clicks(btConfirmReceived)
                                .throttleFirst(3, TimeUnit.SECONDS)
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
                                        //弹出确认收货对话框  确认收货对话框
                                        showConfirmOrderDialog("是否确认已收到快递", "");
                                    }
                                });


                    } else if ("RECEIVED".equals(mOrderDetailBean.orderStatus)) {
                        // confirmRecType "user" or "sysjob" chooses whether the tip says the user
                        // or the system confirmed receipt.
                        if (mOrderDetailBean.content!=null&&mOrderDetailBean.content.size()>0) {
                            if ("user".equals(mOrderDetailBean.content.get(0).confirmRecType)) {
                                tvOrderTip.setText("用户已确认收货");
                            } else if ("sysjob".equals(mOrderDetailBean.content.get(0).confirmRecType)) {
                                tvOrderTip.setText("系统已自动确认收货");
                            }
                        }

                        //添加按钮点击监听
                        RxView.clicks(btContactStore)
                                .throttleFirst(3, TimeUnit.SECONDS)
                                .subscribe(new Observer<Void>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(Void aVoid) {
                                        Logger.t(TAG).d("点击事件 联系商家" + System.currentTimeMillis());
                                        showCustomServiceDialog("是否联系商家？", "拨打电话");

                                    }
                                });

                        RxView.clicks(btLookLogistics)
                                .throttleFirst(3, TimeUnit.SECONDS)
                                .subscribe(new Observer<Void>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(Void aVoid) {
                                        //查看物流
                                        Intent intent = new Intent(ShippingDetailActivity.this, LogisticsDetailActivity.class);
                                        intent.putExtra("param1", mOrderDetailBean.logisticsCode);
                                        startActivity(intent);


                                    }
                                });
                        // A received order keeps the contact and logistics buttons and shows the
                        // completed state.
                        btContactStore.setVisibility(View.VISIBLE);
                        btLookLogistics.setVisibility(View.VISIBLE);
                        tvCountDownTime.setVisibility(View.GONE);
                        tvOrderState.setText("订单已完成");


                    }

                }
                // Reached for every non-empty result, whatever its status, and hides the
                // placeholder.
                showNormal();
            }

            // The task's own failure handling runs first, then the error placeholder is shown.
            @Override
            public void onFail(DaqianResponse error) {
                super.onFail(error);
                showError(error);
            }
        }.execute();
    }

    //订单商品列表适配器
    public class TransactionAdapter extends BaseQuickAdapter<OrderDetailItemBean, BaseViewHolder> {

        private static final String TAG = "TransactionAdapter";
        /**
         * A plain %s, so the price string from amountUnitFenToYuan is shown as returned.
         */
        private static final String PRICE_FORMAT = "%s";

        public TransactionAdapter(int layoutResId, @Nullable List<OrderDetailItemBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, OrderDetailItemBean item) {
            viewHolder.setText(R.id.tv_template_goods_title, item.goodsName);
            // Quantity gets an "x" prefix, so goodsNum 2 appears as "x2".
            viewHolder.setText(R.id.tv_num, "x" + item.goodsNum);
            TextView oldPriceTv = viewHolder.getView(R.id.tv_template_goods_old_price);
            // The strike-through is OR-ed into the existing paint flags, so other flags stay and
            // rebinding a recycled row leaves it unchanged.
            oldPriceTv.getPaint().setFlags(oldPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            QMUIRadiusImageView goodsLogoIv = viewHolder.getView(R.id.iv_template_goods_logo);
            Utils.showImageOnImageView(goodsLogoIv, item.goodsPicture);
            // paymentAmt goes through Utils.amountUnitFenToYuan with false before it is displayed.
            viewHolder.setText(R.id.tv_consignment_goods_price, String.format(PRICE_FORMAT, Utils.amountUnitFenToYuan(item.paymentAmt, false)));
            // Tapping the goods row opens NewGoodsInfoActivity with the item's cardCode as
            // "param1".
            viewHolder.getView(R.id.rl_template_goods).setOnClickListener(view -> {
                Intent intent = new Intent(mContext, NewGoodsInfoActivity.class);
                intent.putExtra("param1", item.cardCode);
                Utils.toActivity(mContext, intent);
            });

        }
    }

    /**
     * Goods adapter that binds the picture, name and a labelled goodsNum into a cart-shop row
     * layout.
     */
    public class UnPaidDetailAdapter extends BaseQuickAdapter<OrderDetailItemBean, BaseViewHolder> {
        private Context mContext;

        /**
         * Keeps the context it is given, for starting activities in startUnpaidDetailPager.
         */
        public UnPaidDetailAdapter(Context context, int layoutResId, @Nullable List<OrderDetailItemBean> data) {
            super(layoutResId, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailItemBean item) {
            Utils.showImageOnImageView((ImageView) helper.getView(R.id.iv_cart_shop), item.goodsPicture);
            helper.setText(R.id.tv_cart_shop_name, item.getGoodsName());
            // The label is followed by goodsNum, so goodsNum 3 shows as "下单时间：3".
            helper.setText(R.id.tv_consignment_item_order_time, "下单时间：" + item.goodsNum);
        }

        /**
         * Opens this same screen for another order with only "param1" set, so param2 falls back to
         * 0, and that index goes out in OrderRefreshEvent on leaving.
         */
        private void startUnpaidDetailPager(String orderNo) {

                Intent intent = new Intent(mContext, ShippingDetailActivity.class);
                intent.putExtra("param1", orderNo);
                mContext.startActivity(intent);


        }
    }

    /**
     * Inflated against the RecyclerView's parent with attachToRoot false, so layout params come
     * from that parent while the adapter attaches the view; it needs mOrderDetailBean with at
     * least one content entry.
     */
    private View getHeaderView(int position,View.OnClickListener listener) {
        View view = getLayoutInflater().inflate(R.layout.order_item_store_head, (ViewGroup) mRecyclerView.getParent(), false);

        ImageView ivStoreLogo = view.findViewById(R.id.iv_store_logo);
        Utils.showImageOnImageView(ivStoreLogo, mOrderDetailBean.content.get(0).storeLogo);

        TextView tvStoreName = view.findViewById(R.id.tv_store_name);
        tvStoreName.setText(mOrderDetailBean.content.get(0).storeName);

        TextView tvClear = view.findViewById(R.id.tv_clear);
        LinearLayout llToStore = view.findViewById(R.id.ll_to_store);
        // One listener serves both the clear label and the store row, and the caller tells them
        // apart by view id.
        tvClear.setOnClickListener(listener);
        llToStore.setOnClickListener(listener);

        return view;
    }

    private View getfootView(int position,View.OnClickListener listener) {
        View view = getLayoutInflater().inflate(R.layout.order_item_store_foot, (ViewGroup) mRecyclerView.getParent(), false);

        TextView tvTotalDetails = view.findViewById((R.id.tv_total_details));
        // With goodsNumTotal 3 the footer reads "共3件  小计:¥" followed by paymentAmtTotal converted
        // by amountUnitFenToYuan.
        tvTotalDetails.setText((Html.fromHtml("<font color='#393735'>共"+mOrderDetailBean.content.get(0).goodsNumTotal+"</font>"+"<font color='#393735'>件  小计:</font>"+"¥"+ Utils.amountUnitFenToYuan(mOrderDetailBean.content.get(0).paymentAmtTotal, false))));

        return view;
    }

    //数据检查,构建出 初初的Cart  具有CartShopItem
    private void sortCartItems(List<ICartItem> CartItemList) {
        // Rebuilds validCartItemList from a flat list in which each store container comes before
        // its goods: [S1, a, b, S2, c] gives [S1, a, b, S2, c] with a and b as S1's children,
        // while [S1, S2, c] gives [S2, c], because a store with no goods after it is never added.
        validCartItemList.clear();
        CartUnpaidShopItem cartShopItem = null;
        // Items must be CartUnpaidShopItem when isCartContainer() is true and CartUnpaidItem
        // otherwise, or the casts throw; a goods item must come after some store, since it
        // attaches to the last one seen.
        for (ICartItem cartItem : CartItemList) {
            //判断是店铺容器  还是  商品项
            if (cartItem.isCartContainer())   //是店铺容器时先记下，后面的商品都addChild到它下面
            {
                cartShopItem = (CartUnpaidShopItem) cartItem;
            } else {
                CartUnpaidItem cartItemWrap = (CartUnpaidItem) cartItem;
                // Adds each store once, even though this check runs for every one of its goods.
                if (!validCartItemList.contains(cartShopItem)) {
                    validCartItemList.add(cartShopItem); //店铺项加入有效列表
                }
                // Links both ways: the store gets the child, and the item records the store as
                // parentCart.
                cartShopItem.addChild(cartItemWrap);  //店铺项添加商品项  并且作为商品项的parentCart绑定
                cartItemWrap.parentCart = cartShopItem;

                validCartItemList.add(cartItem);
            }
        }

    }

    //初始化  订单商品列表
    private void initRecyclerView() {
        // setHasFixedSize lets RecyclerView skip re-measuring itself when adapter contents change.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        // The adapter starts without data, and rows arrive through setNewData in initData.
        mAdapter = new TransactionAdapter(R.layout.order_good_item, null);
        mRecyclerView.setAdapter(mAdapter);
        Logger.t(TAG).d(">>> initRecyclerView ");
    }

    //微信支付
    private void payment(String oderNo, String paymentStyle, String goodsNo, String payWayId) {

        // The payment type is fixed to WxPay and the third argument is empty; the order number,
        // paymentStyle, goodsNo and payWayId go to ThirdpayPayUtils as given.
        ThirdpayPayUtils paySDKUtils = new ThirdpayPayUtils(oderNo, PayType.WxPay, "", paymentStyle, goodsNo, payWayId);
        //SDK支付返回结果
        paySDKUtils.execPay(mContext, new ThirdpayPayUtils.OnThirdPartyPayFinishListener() {
            // Every outcome except the unknown state posts PayResultEvent.
            @Override
            public void onSuccess(PayType payType) {
                //微信付款完成适配
                Intent intent = new Intent(mContext, NewPayResultActivity.class);
                // The result screen gets the order number, and the goodsNo argument is
                // passed under the key "goodsNo".
                intent.putExtra("orderNo", oderNo);
                intent.putExtra("goodsNo", goodsNo);
                startActivity(intent);
                // The result screen is started before this one finishes.
                RxBus.getDefault().send(new PayResultEvent());
                animatFinish();


            }

            @Override
            public void onError(PayType payType) {
                // On failure the screen stays open and only a toast is shown.
                RxBus.getDefault().send(new PayResultEvent());
                ToastHelper.showShortToast(mContext, getResources().getString(R.string.wechat_payment_failed));
            }

            // Unknown state: nothing is posted or shown.
            @Override
            public void onUnKownState() {
            }

            @Override
            public void onCancel() {
                RxBus.getDefault().send(new PayResultEvent());
                ToastHelper.showShortToast(mContext, getResources().getString(R.string.wechat_payment_canceled));
                // On cancel the user is sent to the transaction list and this screen closes.
                Utils.toActivity(mContext, TTTransactionListActivity.class);
                animatFinish();
            }
        });

    }

    /**
     * Restyles status texts, buttons and time rows for a freshly queried order, leaving the goods
     * list, header, footer and mOrderDetailBean untouched. Each branch sets both the views to show
     * and the ones to hide, since it can run after initData has already shown others.
     */
    @Override
    public void queryOrderDetailOK(OrderDetailBean detailInfo) {

        // Here the cancel reason goes to tvOrderTip, using the same "user" or "sysjob" choice as
        // in initData.
        if ("CANCELLED".equals(detailInfo.orderStatus)) {
            tvOrderState.setText("订单已取消");
            tvCancelOrder.setVisibility(View.GONE);
            btPay.setVisibility(View.GONE);
            if (detailInfo.content!=null&&detailInfo.content.size()>0) {
                if ("user".equals(detailInfo.content.get(0).cancelledType)) {
                    tvOrderTip.setText("用户主动取消");
                    tvOrderTip.setVisibility(View.VISIBLE);
                    tvCountDownTime.setVisibility(View.GONE);
                }
                else if ("sysjob".equals(detailInfo.content.get(0).cancelledType)) {
                    tvOrderTip.setText("超时未支付，自动关闭");
                    tvOrderTip.setVisibility(View.VISIBLE);
                    tvCountDownTime.setVisibility(View.GONE);
                }
            }
            if (detailInfo.cancelTime!=null) {
                tvCancelTime.setText(detailInfo.cancelTime);
            }
            if (llCancelTime!=null) {
                llCancelTime.setVisibility(View.VISIBLE);
            }
        } else if ("NEW".equals(detailInfo.orderStatus) ||
                "PAYING".equals(detailInfo.orderStatus)) {
            tvOrderState.setText("等待用户付款");

            if (detailInfo.content!=null&&detailInfo.content.size()>0) {
                if (detailInfo.content.get(0).countDownTime!=null){
                    // Restarts the countdown through rxJava, which first cancels any running one.
                    rxJava(StringUtils.getSecond(detailInfo.content.get(0).countDownTime));
                }else {
                    tvCountDownTime.setText("剩下 00:00 关闭订单");
                }
            }
            // The countdown view is made visible explicitly, since an earlier render may have
            // hidden it.
            tvCountDownTime.setVisibility(View.VISIBLE);
            tvCancelOrder.setVisibility(View.VISIBLE);
            btPay.setVisibility(View.VISIBLE);
        } else if ("SHIPPED".equals(detailInfo.orderStatus)) {
            tvOrderState.setText("等待商家发货");
            tvOrderTip.setText("用户已付款成功");
            tvOrderTip.setVisibility(View.VISIBLE);
            tvCancelOrder.setVisibility(View.GONE);
            btPay.setVisibility(View.GONE);
            btContactStore.setVisibility(View.VISIBLE);
            btRemindSend.setVisibility(View.VISIBLE);
            tvCountDownTime.setVisibility(View.GONE);
            llPaidTime.setVisibility(View.VISIBLE);
            // payTime is set only when present, while the paid-time row becomes visible either
            // way.
            if (tvPaidTime!=null&detailInfo.payTime!=null) {
                tvPaidTime.setText(detailInfo.payTime);
            }


        } else if ("SHIPPING".equals(detailInfo.orderStatus)) {
            // The shipping state shows the paid and delivery rows and hides the unpaid and remind
            // controls; the three click streams are registered in this branch as well.
            tvOrderState.setText("等待客户确认收货");
            tvOrderTip.setText("订单将在商家发货后的14天内自动确认收货");
            tvOrderTip.setVisibility(View.VISIBLE);
            btContactStore.setVisibility(View.VISIBLE);
            btLookLogistics.setVisibility(View.VISIBLE);
            btConfirmReceived.setVisibility(View.VISIBLE);
            tvCountDownTime.setVisibility(View.GONE);
            tvCancelOrder.setVisibility(View.GONE);
            btPay.setVisibility(View.GONE);
            btRemindSend.setVisibility(View.GONE);
            if (tvPaidTime!=null&detailInfo.payTime!=null) {
                tvPaidTime.setText(detailInfo.payTime);
            }
            llPaidTime.setVisibility(View.VISIBLE);
            if (tvDeliveryTime!=null&detailInfo.shippingTime!=null){
                tvDeliveryTime.setText(detailInfo.shippingTime);
            }
            llDeliveryTime.setVisibility(View.VISIBLE);

            //添加按钮点击监听
            RxView.clicks(btContactStore)
                    .throttleFirst(3, TimeUnit.SECONDS)
                    .subscribe(new Observer<Void>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Void aVoid) {
                            Logger.t(TAG).d("点击事件 联系商家" + System.currentTimeMillis());
                            showCustomServiceDialog("是否联系商家？", "拨打电话");

                        }
                    });

            RxView.clicks(btLookLogistics)
                    .throttleFirst(3, TimeUnit.SECONDS)
                    .subscribe(new Observer<Void>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Void aVoid) {
                            //查看物流
                            Intent intent = new Intent(ShippingDetailActivity.this, LogisticsDetailActivity.class);
                            intent.putExtra("param1", mOrderDetailBean.logisticsCode);
                            startActivity(intent);


                        }
                    });
            RxView.clicks(btConfirmReceived)
                    .throttleFirst(3, TimeUnit.SECONDS)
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
                            //弹出确认收货对话框  确认收货对话框
                            showConfirmOrderDialog("是否确认已收到快递", "");
                        }
                    });


        } else if ("RECEIVED".equals(detailInfo.orderStatus)) {
            // In the received state the tip depends on who confirmed, every action except contact
            // and logistics is hidden, and the paid, delivery and received time rows are shown.
            if (detailInfo.content!=null&&detailInfo.content.size()>0) {
                if ("user".equals(detailInfo.content.get(0).confirmRecType)) {
                    tvOrderTip.setText("用户已确认收货");
                    tvOrderTip.setVisibility(View.VISIBLE);
                }
                else if ("sysjob".equals(detailInfo.content.get(0).confirmRecType)) {
                    tvOrderTip.setText("系统已自动确认收货");
                    tvOrderTip.setVisibility(View.VISIBLE);
                }
            }

            //添加按钮点击监听
            RxView.clicks(btContactStore)
                    .throttleFirst(3, TimeUnit.SECONDS)
                    .subscribe(new Observer<Void>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Void aVoid) {
                            Logger.t(TAG).d("点击事件 联系商家" + System.currentTimeMillis());
                            showCustomServiceDialog("是否联系商家？", "拨打电话");

                        }
                    });

            RxView.clicks(btLookLogistics)
                    .throttleFirst(3, TimeUnit.SECONDS)
                    .subscribe(new Observer<Void>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Void aVoid) {
                            //查看物流
                            Intent intent = new Intent(ShippingDetailActivity.this, LogisticsDetailActivity.class);
                            intent.putExtra("param1", mOrderDetailBean.logisticsCode);
                            startActivity(intent);


                        }
                    });
            btContactStore.setVisibility(View.VISIBLE);
            btLookLogistics.setVisibility(View.VISIBLE);
            tvCancelOrder.setVisibility(View.GONE);
            btPay.setVisibility(View.GONE);
            btRemindSend.setVisibility(View.GONE);
            btConfirmReceived.setVisibility(View.GONE);
            tvCountDownTime.setVisibility(View.GONE);
            tvOrderState.setText("订单已完成");
            tvOrderTip.setVisibility(View.VISIBLE);
            if (tvPaidTime!=null&detailInfo.payTime!=null) {
                tvPaidTime.setText(detailInfo.payTime);
            }
            llPaidTime.setVisibility(View.VISIBLE);
            if (tvDeliveryTime!=null&detailInfo.shippingTime!=null){
                tvDeliveryTime.setText(detailInfo.shippingTime);
            }
            llDeliveryTime.setVisibility(View.VISIBLE);
            if (tvReceivedTime!=null&detailInfo.receivedTime!=null) {
                tvReceivedTime.setText(detailInfo.receivedTime);
            }
            llReceivedTime.setVisibility(View.VISIBLE);


        }

    }

    /**
     * A query failure shows the same error placeholder as a failed initial load.
     */
    @Override
    public void queryOrderDetailErr(DaqianResponse error) {
        showError(error);
    }


    /**
     * Stopping the countdown before super.onDestroy keeps onNext from setting text once the screen
     * is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownSubscription != null) {
            mCountDownSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_shipping_detail;
    }

}
