/*
 * Shows the detail of one order, fetched by the order number in the "param1" extra, and sets the
 * status texts, buttons and payment countdown from the order status string (CANCELLED, NEW or
 * PAYING, SHIPPED, SHIPPING or RECEIVED). initData sends the first detail request itself and fills
 * the goods list, the store header and the totals footer. Later refreshes, after confirming
 * receipt, cancelling or paying, go through OrderStatePresenter, and the View callbacks
 * queryOrderDetailOK and queryPaidOrderDetailOK render their results. Click handlers, header and
 * footer builders all read the shared mOrderDetailBean, so it must be assigned before they run.
 * One RxJava interval, held in mCountDownSubscription, drives the countdown; leaving by back key
 * or toolbar posts an OrderRefreshEvent with the tab index from "param2".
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseActivity;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.mine.OrderStateContract;
import com.evbetro.magicmall.data.mine.OrderConfirmReceipt;
import com.evbetro.magicmall.data.mine.order.QueryOrderDetailProto;
import com.evbetro.magicmall.data.shoppingcart.CancelOrderProto;
import com.evbetro.magicmall.model.mine.cartopt.CartUnpaidItem;
import com.evbetro.magicmall.model.mine.cartopt.CartUnpaidShopItem;
import com.evbetro.magicmall.model.order.OrderDetailBean;
import com.evbetro.magicmall.model.order.OrderDetailItemBean;
import com.evbetro.magicmall.model.shoppingcart.ICartItem;
import com.evbetro.magicmall.model.shoppingcart.pay.PayType;
import com.evbetro.magicmall.model.shoppingcart.pay.PayWayType;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.presenter.mine.OrderStatePresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.AllPayResultEvent;
import com.evbetro.magicmall.rxbus.event.OrderRefreshEvent;
import com.evbetro.magicmall.rxbus.event.OrderStateUpdateEvent;
import com.evbetro.magicmall.ui.homepager.activity.NewGoodsInfoActivity;
import com.evbetro.magicmall.ui.homepager.activity.StoreActivity;
import com.evbetro.magicmall.ui.shoppingcart.activity.AllOrderPayResultActivity;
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

/**
 * @Description 待付款 详情
 */
public class AllUnpaidDetailActivity extends BaseActivity<OrderStatePresenter> implements OrderStateContract.View {
    /**
     * Log tag used with Logger.t for click and request traces in the activity; the nested
     * TransactionAdapter declares its own TAG, which hides this one inside that class.
     */
    private static final String TAG = "UnpaidDetailActivity";
    /**
     * Order number read from the "param1" extra in initToolbar; it is the key for the first detail
     * query, the receipt confirmation, every presenter reload and the pay-result screen.
     */
    private String mOrderNo;
    /**
     * Goods list of the order, laid out by a LinearLayoutManager and filled through mAdapter, a
     * TransactionAdapter created in initRecyclerView.
     */
    @BindView(R.id.cart_optimize)
    RecyclerView mRecyclerView;
    /**
     * Created in initData and cleared at the start of every detail response, before the response
     * is checked for content.
     */
    private List<Object> mListData;
    private TransactionAdapter mAdapter;
    /**
     * Output of sortCartItems: shop containers and their goods in display order, each shop once,
     * ahead of its goods.
     */
    private List<ICartItem> validCartItemList = new ArrayList<>();
    /**
     * Flat list of every goods item across all store groups of the order; the same instance is
     * cleared, refilled and passed to mAdapter.setNewData on each detail response.
     */
    private List<OrderDetailItemBean> orderDetailItemBeans = new ArrayList<>(21);

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;

