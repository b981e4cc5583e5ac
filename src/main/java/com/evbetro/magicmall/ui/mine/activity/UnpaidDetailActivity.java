/*
 * Shows one order's detail screen. It takes the order number from the launching intent's "param1"
 * extra, loads the order, lists its goods in a RecyclerView, fills the receiver, address and time
 * rows, and shows status text and buttons according to the order's status string. initToolbar
 * stores the order number, which initData's first request and every later reload use. initData
 * also wires the button clicks, and its first-load handler adds the store header and totals footer
 * to the adapter. Confirming receipt, cancelling or paying asks OrderStatePresenter to reload, and
 * its callbacks repaint the page from the new OrderDetailBean. A one-second RxJava timer shows the
 * time left to pay and is unsubscribed in onDestroy.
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
import com.evbetro.magicmall.rxbus.event.OrderRefreshEvent;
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
 * @describe 订单详情页面
 */

public class UnpaidDetailActivity extends BaseActivity<OrderStatePresenter> implements OrderStateContract.View {

    /**
     * Log tag passed to Logger.t for this screen's traces. Several calls repeat the literal class
     * name instead of using this constant.
     */
    private static final String TAG = "UnpaidDetailActivity";

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;
    /**
     * Placeholder group whose image and text are set by showEmpty and showError. showNormal hides
     * it again once an order has been drawn.
     */
    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;
    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;
    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;

    /**
     * Cancel-order control. The status handlers make it visible only for NEW or PAYING orders, and
     * its click opens the cancel confirmation dialog.
     */
    @BindView(R.id.bt_cancel_order)
    TextView tvCancelOrder;
    @BindView(R.id.bt_contact_store)
    Button btContactStore;
    @BindView(R.id.bt_remind_send)
    Button btRemindSend;
    @BindView(R.id.tv_sale_time)
    TextView tvOrderTime;

