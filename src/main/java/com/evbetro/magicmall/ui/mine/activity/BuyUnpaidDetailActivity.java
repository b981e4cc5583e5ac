/*
 * Shows the detail of one purchase order and lets the user pay, cancel, confirm receipt, contact
 * the seller or track shipping, depending on the order's status. initData wires the button click
 * streams and then sends NewQueryOrderDetailPlusProto with the goods and order numbers taken from
 * the intent. On success it stores the result in mOrderDetailBean, fills the address block and the
 * item list with a store header and a footer, and maps orderStatus onto labels and buttons. The
 * presenter callbacks queryOrderDetailOK and queryPaidOrderDetailOK apply the same status mapping
 * to a flat OrderDetailBean. Most click handlers, dialogs and the header and footer builders read
 * mOrderDetailBean.list.get(0) and its first content entry, so they rely on that load having
 * succeeded. For unpaid orders an RxJava interval drives a countdown label, held in
 * mCountDownSubscription and stopped in onDestroy.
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
import com.evbetro.magicmall.contract.mine.GoodOrderStateContract;
import com.evbetro.magicmall.data.mine.OrderConfirmReceipt;
import com.evbetro.magicmall.data.mine.order.NewQueryOrderDetailPlusProto;
import com.evbetro.magicmall.data.shoppingcart.CancelOrderProto;
import com.evbetro.magicmall.model.mine.cartopt.CartUnpaidItem;
import com.evbetro.magicmall.model.mine.cartopt.CartUnpaidShopItem;
import com.evbetro.magicmall.model.order.OrderDetailBean;
import com.evbetro.magicmall.model.order.OrderDetailItemBean;
import com.evbetro.magicmall.model.order.OrderDetailPlusBean;
import com.evbetro.magicmall.model.order.OrderDetailPlusStoreInfoListBean;
import com.evbetro.magicmall.model.shoppingcart.ICartItem;
import com.evbetro.magicmall.model.shoppingcart.pay.PayType;
import com.evbetro.magicmall.model.shoppingcart.pay.PayWayType;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.presenter.mine.GoodOrderStatePresenter;
import com.evbetro.magicmall.rxbus.RxBus;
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

/**
 * 代付款 /购物 订单详情页面
 */