    /**
     * Placeholder area that showEmpty and showError make visible over the content and that
     * showNormal hides again.
     */
    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;
    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;
    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;
    /**
     * Cancel-time row; only the CANCELLED branches make it visible, and they null-check it first.
     */
    @BindView(R.id.ll_cancel_time)
    LinearLayout llCancelTime;
    @BindView(R.id.tv_cancel_time)
    TextView tvCancelTime;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.bt_contact_store)
    Button btContactStore;
    @BindView(R.id.bt_remind_send)
    Button btRemindSend;
    @BindView(R.id.bt_look_logistics)
    Button btLookLogistics;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    /**
     * Cancel-order control: the NEW/PAYING branches show it, and the CANCELLED branches and the
     * paid-detail branches hide it. Its clicks open showCancelOrderDialog.
     */
    @BindView(R.id.bt_cancel_order)
    TextView tvCancelOrder;
    /**
     * Pay button; its clicks, throttled to one per 5 seconds, start a WeChat payment through
     * payment().
     */
    @BindView(R.id.bt_pay)
    Button btPay;

    /**
     * Delivery, received and paid time texts; only queryPaidOrderDetailOK fills them, and it also
     * makes their enclosing rows visible.
     */
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.tv_receive_time)
    TextView tvReceivedTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPaidTime;

    /**
     * Countdown text, rewritten once a second by the subscriber in rxJava, or set to a fixed zero
     * text when the order has no countDownTime.
     */
    @BindView(R.id.tv_count_down_time)
    TextView tvCountDownTime;
    @BindView(R.id.bt_confirm_received)
    Button btConfirmReceived;

    /**
     * Headline status text and the tip line below it, both chosen from the order status and from
     * the cancel or confirm type of the first content entry.
     */
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_order_tip)
    TextView tvOrderTip;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNumber;
    @BindView(R.id.tv_sale_time)
    TextView tvOrderTime;

    @BindView(R.id.ll_order_func)
    LinearLayout llOrderFunc;

    /**
     * Rows that hold the paid, delivery and received times; queryPaidOrderDetailOK turns them
     * visible as the order advances from SHIPPED to RECEIVED.
     */
    @BindView(R.id.ll_delivery_time)
    LinearLayout llDeliveryTime;
    @BindView(R.id.ll_paid_time)
    LinearLayout llPaidTime;
    @BindView(R.id.ll_received_time)
    LinearLayout llReceivedTime;
    /**
     * Last loaded order detail. The header, footer, pay, cancel, dialer and logistics code all
     * read this field, so it stays null until a detail response with content arrives.
     */
    public OrderDetailBean mOrderDetailBean;
    /**
     * Tab index from the "param2" extra (default 0), sent back in OrderRefreshEvent when the
     * screen closes.
     */
    private int mIndex;
    /**
     * Presenter for the reloads after confirm, cancel and payment; the first load in initData
     * bypasses it with a direct request.
     */
    private OrderStatePresenter mPresenter;
    /**
     * Running countdown timer, kept so that a new countdown or onDestroy can stop it.
     */
    private Subscription mCountDownSubscription;

    /**
     * Reads both intent extras before the toolbar is set up. An empty or missing order number
     * returns early, which leaves the toolbar unconfigured and mOrderNo empty for every later
     * request.
     */
    @Override
    protected void initToolbar() {
        super.initToolbar();
        mOrderNo = getIntent().getStringExtra("param1");
        mIndex = getIntent().getIntExtra("param2", 0);
        if (TextUtils.isEmpty(mOrderNo)) return;
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.order_detail));
        // The navigation icon posts an OrderRefreshEvent with the tab index before closing, the
        // same sequence the back key runs in onKeyDown.
        mToolbar.setNavigationOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxBus.getDefault().send(new OrderRefreshEvent(mIndex));
                animatFinish();
            }
        });

    }

    /**
     * 按返回键时通知列表刷新并关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted; returning true stops the default handling, so the
        // screen closes once, through animatFinish. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RxBus.getDefault().send(new OrderRefreshEvent(mIndex));
            animatFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Makes the status bar translucent with dark icons and falls back to a fixed status bar color
     * when setStatusBarDarkTheme reports false. Then it creates the presenter and the list;
     * mAdapter must exist before any detail response, because every success path calls setNewData
     * on it.
     */
    @Override
    protected void initUI() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        mPresenter = new OrderStatePresenter(this, mContext);
        initRecyclerView();
    }

    @Override
    public void showNormal() {
        if (mDefaultViewGroup != null)
            mDefaultViewGroup.setVisibility(View.GONE);
    }


    /**
     * Empty state: placeholder visible with the empty-data image and a no-records text; each view
     * is null-checked before use.
     */
    @Override
    public void showEmpty() {
        if (mDefaultViewGroup != null) mDefaultViewGroup.setVisibility(View.VISIBLE);
        if (mDefaultViewImg != null) mDefaultViewImg.setImageResource(R.mipmap.ic_empty_data);
        if (mDefaultViewText != null) mDefaultViewText.setText("没有相关记录");
    }

    /**
     * Both branches set the same image and differ only in the text; the placeholder is then shown
     * over the content.
     */
    @Override
    public void showError(DaqianResponse response) {
        if (response.getErrorCode() == 20001) { // Network Broken
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载出错，请检查网络设置！");
        } else {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载失败了╮(╯_╰)╭");
        }
        mDefaultViewGroup.setVisibility(View.VISIBLE);
    }


    /**
     * Presenter callback for the detail reload that the confirm-receipt and cancel paths request.
     * It rebuilds the flat goods list, address, order number and order time, then applies the
     * status branch for the order.
     */
    @Override
    public void queryOrderDetailOK(OrderDetailBean mOrderDetailBean) {
        if (mOrderDetailBean != null) {
            // The list is cleared before the content check, so an order with no content still
            // leaves it empty and the placeholder is shown.
            mListData.clear();

            if (mOrderDetailBean == null || mOrderDetailBean.content.size() == 0) {
                showEmpty();
                return;
            }
            // The parameter shadows the field, so the field is set explicitly here; getHeaderView
            // and getfootView below read the field, not the parameter, and need it assigned first.
            this.mOrderDetailBean = mOrderDetailBean;
            orderDetailItemBeans.clear();
            // Flattens the store groups into one list in content order: content entries with 3 and
            // 1 goods give 4 rows.
            for (int i = 0; i < mOrderDetailBean.content.size(); i++) {
                for (int j = 0; j < mOrderDetailBean.content.get(i).storeInfoListRspModels.size(); j++) {
                    orderDetailItemBeans.add(mOrderDetailBean.content.get(i).storeInfoListRspModels.get(j));
                }
            }
            mAdapter.setNewData(orderDetailItemBeans);
            tvReceiver.setText(mOrderDetailBean.receiver);
            tvPhone.setText(mOrderDetailBean.contactNum);
            // Location and address are joined by one space; a null part turns into the text "null"
            // through string concatenation.
            tvAddress.setText(mOrderDetailBean.location + " " + mOrderDetailBean.address);
            //设置订单号

            if (mOrderDetailBean.content != null && mOrderDetailBean.content.size() > 0) {
                // The number shown is the goodsNo of the first content entry, not the order-level
                // orderNo.
                tvOrderNumber.setText(mOrderDetailBean.content.get(0).goodsNo);
            }


            tvOrderTime.setText(mOrderDetailBean.orderTime);
            // AllUnpaidDetailActivity.this reaches the field that the parameter hides; the store
            // page gets the store id and name of the first content entry as "param1" and "param2".
            getHeaderView(0, new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    int i = view.getId();
                    if (i == R.id.ll_to_store) {
                        Intent intent = new Intent(mContext, StoreActivity.class);
                        intent.putExtra("param1", AllUnpaidDetailActivity.this.mOrderDetailBean.content.get(0).storeId);
                        intent.putExtra("param2", AllUnpaidDetailActivity.this.mOrderDetailBean.content.get(0).storeName);
                        Utils.toActivity(mContext, intent);
                    }

                }
            });

            getfootView(0, null);

            // The status string selects the branch; an unknown status leaves every status view as
            // the previous render set it.
            if ("CANCELLED".equals(mOrderDetailBean.orderStatus)) {// 已取消

                tvOrderState.setText("订单已取消");
                tvCancelOrder.setVisibility(View.GONE);

                btPay.setVisibility(View.GONE);

                if (mOrderDetailBean.content != null && mOrderDetailBean.content.size() > 0) {
                    // cancelledType "user" or "sysjob" picks the tip text and hides the countdown;
                    // any other value leaves both untouched.
                    if ("user".equals(mOrderDetailBean.content.get(0).cancelledType)) {
                        tvOrderTip.setText("用户主动取消");
                        tvOrderTip.setVisibility(View.VISIBLE);
                        tvCountDownTime.setVisibility(View.GONE);
                    } else if ("sysjob".equals(mOrderDetailBean.content.get(0).cancelledType)) {
                        tvOrderTip.setText("超时未支付，自动关闭");
                        tvOrderTip.setVisibility(View.VISIBLE);
                        tvCountDownTime.setVisibility(View.GONE);
                    }
                }

                // cancelTime is copied only when present; the row becomes visible either way and
                // keeps the layout's text when the time is missing.
                if (mOrderDetailBean.cancelTime != null)
                    tvCancelTime.setText(mOrderDetailBean.cancelTime);
                if (llCancelTime != null)
                    llCancelTime.setVisibility(View.VISIBLE);
            } else if ("NEW".equals(mOrderDetailBean.orderStatus) || "PAYING".equals(mOrderDetailBean.orderStatus)) { // 待付款
                tvOrderState.setText("等待用户付款");
                // 显示 剩下时间 关闭交易
                if (mOrderDetailBean.content != null && mOrderDetailBean.content.size() > 0) {
                    // countDownTime is turned into seconds by StringUtils.getSecond and passed to
                    // rxJava; with no value a fixed zero text is written instead of starting a
                    // timer.
                    if (mOrderDetailBean.content.get(0).countDownTime != null)
                        rxJava(StringUtils.getSecond(mOrderDetailBean.content.get(0).countDownTime));
                    else {
                        tvCountDownTime.setText("剩下" + " 00:00" + " 关闭订单");
                    }

                }
                tvCancelOrder.setVisibility(View.VISIBLE);

                btPay.setVisibility(View.VISIBLE);
            } else if ("SHIPPED".equals(mOrderDetailBean.orderStatus)) {// "已付款"
                tvOrderState.setText("等待商家发货");
                tvOrderTip.setText("用户已付款成功");
                btContactStore.setVisibility(android.view.View.VISIBLE);
                btRemindSend.setVisibility(android.view.View.VISIBLE);
                tvCountDownTime.setVisibility(View.GONE);
            } else if ("SHIPPING".equals(mOrderDetailBean.orderStatus)) {  //待确认收货 "商品配送中"
                tvOrderState.setText("等待客户确认收货");
                tvOrderTip.setText("订单将在商家发货后的14天内自动确认收货");
                btContactStore.setVisibility(android.view.View.VISIBLE);
                btLookLogistics.setVisibility(android.view.View.VISIBLE);
                btConfirmReceived.setVisibility(android.view.View.VISIBLE);
                tvCountDownTime.setVisibility(View.GONE);
                // 防抖处理
                RxView.clicks(btContactStore)
                        .throttleFirst(3L, TimeUnit.SECONDS)
                        .subscribe(new Observer<Void>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable throwable) {
                            }

                            @Override
                            public void onNext(Void aVoid) {
                                Logger.t(TAG).d("点击事件 联系商家" + System.currentTimeMillis());
                                showCustomServiceDialog("是否联系商家？", "拨打电话");
                            }
                        });
                // The logistics screen receives the order-level logisticsCode as "param1".
                RxView.clicks(btLookLogistics)
                        .throttleFirst(3L, TimeUnit.SECONDS)
                        .subscribe(new Observer<Void>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable throwable) {
                            }

                            @Override
                            public void onNext(Void aVoid) {
                                Intent intent = new Intent(AllUnpaidDetailActivity.this, LogisticsDetailActivity.class);
                                intent.putExtra("param1", AllUnpaidDetailActivity.this.mOrderDetailBean.logisticsCode);
                                startActivity(intent);
                            }
                        });
                // Confirming receipt goes through a dialog; the request is sent only from its
                // accept button.
                RxView.clicks(btConfirmReceived)
                        .throttleFirst(3L, TimeUnit.SECONDS)
                        .subscribe(new Observer<Void>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable throwable) {
                            }

                            @Override
                            public void onNext(Void aVoid) {
                                Logger.t(TAG).d("点击事件  " + System.currentTimeMillis());
                                showConfirmOrderDialog("是否确认已收到快递", "");
                            }
                        });

            } else if ("RECEIVED".equals(mOrderDetailBean.orderStatus)) { // 已完成
                if (mOrderDetailBean.content != null && mOrderDetailBean.content.size() > 0) {
                    if ("user".equals(mOrderDetailBean.content.get(0).confirmRecType)) {
                        tvOrderTip.setText("用户已确认收货");
                    } else if ("sysjob".equals(mOrderDetailBean.content.get(0).confirmRecType)) {
                        tvOrderTip.setText("系统已自动确认收货");
                    }
                }
                RxView.clicks(btContactStore)
                        .throttleFirst(3L, TimeUnit.SECONDS)
                        .subscribe(new Observer<Void>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable throwable) {
                            }

                            @Override
                            public void onNext(Void aVoid) {
                                Logger.t(TAG).d("点击事件 联系商家" + System.currentTimeMillis());
                                showCustomServiceDialog("是否联系商家？", "拨打电话");
                            }
                        });
                RxView.clicks(btLookLogistics)
                        .throttleFirst(3L, TimeUnit.SECONDS)
                        .subscribe(new Observer<Void>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable throwable) {
                            }

                            @Override
                            public void onNext(Void aVoid) {
                                Intent intent = new Intent(AllUnpaidDetailActivity.this, LogisticsDetailActivity.class);
                                intent.putExtra("param1", AllUnpaidDetailActivity.this.mOrderDetailBean.logisticsCode);
                                startActivity(intent);
                            }
                        });


                btContactStore.setVisibility(android.view.View.VISIBLE);
                btLookLogistics.setVisibility(android.view.View.VISIBLE);
                btConfirmReceived.setVisibility(View.GONE);
                tvCountDownTime.setVisibility(View.GONE);
                tvOrderState.setText("订单已完成");


            }
            // The content is shown only after a non-empty order has been rendered; the empty case
            // already returned through showEmpty.
            showNormal();
        } else {
            showEmpty();
        }

    }

    /**
     * Dialog whose accept button sends OrderConfirmReceipt for mOrderNo with the stored customer
     * id. On success it shows a toast and asks the presenter to reload the detail; on failure it
     * shows the server's error message. The dialog closes as soon as the request starts, without
     * waiting for the answer.
     */
    private void showConfirmOrderDialog(String title, String content) {
        final Dialog dialog = new Dialog(this, R.style.dialog_mid_style);
        // Inflated without a parent; the dialog supplies the window it is placed in through
        // setContentView.
        android.view.View v = LayoutInflater.from(this).inflate(R.layout.dialog_order_received, null);
        ((TextView) v.findViewById(R.id.tv_title)).setText(title);

        TextView tvInfoContent = ((TextView) v.findViewById(R.id.tv_content));

        tvInfoContent.setText(content);


        v.findViewById(R.id.tv_dialog_refused).setOnClickListener(view -> {
            dialog.dismiss();
        });
        v.findViewById(R.id.tv_dialog_accept).setOnClickListener(view -> {
            new ProtoRequestTask<Void>(new OrderConfirmReceipt(mContext, WalletPreferences.getCustomerId(mContext), mOrderNo)) {
                @Override
                public void onSuccess(Void aVoid) {
                    ToastHelper.showShortToast(mContext, "确认收货成功");
                    mPresenter.queryOrderDetail(mOrderNo);
                }

                @Override
                public void onFail(DaqianResponse errResp) {
                    super.onFail(errResp);
                    ToastHelper.showShortToast(mContext, errResp.getErrorMsg());
                }
            }.execute();
            dialog.dismiss();

        });

        // Back key and outside taps both close the dialog without sending a request, like the
        // refuse button.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(v);
        dialog.show();
    }

    /**
     * Contact dialog: accept opens the dialer with sellerContactNum from mOrderDetailBean, so it
     * needs a loaded order; refuse only closes the dialog.
     */
    private void showCustomServiceDialog(String title, String content) {
        final Dialog dialog = new Dialog(this, R.style.dialog_mid_style);
        android.view.View v = LayoutInflater.from(this).inflate(R.layout.dialog_contact_store, null);
        ((TextView) v.findViewById(R.id.tv_title)).setText(title);

        TextView tvInfoContent = ((TextView) v.findViewById(R.id.tv_content));

        tvInfoContent.setText(content);


        v.findViewById(R.id.tv_dialog_refused).setOnClickListener(view -> {
            dialog.dismiss();
        });
        v.findViewById(R.id.tv_dialog_accept).setOnClickListener(view -> {
            Utils.gotoDialPage(AllUnpaidDetailActivity.this, mOrderDetailBean.sellerContactNum);
            dialog.dismiss();
        });

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(v);
        dialog.show();
    }


    /**
     * Wires the contact, remind, pay and cancel clicks, then sends the first detail request
     * directly with the stored session and mOrderNo. Its success handler repeats what
     * queryOrderDetailOK does. It also attaches the store header and totals footer to the adapter,
     * and it starts the countdown before the status switch.
     */
    @Override
    protected void initData() {

        // Must be created before the request below, because its success handler clears this list.
        mListData = new ArrayList<Object>();
        RxView.clicks(btContactStore)
                .throttleFirst(3L, TimeUnit.SECONDS)
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.t(TAG).d("点击事件 联系商家" + System.currentTimeMillis());

                        showCustomServiceDialog("是否联系商家？", "拨打电话");
                    }
                });

        // Remind only logs and shows a success toast on the device; no request is sent from this
        // handler.
        RxView.clicks(btRemindSend)
                .throttleFirst(3L, TimeUnit.SECONDS)
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.t(TAG).d("点击事件 提醒发货" + System.currentTimeMillis());
                        ToastHelper.showShortToast(mContext, "提醒商户发货成功");
                    }
                });

        //待付款 付款
        RxView.clicks(btPay)
                .throttleFirst(5L, TimeUnit.SECONDS)
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() { }
                    @Override
                    public void onError(Throwable throwable) { }
                    @Override
                    public void onNext(Void aVoid) {
                        // The pay window is 5 seconds, longer than the 3 seconds used for the
                        // other buttons. It pays the order-level orderNo with the detail-payment
                        // request type, the first content entry's goodsNo and the "WECHAT" way.
                        Logger.t(TAG).d("点击事件" + System.currentTimeMillis());
                        payment(mOrderDetailBean.orderNo, PayWayType.Detail_Order_Payment.getValue(), mOrderDetailBean.content.get(0).goodsNo,"WECHAT");
                    }
                });
        RxView.clicks(tvCancelOrder)
                .throttleFirst(3L, TimeUnit.SECONDS)
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() { }
                    @Override
                    public void onError(Throwable throwable) { }
                    @Override
                    public void onNext(Void aVoid) {
                        Logger.t(TAG).d("点击事件" + System.currentTimeMillis());
                        // Cancel asks first; cancelOrder runs only from the dialog's accept
                        // button.
                        showCancelOrderDialog("确认取消订单么？", "取消订单后,可以在全部里查看详情");
                    }
                });

        Logger.t(TAG).d(">>>  initData mOrderNo " + mOrderNo);
        // The first load goes straight to the network through ProtoRequestTask instead of the
        // presenter; a failure reaches showError through onFail.
        new ProtoRequestTask<OrderDetailBean>(new QueryOrderDetailProto(mContext, WalletPreferences.getSession(mContext), mOrderNo)) {

            @Override
            public void onSuccess(OrderDetailBean orderDetailBean) {
                if (orderDetailBean != null) {
                    mListData.clear();

                    if (orderDetailBean == null || orderDetailBean.content.size() == 0) {
                        showEmpty();
                        return;
                    }
                    // Stored before the header and footer are built, since both read this field
                    // rather than the response.
                    mOrderDetailBean = orderDetailBean;
                    orderDetailItemBeans.clear();
                    for (int i = 0; i < orderDetailBean.content.size(); i++) {
                        for (int j = 0; j < orderDetailBean.content.get(i).storeInfoListRspModels.size(); j++) {
                            orderDetailItemBeans.add(orderDetailBean.content.get(i).storeInfoListRspModels.get(j));
                        }
                    }
                    mAdapter.setNewData(orderDetailItemBeans);
                    tvReceiver.setText(orderDetailBean.receiver);
                    tvPhone.setText(orderDetailBean.contactNum);
                    tvAddress.setText(orderDetailBean.location + " " + orderDetailBean.address);
                    //设置订单号
                    if (orderDetailBean.content != null && orderDetailBean.content.size() > 0)
                        tvOrderNumber.setText(orderDetailBean.content.get(0).goodsNo);


                    tvOrderTime.setText(orderDetailBean.orderTime);
                    // One listener serves both the store row and the tv_clear text; the switch
                    // tells them apart by view id.
                    View view = getHeaderView(0, new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            switch (view.getId()) {
                                case R.id.ll_to_store:
                                    Intent intent = new Intent(mContext, StoreActivity.class);
                                    // mOrderDetailBean here is the field, which was set above to
                                    // this response.
                                    intent.putExtra("param1", mOrderDetailBean.content.get(0).storeId);
                                    intent.putExtra("param2", mOrderDetailBean.content.get(0).storeName);
                                    Utils.toActivity(mContext, intent);
                                    break;
                                case R.id.tv_clear:
                                    ToastHelper.showShortToast(mContext, "11111");
                                    break;

                            }

                        }
                    });

                    // A successful first load adds one header above and one footer below the goods
                    // rows through BaseQuickAdapter's header and footer support.
                    mAdapter.addHeaderView(view);
                    android.view.View view1 = getfootView(0, null);
                    mAdapter.addFooterView(view1);

                    // Unlike queryOrderDetailOK, the countdown starts here for any status when
                    // countDownTime is present; several branches below then hide its text.
                    if (orderDetailBean.content != null && orderDetailBean.content.size() > 0) {
                        if (orderDetailBean.content.get(0).countDownTime != null)
                            rxJava(StringUtils.getSecond(orderDetailBean.content.get(0).countDownTime));
                        else {
                            tvCountDownTime.setText("剩下" + " 00:00" + " 关闭订单");
                        }
                    }
                    if ("CANCELLED".equals(orderDetailBean.orderStatus)) {// 已取消

                        tvOrderState.setText("订单已取消");
                        tvCancelOrder.setVisibility(View.GONE);

                        btPay.setVisibility(View.GONE);

                        if (orderDetailBean.content != null && orderDetailBean.content.size() > 0) {
                            if ("user".equals(orderDetailBean.content.get(0).cancelledType)) {
                                tvOrderTip.setText("用户主动取消");
                                tvOrderTip.setVisibility(View.VISIBLE);
                                tvCountDownTime.setVisibility(View.GONE);
                            } else if ("sysjob".equals(orderDetailBean.content.get(0).cancelledType)) {
                                tvOrderTip.setText("超时未支付，自动关闭");
                                tvOrderTip.setVisibility(View.VISIBLE);
                                tvCountDownTime.setVisibility(View.GONE);
                            }
                        }

                        if (orderDetailBean.cancelTime != null)
                            tvCancelTime.setText(orderDetailBean.cancelTime);
                        if (llCancelTime != null)
                            llCancelTime.setVisibility(View.VISIBLE);
                    } else if ("NEW".equals(orderDetailBean.orderStatus) || "PAYING".equals(orderDetailBean.orderStatus)) { // 待付款
                        tvOrderState.setText("等待用户付款");
                        // 显示 剩下时间 关闭交易
                        if (orderDetailBean.content != null && orderDetailBean.content.size() > 0) {
                            if (orderDetailBean.content.get(0).countDownTime != null)
                                rxJava(StringUtils.getSecond(orderDetailBean.content.get(0).countDownTime));
                            else {
                                tvCountDownTime.setText("剩下" + " 00:00" + " 关闭订单");
                            }

                        }
                        tvCancelOrder.setVisibility(View.VISIBLE);

                        btPay.setVisibility(View.VISIBLE);
                    } else if ("SHIPPED".equals(orderDetailBean.orderStatus)) {// "已付款"
                        tvOrderState.setText("等待商家发货");
                        tvOrderTip.setText("用户已付款成功");
                        btContactStore.setVisibility(android.view.View.VISIBLE);
                        btRemindSend.setVisibility(android.view.View.VISIBLE);
                        tvCountDownTime.setVisibility(View.GONE);
                    } else if ("SHIPPING".equals(orderDetailBean.orderStatus)) {  //待确认收货 "商品配送中"
                        tvOrderState.setText("等待客户确认收货");
                        tvOrderTip.setText("订单将在商家发货后的14天内自动确认收货");
                        btContactStore.setVisibility(android.view.View.VISIBLE);
                        btLookLogistics.setVisibility(android.view.View.VISIBLE);
                        btConfirmReceived.setVisibility(android.view.View.VISIBLE);
                        tvCountDownTime.setVisibility(View.GONE);
                        // 防抖处理
                        RxView.clicks(btContactStore)
                                .throttleFirst(3L, TimeUnit.SECONDS)
                                .subscribe(new Observer<Void>() {
                                    @Override
                                    public void onCompleted() { }
                                    @Override
                                    public void onError(Throwable throwable) { }
                                    @Override
                                    public void onNext(Void aVoid) {
                                        Logger.t(TAG).d("点击事件 联系商家" + System.currentTimeMillis());
                                        showCustomServiceDialog("是否联系商家？", "拨打电话");
                                    }
                                });
                        RxView.clicks(btLookLogistics)
                                .throttleFirst(3L, TimeUnit.SECONDS)
                                .subscribe(new Observer<Void>() {
                                    @Override
                                    public void onCompleted() { }
                                    @Override
                                    public void onError(Throwable throwable) { }
                                    @Override
                                    public void onNext(Void aVoid) {
                                        Intent intent = new Intent(AllUnpaidDetailActivity.this, LogisticsDetailActivity.class);
                                        intent.putExtra("param1", mOrderDetailBean.logisticsCode);
                                        startActivity(intent);
                                    }
                                });
                        RxView.clicks(btConfirmReceived)
                                .throttleFirst(3L, TimeUnit.SECONDS)
                                .subscribe(new Observer<Void>() {
                                    @Override
                                    public void onCompleted() { }
                                    @Override
                                    public void onError(Throwable throwable) { }
                                    @Override
                                    public void onNext(Void aVoid) {
                                        Logger.t(TAG).d("点击事件  " + System.currentTimeMillis());
                                        showConfirmOrderDialog("是否确认已收到快递", "");
                                    }
                                });

                    } else if ("RECEIVED".equals(orderDetailBean.orderStatus)) { // 已完成
                        if (orderDetailBean.content != null && orderDetailBean.content.size() > 0) {
                            if ("user".equals(orderDetailBean.content.get(0).confirmRecType)) {
                                tvOrderTip.setText("用户已确认收货");
                            } else if ("sysjob".equals(orderDetailBean.content.get(0).confirmRecType)) {
                                tvOrderTip.setText("系统已自动确认收货");
                            }
                        }
                        RxView.clicks(btContactStore)
                                .throttleFirst(3L, TimeUnit.SECONDS)
                                .subscribe(new Observer<Void>() {
                                    @Override
                                    public void onCompleted() { }
                                    @Override
                                    public void onError(Throwable throwable) { }
                                    @Override
                                    public void onNext(Void aVoid) {
                                        Logger.t(TAG).d("点击事件 联系商家" + System.currentTimeMillis());
                                        showCustomServiceDialog("是否联系商家？", "拨打电话");
                                    }
                                });
                        RxView.clicks(btLookLogistics)
                                .throttleFirst(3L, TimeUnit.SECONDS)
                                .subscribe(new Observer<Void>() {
                                    @Override
                                    public void onCompleted() { }
                                    @Override
                                    public void onError(Throwable throwable) { }
                                    @Override
                                    public void onNext(Void aVoid) {
                                        Intent intent = new Intent(AllUnpaidDetailActivity.this, LogisticsDetailActivity.class);
                                        intent.putExtra("param1", mOrderDetailBean.logisticsCode);
                                        startActivity(intent);
                                    }
                                });


                        btContactStore.setVisibility(android.view.View.VISIBLE);
                        btLookLogistics.setVisibility(android.view.View.VISIBLE);
                        tvCountDownTime.setVisibility(View.GONE);

                        tvOrderState.setText("订单已完成");


                    }
                    showNormal();
                } else {
                    showEmpty();
                }

            }

            // Any failure of the first load shows the error placeholder; the goods list stays
            // empty.
            @Override
            public void onFail(DaqianResponse errResp) {
                super.onFail(errResp);
                showError(errResp);
            }
        }.execute();


    }

    /*
     * 店铺信息头部视图
     */
    private android.view.View getHeaderView(int pos, android.view.View.OnClickListener viewClickListener) {
        // Inflated against the list's parent only for layout parameters (attach is false); the
        // logo and name come from the first content entry. The same listener is set on the clear
        // text and the store row, so callers tell the clicks apart by view id.
        View v = getLayoutInflater().inflate(R.layout.order_item_store_head, (android.view.ViewGroup) mRecyclerView.getParent(), false);
        ImageView imageView = v.findViewById(R.id.iv_store_logo);
        TextView storeName = v.findViewById(R.id.tv_store_name);
        TextView clear = v.findViewById(R.id.tv_clear);
        LinearLayout toStore = v.findViewById(R.id.ll_to_store);


        Utils.showImageOnImageView(imageView, mOrderDetailBean.content.get(0).storeLogo);
        storeName.setText(mOrderDetailBean.content.get(0).storeName);

        clear.setOnClickListener(viewClickListener);
        toStore.setOnClickListener(viewClickListener);
        return v;
    }

    private android.view.View getfootView(int pos, android.view.View.OnClickListener viewClickListener) {
        // Totals footer built from the first content entry, with the layout parameters taken from
        // the list's parent in the same way as the header.
        View v = getLayoutInflater().inflate(R.layout.order_item_store_foot, (android.view.ViewGroup) mRecyclerView.getParent(), false);

        TextView totalDetails = v.findViewById(R.id.tv_total_details);


        // For goodsNumTotal 3 the text reads 共3件  小计:¥ followed by paymentAmtTotal converted by
        // Utils.amountUnitFenToYuan; the count and label parts use a fixed font color through
        // Html.fromHtml.
        CharSequence tmp = Html.fromHtml("<font color='#393735'>共" + mOrderDetailBean.content.get(0).goodsNumTotal + "</font>" +
                "<font color='#393735'>件" + "  小计:" + "</font>" + "¥" + Utils.amountUnitFenToYuan(mOrderDetailBean.content.get(0).paymentAmtTotal, false));
        totalDetails.setText(tmp);


        return v;
    }


    /**
     * rxJava 实现倒计时
     *
     * @param count
     */
    private void rxJava(long count) {

        // Stops the previous timer first, so only one countdown runs per screen; otherwise two
        // intervals would write alternating values into tvCountDownTime.
        if (mCountDownSubscription != null) {
            mCountDownSubscription.unsubscribe();
        }
        // interval emits 0, 1, 2 and so on, with the first tick at once; take(count + 1) and the
        // map to count minus tick turn that into count down to 0. For count 3 the text shows 3, 2,
        // 1, 0 over about three seconds and then completes. For count 0 it shows a single 0.
        mCountDownSubscription = Observable.interval(0, 1L, TimeUnit.SECONDS)
                //设置总数目，为time+1的单位
                .take((int) (count + 1))
                //opertaor操作符：用于数值转换。
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return count - aLong;
                    }
                }) // map()方法是用于tick次数转换，在此方法中返回了time - tick，得到的就是从time-tick返回的数值。
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // Errors are only printed; the text keeps the last value shown.
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Ticks arrive on the main thread because of observeOn, so the TextView is
                        // updated directly; second2TimeSecond formats the remaining seconds
                        // between two white text parts.
                        String  s = ("<font color='#ffffff'>剩下</font>" + StringUtils.second2TimeSecond(aLong) + "<font color='#ffffff'>关闭订单</font>");
                        tvCountDownTime.setText(Html.fromHtml(s));

                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }


    /**
     * 重组购物车数据，把商品按照店铺分类
     *
     * @param cartItems
     */
    private void sortCartItems(List<ICartItem> cartItems) {

        // Walks the cart list in order. A container becomes the current shop, and each
        // non-container item after it is linked to that shop in both directions and appended after
        // it. A shop is added once, just before its first item, and a shop with no items is
        // dropped: [S1, a, S2, S3, b] gives [S1, a, S3, b]. The list must start with a container,
        // because items are attached to parentCart.
        validCartItemList.clear();
        CartUnpaidShopItem parentCart = null;
        for (ICartItem cartItem : cartItems) {
            if (cartItem.isCartContainer()) {
                parentCart = (CartUnpaidShopItem) cartItem;
            } else {
                CartUnpaidItem item = (CartUnpaidItem) cartItem;
                // contains keeps the shop from being added again for its second and later items;
                // the list is cleared on entry, so a shop from an earlier call does not count.
                if (!validCartItemList.contains(parentCart)) {
                    validCartItemList.add(parentCart);
                }
                parentCart.addChild(item);
                item.parentCart = parentCart;
                validCartItemList.add(item);

            }
        }


    }

    //初始化RecyclerView
    private void initRecyclerView() {
        // The adapter starts without data, which BaseQuickAdapter treats as an empty list; the
        // goods arrive later through setNewData.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tells the RecyclerView that adapter changes do not change its own size, so item updates
        // do not relayout the list's parent.
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new TransactionAdapter(R.layout.order_good_item, null);
        mRecyclerView.setAdapter(mAdapter);

        Logger.t(TAG).d(">>> initRecyclerView ");

    }


    /**
     * Binds each item's picture, goods name and goods count, the count after a fixed label, using
     * the context it was given. startUnpaidDetailPager opens another instance of this activity
     * with the given goods number as "param1".
     */
    public class UnPaidDetailAdapter extends BaseQuickAdapter<OrderDetailItemBean, BaseViewHolder> {
        private Context mContext;

        public UnPaidDetailAdapter(Context context, int layoutResId, @Nullable List<OrderDetailItemBean> data) {
            super(layoutResId, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailItemBean orderDetail) {

            Utils.showImageOnImageView((ImageView) helper.getView(R.id.iv_cart_shop), orderDetail.goodsPicture);
            helper.setText(R.id.tv_cart_shop_name, orderDetail.getGoodsName());
            helper.setText(R.id.tv_consignment_item_order_time, "下单时间：" + orderDetail.goodsNum);

        }

        private void startUnpaidDetailPager(String goodsNo) {
            Intent intent = new Intent(mContext, AllUnpaidDetailActivity.class);
            intent.putExtra("param1", goodsNo);
            mContext.startActivity(intent);
        }

    }


    /**
     * Binds each flattened goods item into order_good_item: title, quantity as "x" followed by
     * goodsNum, picture, and paymentAmt converted by amountUnitFenToYuan. Tapping the row opens
     * NewGoodsInfoActivity with the item's cardCode as "param1".
     */
    public class TransactionAdapter extends BaseQuickAdapter<OrderDetailItemBean, BaseViewHolder> {
        private static final String TAG = "TransactionAdapter";
        /**
         * The "%s" format passes the converted amount through as it is.
         */
        private static final String PRICE_FORMAT = "%s";

        public TransactionAdapter(int layoutResId, @Nullable List<OrderDetailItemBean> data) {
            super(layoutResId, data);

        }

        @Override
        protected void convert(BaseViewHolder holder, OrderDetailItemBean orderDetail) {
            holder.setText(R.id.tv_template_goods_title, orderDetail.goodsName);
            holder.setText(R.id.tv_num, "x" + orderDetail.goodsNum);
            TextView oldPrice = ((TextView) holder.getView(R.id.tv_template_goods_old_price));

            // OR-ing the strike-through flag keeps the paint's other flags, and setting it again
            // on a recycled holder changes nothing.
            oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            Utils.showImageOnImageView((QMUIRadiusImageView) holder.getView(R.id.iv_template_goods_logo), orderDetail.goodsPicture);
            holder.setText(R.id.tv_consignment_goods_price, String.format(PRICE_FORMAT, Utils.amountUnitFenToYuan(orderDetail.paymentAmt, false)));
            holder.getView(R.id.rl_template_goods).setOnClickListener(v -> {

                Intent intent = new Intent(mContext, NewGoodsInfoActivity.class);
                intent.putExtra("param1", orderDetail.cardCode);
                Utils.toActivity(mContext, intent);
            });
        }
    }

    /**
     * Sends the cancel request with the session, order number, goods number and pay-way value. On
     * success it shows a toast, posts OrderStateUpdateEvent(2) on RxBus for other screens and
     * reloads this order through the presenter. On failure it shows the server's error message.
     */
    private void cancelOrder(String orderNo, String goodsNo, String payWay) {
        new ProtoRequestTask<Void>(new CancelOrderProto(this, WalletPreferences.getSession(this), orderNo, goodsNo, payWay)) {
            @Override
            public void onSuccess(Void aVoid) {
                super.onSuccess(aVoid);
                ToastHelper.showShortToast(mContext, "取消订单成功");
                RxBus.getDefault().send(new OrderStateUpdateEvent(2));
                Logger.t(TAG).d(">>>after cancelOrder  mOrderNo " + mOrderNo);
                mPresenter.queryOrderDetail(mOrderNo);
            }

            @Override
            public void onFail(DaqianResponse errResp) {
                super.onFail(errResp);
                ToastHelper.showShortToast(mContext, errResp.getErrorMsg());
            }
        }.execute();
    }

    /**
     * Cancel confirmation: accept starts the cancel request and closes the dialog at once; refuse,
     * the back key or an outside tap close it without a request.
     */
    private void showCancelOrderDialog(String title, String content) {
        final Dialog dialog = new Dialog(this, R.style.dialog_mid_style);
        android.view.View v = LayoutInflater.from(this).inflate(R.layout.dialog_cancel_order, null);
        ((TextView) v.findViewById(R.id.tv_title)).setText(title);

        TextView tvInfoContent = ((TextView) v.findViewById(R.id.tv_content));

        tvInfoContent.setText(content);


        v.findViewById(R.id.tv_dialog_refused).setOnClickListener(view -> {
            dialog.dismiss();
        });
        v.findViewById(R.id.tv_dialog_accept).setOnClickListener(view -> {

            // Uses the order-level orderNo and goodsNo with the main-order pay-way value, while
            // the pay handler in initData passes the first content entry's goodsNo.
            cancelOrder(mOrderDetailBean.orderNo, mOrderDetailBean.goodsNo, PayWayType.Main_Order_Payment.getValue());
            dialog.dismiss();

        });

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(v);
        dialog.show();
    }


    /**
     * Starts a payment through ThirdpayPayUtils with PayType.WxPay fixed and an empty third
     * argument; payReqType, goodsNo and the payWay string come from the caller. Each outcome
     * except the unknown state posts AllPayResultEvent so that other screens can react.
     */
    private void payment(String orderNo, String payReqType, String goodsNo, String payWay) {
        ThirdpayPayUtils mThirdpayPayUtils = new ThirdpayPayUtils(orderNo, PayType.WxPay, "", payReqType, goodsNo, payWay);
        mThirdpayPayUtils.execPay(mContext, new ThirdpayPayUtils.OnThirdPartyPayFinishListener() {
            @Override
            public void onSuccess(PayType payWayType) {
                // Asks for the paid detail, whose result updates the status area in
                // queryPaidOrderDetailOK. The result screen then opens with mOrderNo under the key
                // "goodsNo".
                mPresenter.queryPaidOrderDetail(mOrderNo);
                //微信付款成功转去到结算结果页面
                Intent intent = new Intent(mContext, AllOrderPayResultActivity.class);
                intent.putExtra("goodsNo", mOrderNo);
                startActivity(intent);
                RxBus.getDefault().send(new AllPayResultEvent());
            }

            @Override
            public void onError(PayType payWayType) {
                //微信付款失败
                RxBus.getDefault().send(new AllPayResultEvent());
                // Error and cancel post the same event as success and only show a string resource;
                // the screen stays as it is.
                ToastHelper.showShortToast(mContext, getResources().getString(R.string.wechat_payment_failed));
            }

            @Override
            public void onCancel() {
                //微信付款取消
                RxBus.getDefault().send(new AllPayResultEvent());
                ToastHelper.showShortToast(mContext, getResources().getString(R.string.wechat_payment_canceled));
            }

            @Override
            public void onUnKownState() {
            }
        });
    }
    /**
     * Updates only the status area after a payment: status texts, buttons, countdown and time
     * rows. It leaves the goods list, address, header and mOrderDetailBean untouched, so the
     * logistics and dialer handlers wired here read the detail loaded earlier. Each branch here
     * hides the buttons of earlier states itself, so pay and cancel disappear once the order
     * reports SHIPPED.
     */
    @Override
    public void queryPaidOrderDetailOK(OrderDetailBean orderDetailBean) {
        if (orderDetailBean != null) {
            if ("CANCELLED".equals(orderDetailBean.orderStatus)) {// 已取消

                tvOrderState.setText("订单已取消");
                tvCancelOrder.setVisibility(View.GONE);

                btPay.setVisibility(View.GONE);

                if (orderDetailBean.content != null && orderDetailBean.content.size() > 0) {
                    if ("user".equals(orderDetailBean.content.get(0).cancelledType)) {
                        tvOrderTip.setText("用户主动取消");
                        tvOrderTip.setVisibility(View.VISIBLE);
                        tvCountDownTime.setVisibility(View.GONE);
                    } else if ("sysjob".equals(orderDetailBean.content.get(0).cancelledType)) {
                        tvOrderTip.setText("超时未支付，自动关闭");
                        tvOrderTip.setVisibility(View.VISIBLE);
                        tvCountDownTime.setVisibility(View.GONE);
                    }
                }

                if (orderDetailBean.cancelTime != null)
                    tvCancelTime.setText(orderDetailBean.cancelTime);
                if (llCancelTime != null)
                    llCancelTime.setVisibility(View.VISIBLE);
            } else if ("NEW".equals(orderDetailBean.orderStatus) || "PAYING".equals(orderDetailBean.orderStatus)) { // 未付款
                tvOrderState.setText("等待用户付款");
                // Made visible again because the CANCELLED branches can hide the countdown text.
                tvCountDownTime.setVisibility(View.VISIBLE);
                // 显示 剩下时间
                if (orderDetailBean.content != null && orderDetailBean.content.size() > 0) {
                    if (orderDetailBean.content.get(0).countDownTime != null)
                        rxJava(StringUtils.getSecond(orderDetailBean.content.get(0).countDownTime));
                    else {
                        tvCountDownTime.setText("剩下" + " 00:00" + " 关闭订单");
                    }
                }
                tvCancelOrder.setVisibility(View.VISIBLE);

                btPay.setVisibility(View.VISIBLE);
            } else if ("SHIPPED".equals(orderDetailBean.orderStatus)) {// "待发货"
                tvOrderState.setText("等待商家发货");
                tvOrderTip.setText("用户已付款成功");
                tvOrderTip.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.GONE);
                btPay.setVisibility(View.GONE);
                btContactStore.setVisibility(android.view.View.VISIBLE);
                btRemindSend.setVisibility(android.view.View.VISIBLE);
                tvCountDownTime.setVisibility(View.GONE);

                // The pay-time row appears from SHIPPED on; the text is set only when payTime is
                // present, so a missing time keeps the layout's text.
                llPaidTime.setVisibility(View.VISIBLE);
                if (tvPaidTime != null) {
                    if (orderDetailBean.payTime != null)
                        tvPaidTime.setText(orderDetailBean.payTime);
                }
            } else if ("SHIPPING".equals(orderDetailBean.orderStatus)) {  //待确认收货 "商品配送中"
                tvOrderState.setText("等待客户确认收货");
                tvOrderTip.setText("订单将在商家发货后的14天内自动确认收货");
                tvOrderTip.setVisibility(View.VISIBLE);
                btContactStore.setVisibility(android.view.View.VISIBLE);
                btLookLogistics.setVisibility(android.view.View.VISIBLE);
                btConfirmReceived.setVisibility(android.view.View.VISIBLE);

                tvCountDownTime.setVisibility(View.GONE);
                tvCancelOrder.setVisibility(View.GONE);
                btPay.setVisibility(View.GONE);
                btRemindSend.setVisibility(View.GONE);

                if (tvPaidTime != null) {
                    if (orderDetailBean.payTime != null)
                        tvPaidTime.setText(orderDetailBean.payTime);
                }
                llPaidTime.setVisibility(View.VISIBLE);
                if (tvDeliveryTime != null) {

                    if (orderDetailBean.shippingTime != null)
                        tvDeliveryTime.setText(orderDetailBean.shippingTime);
                }
                // SHIPPING adds the delivery row, and RECEIVED below adds the received row as
                // well, so the time rows build up as the status advances.
                llDeliveryTime.setVisibility(View.VISIBLE);
                // 防抖处理
                RxView.clicks(btContactStore)
                        .throttleFirst(3L, TimeUnit.SECONDS)
                        .subscribe(new Observer<Void>() {
                            @Override
                            public void onCompleted() { }
                            @Override
                            public void onError(Throwable throwable) { }
                            @Override
                            public void onNext(Void aVoid) {
                                Logger.t(TAG).d("点击事件 联系商家" + System.currentTimeMillis());
                                showCustomServiceDialog("是否联系商家？", "拨打电话");
                            }
                        });
                RxView.clicks(btLookLogistics)
                        .throttleFirst(3L, TimeUnit.SECONDS)
                        .subscribe(new Observer<Void>() {
                            @Override
                            public void onCompleted() { }
                            @Override
                            public void onError(Throwable throwable) { }
                            @Override
                            public void onNext(Void aVoid) {
                                Intent intent = new Intent(AllUnpaidDetailActivity.this, LogisticsDetailActivity.class);
                                intent.putExtra("param1", mOrderDetailBean.logisticsCode);
                                startActivity(intent);
                            }
                        });
                RxView.clicks(btConfirmReceived)
                        .throttleFirst(3L, TimeUnit.SECONDS)
                        .subscribe(new Observer<Void>() {
                            @Override
                            public void onCompleted() { }
                            @Override
                            public void onError(Throwable throwable) { }
                            @Override
                            public void onNext(Void aVoid) {
                                Logger.t(TAG).d("点击事件  " + System.currentTimeMillis());
                                showConfirmOrderDialog("是否确认已收到快递", "");
                            }
                        });

            } else if ("RECEIVED".equals(orderDetailBean.orderStatus)) { // 已完成
                // A matching confirmRecType sets the tip text; other values keep whatever text the
                // tip already held.
                if (orderDetailBean.content != null && orderDetailBean.content.size() > 0) {
                    if ("user".equals(orderDetailBean.content.get(0).confirmRecType)) {
                        tvOrderTip.setText("用户已确认收货");
                        tvOrderTip.setVisibility(View.VISIBLE);
                    } else if ("sysjob".equals(orderDetailBean.content.get(0).confirmRecType)) {
                        tvOrderTip.setText("系统已自动确认收货");
                        tvOrderTip.setVisibility(View.VISIBLE);
                    }
                }
                RxView.clicks(btContactStore)
                        .throttleFirst(3L, TimeUnit.SECONDS)
                        .subscribe(new Observer<Void>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable throwable) {
                            }

                            @Override
                            public void onNext(Void aVoid) {
                                Logger.t(TAG).d("点击事件 联系商家" + System.currentTimeMillis());
                                showCustomServiceDialog("是否联系商家？", "拨打电话");
                            }
                        });
                RxView.clicks(btLookLogistics)
                        .throttleFirst(3L, TimeUnit.SECONDS)
                        .subscribe(new Observer<Void>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable throwable) {
                            }

                            @Override
                            public void onNext(Void aVoid) {
                                Intent intent = new Intent(AllUnpaidDetailActivity.this, LogisticsDetailActivity.class);
                                intent.putExtra("param1", mOrderDetailBean.logisticsCode);
                                startActivity(intent);
                            }
                        });


                // RECEIVED hides every action of earlier states and leaves only the contact and
                // logistics buttons.
                btContactStore.setVisibility(android.view.View.VISIBLE);
                btLookLogistics.setVisibility(android.view.View.VISIBLE);
                tvCancelOrder.setVisibility(View.GONE);
                btPay.setVisibility(View.GONE);
                btRemindSend.setVisibility(View.GONE);
                btConfirmReceived.setVisibility(View.GONE);

                tvCountDownTime.setVisibility(View.GONE);
                tvOrderState.setText("订单已完成");

                tvOrderTip.setVisibility(View.VISIBLE);

                if (tvPaidTime != null) {
                    if (orderDetailBean.payTime != null)
                        tvPaidTime.setText(orderDetailBean.payTime);
                }
                llPaidTime.setVisibility(View.VISIBLE);
                if (tvDeliveryTime != null) {
                    if (orderDetailBean.shippingTime != null)
                        tvDeliveryTime.setText(orderDetailBean.shippingTime);
                }
                llDeliveryTime.setVisibility(View.VISIBLE);
                if (tvReceivedTime != null) {
                    if (orderDetailBean.receivedTime != null)
                        tvReceivedTime.setText(orderDetailBean.receivedTime);
                }
                llReceivedTime.setVisibility(View.VISIBLE);

            }
        }

    }


    /**
     * A failed paid-detail reload shows the error placeholder over the content.
     */
    @Override
    public void queryPaidOrderDetailErr(DaqianResponse err) {
        showError(err);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_all_wait_delivery;
    }


    /**
     * An empty body: a failed reload after confirm or cancel leaves the screen as it is.
     */
    @Override
    public void queryOrderDetailErr(DaqianResponse err) {
    }

    /**
     * Stops the countdown so the interval stops posting text to the views of a destroyed screen;
     * this runs before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownSubscription != null) {
            mCountDownSubscription.unsubscribe();
        }
        super.onDestroy();
    }

}