    @BindView(R.id.cart_optimize)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.tv_order_num)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_order_tip)
    TextView tvOrderTip;
    @BindView(R.id.bt_look_logistics)
    Button btLookLogistics;
    @BindView(R.id.bt_confirm_received)
    Button btConfirmReceived;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.ll_delivery_time)
    LinearLayout llDeliveryTime;
    @BindView(R.id.tv_receive_time)
    TextView tvReceivedTime;
    @BindView(R.id.ll_received_time)
    LinearLayout llReceivedTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPaidTime;
    @BindView(R.id.ll_paid_time)
    LinearLayout llPaidTime;

    @BindView(R.id.ll_order_func)
    LinearLayout llOrderFunc;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    /**
     * Shows the time left to pay. rxJava rewrites it every second, and the status handlers show or
     * hide it.
     */
    @BindView(R.id.tv_count_down_time)
    TextView tvCountDownTime;
    @BindView(R.id.bt_pay)
    Button btPay;

    @BindView(R.id.tv_cancel_time)
    TextView tvCancelTime;
    @BindView(R.id.ll_cancel_time)
    LinearLayout llCancelTime;

    /**
     * Adapter for the goods rows. initRecyclerView creates it with no data; the load handlers feed
     * it orderDetailItemBeans.
     */
    private TransactionAdapter mAdapter;
    /**
     * Created in initData. The load handlers call clear() on it, so initData must have run before
     * any load result arrives, or that call fails on null.
     */
    private List<Object> mListData;
    /**
     * Flat list that sortCartItems rebuilds: each container item followed by the child items
     * grouped under it.
     */
    private List<ICartItem> validCartItemList = new ArrayList<>();
    /**
     * Last order loaded in full. It is null until the first successful load. The pay, cancel,
     * contact, logistics, header and footer code all read it, so none of them may run before it is
     * set.
     */
    public OrderDetailBean mOrderDetailBean;
    /**
     * Goods rows flattened from every store of the order. The list is cleared and refilled on each
     * full load, then handed to the adapter through setNewData.
     */
    private List<OrderDetailItemBean> orderDetailItemBeans = new ArrayList<>(21);
    /**
     * Order number from the "param1" intent extra. The first detail request and every reload after
     * confirming, cancelling or paying use it.
     */
    private String mOrderNo;

    /**
     * Current countdown subscription. rxJava keeps it here so a new countdown or onDestroy can
     * unsubscribe it.
     */
    private Subscription mCountDownSubscription;

    /**
     * Presenter whose queryOrderDetail results arrive in queryOrderDetailOK or
     * queryOrderDetailErr.
     */
    private OrderStatePresenter mPresenter = new OrderStatePresenter(this, mContext);

    @Override
    protected int getLayoutId() {
        return R.layout.act_wait_delivery;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // The order number is read before any toolbar setup. With a null or empty number the
        // method returns early, and the toolbar gets no action bar, title or navigation handler.
        mOrderNo = getIntent().getStringExtra("param1");
        if (TextUtils.isEmpty(mOrderNo)) {
            return;
        }
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.order_detail));
        // The navigation arrow sends OrderRefreshEvent(1) on RxBus before the animated finish. The
        // back key sends the same event, so both ways of leaving notify RxBus subscribers.
        mToolbar.setNavigationOnClickListener(v -> {
            RxBus.getDefault().send(new OrderRefreshEvent<>(1));
            Logger.t("UnpaidDetailActivity").d("setNavigationOnClickListener ");
            animatFinish();
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sends the same refresh event and starts the animated finish, then still
        // passes the key on to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RxBus.getDefault().send(new OrderRefreshEvent<>(1));
            animatFinish();
            Logger.t("UnpaidDetailActivity").d(" onKeyDown  OrderRefreshEvent");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initUI() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        // When setStatusBarDarkTheme reports false, the status bar is painted with the fixed color
        // 0x55000000 instead.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        // The RecyclerView and its adapter are built here because every load handler calls
        // mAdapter.setNewData.
        initRecyclerView();
    }

    @Override
    public void showNormal() {
        // The null checks let showNormal and showEmpty run even when the bound views are not
        // present.
        if (mDefaultViewGroup != null) {
            mDefaultViewGroup.setVisibility(View.GONE);
        }
    }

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
        // Error code 20001 gets the message asking the user to check the network settings; any
        // other code gets a generic load-failed message. Both use the network-error image. Unlike
        // showEmpty, these views are used without null checks.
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
     * Presenter callback for a reload after receipt confirmation, cancellation or payment. A null
     * bean shows the empty view. Otherwise it rebuilds the goods rows and order info, then applies
     * the layout for the order's status. Header and footer views are built here but not added to
     * the adapter, so the ones added on the first load stay in place.
     */
    @Override
    public void queryOrderDetailOK(OrderDetailBean orderDetailBean) {
        if (orderDetailBean != null) {
            mListData.clear();
            // content.size() is read before any null check, so a non-null bean must carry a
            // non-null content list. An empty list shows the empty view and keeps the previous
            // mOrderDetailBean.
            if (orderDetailBean != null && orderDetailBean.content.size() == 0) {
                showEmpty();
                return;
            }
            mOrderDetailBean = orderDetailBean;
            orderDetailItemBeans.clear();
            // Every store's storeInfoListRspModels is appended in store order. For example, two
            // stores with 3 and 2 goods give 5 rows: the first store's 3, then the second store's
            // 2.
            for (int j = 0; j < orderDetailBean.content.size(); j++) {
                for (int i = 0; i < orderDetailBean.content.get(j).storeInfoListRspModels.size(); i++) {
                    orderDetailItemBeans.add(orderDetailBean.content.get(j).storeInfoListRspModels.get(i));
                }
            }
            mAdapter.setNewData(orderDetailItemBeans);
            tvReceiver.setText(orderDetailBean.receiver);
            tvPhone.setText(orderDetailBean.contactNum);
            tvAddress.setText(orderDetailBean.location + " " + orderDetailBean.address);
            // The first content entry's goodsNo is shown as the order number.
            if (orderDetailBean.content != null && orderDetailBean.content.size() > 0) {
                tvOrderNumber.setText(orderDetailBean.content.get(0).goodsNo);
            }
            tvOrderTime.setText(orderDetailBean.orderTime);
            // The header listener opens StoreActivity for the first content entry, passing its
            // storeId as "param1" and its storeName as "param2".
            getHeaderView(0, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.ll_to_store:
                            Intent intent = new Intent(mContext, StoreActivity.class);
                            intent.putExtra("param1", mOrderDetailBean.content.get(0).storeId);
                            intent.putExtra("param2", mOrderDetailBean.content.get(0).storeName);
                            Utils.toActivity(mContext, intent);
                            break;
                        default:
                            break;
                    }
                }
            });
            getfootView(0, null);
            // CANCELLED hides cancel and pay. A cancelledType of "user" gives a user-cancelled tip
            // and "sysjob" gives a closed-for-late-payment tip. Only those two values hide the
            // countdown text. The cancel time row is shown whether or not cancelTime is present.
            if ("CANCELLED".equals(orderDetailBean.orderStatus)) {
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
                if (orderDetailBean.cancelTime != null) {
                    tvCancelTime.setText(orderDetailBean.cancelTime);
                }
                if (llCancelTime != null) {
                    llCancelTime.setVisibility(View.VISIBLE);
                }
            } else if ("NEW".equals(orderDetailBean.orderStatus) || "PAYING".equals(orderDetailBean.orderStatus)) {
                tvOrderState.setText("等待用户付款");
                tvCountDownTime.setVisibility(View.VISIBLE);
                if (orderDetailBean.content != null && orderDetailBean.content.size() > 0) {
                    if (orderDetailBean.content.get(0).countDownTime != null) {
                        rxJava(StringUtils.getSecond(orderDetailBean.content.get(0).countDownTime));
                    } else {
                        tvCountDownTime.setText("剩下 00:00 关闭订单");
                    }
                }
                tvCancelOrder.setVisibility(View.VISIBLE);
                btPay.setVisibility(View.VISIBLE);
            } else if ("SHIPPED".equals(orderDetailBean.orderStatus)) {
                tvOrderState.setText("等待商家发货");
                tvOrderTip.setText("用户已付款成功");
                tvOrderTip.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.GONE);
                btPay.setVisibility(View.GONE);
                btContactStore.setVisibility(View.VISIBLE);
                btRemindSend.setVisibility(View.VISIBLE);
                tvCountDownTime.setVisibility(View.GONE);
                llPaidTime.setVisibility(View.VISIBLE);
                if (tvPaidTime != null && orderDetailBean.payTime != null) {
                    tvPaidTime.setText(orderDetailBean.payTime);
                }

            } else if ("SHIPPING".equals(orderDetailBean.orderStatus)) {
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
                if (tvPaidTime != null && orderDetailBean.payTime != null) {
                    tvPaidTime.setText(orderDetailBean.payTime);
                }
                llPaidTime.setVisibility(View.VISIBLE);
                if (tvDeliveryTime != null && orderDetailBean.shippingTime != null) {
                    tvDeliveryTime.setText(orderDetailBean.shippingTime);
                }
                llDeliveryTime.setVisibility(View.VISIBLE);
                // throttleFirst(3, SECONDS) passes the first tap and drops any further taps in the
                // next three seconds. This keeps a quick double tap from opening two dialogs or
                // two screens.
                RxView.clicks(btContactStore).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.t(TAG).d("点击事件 联系商家" + System.currentTimeMillis());
                        UnpaidDetailActivity.this.showCustomServiceDialog("是否联系商家？", "拨打电话");
                    }
                });
                RxView.clicks(btLookLogistics).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Intent intent = new Intent(UnpaidDetailActivity.this, LogisticsDetailActivity.class);
                        // The logistics screen receives the order's logisticsCode as its "param1"
                        // extra.
                        intent.putExtra("param1", mOrderDetailBean.logisticsCode);
                        startActivity(intent);
                    }
                });
                RxView.clicks(btConfirmReceived).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.t(TAG).d("点击事件  " + System.currentTimeMillis());
                        // Opens the receipt dialog; accepting it sends the confirm request and
                        // reloads the order.
                        showConfirmOrderDialog("是否确认已收到快递", "");
                    }
                });
            } else if ("RECEIVED".equals(orderDetailBean.orderStatus)) {
                if (orderDetailBean.content != null && orderDetailBean.content.size() > 0) {
                    if ("user".equals(orderDetailBean.content.get(0).confirmRecType)) {
                        tvOrderTip.setText("用户已确认收货");
                        tvOrderTip.setVisibility(View.VISIBLE);
                    } else if ("sysjob".equals(orderDetailBean.content.get(0).confirmRecType)) {
                        tvOrderTip.setText("系统已自动确认收货");
                        tvOrderTip.setVisibility(View.VISIBLE);
                    }
                }
                RxView.clicks(btContactStore).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.t(TAG).d("点击事件 联系商家" + System.currentTimeMillis());
                        UnpaidDetailActivity.this.showCustomServiceDialog("是否联系商家？", "拨打电话");
                    }
                });
                RxView.clicks(btLookLogistics).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Intent intent = new Intent(UnpaidDetailActivity.this, LogisticsDetailActivity.class);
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
                // The tip is made visible even when confirmRecType matched neither value. In that
                // case it keeps whatever text it held before.
                tvOrderTip.setVisibility(View.VISIBLE);
                if (tvPaidTime != null && orderDetailBean.payTime != null) {
                    tvPaidTime.setText(orderDetailBean.payTime);
                }
                llPaidTime.setVisibility(View.VISIBLE);
                if (tvDeliveryTime != null && orderDetailBean.shippingTime != null) {
                    tvDeliveryTime.setText(orderDetailBean.shippingTime);
                }
                llDeliveryTime.setVisibility(View.VISIBLE);
                if (tvReceivedTime != null && orderDetailBean.receivedTime != null) {
                    tvReceivedTime.setText(orderDetailBean.receivedTime);
                }
                llReceivedTime.setVisibility(View.VISIBLE);
            }
            // showNormal runs for every status string, including ones no branch matches. An
            // unmatched status leaves the buttons and labels as they were.
            showNormal();

        } else {
            showEmpty();
        }
    }

    /**
     * Receipt confirmation dialog. Accept sends OrderConfirmReceipt with the stored customer id
     * and mOrderNo, then dismisses at once without waiting for the result. On success a toast is
     * shown and the presenter reloads, which lands in queryOrderDetailOK. On failure the server's
     * error message is toasted. The refuse button and a touch outside only dismiss.
     */
    private void showConfirmOrderDialog(String title, String content) {
        final Dialog dialog = new Dialog(this, R.style.dialog_mid_style);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_order_received,
                null);
        TextView titleView = view.findViewById(R.id.tv_title);
        titleView.setText(title);
        TextView contentView = view.findViewById(R.id.tv_content);
        // Appending "" turns a null content into the visible text "null"; an empty string stays
        // empty.
        contentView.setText(content + "");
        view.findViewById(R.id.tv_dialog_refused).setOnClickListener(view1 -> {
            dialog.dismiss();
        });
        view.findViewById(R.id.tv_dialog_accept).setOnClickListener(view1 -> {
            new ProtoRequestTask<Void>(new OrderConfirmReceipt(mContext, WalletPreferences.getCustomerId(mContext), mOrderNo
            )) {
                @Override
                public void onSuccess(Void data) {
                    ToastHelper.showShortToast(mContext, "确认收货成功");
                    mPresenter.queryOrderDetail(mOrderNo);
                }

                @Override
                public void onFail(DaqianResponse rsp) {
                    super.onFail(rsp);
                    ToastHelper.showShortToast(mContext, rsp.getErrorMsg());
                }
            }.execute();
            dialog.dismiss();
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Reload failures use the same placeholder as the first load.
     */
    @Override
    public void queryOrderDetailErr(DaqianResponse response) {
        showError(response);
    }

    /**
     * Repaints only the status text, buttons and time rows, using the same table as
     * queryOrderDetailOK. The goods list, header, receiver and order number are left untouched,
     * and mOrderDetailBean is not replaced. The bean must be non-null, because orderStatus is read
     * right away.
     */
    @Override
    public void queryPaidOrderDetailOK(OrderDetailBean orderDetailBean) {
        if ("CANCELLED".equals(orderDetailBean.orderStatus)) {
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
            if (orderDetailBean.cancelTime != null) {
                tvCancelTime.setText(orderDetailBean.cancelTime);
            }
            if (llCancelTime != null) {
                llCancelTime.setVisibility(View.VISIBLE);
            }
        } else if ("NEW".equals(orderDetailBean.orderStatus) || "PAYING".equals(orderDetailBean.orderStatus)) {
            tvOrderState.setText("等待用户付款");
            tvCountDownTime.setVisibility(View.VISIBLE);
            if (orderDetailBean.content != null && orderDetailBean.content.size() > 0) {
                if (orderDetailBean.content.get(0).countDownTime != null) {
                    rxJava(StringUtils.getSecond(orderDetailBean.content.get(0).countDownTime));
                } else {
                    tvCountDownTime.setText("剩下 00:00 关闭订单");
                }
            }
            tvCancelOrder.setVisibility(View.VISIBLE);
            btPay.setVisibility(View.VISIBLE);
        } else if ("SHIPPED".equals(orderDetailBean.orderStatus)) {
            tvOrderState.setText("等待商家发货");
            tvOrderTip.setText("用户已付款成功");
            tvOrderTip.setVisibility(View.VISIBLE);
            tvCancelOrder.setVisibility(View.GONE);
            btPay.setVisibility(View.GONE);
            btContactStore.setVisibility(View.VISIBLE);
            btRemindSend.setVisibility(View.VISIBLE);
            tvCountDownTime.setVisibility(View.GONE);
            llPaidTime.setVisibility(View.VISIBLE);
            if (tvPaidTime != null && orderDetailBean.payTime != null) {
                tvPaidTime.setText(orderDetailBean.payTime);
            }

        } else if ("SHIPPING".equals(orderDetailBean.orderStatus)) {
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
            if (tvPaidTime != null && orderDetailBean.payTime != null) {
                tvPaidTime.setText(orderDetailBean.payTime);
            }
            llPaidTime.setVisibility(View.VISIBLE);
            if (tvDeliveryTime != null && orderDetailBean.shippingTime != null) {
                tvDeliveryTime.setText(orderDetailBean.shippingTime);
            }
            llDeliveryTime.setVisibility(View.VISIBLE);
            RxView.clicks(btContactStore).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Observer<Void>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Void aVoid) {
                    Logger.t(TAG).d("点击事件 联系商家" + System.currentTimeMillis());
                    UnpaidDetailActivity.this.showCustomServiceDialog("是否联系商家？", "拨打电话");
                }
            });
            RxView.clicks(btLookLogistics).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Observer<Void>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Void aVoid) {
                    // This reads mOrderDetailBean, not the callback's bean, so the logistics code
                    // comes from the last full load.
                    Intent intent = new Intent(UnpaidDetailActivity.this, LogisticsDetailActivity.class);
                    intent.putExtra("param1", mOrderDetailBean.logisticsCode);
                    startActivity(intent);
                }
            });
            RxView.clicks(btConfirmReceived).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Observer<Void>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Void aVoid) {
                    Logger.t(TAG).d("点击事件  " + System.currentTimeMillis());
                    showConfirmOrderDialog("是否确认已收到快递", "");
                }
            });
        } else if ("RECEIVED".equals(orderDetailBean.orderStatus)) {
            if (orderDetailBean.content != null && orderDetailBean.content.size() > 0) {
                if ("user".equals(orderDetailBean.content.get(0).confirmRecType)) {
                    tvOrderTip.setText("用户已确认收货");
                    tvOrderTip.setVisibility(View.VISIBLE);
                } else if ("sysjob".equals(orderDetailBean.content.get(0).confirmRecType)) {
                    tvOrderTip.setText("系统已自动确认收货");
                    tvOrderTip.setVisibility(View.VISIBLE);
                }
            }
            RxView.clicks(btContactStore).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Observer<Void>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Void aVoid) {
                    Logger.t(TAG).d("点击事件 联系商家" + System.currentTimeMillis());
                    UnpaidDetailActivity.this.showCustomServiceDialog("是否联系商家？", "拨打电话");
                }
            });
            RxView.clicks(btLookLogistics).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Observer<Void>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Void aVoid) {
                    Intent intent = new Intent(UnpaidDetailActivity.this, LogisticsDetailActivity.class);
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
            if (tvPaidTime != null && orderDetailBean.payTime != null) {
                tvPaidTime.setText(orderDetailBean.payTime);
            }
            llPaidTime.setVisibility(View.VISIBLE);
            if (tvDeliveryTime != null && orderDetailBean.shippingTime != null) {
                tvDeliveryTime.setText(orderDetailBean.shippingTime);
            }
            llDeliveryTime.setVisibility(View.VISIBLE);
            if (tvReceivedTime != null && orderDetailBean.receivedTime != null) {
                tvReceivedTime.setText(orderDetailBean.receivedTime);
            }
            llReceivedTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Contact-store dialog. Accept hands the current order's sellerContactNum to
     * Utils.gotoDialPage and dismisses the dialog. Refuse and a touch outside only dismiss.
     */
    private void showCustomServiceDialog(String title, String content) {
        final Dialog dialog = new Dialog(this, R.style.dialog_mid_style);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_contact_store,
                null);
        TextView titleView = view.findViewById(R.id.tv_title);
        titleView.setText(title);
        TextView contentView = view.findViewById(R.id.tv_content);
        contentView.setText(content + "");
        view.findViewById(R.id.tv_dialog_refused).setOnClickListener(view1 -> {
            dialog.dismiss();
        });
        view.findViewById(R.id.tv_dialog_accept).setOnClickListener(view1 -> {
            Utils.gotoDialPage(UnpaidDetailActivity.this, mOrderDetailBean.sellerContactNum);
            dialog.dismiss();
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void queryPaidOrderDetailErr(DaqianResponse response) {
        showError(response);
    }

    /**
     * Creates mListData, binds the click streams, then sends the first detail request. The clicks
     * are bound before any order exists, so the pay and cancel handlers read mOrderDetailBean only
     * at the moment of the tap.
     */
    @Override
    protected void initData() {
        mListData = new ArrayList<>();

        // Pay uses a five-second throttle, longer than the other buttons. It pays the order's
        // orderNo with the Detail_Order_Payment way, the first content entry's goodsNo and the
        // "WECHAT" channel.
        RxView.clicks(btPay).throttleFirst(5, TimeUnit.SECONDS).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {
                Logger.t("UnpaidDetailActivity").d("点击事件" + System.currentTimeMillis());
                payment(mOrderDetailBean.orderNo, PayWayType.Detail_Order_Payment.getValue(), mOrderDetailBean.content.get(0).goodsNo, "WECHAT");
            }
        });
        RxView.clicks(btContactStore).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {
                Logger.t(TAG).d("点击事件 联系商家" + System.currentTimeMillis());
                UnpaidDetailActivity.this.showCustomServiceDialog("是否联系商家？", "拨打电话");
            }
        });
        // The remind-to-ship button only shows a success toast; no request is sent from this
        // class.
        RxView.clicks(btRemindSend).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {
                Logger.t(TAG).d("点击事件 提醒发货" + System.currentTimeMillis());
                ToastHelper.showShortToast(mContext, "提醒商户发货成功");
            }
        });
        RxView.clicks(tvCancelOrder).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {
                Logger.t("UnpaidDetailActivity").d("点击事件" + System.currentTimeMillis());
                UnpaidDetailActivity.this.showCancelOrderDialog("确认取消订单么？", "取消订单后,可以在全部里查看详情");
            }
        });


        Logger.t("UnpaidDetailActivity").d(">>>  initData mOrderNo " + mOrderNo);
        // The first load calls QueryOrderDetailProto directly with the session and mOrderNo, and
        // handles the result inline instead of through the presenter. Its success path mirrors
        // queryOrderDetailOK, and it also attaches the header and footer.
        new ProtoRequestTask<OrderDetailBean>(new QueryOrderDetailProto(mContext, WalletPreferences.getSession(mContext), mOrderNo)) {
            @Override
            public void onSuccess(OrderDetailBean orderDetailBean) {
                if (orderDetailBean != null) {
                    mListData.clear();
                    if (orderDetailBean != null && orderDetailBean.content.size() == 0) {
                        showEmpty();
                        return;
                    }
                    mOrderDetailBean = orderDetailBean;
                    orderDetailItemBeans.clear();
                    for (int j = 0; j < orderDetailBean.content.size(); j++) {
                        for (int i = 0; i < orderDetailBean.content.get(j).storeInfoListRspModels.size(); i++) {
                            orderDetailItemBeans.add(orderDetailBean.content.get(j).storeInfoListRspModels.get(i));
                        }
                    }
                    mAdapter.setNewData(orderDetailItemBeans);
                    tvReceiver.setText(orderDetailBean.receiver);
                    tvPhone.setText(orderDetailBean.contactNum);
                    tvAddress.setText(orderDetailBean.location + " " + orderDetailBean.address);
                    if (orderDetailBean.content != null && orderDetailBean.content.size() > 0) {
                        tvOrderNumber.setText(orderDetailBean.content.get(0).goodsNo);
                    }
                    tvOrderTime.setText(orderDetailBean.orderTime);
                    // The header listener also handles taps on tv_clear, which only show a toast.
                    View headerView = getHeaderView(0, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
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
                    // Only this first-load path adds the header and footer to the adapter. The
                    // presenter callbacks build new ones without attaching them.
                    mAdapter.addHeaderView(headerView);
                    View footView = getfootView(0, null);
                    mAdapter.addFooterView(footView);
                    // The countdown starts here for any status whose first entry has a
                    // countDownTime. The NEW/PAYING branch below calls rxJava again, and that call
                    // unsubscribes this first timer. Other branches only hide the text view.
                    if (orderDetailBean.content != null && orderDetailBean.content.size() > 0) {
                        if (orderDetailBean.content.get(0).countDownTime != null) {
                            rxJava(StringUtils.getSecond(orderDetailBean.content.get(0).countDownTime));
                        } else {
                            tvCountDownTime.setText("剩下 00:00 关闭订单");
                        }
                    }
                    if ("CANCELLED".equals(orderDetailBean.orderStatus)) {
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
                        if (orderDetailBean.cancelTime != null) {
                            tvCancelTime.setText(orderDetailBean.cancelTime);
                        }
                        if (llCancelTime != null) {
                            llCancelTime.setVisibility(View.VISIBLE);
                        }
                    } else if ("NEW".equals(orderDetailBean.orderStatus) || "PAYING".equals(orderDetailBean.orderStatus)) {
                        tvOrderState.setText("等待用户付款");
                        tvCountDownTime.setVisibility(View.VISIBLE);
                        if (orderDetailBean.content != null && orderDetailBean.content.size() > 0) {
                            if (orderDetailBean.content.get(0).countDownTime != null) {
                                rxJava(StringUtils.getSecond(orderDetailBean.content.get(0).countDownTime));
                            } else {
                                tvCountDownTime.setText("剩下 00:00 关闭订单");
                            }
                        }
                        tvCancelOrder.setVisibility(View.VISIBLE);
                        btPay.setVisibility(View.VISIBLE);
                    } else if ("SHIPPED".equals(orderDetailBean.orderStatus)) {
                        tvOrderState.setText("等待商家发货");
                        tvOrderTip.setText("用户已付款成功");
                        tvOrderTip.setVisibility(View.VISIBLE);
                        btContactStore.setVisibility(View.VISIBLE);
                        btRemindSend.setVisibility(View.VISIBLE);
                        tvCancelOrder.setVisibility(View.GONE);
                        btPay.setVisibility(View.GONE);
                        tvCountDownTime.setVisibility(View.GONE);
                    } else if ("SHIPPING".equals(orderDetailBean.orderStatus)) {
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
                        RxView.clicks(btContactStore).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Observer<Void>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Void aVoid) {
                                Logger.t(TAG).d("点击事件 联系商家" + System.currentTimeMillis());
                                UnpaidDetailActivity.this.showCustomServiceDialog("是否联系商家？", "拨打电话");
                            }
                        });
                        RxView.clicks(btLookLogistics).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Observer<Void>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Void aVoid) {
                                Intent intent = new Intent(UnpaidDetailActivity.this, LogisticsDetailActivity.class);
                                intent.putExtra("param1", mOrderDetailBean.logisticsCode);
                                startActivity(intent);
                            }
                        });
                        RxView.clicks(btConfirmReceived).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Observer<Void>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Void aVoid) {
                                Logger.t(TAG).d("点击事件  " + System.currentTimeMillis());
                                showConfirmOrderDialog("是否确认已收到快递", "");
                            }
                        });
                    } else if ("RECEIVED".equals(orderDetailBean.orderStatus)) {
                        // Here the tip text is chosen first and made visible further down, after
                        // the buttons are set.
                        if (orderDetailBean.content != null && orderDetailBean.content.size() > 0) {
                            if ("user".equals(orderDetailBean.content.get(0).confirmRecType)) {
                                tvOrderTip.setText("用户已确认收货");
                            } else if ("sysjob".equals(orderDetailBean.content.get(0).confirmRecType)) {
                                tvOrderTip.setText("系统已自动确认收货");
                            }
                        }
                        RxView.clicks(btContactStore).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Observer<Void>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Void aVoid) {
                                Logger.t(TAG).d("点击事件 联系商家" + System.currentTimeMillis());
                                UnpaidDetailActivity.this.showCustomServiceDialog("是否联系商家？", "拨打电话");
                            }
                        });
                        RxView.clicks(btLookLogistics).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Observer<Void>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Void aVoid) {
                                Intent intent = new Intent(UnpaidDetailActivity.this, LogisticsDetailActivity.class);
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
                        tvOrderTip.setVisibility(View.VISIBLE);
                        tvOrderState.setText("订单已完成");
                    }
                    showNormal();

                } else {
                    showEmpty();
                }
            }

            // A failed first load shows the error placeholder through showError.
            @Override
            public void onFail(DaqianResponse rsp) {
                super.onFail(rsp);
                showError(rsp);
            }
        }.execute();


    }

    /**
     * Inflates the store header with the RecyclerView's parent supplying layout params, without
     * attaching it. The logo and name come from the first content entry, so mOrderDetailBean must
     * hold a non-empty content list. One listener serves both the store row and tv_clear.
     */
    private View getHeaderView(int i, View.OnClickListener listener) {
        View v = getLayoutInflater().inflate(R.layout.order_item_store_head, (ViewGroup) mRecyclerView.getParent(), false);
        ImageView iv_store_logo = v.findViewById(R.id.iv_store_logo);
        Utils.showImageOnImageView(iv_store_logo, mOrderDetailBean.content.get(0).storeLogo);
        TextView tv_store_name = v.findViewById(R.id.tv_store_name);
        tv_store_name.setText(mOrderDetailBean.content.get(0).storeName);
        TextView tv_clear = v.findViewById(R.id.tv_clear);
        LinearLayout ll_to_store = v.findViewById(R.id.ll_to_store);
        tv_clear.setOnClickListener(listener);
        ll_to_store.setOnClickListener(listener);
        return v;
    }

    private View getfootView(int position, View.OnClickListener listener) {
        View view = getLayoutInflater().inflate(R.layout.order_item_store_foot, (ViewGroup) mRecyclerView.getParent(), false);
        TextView textView = view.findViewById(R.id.tv_total_details);
        textView.setText(Html.fromHtml("<font color='#393735'>共" + mOrderDetailBean.content.get(0).goodsNumTotal + "</font>" + "<font color='#393735'>件  小计:</font>" + "\u00a5" + Utils.amountUnitFenToYuan(mOrderDetailBean.content.get(0).paymentAmtTotal, false)));
        return view;
    }

    /**
     * Counts down from count to zero, one value per second. Any running countdown is unsubscribed
     * first, so two timers never write to tvCountDownTime. Values are produced off the main thread
     * and observed on the main thread, so setText runs on the UI thread.
     */
    private void rxJava(long count) {
        if (mCountDownSubscription != null) {
            mCountDownSubscription.unsubscribe();
        }
        // interval emits 0, 1, 2… with the first value immediately. take(count + 1) keeps count +
        // 1 of them, and count - tick reverses them. For count 3 that gives 3, 2, 1, 0 over three
        // seconds, then completion. A count of -1 becomes take(0), which emits nothing. The cast
        // to int truncates very large counts.
        mCountDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS).take((int) (count + 1)).map(new Func1<Long, Long>() {
            @Override
            public Long call(Long aLong) {
                return count - aLong;
            }
        }).subscribeOn(Schedulers.computation()).
                doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        //可以使用此方法在倒计时之前做准备工作
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                //可以在此方法中做异常处理

                e.printStackTrace();

            }

            @Override
            public void onNext(Long aLong) {
                //可以在此方法中更新UI
                String countDown = "<font color='#ffffff'>剩下</font>" + StringUtils.second2TimeSecond(aLong) + "<font color='#ffffff'>关闭订单</font>";
                // Each remaining-seconds value is formatted by StringUtils.second2TimeSecond and
                // wrapped in white font tags, then rendered through Html.fromHtml.
                tvCountDownTime.setText(Html.fromHtml(countDown));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing here stops the timer from updating tvCountDownTime after the activity is
        // destroyed.
        if (mCountDownSubscription != null) {
            mCountDownSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Regroups a flat cart list. Each container item becomes the current parent, and each
     * following child is added to it, linked back to it, and placed after it in validCartItemList.
     * For example, [S1, A, B, S2, S3, C] gives [S1, A, B, S3, C]; S2 has no children and is
     * dropped. The list must start with a container, since children attach to the most recent
     * container seen.
     */
    private void sortCartItems(List<ICartItem> itemList) {
        validCartItemList.clear();
        CartUnpaidShopItem parentCart = null;
        for (ICartItem item : itemList) {
            if (item.isCartContainer()) {
                parentCart = (CartUnpaidShopItem) item;
            } else {
                CartUnpaidItem cartItem = (CartUnpaidItem) item;

                // contains() adds each parent only once, just before its first child.
                if (!validCartItemList.contains(parentCart)) {
                    validCartItemList.add(parentCart);
                }
                parentCart.addChild(cartItem);
                cartItem.parentCart = parentCart;
                validCartItemList.add(cartItem);
            }
        }
    }

    /**
     * The adapter starts with no data; the load handlers supply rows. setHasFixedSize tells the
     * RecyclerView its own size does not depend on its contents.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new TransactionAdapter(R.layout.order_good_item, null);
        mRecyclerView.setAdapter(mAdapter);
        Logger.t(TAG).d(">>> initRecyclerView ");
    }

    /**
     * Sends CancelOrderProto with the session, order id, goods number and pay way. On success a
     * toast is shown and the presenter reloads mOrderNo, so the page switches to its CANCELLED
     * layout. On failure the server's error message is toasted.
     */
    private void cancelOrder(String orderId, String goodsNo, String payType) {
        new ProtoRequestTask<Void>(new CancelOrderProto(this, WalletPreferences.getSession(this), orderId, goodsNo, payType)) {
            @Override
            public void onSuccess(Void data) {
                super.onSuccess(data);
                ToastHelper.showShortToast(mContext, "取消订单成功");
                Logger.t("UnpaidDetailActivity").d(">>>after cancelOrder  mOrderNo " + mOrderNo);
                mPresenter.queryOrderDetail(mOrderNo);

            }

            @Override
            public void onFail(DaqianResponse rsp) {
                super.onFail(rsp);
                ToastHelper.showShortToast(mContext, rsp.getErrorMsg());
            }
        }.execute();
    }

    /**
     * Cancel confirmation dialog. Accept cancels using the bean's top-level goodsNo and the
     * Main_Order_Payment way; payment instead uses the first content entry's goodsNo. The dialog
     * dismisses right after the request is sent.
     */
    private void showCancelOrderDialog(String title, String content) {
        final Dialog dialog = new Dialog(this, R.style.dialog_mid_style);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_cancel_order,
                null);
        TextView titleView = view.findViewById(R.id.tv_title);
        titleView.setText(title);
        TextView contentView = view.findViewById(R.id.tv_content);
        contentView.setText(content + "");
        view.findViewById(R.id.tv_dialog_refused).setOnClickListener(view1 -> {
            dialog.dismiss();
        });
        view.findViewById(R.id.tv_dialog_accept).setOnClickListener(view1 -> {
            cancelOrder(mOrderDetailBean.orderNo, mOrderDetailBean.goodsNo, PayWayType.Main_Order_Payment.getValue());
            dialog.dismiss();
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Row adapter for the goods list. Each row shows name, quantity, picture and paid amount, and
     * tapping a row opens that goods item's page.
     */
    public class TransactionAdapter extends BaseQuickAdapter<OrderDetailItemBean, BaseViewHolder> {

        private static final String TAG = "TransactionAdapter";
        /**
         * The format "%s" passes the converted amount through unchanged.
         */
        private static final String PRICE_FORMAT = "%s";

        public TransactionAdapter(int layoutResId, @Nullable List<OrderDetailItemBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailItemBean item) {
            helper.setText(R.id.tv_template_goods_title, item.goodsName);
            helper.setText(R.id.tv_num, "x" + item.goodsNum);
            TextView oldPrice = helper.getView(R.id.tv_template_goods_old_price);
            // OR-ing STRIKE_THRU_TEXT_FLAG into the existing flags keeps the other paint flags.
            // Setting it again on a recycled row has no further effect.
            oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            Utils.showImageOnImageView((QMUIRadiusImageView) helper.getView(R.id.iv_template_goods_logo), item.goodsPicture);
            helper.setText(R.id.tv_consignment_goods_price, String.format(PRICE_FORMAT, Utils.amountUnitFenToYuan(item.paymentAmt, false)));
            // A row tap opens NewGoodsInfoActivity with the item's cardCode as "param1".
            helper.getView(R.id.rl_template_goods).setOnClickListener(view -> {
                Intent intent = new Intent(mContext, NewGoodsInfoActivity.class);
                intent.putExtra("param1", item.cardCode);
                Utils.toActivity(mContext, intent);
            });
        }
    }

    /**
     * Second row adapter that keeps its own Context for launching screens. It binds picture, name
     * and the goodsNum value behind the order-time label.
     */
    public class UnPaidDetailAdapter extends BaseQuickAdapter<OrderDetailItemBean, BaseViewHolder> {

        private Context mContext;

        public UnPaidDetailAdapter(Context context, int layoutResId, @Nullable List<OrderDetailItemBean> data) {
            super(layoutResId, data);
            this.mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailItemBean item) {
            Utils.showImageOnImageView((ImageView) helper.getView(R.id.iv_cart_shop), item.goodsPicture);
            helper.setText(R.id.tv_cart_shop_name, item.getGoodsName());
            helper.setText(R.id.tv_consignment_item_order_time, "下单时间：" + item.goodsNum);

        }

        /**
         * Launches this activity with orderNo as the "param1" extra, the same extra initToolbar
         * reads.
         */
        private void startUnpaidDetailPager(String orderNo) {
            Intent intent = new Intent(mContext, UnpaidDetailActivity.class);
            intent.putExtra("param1", orderNo);
            mContext.startActivity(intent);
        }
    }

    /**
     * Starts payment through ThirdpayPayUtils with PayType.WxPay and the given pay way, goods
     * number and channel. The listener receives the outcome; failure and cancel only show a toast.
     */
    private void payment(String mOrderId, String payWayType, String goodNo, String payChannel) {

        ThirdpayPayUtils utils = new ThirdpayPayUtils(mOrderId, PayType.WxPay, "", payWayType, goodNo, payChannel);
        utils.execPay(mContext, new ThirdpayPayUtils.OnThirdPartyPayFinishListener() {
            @Override
            public void onSuccess(PayType payType) {
                // After a successful payment, the page reloads and the pay result screen opens,
                // receiving mOrderNo under the "goodsNo" key.
                mPresenter.queryOrderDetail(mOrderNo);
                Intent intent = new Intent(mContext, AllOrderPayResultActivity.class);
                intent.putExtra("goodsNo", mOrderNo);
                startActivity(intent);
            }

            @Override
            public void onError(PayType payType) {
                ToastHelper.showShortToast(mContext, getResources().getString(R.string.wechat_payment_failed));
            }

            @Override
            public void onCancel() {
                ToastHelper.showShortToast(mContext, getResources().getString(R.string.wechat_payment_canceled));
            }

            // An unknown payment state leaves the screen unchanged.
            @Override
            public void onUnKownState() {

            }
        });

    }

}