public class BuyUnpaidDetailActivity extends BaseActivity<GoodOrderStatePresenter> implements
        GoodOrderStateContract.View {

    /**
     * Logger tag for the click and setup logs written by this activity; the inner
     * TransactionAdapter declares its own TAG of the same name.
     */
    private static final String TAG = "BuyUnpaidDetailActivity";
    @BindView(R.id.cart_optimize)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    /**
     * Pay control, shown only while the order status is NEW or PAYING; its throttled click stream
     * in initData starts the payment flow.
     */
    @BindView(R.id.bt_pay)
    TextView btPay;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_count_down_time)
    TextView tvCountDownTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPaidTime;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    /**
     * Remind-shipment button, visible only in the SHIPPED state; its click shows a success toast
     * and sends no request.
     */
    @BindView(R.id.bt_remind_send)
    Button btRemindSend;
    @BindView(R.id.bt_contact_store)
    Button btContactStore;
    @BindView(R.id.bt_look_logistics)
    Button btLookLogistics;
    @BindView(R.id.bt_confirm_received)
    Button btConfirmReceived;
    /**
     * Cancel-order control, bound from the bt_cancel_order id but typed as a TextView; its clicks
     * open the cancel dialog and it is visible only for NEW or PAYING orders.
     */
    @BindView(R.id.bt_cancel_order)
    TextView tvCancelOrder;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNumber;
    @BindView(R.id.tv_sale_time)
    TextView tvOrderTime;
    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;
    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;
    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Receives cancelTime only when the status is CANCELLED and the value is non-null.
     */
    @BindView(R.id.tv_cancel_time)
    TextView tvCancelTime;
    /**
     * Row holding the cancel time, made visible only in the CANCELLED branch.
     */
    @BindView(R.id.ll_cancel_time)
    LinearLayout llCancelTime;
    @BindView(R.id.tv_receive_time)
    TextView tvReceivedTime;
    /**
     * Delivery-time row, made visible for the SHIPPING and RECEIVED states.
     */
    @BindView(R.id.ll_delivery_time)
    LinearLayout llDeliveryTime;
    /**
     * Paid-time row, made visible for SHIPPED, SHIPPING and RECEIVED.
     */
    @BindView(R.id.ll_paid_time)
    LinearLayout llPaidTime;
    /**
     * Received-time row, made visible only for RECEIVED.
     */
    @BindView(R.id.ll_received_time)
    LinearLayout llReceivedTime;
    /**
     * Tip line under the state label; its text depends on cancelledType, confirmRecType or the
     * status, and it is forced visible in the RECEIVED branch even when neither known
     * confirmRecType value matches.
     */
    @BindView(R.id.tv_order_tip)
    TextView tvOrderTip;


    /**
     * Created in initRecyclerView with no data; the detail load later gives it the store item list
     * of the first content entry and adds a header and a footer.
     */
    private TransactionAdapter mAdapter;
    /**
     * Read from the "param1" intent extra and passed to the detail request as its goods number.
     */
    private String mGoodNum;
    /**
     * Read from the "param2" intent extra; used by the detail request, the confirm-receipt request
     * and the pay-result intent.
     */
    private String mOrderNo;
    /**
     * Created in initData and cleared at the start of every non-null detail response.
     */
    private List<Object> mListData;
    /**
     * Created in initUI with this activity as its view; the cancel, confirm-receipt and payment
     * success paths call its queryOrderDetail to reload the order.
     */
    private GoodOrderStatePresenter mPresenter;
    /**
     * Assigned only in the detail load callback, after the empty-list guard passes; before that it
     * is null, so any click handler or dialog that dereferences it needs a finished, non-empty
     * load.
     */
    public OrderDetailPlusBean mOrderDetailBean;
    /**
     * Rebuilt from scratch by sortCartItems on each call, holding every shop container followed by
     * its child items.
     */
    private List<ICartItem> validCartItemList = new ArrayList<>();
    /**
     * Cleared on each successful detail load; the 21 is only the initial capacity of the backing
     * array.
     */
    private List<OrderDetailPlusBean> orderDetailItemBeans = new
            ArrayList<>(21);
    /**
     * The live countdown subscription, or null before the first countdown; rxJava replaces it and
     * onDestroy releases it.
     */
    private Subscription mCountDownSubscription;

    @Override
    protected void initToolbar() {
        // The base setup runs first, then the order and goods numbers are read here so that they
        // are already set when later setup code sends the detail request.
        super.initToolbar();
        mGoodNum = getIntent().getStringExtra("param1");
        mOrderNo = getIntent().getStringExtra("param2");
        // With no order number the method returns before the toolbar becomes the action bar, so
        // the screen gets no title text and no back navigation listener.
        if (TextUtils.isEmpty(mOrderNo)) {
            return;
        }
        // setSupportActionBar has to run first, otherwise getSupportActionBar on the next line
        // would have no action bar to return.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.order_detail));
        // The toolbar's navigation icon routes to onBackPressedSupport, the same path as the
        // system back key.
        mToolbar.setNavigationOnClickListener(view -> onBackPressedSupport());
    }

    @Override
    protected void initUI() {
        // The presenter is created here, before any code path that can call
        // mPresenter.queryOrderDetail.
        mPresenter = new GoodOrderStatePresenter(this, mContext);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        // Requests dark status-bar icons; if the device cannot apply them, the status bar is
        // tinted with ARGB black at alpha 0x55 (85 of 255, about one third opacity) so that light
        // icons stay readable.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        // Creates mAdapter, which the detail load callback in initData dereferences when it sets
        // data and adds the header and footer.
        initRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_buy_unpaid_good;
    }

    /**
     * Hides the empty or error overlay; the null check covers calls that arrive while the view is
     * not bound.
     */
    @Override
    public void showNormal() {
        if (mDefaultViewGroup != null) {
            mDefaultViewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the overlay with the empty-data image and a "no records" message, with each view
     * null-checked.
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

    /**
     * Error code 20001 gets a message asking the user to check network settings, any other code
     * gets a generic load-failure message, and both use the network-error image; unlike showEmpty,
     * the views are not null-checked here.
     */
    @Override
    public void showError(DaqianResponse e) {
        if (e.getErrorCode() == 20001) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载出错，请检查网络设置！");
        } else {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载失败了╮(╯_╰)╭");
        }
        mDefaultViewGroup.setVisibility(View.VISIBLE);
    }

    /**
     * 确认收货 dialog
     */
    private void showConfirmOrderDialog(String title, String content) {
        // Builds a centered dialog in dialog_mid_style; title and content come from the arguments,
        // and in this file the content is always an empty string.
        final Dialog dialog = new Dialog(this, R.style.dialog_mid_style);
        View dialog_view = LayoutInflater.from(this).inflate(R.layout
                .dialog_order_received, null);
        TextView mTvTitle = (TextView) dialog_view.findViewById(R.id
                .tv_title);
        mTvTitle.setText(title);
        TextView mTvContent = (TextView) dialog_view.findViewById(R.id
                .tv_content);
        mTvContent.setText(content);
        View mTvDialogRefused = dialog_view.findViewById(R.id
                .tv_dialog_refused);
        // Declining only closes the dialog; no request is made.
        mTvDialogRefused.setOnClickListener(v -> dialog.dismiss());
        View mTvDialogAccept = dialog_view.findViewById(R.id
                .tv_dialog_accept);
        // Accepting sends OrderConfirmReceipt with the stored customer id and mOrderNo and closes
        // the dialog at once, without waiting for the reply.
        mTvDialogAccept.setOnClickListener(v -> {
            new ProtoRequestTask<Void>(new OrderConfirmReceipt(mContext,
                    WalletPreferences.getCustomerId(mContext), mOrderNo)) {

                @Override
                public void onSuccess(Void data) {
                    ToastHelper.showShortToast(mContext, "确认收货成功");
                    // After a successful confirmation the order is reloaded through the presenter
                    // by mOrderNo, so the screen can move to the received state.
                    mPresenter.queryOrderDetail(mOrderNo);
                }

                @Override
                public void onFail(DaqianResponse e) {
                    super.onFail(e);
                    // On failure the server's error message is shown as a toast and the screen is
                    // left unchanged.
                    ToastHelper.showShortToast(mContext, e.getErrorMsg());
                }
            }.execute();
            dialog.dismiss();
        });
        // The dialog can also be closed with the back key or by touching outside it; both count as
        // declining.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialog_view);
        dialog.show();
    }

    @Override
    public void queryPaidOrderDetailOK(OrderDetailBean detailBean) {
        if (detailBean != null) {
            // Cancelled orders hide the pay and cancel controls; the reason tip comes from the
            // first content entry's cancelledType, where "user" and "sysjob" pick different texts
            // and any other value leaves the tip as it was.
            if ("CANCELLED".equals(detailBean.orderStatus)) {
                tvOrderState.setText("订单已取消");
                tvCancelOrder.setVisibility(View.GONE);
                btPay.setVisibility(View.GONE);
                if (detailBean.content != null && detailBean.content
                        .size() > 0) {
                    if ("user".equals(detailBean.content.get
                            (0).cancelledType)) {
                        tvOrderTip.setText("用户主动取消");
                        tvOrderTip.setVisibility(View.VISIBLE);
                        tvCountDownTime.setVisibility(View.GONE);
                    } else if ("sysjob".equals(detailBean.content.get
                            (0).cancelledType)) {
                        tvOrderTip.setText("超时未支付，自动关闭");
                        tvOrderTip.setVisibility(View.VISIBLE);
                        tvCountDownTime.setVisibility(View.GONE);
                    }
                }
                // The cancel-time row is shown even when cancelTime is null, in which case it
                // keeps its previous text.
                if (detailBean.cancelTime != null) {
                    tvCancelTime.setText(detailBean.cancelTime);
                }
                if (llCancelTime != null) {
                    llCancelTime.setVisibility(View.VISIBLE);
                }
            } else {
                // NEW and PAYING are both treated as awaiting payment, so both show the countdown
                // and the pay and cancel controls.
                if ("NEW".equals(detailBean.orderStatus) || "PAYING"
                        .equals(detailBean.orderStatus)) {
                    tvOrderState.setText("等待用户付款");
                    tvCountDownTime.setVisibility(View.VISIBLE);
                    if (detailBean.content != null && detailBean.content
                            .size() > 0) {
                        // The server's countDownTime string is converted to seconds by
                        // StringUtils.getSecond and drives the ticking label; a null value shows a
                        // fixed zero-time text instead, and an empty content list leaves the
                        // label's previous text.
                        if (detailBean.content.get(0).countDownTime != null) {

                            rxJava(StringUtils.getSecond(detailBean.content
                                    .get(0).countDownTime));
                        } else {
                            tvCountDownTime.setText("剩下 00:00 关闭订单");
                        }
                    }
                    tvCancelOrder.setVisibility(View.VISIBLE);
                    btPay.setVisibility(View.VISIBLE);
                } else {
                    // SHIPPED is shown as waiting for the seller to ship: the paid time appears,
                    // and only the contact and remind buttons are offered.
                    if ("SHIPPED".equals(detailBean.orderStatus)) {
                        tvOrderState.setText("等待商家发货");
                        tvOrderTip.setText("用户已付款成功");
                        tvOrderTip.setVisibility(View.VISIBLE);
                        tvCancelOrder.setVisibility(View.GONE);
                        btPay.setVisibility(View.GONE);
                        btContactStore.setVisibility(View.VISIBLE);
                        btRemindSend.setVisibility(View.VISIBLE);
                        tvCountDownTime.setVisibility(View.GONE);
                        llPaidTime.setVisibility(View.VISIBLE);
                        if (tvPaidTime != null && detailBean.payTime !=
                                null) {
                            tvPaidTime.setText(detailBean.payTime);
                        }
                    } else if ("SHIPPING".equals(detailBean.orderStatus)) {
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
                        if (tvPaidTime != null && detailBean.payTime !=
                                null) {
                            tvPaidTime.setText(detailBean.payTime);
                        }
                        llPaidTime.setVisibility(View.VISIBLE);
                        if (tvDeliveryTime != null && detailBean
                                .shippingTime != null) {
                            tvDeliveryTime.setText(detailBean.shippingTime);
                        }
                        llDeliveryTime.setVisibility(View.VISIBLE);

                        // throttleFirst(3, SECONDS) passes the first click and drops any further
                        // clicks on the same button for the next three seconds.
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
                                        Logger.t(TAG).d("点击事件 联系商家" +
                                                System.currentTimeMillis());
                                        showCustomServiceDialog("是否联系商家？",
                                                "拨打电话");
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
                                        Intent intent = new Intent
                                                (BuyUnpaidDetailActivity.this,
                                                        LogisticsDetailActivity.class);
                                        // The logistics code is read from mOrderDetailBean, the
                                        // plus-detail result, not from the detailBean passed to
                                        // this method, so it needs the initData load to have
                                        // filled that field.
                                        intent.putExtra("param1", mOrderDetailBean
                                                .list.get(0).logisticsCode);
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
                                        Logger.t(TAG).d("点击事件  " + System
                                                .currentTimeMillis());
                                        showConfirmOrderDialog("是否确认已收到快递",
                                                "");
                                    }
                                });
                    } else if ("RECEIVED"
                            .equals(detailBean.orderStatus)) {
                        if (detailBean.content != null && detailBean
                                .content.size() > 0) {
                            if ("user".equals(detailBean.content.get
                                    (0).confirmRecType)) {
                                tvOrderTip.setText("用户已确认收货");
                                tvOrderTip.setVisibility(View.VISIBLE);
                            } else if ("sysjob".equals(detailBean.content
                                    .get(0).confirmRecType)) {
                                tvOrderTip.setText("系统已自动确认收货");
                                tvOrderTip.setVisibility(View.VISIBLE);
                            }
                        }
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
                                        Logger.t(TAG).d("点击事件 联系商家" +
                                                System.currentTimeMillis());
                                        showCustomServiceDialog("是否联系商家？",
                                                "拨打电话");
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
                                        Intent intent = new Intent
                                                (BuyUnpaidDetailActivity.this,
                                                        LogisticsDetailActivity.class);
                                        intent.putExtra("param1", mOrderDetailBean
                                                .list.get(0).logisticsCode);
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
                        if (tvPaidTime != null && detailBean.payTime !=
                                null) {
                            tvPaidTime.setText(detailBean.payTime);
                        }
                        llPaidTime.setVisibility(View.VISIBLE);
                        if (tvDeliveryTime != null && detailBean
                                .shippingTime != null) {
                            tvDeliveryTime.setText(detailBean.shippingTime);
                        }
                        llDeliveryTime.setVisibility(View.VISIBLE);
                        if (tvReceivedTime != null && detailBean
                                .receivedTime != null) {
                            tvReceivedTime.setText(detailBean.receivedTime);
                        }
                        llReceivedTime.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void queryPaidOrderDetailErr(DaqianResponse error) {
        showError(error);
    }

    @Override
    public void queryOrderDetailOK(OrderDetailBean detailBean) {
        if (detailBean != null) {
            if ("CANCELLED".equals(detailBean.orderStatus)) {
                tvOrderState.setText("订单已取消");
                tvCancelOrder.setVisibility(View.GONE);
                btPay.setVisibility(View.GONE);
                if (detailBean.content != null && detailBean
                        .content.size() > 0) {
                    if ("user".equals(detailBean.content.get
                            (0).cancelledType)) {
                        tvOrderTip.setText("用户主动取消");
                        tvOrderTip.setVisibility(View.VISIBLE);
                        tvCountDownTime.setVisibility(View.GONE);
                    } else if ("sysjob".equals(detailBean.content.get
                            (0).cancelledType)) {
                        tvOrderTip.setText("超时未支付，自动关闭");
                        tvOrderTip.setVisibility(View.VISIBLE);
                        tvCountDownTime.setVisibility(View.GONE);
                    }
                }
                if (detailBean.cancelTime != null) {
                    tvCancelTime.setText(detailBean.cancelTime);
                }
                if (llCancelTime != null) {
                    llCancelTime.setVisibility(View.VISIBLE);
                }
            } else {
                if ("NEW".equals(detailBean.orderStatus) || "PAYING"
                        .equals(detailBean.orderStatus)) {
                    tvOrderState.setText("等待用户付款");
                    tvCountDownTime.setVisibility(View.VISIBLE);
                    if (detailBean.content != null && detailBean.content
                            .size() > 0) {
                        if (detailBean.content.get(0).countDownTime != null) {

                            rxJava(StringUtils.getSecond(detailBean.content
                                    .get(0).countDownTime));
                        } else {
                            tvCountDownTime.setText("剩下 00:00 关闭订单");
                        }
                    }
                    tvCancelOrder.setVisibility(View.VISIBLE);
                    btPay.setVisibility(View.VISIBLE);
                } else {
                    if ("SHIPPED".equals(detailBean.orderStatus)) {
                        tvOrderState.setText("等待商家发货");
                        tvOrderTip.setText("用户已付款成功");
                        tvOrderTip.setVisibility(View.VISIBLE);
                        tvCancelOrder.setVisibility(View.GONE);
                        btPay.setVisibility(View.GONE);
                        btContactStore.setVisibility(View.VISIBLE);
                        btRemindSend.setVisibility(View.VISIBLE);
                        tvCountDownTime.setVisibility(View.GONE);
                        llPaidTime.setVisibility(View.VISIBLE);
                        if (tvPaidTime != null && detailBean.payTime !=
                                null) {
                            tvPaidTime.setText(detailBean.payTime);
                        }
                    } else if ("SHIPPING".equals(detailBean.orderStatus)) {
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
                        if (tvPaidTime != null && detailBean.payTime !=
                                null) {
                            tvPaidTime.setText(detailBean.payTime);
                        }
                        llPaidTime.setVisibility(View.VISIBLE);
                        if (tvDeliveryTime != null && detailBean
                                .shippingTime != null) {
                            tvDeliveryTime.setText(detailBean.shippingTime);
                        }
                        llDeliveryTime.setVisibility(View.VISIBLE);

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
                                        Logger.t(TAG).d("点击事件 联系商家" +
                                                System.currentTimeMillis());
                                        showCustomServiceDialog("是否联系商家？",
                                                "拨打电话");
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
                                        Intent intent = new Intent
                                                (BuyUnpaidDetailActivity.this,
                                                        LogisticsDetailActivity.class);
                                        intent.putExtra("param1", mOrderDetailBean
                                                .list.get(0).logisticsCode);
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
                                        Logger.t(TAG).d("点击事件  " + System
                                                .currentTimeMillis());
                                        showConfirmOrderDialog("是否确认已收到快递",
                                                "");
                                    }
                                });
                    } else if ("RECEIVED"
                            .equals(detailBean.orderStatus)) {
                        if (detailBean.content != null && detailBean
                                .content.size() > 0) {
                            if ("user".equals(detailBean.content.get
                                    (0).confirmRecType)) {
                                tvOrderTip.setText("用户已确认收货");
                                tvOrderTip.setVisibility(View.VISIBLE);
                            } else if ("sysjob".equals(detailBean.content
                                    .get(0).confirmRecType)) {
                                tvOrderTip.setText("系统已自动确认收货");
                                tvOrderTip.setVisibility(View.VISIBLE);
                            }
                        }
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
                                        Logger.t(TAG).d("点击事件 联系商家" +
                                                System.currentTimeMillis());
                                        showCustomServiceDialog("是否联系商家？",
                                                "拨打电话");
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
                                        Intent intent = new Intent
                                                (BuyUnpaidDetailActivity.this,
                                                        LogisticsDetailActivity.class);
                                        intent.putExtra("param1", mOrderDetailBean
                                                .list.get(0).logisticsCode);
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
                        if (tvPaidTime != null && detailBean.payTime !=
                                null) {
                            tvPaidTime.setText(detailBean.payTime);
                        }
                        llPaidTime.setVisibility(View.VISIBLE);
                        if (tvDeliveryTime != null && detailBean
                                .shippingTime != null) {
                            tvDeliveryTime.setText(detailBean.shippingTime);
                        }
                        llDeliveryTime.setVisibility(View.VISIBLE);
                        if (tvReceivedTime != null && detailBean
                                .receivedTime != null) {
                            tvReceivedTime.setText(detailBean.receivedTime);
                        }
                        llReceivedTime.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void queryOrderDetailErr(DaqianResponse error) {

    }

    /**
     * Contact-seller dialog: accepting opens the phone dialer with sellerContactNum of the first
     * list entry, only when the list is non-empty, and the dialog is dismissed either way.
     */
    private void showCustomServiceDialog(String title, String content) {
        final Dialog dialog = new Dialog(this, R.style.dialog_mid_style);
        View dialog_view = LayoutInflater.from(this).inflate(R.layout
                .dialog_contact_store, null);
        TextView mTvTitle = (TextView) dialog_view.findViewById(R.id
                .tv_title);
        mTvTitle.setText(title);
        TextView mTvContent = (TextView) dialog_view.findViewById(R.id
                .tv_content);
        mTvContent.setText(content);
        View mTvDialogRefused = dialog_view.findViewById(R.id
                .tv_dialog_refused);
        mTvDialogRefused.setOnClickListener(v -> dialog.dismiss());
        View mTvDialogAccept = dialog_view.findViewById(R.id
                .tv_dialog_accept);
        mTvDialogAccept.setOnClickListener(v -> {
            // mOrderDetailBean is dereferenced without a null check before its list is tested, so
            // this path needs a completed detail load.
            if (mOrderDetailBean.list != null && mOrderDetailBean.list.size
                    () > 0) {
                Utils.gotoDialPage(this, mOrderDetailBean.list.get(0)
                        .sellerContactNum);
            }
            dialog.dismiss();
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialog_view);
        dialog.show();
    }


    @Override
    protected void initData() {
        // The list is created before the request starts, because the success callback clears it.
        mListData = new ArrayList<>();
        // The contact-store stream is subscribed here once at setup, whatever the order status
        // turns out to be.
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
                        Logger.t(TAG).d("点击事件 联系商家" + System
                                .currentTimeMillis());
                        showCustomServiceDialog("是否联系商家？", "拨打电话");
                    }
                });
        // Remind-shipment only logs and shows a success toast on the device; no request is sent.
        RxView.clicks(btRemindSend)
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
                        Logger.t(TAG).d("点击事件 提醒发货" + System
                                .currentTimeMillis());
                        ToastHelper.showShortToast(mContext, "提醒商户发货成功");
                    }
                });
        // Pay clicks use a 5-second window, longer than the other buttons, so a second tap soon
        // after the first does not start another payment.
        RxView.clicks(btPay)
                .throttleFirst(5, TimeUnit.SECONDS)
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
                        // Pays the first list entry's orderNo with the Detail_Order_Payment type
                        // value, the first content entry's goodsNo and the fixed channel "WECHAT";
                        // this assumes both lists are non-empty.
                        payment(mOrderDetailBean.list.get(0).orderNo,
                                PayWayType.Detail_Order_Payment.getValue(),
                                mOrderDetailBean.list.get(0).content.get(0)
                                        .goodsNo, "WECHAT");
                    }
                });
        // The cancel control only opens a confirmation dialog; the cancel request is sent from
        // that dialog.
        RxView.clicks(tvCancelOrder)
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
                        Logger.t(TAG).d("点击事件" + System.currentTimeMillis());
                        showCancelOrderDialog("确认取消订单么？", "取消订单后,可以在全部里查看详情");
                    }
                });
        // Loads the full order detail with the session, mGoodNum and mOrderNo; the callbacks below
        // fill the whole screen.
        new ProtoRequestTask<OrderDetailPlusBean>(new
                NewQueryOrderDetailPlusProto(mContext, WalletPreferences.getSession(mContext),
                mGoodNum, mOrderNo)) {

            @Override
            public void onSuccess(OrderDetailPlusBean detailBean) {
                // A null response goes to the empty view through the else branch at the end of
                // this method.
                if (detailBean != null) {
                    mListData.clear();
                    // An empty or missing list, or a first entry without content, shows the empty
                    // view and returns before mOrderDetailBean is assigned, so the field keeps any
                    // earlier value.
                    if (detailBean == null || detailBean.list == null ||
                            detailBean.list.size() == 0 || detailBean.list.get(0).content.size() == 0) {
                        showEmpty();
                        return;
                    }
                    mOrderDetailBean = detailBean;
                    // Cleared on every non-empty load so that no data from an earlier response
                    // remains.
                    orderDetailItemBeans.clear();
                    for (int row = 0; row < mOrderDetailBean.list.size();
                         row++) {
                        for (int childRow = 0; childRow < mOrderDetailBean
                                .list.get(row).content.size(); childRow++) {
                        }
                    }

                    if (mOrderDetailBean.list.size() > 0) {
                        // Receiver, phone and address come from the first list entry; location and
                        // address are joined with a single space.
                        tvReceiver.setText(mOrderDetailBean.list.get(0).receiver);
                        tvPhone.setText(mOrderDetailBean.list.get(0).contactNum);
                        tvAddress.setText(mOrderDetailBean.list.get(0)
                                .location + " " + mOrderDetailBean.list.get(0)
                                .address);
                        // The order-number label shows goodsNo of the first content entry, not
                        // orderNo.
                        tvOrderNumber.setText(mOrderDetailBean.list.get(0).content
                                .get(0).goodsNo);
                        // Order time is shown exactly as the server's string, with no
                        // reformatting.
                        tvOrderTime.setText(mOrderDetailBean.list.get(0).orderTime);
                        if (mOrderDetailBean.list.get(0).content.size() > 0) {
                            // The total due is the first content entry's paymentAmtTotal,
                            // formatted by Utils.amountUnitFenToYuan and prefixed with the
                            // amount-due label; the guard above already ensures this entry exists.
                            tvTotalPrice.setText("需支付:¥" + Utils.amountUnitFenToYuan
                                    (mOrderDetailBean.list.get(0).content.get(0)
                                            .paymentAmtTotal));
                            // Only the first content entry's store item list feeds the adapter, so
                            // items in any later content or list entries are not shown.
                            mAdapter.setNewData(mOrderDetailBean.list.get(0).content.get
                                    (0).storeInfoListRspModels);
                        }
                    }


                    // The header is built after mOrderDetailBean is assigned, because
                    // getHeaderView reads the store logo and name from it.
                    View headView = getHeaderView(0, new
                            View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
                                // Tapping tv_clear in the header only shows a fixed toast.
                                case R.id
                                        .tv_clear:
                                    ToastHelper.showShortToast(mContext, "11111");
                                    break;
                                // Tapping the store row opens StoreActivity with the first content
                                // entry's storeId as "param1" and storeName as "param2".
                                case R.id
                                        .ll_to_store:
                                    Intent intent = new Intent(mContext, StoreActivity.class);
                                    intent.putExtra("param1", mOrderDetailBean
                                            .list
                                            .get(0)
                                            .content
                                            .get(0)
                                            .storeId);
                                    intent.putExtra("param2",
                                            mOrderDetailBean.list
                                                    .get(0)
                                                    .content
                                                    .get(0).storeName);
                                    Utils.toActivity(mContext, intent);
                                    break;
                            }
                        }
                    });
                    // Header and footer go to the adapter after setNewData, so they wrap the item
                    // rows just loaded.
                    mAdapter.addHeaderView(headView);
                    // The footer gets a null listener; it only shows the item count and the
                    // subtotal.
                    View footView = getfootView(0, null);
                    mAdapter.addFooterView(footView);

                    // Same status rendering as queryOrderDetailOK. It reads the fields from
                    // list.get(0) and its first content entry instead of from a flat
                    // OrderDetailBean.
                    if ("CANCELLED".equals(detailBean.list.get(0).orderStatus)) {
                        tvOrderState.setText("订单已取消");
                        tvCancelOrder.setVisibility(View.GONE);
                        btPay.setVisibility(View.GONE);
                        if (detailBean.list != null && detailBean.list.size()
                                > 0) {
                            // content.get(0) stays in range here, because the empty-content guard
                            // near the top of this callback has already returned for an empty
                            // list.
                            if ("user".equals(detailBean.list.get(0)
                                    .content.get(0).cancelledType)) {
                                tvOrderTip.setText("用户主动取消");
                                tvOrderTip.setVisibility(View.VISIBLE);
                                tvCountDownTime.setVisibility(View.GONE);
                            } else if ("sysjob".equals(detailBean
                                    .list.get(0).content.get(0)
                                    .cancelledType)) {
                                tvOrderTip.setText("超时未支付，自动关闭");
                                tvOrderTip.setVisibility(View.VISIBLE);
                                tvCountDownTime.setVisibility(View.GONE);
                            }
                        }
                        if (detailBean.list.get(0).cancelTime != null) {
                            tvCancelTime.setText(detailBean.list.get(0).cancelTime);
                        }
                        if (llCancelTime != null) {
                            llCancelTime.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // As in the presenter callbacks, NEW and PAYING share the unpaid branch
                        // that starts the countdown.
                        if ("NEW".equals(detailBean.list.get(0).orderStatus)
                                || "PAYING"
                                .equals(detailBean.list.get(0).orderStatus)) {
                            tvOrderState.setText("等待用户付款");
                            tvCountDownTime.setVisibility(View.VISIBLE);
                            if (detailBean.list.get(0).content != null &&
                                    detailBean.list.get(0).content
                                            .size() > 0) {
                                if (detailBean.list.get(0).content.get(0)
                                        .countDownTime != null) {

                                    // Starts or restarts the countdown; rxJava stops any earlier
                                    // timer first, so a reload does not leave two timers writing
                                    // the label.
                                    rxJava(StringUtils.getSecond(detailBean
                                            .list.get(0).content.get(0)
                                            .countDownTime));
                                } else {
                                    tvCountDownTime.setText("剩下 00:00 关闭订单");
                                }
                            }
                            tvCancelOrder.setVisibility(View.VISIBLE);
                            btPay.setVisibility(View.VISIBLE);
                        } else {
                            // SHIPPED branch: paid time plus the contact and remind buttons, with
                            // payment and cancellation hidden.
                            if ("SHIPPED".equals(detailBean.list
                                    .get(0).orderStatus)) {
                                tvOrderState.setText("等待商家发货");
                                tvOrderTip.setText("用户已付款成功");
                                tvOrderTip.setVisibility(View.VISIBLE);
                                tvCancelOrder.setVisibility(View.GONE);
                                btPay.setVisibility(View.GONE);
                                btContactStore.setVisibility(View.VISIBLE);
                                btRemindSend.setVisibility(View.VISIBLE);
                                tvCountDownTime.setVisibility(View.GONE);
                                llPaidTime.setVisibility(View.VISIBLE);
                                if (tvPaidTime != null && detailBean
                                        .list.get(0).payTime != null) {
                                    tvPaidTime.setText(detailBean.list.get(0)
                                            .payTime);
                                }
                            } else if ("SHIPPING".equals(
                                    detailBean.list.get(0).orderStatus)) {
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
                                if (tvPaidTime != null && detailBean
                                        .list.get(0).payTime != null) {
                                    tvPaidTime.setText(detailBean.list.get(0)
                                            .payTime);
                                }
                                llPaidTime.setVisibility(View.VISIBLE);
                                if (tvDeliveryTime != null && detailBean
                                        .list.get(0).shippingTime != null) {
                                    tvDeliveryTime.setText(detailBean.list.get
                                            (0).shippingTime);
                                }
                                llDeliveryTime.setVisibility(View.VISIBLE);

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
                                                Logger.t(TAG).d("点击事件" +
                                                        " 联系商家" + System.currentTimeMillis());
                                                showCustomServiceDialog(
                                                        "是否联系商家？", "拨打电话");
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
                                                Intent intent = new Intent
                                                        (BuyUnpaidDetailActivity.this,
                                                                LogisticsDetailActivity.class);
                                                // The logistics screen gets the first list entry's
                                                // logisticsCode as "param1".
                                                intent.putExtra("param1", mOrderDetailBean
                                                        .list.get(0).logisticsCode);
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
                                                Logger.t(TAG).d("点击事件  " + System
                                                        .currentTimeMillis());
                                                // Confirming opens the dialog whose accept button
                                                // sends the receipt confirmation for mOrderNo.
                                                showConfirmOrderDialog
                                                        ("是否确认已收到快递", "");
                                            }
                                        });
                            } else if ("RECEIVED"
                                    .equals(detailBean.list.get(0).orderStatus)) {
                                if (detailBean.list.get(0).content != null &&
                                        detailBean.list.get(0).content
                                                .size() > 0) {
                                    if ("user".equals
                                            (detailBean.list.get(0).content.get
                                                    (0).confirmRecType)) {
                                        tvOrderTip.setText("用户已确认收货");
                                        tvOrderTip.setVisibility(View.VISIBLE);
                                    } else if ("sysjob".equals(detailBean.list
                                            .get(0).content.get
                                                    (0).confirmRecType)) {
                                        tvOrderTip.setText("系统已自动确认收货");
                                        tvOrderTip.setVisibility(View.VISIBLE);
                                    }
                                }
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
                                                Logger.t(TAG).d("点击事件" +
                                                        " 联系商家" + System.currentTimeMillis());
                                                showCustomServiceDialog(
                                                        "是否联系商家？", "拨打电话");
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
                                                Intent intent = new Intent
                                                        (BuyUnpaidDetailActivity.this,
                                                                LogisticsDetailActivity.class);
                                                intent.putExtra("param1", mOrderDetailBean
                                                        .list.get(0).logisticsCode);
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
                                if (tvPaidTime != null && detailBean.list
                                        .get(0).payTime != null) {
                                    tvPaidTime.setText(detailBean.list.get(0)
                                            .payTime);
                                }
                                llPaidTime.setVisibility(View.VISIBLE);
                                if (tvDeliveryTime != null && detailBean
                                        .list.get(0).shippingTime != null) {
                                    tvDeliveryTime.setText(detailBean.list.get
                                            (0).shippingTime);
                                }
                                llDeliveryTime.setVisibility(View.VISIBLE);
                                if (tvReceivedTime != null && detailBean
                                        .list.get(0).receivedTime != null) {
                                    tvReceivedTime.setText(detailBean.list.get
                                            (0).receivedTime);
                                }
                                llReceivedTime.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // The overlay is hidden only after every view has been filled, so the user
                    // does not see a half-filled screen.
                    showNormal();
                } else {
                    // A null response body is treated like an empty order rather than like an
                    // error.
                    showEmpty();
                }
            }


            @Override
            public void onFail(DaqianResponse e) {
                // The base failure handling runs before the error overlay is shown.
                super.onFail(e);
                showError(e);
            }
        }.execute();

    }

    /**
     * Counts down from second to zero on the main thread. interval(0, 1, SECONDS) emits 0, 1, 2, …
     * and the first tick comes at once. take keeps second + 1 ticks, and map turns tick n into
     * second - n. For second = 3 the label shows 3, 2, 1, 0 over three seconds. A second of -1
     * gives take(0), so nothing is shown; any lower value gives a negative count, which RxJava
     * rejects. The count is cast to int. Each call stops the previous timer before starting its
     * own, and the timer is stopped when the activity is destroyed.
     */
    private void rxJava(long second) {
        if (mCountDownSubscription != null) {
            mCountDownSubscription.unsubscribe();
        }
        // interval emits tick numbers 0, 1, 2 and so on; take and map turn them into the remaining
        // seconds.
        mCountDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take((int) (second + 1))
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return second - aLong;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error, such as the one raised for a negative take count, is only
                        // printed; the label keeps its last value.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Only the fixed words before and after the time carry a white font tag;
                        // the time text from second2TimeSecond keeps the view's own color after
                        // Html.fromHtml parses the string.
                        String s = "<font color='#ffffff'>剩下</font>" +
                                StringUtils.second2TimeSecond(aLong) +
                                "<font color='#ffffff'>关闭订单</font>";
                        tvCountDownTime.setText(Html.fromHtml(s));

                    }
                });
    }


    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy keeps later ticks from writing to the label of a
        // destroyed activity.
        if (mCountDownSubscription != null) {
            mCountDownSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Inflates the store header against the recycler's parent with attachToRoot false, so the
     * parent's layout params apply but the adapter is left to attach the view. Logo and name come
     * from the first content entry, and one listener serves both clickable children.
     */
    private View getHeaderView(int position, View.OnClickListener widgetClickListener) {
        View view = getLayoutInflater()
                .inflate(R.layout.order_item_store_head, (ViewGroup)
                                mRecyclerView.getParent(),
                        false);
        Utils.showImageOnImageView((ImageView) view.findViewById(R.id.iv_store_logo), mOrderDetailBean.list.get(0)
                .content.get(0).storeLogo);
        TextView storeName = (TextView) view.findViewById(R.id.tv_store_name);
        storeName.setText(mOrderDetailBean.list.get(0).content.get(0).storeName);
        TextView clearStore = (TextView) view.findViewById(R.id.tv_clear);
        LinearLayout llToStore = (LinearLayout) view.findViewById(R.id
                .ll_to_store);

        clearStore.setOnClickListener(widgetClickListener);
        llToStore.setOnClickListener(widgetClickListener);
        return view;
    }

    /**
     * Builds the footer line with the item count from goodsNumTotal and the subtotal from
     * paymentAmtTotal, both from the first content entry, passing false as the second argument to
     * amountUnitFenToYuan as the item rows do.
     */
    private View getfootView(int position, View.OnClickListener widgetClickListener) {
        View view = getLayoutInflater()
                .inflate(R.layout.order_item_store_foot, (ViewGroup)
                                mRecyclerView.getParent(),
                        false);
        TextView totalDetails = (TextView) view.findViewById(R.id
                .tv_total_details);
        totalDetails.setText("共" + mOrderDetailBean.list.get(0).content
                .get
                        (0).goodsNumTotal + "件  小计:" + Utils.amountUnitFenToYuan
                (mOrderDetailBean.list.get(0).content.get(0)
                        .paymentAmtTotal,
                        false));
        return view;
    }

    /**
     * 购物车整理
     */
    private void sortCartItems(List<ICartItem> list) {
        // Groups a flat cart list in which each container item is followed by its children. For
        // [S1, a, b, S2, c] the result is S1, a, b, S2, c, with a and b added as children of S1
        // and c as a child of S2. A container with no children is never added, and the list must
        // start with a container, since parent is dereferenced for the first child.
        CartUnpaidItem child;
        CartUnpaidShopItem parent = null;
        validCartItemList.clear();

        for (ICartItem item : list) {
            if (item.isCartContainer()) {
                parent = (CartUnpaidShopItem) item;
            } else {
                child = (CartUnpaidItem) item;
                // A parent is added only when its first child appears, and the contains check
                // keeps it from being added again for the children after that.
                if (!validCartItemList.contains(parent)) {
                    validCartItemList.add(parent);
                }
                parent.addChild(child);
                // Each child keeps a back reference to its container as well as being added to the
                // container's children.
                child.parentCart = parent;
                validCartItemList.add(child);
            }
        }
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        // A vertical linear list; setHasFixedSize tells the RecyclerView that adapter changes do
        // not change its own size, so it can skip some relayouts.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        // The adapter starts with null data, and rows appear only when the detail load calls
        // setNewData.
        mAdapter = new TransactionAdapter(R.layout
                .order_good_item, null);
        mRecyclerView.setAdapter(mAdapter);
        Logger.t(TAG).d(">>> initRecyclerView ");
    }

    /**
     * 取消订单
     */
    private void cancelOrder(String orderNumber, String goodsNo, String payType) {
        // Sends CancelOrderProto with the session, order number, goods number and pay type, all
        // supplied by the cancel dialog.
        new ProtoRequestTask<Void>(new CancelOrderProto(
                BuyUnpaidDetailActivity.this, WalletPreferences.getSession(this),
                orderNumber, goodsNo,
                payType)) {

            @Override
            public void onSuccess(Void data) {
                super.onSuccess(data);
                ToastHelper.showShortToast(mContext, "取消订单成功");
                // After a successful cancel the presenter reloads by goodsNo, whereas the
                // confirm-receipt path reloads by mOrderNo.
                mPresenter.queryOrderDetail(goodsNo);
            }

            @Override
            public void onFail(DaqianResponse e) {
                super.onFail(e);
                // Any failure gets the same fixed cancel-failed toast; the server's message is not
                // shown.
                ToastHelper.showShortToast(mContext, "取消订单失败");
            }
        }.execute();
    }

    /**
     * 取消订单 dialog
     */
    private void showCancelOrderDialog(String title, String content) {
        final Dialog dialog = new Dialog(this, R.style.dialog_mid_style);
        View dialog_view = LayoutInflater.from(this).inflate(R.layout
                .dialog_cancel_order, null);
        TextView mTvTitle = (TextView) dialog_view.findViewById(R.id
                .tv_title);
        mTvTitle.setText(title);
        TextView mTvContent = (TextView) dialog_view.findViewById(R.id
                .tv_content);
        mTvContent.setText(content);
        View mTvDialogRefused = dialog_view.findViewById(R.id
                .tv_dialog_refused);
        mTvDialogRefused.setOnClickListener(v -> dialog.dismiss());
        View mTvDialogAccept = dialog_view.findViewById(R.id
                .tv_dialog_accept);
        mTvDialogAccept.setOnClickListener(v -> {
            // Cancels with the first list entry's orderNo, the first content entry's goodsNo and
            // the Main_Order_Payment type value, while the pay button uses Detail_Order_Payment.
            cancelOrder(mOrderDetailBean.list.get(0).orderNo, mOrderDetailBean.list.get(0)
                    .content.get(0).goodsNo, PayWayType.Main_Order_Payment.getValue());
            // The dialog closes as soon as the request is started; the toast reports the outcome
            // later.
            dialog.dismiss();
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialog_view);
        dialog.show();
    }

    /**
     * 发起微信支付
     */
    private void payment(String orderNo, String payType, String goodsNo, String payChannel) {
        // Sets up a PayType.WxPay payment with an empty string as the third argument and the given
        // pay type, goods number and channel; execPay reports back through the listener below.
        ThirdpayPayUtils wxPayUtils = new ThirdpayPayUtils
                (orderNo, PayType.WxPay, "", payType, goodsNo, payChannel);
        wxPayUtils.execPay(mContext, new ThirdpayPayUtils
                .OnThirdPartyPayFinishListener() {
            @Override
            public void onSuccess(PayType payType) {
                // On success the order is reloaded by goodsNo and NewPayResultActivity is opened
                // with mOrderNo and goodsNo, then a PayResultEvent is posted on the RxBus for
                // other subscribers.
                mPresenter.queryOrderDetail(goodsNo);
                Intent intent = new Intent(mContext, NewPayResultActivity.class);
                intent.putExtra("orderNo", mOrderNo);
                intent.putExtra("goodsNo",
                        goodsNo);
                startActivity(intent);
                RxBus.getDefault().send(new PayResultEvent<>());
            }

            @Override
            public void onError(PayType type) {
                // Failure and cancellation also post a PayResultEvent, so subscribers hear about
                // every result except the unknown state, and each shows its own string-resource
                // toast.
                RxBus.getDefault().send(new PayResultEvent<>());
                ToastHelper.showShortToast(mContext, getResources()
                        .getString(R.string.wechat_payment_failed));
            }

            @Override
            public void onCancel() {
                RxBus.getDefault().send(new PayResultEvent<>());
                ToastHelper.showShortToast(mContext, getResources().getString(R.string
                        .wechat_payment_canceled));
            }

            @Override
            public void onUnKownState() {
            }
        });
    }

    /**
     * 购物 未完成商品 adapter
     */
    public class UnPaidDetailAdapter extends BaseQuickAdapter<OrderDetailItemBean,
            BaseViewHolder> {

        private Context mContext;

        public UnPaidDetailAdapter(Context context, int layoutResId,
                                   @Nullable List<OrderDetailItemBean>
                                           data) {
            super(layoutResId, data);
            // Keeps the context passed in, hiding the adapter base class's own mContext field
            // inside this class.
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailItemBean item) {
            Utils.showImageOnImageView((ImageView) helper.getView(R
                    .id.iv_cart_shop), item.goodsPicture);
            helper.setText(R.id.tv_cart_shop_name, item.getGoodsName());
            // The label text reads as an order time, but the value appended after it is
            // item.goodsNum.
            helper.setText(R.id.tv_consignment_item_order_time, "下单时间：" +
                    item.goodsNum);
        }

        /**
         * 进入详情
         */
        private void startUnpaidDetailPager(String orderNo) {
            Intent intent = new Intent(mContext,
                    BuyUnpaidDetailActivity.class);
            intent.putExtra("param1", orderNo);
            mContext.startActivity(intent);
        }
    }

    public class TransactionAdapter extends BaseQuickAdapter<OrderDetailPlusStoreInfoListBean,
            BaseViewHolder> {

        private static final String TAG = "TransactionAdapter";
        /**
         * With "%s" as the format, String.format passes the formatted amount through unchanged.
         */
        private static final String PRICE_FORMAT = "%s";

        public TransactionAdapter(int layoutResId,
                                  @Nullable List<OrderDetailPlusStoreInfoListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailPlusStoreInfoListBean item) {
            helper.setText(R.id.tv_template_goods_title, item.goodsName);
            // The quantity is shown prefixed with "x", for example "x2" when goodsNum is 2.
            helper.setText(R.id.tv_num, "x" + item.goodsNum);
            TextView oldPriceText = helper.getView(R.id
                    .tv_template_goods_old_price);
            // Adds the strike-through flag to the old-price view's paint with a bitwise OR, so its
            // existing paint flags are kept.
            oldPriceText.getPaint().setFlags(oldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            Utils.showImageOnImageView((QMUIRadiusImageView) helper.getView(R.id
                    .iv_template_goods_logo), item.goodsPicture);
            // The row price is the item's paymentAmt formatted by Utils.amountUnitFenToYuan with
            // false as the second argument, the same call the footer uses for its subtotal.
            helper.setText(R.id.tv_consignment_goods_price, String.format(PRICE_FORMAT,
                    Utils.amountUnitFenToYuan(item.paymentAmt, false)));
            // Tapping the row opens NewGoodsInfoActivity with the item's cardCode as "param1",
            // using the adapter's mContext.
            helper.getView(R.id.rl_template_goods).setOnClickListener(view -> {
                Intent intent = new Intent(mContext, NewGoodsInfoActivity.class);
                intent.putExtra("param1", item
                        .cardCode);
                Utils.toActivity(mContext, intent);
            });
        }


    }
}
