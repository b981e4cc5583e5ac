/*
 * Shows one order, named by the intent's param1 extra, and offers pay, cancel, confirm-receipt,
 * logistics and call-seller actions according to the order's status string. initData wires the
 * buttons and loads the order by a direct request, filling the goods list with its header and
 * footer, the address rows and the status area. Later reloads after confirming, cancelling, paying
 * or a bus event go through the presenter, and this view's OK and Err callbacks repaint from the
 * result they get. mOrderDetailBean keeps the last loaded order; the dialogs and most click
 * handlers read it, so those actions need a successful load first. Leaving posts an
 * OrderRefreshEvent with the param2 index.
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * <p>Description: 订单状态详情</p>
 */

public class OrderStateDetailActivity extends BaseActivity<OrderStatePresenter> implements OrderStateContract.View {

    /**
     * Logger tag for this screen; TransactionAdapter declares its own TAG, which hides this one
     * inside that class.
     */
    private static final String TAG = "OrderStateDetailActivity";
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;
    @BindView(R.id.cart_optimize)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_order_func)
    LinearLayout llOrderFunc;

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_count_down_time)
    TextView tvCountDownTime;
    /**
     * Bound as a TextView although its id says button; the code only toggles its visibility and
     * listens to its clicks.
     */
    @BindView(R.id.bt_cancel_order)
    TextView tvCancelOrder;
    @BindView(R.id.bt_pay)
    Button btPay;
    @BindView(R.id.tv_order_tip)
    TextView tvOrderTip;
    @BindView(R.id.bt_contact_store)
    Button btContactStore;
    @BindView(R.id.bt_remind_send)
    Button btRemindSend;
    @BindView(R.id.bt_look_logistics)
    Button btLookLogistics;
    @BindView(R.id.bt_confirm_received)
    Button btConfirmReceived;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNumber;
    @BindView(R.id.tv_sale_time)
    TextView tvOrderTime;

    /**
     * Overlay for the empty and error states: showEmpty and showError make it visible and fill its
     * image and text, and showNormal hides it again after a successful load.
     */
    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;
    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;
    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;

    /**
     * Created with no data in initRecyclerView; each load hands it the flattened goods list
     * through setNewData.
     */
    private TransactionAdapter mAdapter;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.iv_state_img)
    ImageView ivStateImg;

    /**
     * The four time rows (paid, delivery, received, cancel) are only ever switched to VISIBLE by
     * the status branches, never back to GONE, so a row shown by one load stays shown after a
     * later reload in another status.
     */
    @BindView(R.id.ll_paid_time)
    LinearLayout llPaidTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPaidTime;
    @BindView(R.id.ll_delivery_time)
    LinearLayout llDeliveryTime;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.ll_received_time)
    LinearLayout llReceivedTime;
    @BindView(R.id.tv_receive_time)
    TextView tvReceivedTime;

    @BindView(R.id.ll_cancel_time)
    LinearLayout llCancelTime;
    @BindView(R.id.tv_cancel_time)
    TextView tvCancelTime;

    /**
     * Order number from the param1 extra; every reload, the confirm-receipt request and the
     * pay-result screen use this value rather than the number inside the loaded order.
     */
    private String mOrderNo;
    /**
     * Created in initUI; the bus handler checks it for null, but the dialogs and payment callbacks
     * call it directly, so they rely on initUI having run.
     */
    private OrderStatePresenter mPresenter;
    //记录页面过来的Index
    private int mIndex;
    /**
     * Last successfully loaded order, null until the first load with non-empty content. The header
     * and footer builders, the pay and cancel actions, the dial dialog and the logistics buttons
     * all read it. queryPaidOrderDetailOK does not replace it, so those actions keep using the
     * order from the last full load.
     */
    public OrderDetailBean mOrderDetailBean;
    /**
     * Handle of the running countdown; kept so rxJava can stop the old timer before starting a new
     * one and onDestroy can stop the last one.
     */
    private Subscription mCountDownSubscription;
    /**
     * Created in initData and only ever cleared; queryOrderDetailOK calls clear() on it, so that
     * callback needs initData to have run first.
     */
    private List<Object> mListData;
    /**
     * Output of sortCartItems: each shop container followed by its goods items, rebuilt from
     * scratch on every call.
     */
    private List<ICartItem> validCartItemList = new ArrayList<>();
    /**
     * Backing list for the goods rows, reused across loads: each load clears it, refills it from
     * every content entry and passes the same instance to setNewData again. The initial capacity
     * only sizes the first array.
     */
    private List<OrderDetailItemBean> orderDetailItemBeans = new ArrayList<>(21);


    @Override
    protected int getLayoutId() {
        // Layout that holds the toolbar, the status header, the goods RecyclerView, the time rows
        // and the action bar bound above.
        return R.layout.act_all_wait_delivery;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Order number and caller index come from the launching intent; a missing param2 leaves
        // mIndex at 0, which is then echoed back in every OrderRefreshEvent sent on leaving.
        mOrderNo = getIntent().getStringExtra("param1");
        mIndex = getIntent().getIntExtra("param2", 0);
        // With no order number the method stops before the toolbar is installed, so the title is
        // not set and the navigation icon gets no listener.
        if(TextUtils.isEmpty(mOrderNo)){
            return;
        }
        setSupportActionBar(mToolbar);
        // Hides the framework title so only the custom centered title TextView shows the text set
        // next.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.order_detail));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the refresh event with the caller's index before finishing, so the list
                // screen that started this one can reload the matching tab.
                RxBus.getDefault().send(new OrderRefreshEvent<>(mIndex));
                OrderStateDetailActivity.this.animatFinish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key gets the same treatment as the toolbar arrow: post the refresh
        // event, then finish with the custom animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RxBus.getDefault().send(new OrderRefreshEvent<>(mIndex));
            animatFinish();
        }
        // The key is still passed to super afterwards, so the framework's own back handling runs
        // in addition to animatFinish.
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void initUI() {
        // Lays the content under a translucent status bar; when dark status-bar icons cannot be
        // set, the bar is tinted with the ARGB color 0x55000000 instead, a partly transparent
        // black that keeps light icons readable.
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        // The presenter receives this activity as its view and the base class context; its results
        // come back through the queryOrderDetail and queryPaidOrderDetail callbacks below.
        mPresenter = new OrderStatePresenter(OrderStateDetailActivity.this, mContext);
        // The adapter must exist before any load finishes, because both load paths call
        // mAdapter.setNewData unconditionally.
        initRecyclerView();

        // Any OrderRefreshEvent on the bus reloads this order through the presenter, except the one
        // this screen sends on leaving.
        disposable = RxBus.getDefault().observe(OrderRefreshEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderRefreshEvent>() {
                    @Override
                    public void accept(OrderRefreshEvent o) throws Exception {
                        // Skips the reload once the activity is finishing, since a result would
                        // arrive for views that are being torn down.
                        if(mPresenter != null && !isFinishing()){
                            mPresenter.queryOrderDetail(mOrderNo);
                        }
                        Logger.t(TAG).d(">>> OrderRefreshEvent autoRefresh mStradeStatus: ");
                    }
                });
    }

    @Override
    public void showNormal() {
        // The null check lets this run even when view binding found no default view group in the
        // layout.
        if(mDefaultViewGroup != null){
            mDefaultViewGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        // Shows the shared empty state: the overlay, the empty-data image and a fixed no-records
        // text, each guarded against a missing view.
        if(mDefaultViewGroup != null){
            mDefaultViewGroup.setVisibility(View.VISIBLE);
        }
        if(mDefaultViewImg != null){
            mDefaultViewImg.setImageResource(R.mipmap.ic_empty_data);
        }
        if(mDefaultViewText != null){
            mDefaultViewText.setText("没有相关记录");
        }
    }

    @Override
    public void showError(DaqianResponse o) {
        // Error code 20001 gets the check-network text; every other code gets a generic
        // load-failed text. Both use the same network-error image.
        if (o.getErrorCode() == 20001) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载出错，请检查网络设置！");
        } else {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载失败了╮(╯_╰)╭");
        }
        // The overlay is made visible only after its image and text are set, so it never flashes
        // stale content from a previous state.
        mDefaultViewGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void queryOrderDetailErr(DaqianResponse rsp) {
        // Load failures from the presenter share the same overlay as failures of the first direct
        // load in initData.
        showError(rsp);
    }

    @Override
    public void queryOrderDetailOK(OrderDetailBean orderRespModel) {
        // A null result falls through to showEmpty at the end of the method.
        if (null != orderRespModel) {
            mListData.clear();
            // An order with an empty content list shows the empty overlay and returns before any
            // field or list is touched, so mOrderDetailBean keeps the previous order.
            if (null == orderRespModel || orderRespModel.content.size() == 0) {
                showEmpty();
                return;
            }
            //data初始化
            mOrderDetailBean = orderRespModel;
            orderDetailItemBeans.clear();
            // Flattens the goods of every content entry into one list: entries holding 2 and 3
            // items give 5 rows, in entry order and then item order.
            for (int i = 0; i < orderRespModel.content.size(); i++) {
                for (int j = 0; j < orderRespModel.content.get(i).storeInfoListRspModels.size(); j++) {
                    orderDetailItemBeans.add(orderRespModel.content.get(i).storeInfoListRspModels.get(j));
                }
            }


            mAdapter.setNewData(orderDetailItemBeans);

            tvReceiver.setText(orderRespModel.receiver);
            tvPhone.setText(orderRespModel.contactNum);
            // Location and street address are joined with one space; Java string concatenation
            // turns a null part into the text null.
            tvAddress.setText(orderRespModel.location + " " + orderRespModel.address);
            if (orderRespModel.content != null && orderRespModel.content.size() > 0) {
                // The order number label shows goodsNo of the first content entry, not the
                // top-level orderNo.
                tvOrderNumber.setText(orderRespModel.content.get(0).goodsNo);
            }

            tvOrderTime.setText(orderRespModel.orderTime);


            // Header for the store block: tapping the ll_to_store area opens StoreActivity with
            // storeId as param1 and storeName as param2, both taken from content[0].
            getHeaderView(0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.ll_to_store:
                            Intent intent = new Intent(mContext, StoreActivity.class);
                            intent.putExtra("param1", mOrderDetailBean.content.get(0).storeId);
                            intent.putExtra("param2", mOrderDetailBean.content.get(0).storeName);
                            Utils.toActivity(mContext, intent);
                            break;
                    }
                }
            });
            // Footer with the goods count and subtotal, built from content[0] and passed no click
            // listener.
            getfootView(0, null);

            // The status string picks the header text, tip, image and which actions show. Five
            // cases are handled: CANCELLED, NEW or PAYING, SHIPPED, SHIPPING and RECEIVED; any
            // other value leaves the status area as it was and still reaches showNormal.
            if ("CANCELLED".equals(orderRespModel.orderStatus)) {
                tvOrderState.setText("订单已取消");
                tvCancelOrder.setVisibility(View.GONE);
                btPay.setVisibility(View.GONE);

                if (orderRespModel.content != null && orderRespModel.content.size() > 0) {
                    // cancelledType user shows the user-cancelled tip, sysjob the unpaid-timeout
                    // tip; both hide the countdown label, and any other value leaves tip and
                    // countdown untouched.
                    if ("user".equals(orderRespModel.content.get(0).cancelledType)) {
                        tvOrderTip.setText("用户主动取消");
                        tvOrderTip.setVisibility(View.VISIBLE);
                        tvCountDownTime.setVisibility(View.GONE);
                    } else if ("sysjob".equals(orderRespModel.content.get(0).cancelledType)) {
                        tvOrderTip.setText("超时未支付，自动关闭");
                        tvOrderTip.setVisibility(View.VISIBLE);
                        tvCountDownTime.setVisibility(View.GONE);
                    }
                }
                // The cancel time is written only when present, but the row is shown either way,
                // keeping the layout's text when the time is null.
                if (orderRespModel.cancelTime != null) {
                    tvCancelTime.setText(orderRespModel.cancelTime);
                }
                if (llCancelTime != null) {
                    llCancelTime.setVisibility(View.VISIBLE);
                }
                // The whole action bar is hidden for a cancelled order, and no shown code ever
                // makes it visible again.
                llOrderFunc.setVisibility(View.GONE);
                ivStateImg.setImageResource(R.mipmap.ic_cancel_bg);
            } else if ("NEW".equals(orderRespModel.orderStatus) || "PAYING".equals(orderRespModel.orderStatus)) {
                tvOrderState.setText("等待用户付款");
                tvCountDownTime.setVisibility(View.VISIBLE);
                if (orderRespModel.content != null && orderRespModel.content.size() > 0) {
                    if (orderRespModel.content.get(0).countDownTime != null) {
                        // The remaining time of content[0] goes through StringUtils.getSecond and
                        // the result drives rxJava, which stops any timer already running first.
                        rxJava(StringUtils.getSecond(orderRespModel.content.get(0).countDownTime));
                    } else {
                        // Without a countdown value the label gets a fixed zero text instead of a
                        // running timer.
                        tvCountDownTime.setText("剩下 00:00 关闭订单");
                    }
                }
                tvCancelOrder.setVisibility(View.VISIBLE);
                btPay.setVisibility(View.VISIBLE);
                ivStateImg.setImageResource(R.mipmap.ic_unpaid_bg);
            } else if ("SHIPPED".equals(orderRespModel.orderStatus)) {
                // SHIPPED shows the awaiting-shipment text with a paid tip and offers
                // contact-store and remind-send; pay, cancel and countdown are hidden.
                tvOrderState.setText("等待商家发货");
                tvOrderTip.setText("用户已付款成功");
                tvOrderTip.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.GONE);
                btPay.setVisibility(View.GONE);
                btContactStore.setVisibility(View.VISIBLE);
                btRemindSend.setVisibility(View.VISIBLE);
                tvCountDownTime.setVisibility(View.GONE);
                // The pay time is written only when both the view and the value exist, then the
                // paid row is shown.
                if (tvPaidTime != null && orderRespModel.payTime != null) {
                    tvPaidTime.setText(orderRespModel.payTime);
                }
                tvPaidTime.setText(orderRespModel.payTime);
                llPaidTime.setVisibility(View.VISIBLE);
                // Debug log of the pay time used in this state.
                Logger.t(TAG).d("  等待商家发货: " + orderRespModel.payTime);


                ivStateImg.setImageResource(R.mipmap.ic_shipping_bg);

            } else if ("SHIPPING".equals(orderRespModel.orderStatus)) {
                // SHIPPING shows the awaiting-receipt text with the 14-day auto-confirm tip; the
                // three actions shown next are contact-store, logistics and confirm-receipt.
                tvOrderState.setText("等待客户确认收货");
                tvOrderTip.setText("订单将在商家发货后的14天内自动确认收货");
                tvOrderTip.setVisibility(View.VISIBLE);
                //待收货状态下有这三个按钮
                btContactStore.setVisibility(View.VISIBLE);
                btLookLogistics.setVisibility(View.VISIBLE);
                btConfirmReceived.setVisibility(View.VISIBLE);


                // Actions of earlier states are hidden explicitly, since the same views may have
                // been made visible by a previous load of this screen.
                tvCountDownTime.setVisibility(View.GONE);
                tvCancelOrder.setVisibility(View.GONE);
                btPay.setVisibility(View.GONE);
                btRemindSend.setVisibility(View.GONE);


                // Paid and delivery rows are both shown in this state, each time value written
                // only when present.
                if (tvPaidTime != null && orderRespModel.payTime != null) {
                    tvPaidTime.setText(orderRespModel.payTime);
                }
                llPaidTime.setVisibility(View.VISIBLE);
                if (tvDeliveryTime != null && orderRespModel.shippingTime != null) {
                    tvDeliveryTime.setText(orderRespModel.shippingTime);
                }
                llDeliveryTime.setVisibility(View.VISIBLE);

                // Tapping contact-store opens the call dialog; accepting it dials sellerContactNum
                // of the loaded order.
                RxView.clicks(btContactStore)
                        .throttleFirst(3, TimeUnit.SECONDS)//三秒内只接收第一个事件
                        .subscribe(new Observer<Void>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Void aVoid) {
                                com.orhanobut.logger.Logger.t("OrderStateDetailActivity").d("点击事件 联系商家" + System.currentTimeMillis());
                                showCustomServiceDialog("是否联系商家？", "拨打电话");
                            }
                        });

                // Opens LogisticsDetailActivity with the loaded order's logisticsCode as param1.
                RxView.clicks(btLookLogistics)
                        .throttleFirst(3, TimeUnit.SECONDS)//三秒内只接收第一个事件
                        .subscribe(new Observer<Void>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Void aVoid) {
                                Intent intent = new Intent(OrderStateDetailActivity.this, LogisticsDetailActivity.class);
                                intent.putExtra("param1",mOrderDetailBean.logisticsCode);
                                startActivity(intent);
                            }
                        });

                // Opens the confirm-receipt dialog; accepting it sends the receipt request and
                // reloads the order on success.
                RxView.clicks(btConfirmReceived)
                        .throttleFirst(3, TimeUnit.SECONDS)//三秒内只接收第一个事件
                        .subscribe(new Observer<Void>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Void aVoid) {
                                com.orhanobut.logger.Logger.t("OrderStateDetailActivity").d("点击事件  " + System.currentTimeMillis());
                                showConfirmOrderDialog("是否确认已收到快递", "");
                            }
                        });

                // State image for the awaiting-receipt case.
                ivStateImg.setImageResource(R.mipmap.ic_confirm_received);
            } else if ("RECEIVED".equals(orderRespModel.orderStatus)) {
                // RECEIVED picks its tip from confirmRecType: user gives the user-confirmed text,
                // sysjob the auto-confirmed text, and any other value leaves the tip text
                // unchanged.
                if (orderRespModel.content != null && orderRespModel.content.size() > 0) {
                    if ("user".equals(orderRespModel.content.get(0).confirmRecType)) {
                        tvOrderTip.setText("用户已确认收货");
                        tvOrderTip.setVisibility(View.VISIBLE);
                    } else if ("sysjob".equals(orderRespModel.content.get(0).confirmRecType)) {
                        tvOrderTip.setText("系统已自动确认收货");
                        tvOrderTip.setVisibility(View.VISIBLE);
                    }
                }

                // Contact-store and logistics stay available after receipt, with the same actions
                // as in the SHIPPING case.
                RxView.clicks(btContactStore)
                        .throttleFirst(3, TimeUnit.SECONDS)//三秒内只接收第一个事件
                        .subscribe(new Observer<Void>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Void aVoid) {
                                com.orhanobut.logger.Logger.t("OrderStateDetailActivity").d("点击事件 联系商家" + System.currentTimeMillis());
                                showCustomServiceDialog("是否联系商家？", "拨打电话");
                            }
                        });

                RxView.clicks(btLookLogistics)
                        .throttleFirst(3, TimeUnit.SECONDS)//三秒内只接收第一个事件
                        .subscribe(new Observer<Void>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Void aVoid) {
                                Intent intent = new Intent(OrderStateDetailActivity.this, LogisticsDetailActivity.class);
                                intent.putExtra("param1",mOrderDetailBean.logisticsCode);
                                startActivity(intent);
                            }
                        });

                // Only contact-store and logistics are shown for a finished order; every payment
                // and delivery action is hidden below.
                btContactStore.setVisibility(View.VISIBLE);
                btLookLogistics.setVisibility(View.VISIBLE);

                tvCancelOrder.setVisibility(View.GONE);
                btPay.setVisibility(View.GONE);
                btRemindSend.setVisibility(View.GONE);
                btConfirmReceived.setVisibility(View.GONE);

                tvCountDownTime.setVisibility(View.GONE);
                // Finished-order text; the tip is made visible whatever confirmRecType held.
                tvOrderState.setText("订单已完成");
                tvOrderTip.setVisibility(View.VISIBLE);


                // All three time rows (paid, delivery, received) show for a finished order, each
                // value written only when present.
                if (tvPaidTime != null && orderRespModel.payTime != null) {
                    tvPaidTime.setText(orderRespModel.payTime);
                }
                llPaidTime.setVisibility(View.VISIBLE);
                if (tvDeliveryTime != null && orderRespModel.shippingTime != null) {
                    tvDeliveryTime.setText(orderRespModel.shippingTime);
                }
                llDeliveryTime.setVisibility(View.VISIBLE);
                if (tvReceivedTime != null && orderRespModel.receivedTime != null) {
                    tvReceivedTime.setText(orderRespModel.receivedTime);
                }
                llReceivedTime.setVisibility(View.VISIBLE);
                // State image for a finished order.
                ivStateImg.setImageResource(R.mipmap.ic_order_finish);
            }


            // Any non-empty load hides the overlay, whatever status was received.
            showNormal();
        } else {
            // A null result shows the empty overlay and leaves the previous screen content beneath
            // it.
            showEmpty();
        }

    }

    /**
     * 显示确认收货对话框
     *
     * @param title   标题
     * @param content 提示内容
     *                <p>
     */
    private void showConfirmOrderDialog(String title, String content) {
        // Centered dialog asking the user to confirm receipt; nothing is sent unless the accept
        // view is tapped.
        final Dialog dialog = new Dialog(this, R.style.dialog_mid_style);
        // Inflated without a parent because the dialog supplies the window; the layout must
        // contain tv_title, tv_content and the two dialog buttons looked up below.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_order_received, null);
        TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_title);
        // Appending an empty string turns a null title or content into the text null instead of
        // passing null to setText.
        tv_title.setText(title + "");

        TextView tv_content = (TextView) dialogView.findViewById(R.id.tv_content);
        tv_content.setText(content + "");
        TextView dialog_refused = (TextView) dialogView.findViewById(R.id.tv_dialog_refused);
        // The refuse view just closes the dialog with no request.
        dialog_refused.setOnClickListener(v -> dialog.dismiss());
        TextView dialog_accept = (TextView) dialogView.findViewById(R.id.tv_dialog_accept);

        dialog_accept.setOnClickListener(v -> {

            // The receipt request carries the stored customer id from WalletPreferences and the
            // screen's order number, unlike the load and cancel requests, which send the session.
            OrderConfirmReceipt orderConfirmReceipt = new OrderConfirmReceipt(mContext, WalletPreferences.getCustomerId(mContext), mOrderNo);
            new ProtoRequestTask<Void>(orderConfirmReceipt) {
                @Override
                public void onSuccess(Void data) {
                    ToastHelper.showShortToast(mContext, "确认收货成功");
                    // Reloading through the presenter repaints the screen so the order moves to
                    // its received state.
                    mPresenter.queryOrderDetail(mOrderNo);

                }

                @Override
                public void onFail(DaqianResponse rsp) {
                    // The base class handles the failure first, then the server's error message is
                    // shown as a toast.
                    super.onFail(rsp);
                    ToastHelper.showShortToast(mContext, rsp.getErrorMsg());

                }
            }.execute();
            // The dialog closes right after the request starts, without waiting for its result;
            // the toast reports the outcome later.
            dialog.dismiss();
        });
        // Back or a tap outside the dialog also dismisses it without sending anything.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * 显示商家对话框
     *
     * @param title   标题
     * @param content 提示内容
     *                <p>
     */
    private void showCustomServiceDialog(String title, String content) {
        // Call-seller dialog with the same layout contract as the confirm dialog but its own
        // layout file.
        final Dialog dialog = new Dialog(this, R.style.dialog_mid_style);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_contact_store, null);
        TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_title);
        tv_title.setText(title + "");

        TextView tv_content = (TextView) dialogView.findViewById(R.id.tv_content);
        tv_content.setText(content + "");
        TextView dialog_refused = (TextView) dialogView.findViewById(R.id.tv_dialog_refused);
        dialog_refused.setOnClickListener(v -> dialog.dismiss());
        TextView dialog_accept = (TextView) dialogView.findViewById(R.id.tv_dialog_accept);

        dialog_accept.setOnClickListener(v -> {
            // Hands the seller's contact number from the loaded order to the dial screen; this
            // needs mOrderDetailBean to be set.
            Utils.gotoDialPage(this, mOrderDetailBean.sellerContactNum);
            dialog.dismiss();
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    @Override
    protected void initData() {
        // Created here before the first load starts, because both load paths clear it.
        mListData = new ArrayList<>();

        // Contact-store click opens the call dialog; SHIPPING and RECEIVED loads subscribe the
        // same button again with the same action.
        RxView.clicks(btContactStore)
                .throttleFirst(3, TimeUnit.SECONDS)//三秒内只接收第一个事件
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        com.orhanobut.logger.Logger.t("OrderStateDetailActivity").d("点击事件 联系商家" + System.currentTimeMillis());
                        showCustomServiceDialog("是否联系商家？", "拨打电话");
                    }
                });


        // Remind-send only shows a success toast; no request is sent from this handler.
        RxView.clicks(btRemindSend)
                .throttleFirst(3, TimeUnit.SECONDS)//三秒内只接收第一个事件
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        com.orhanobut.logger.Logger.t("OrderStateDetailActivity").d("点击事件 提醒发货" + System.currentTimeMillis());
                        ToastHelper.showShortToast(mContext, "提醒商户发货成功");
                    }
                });

        // Pay click uses a five-second window, and starts WeChat payment with the loaded orderNo,
        // the detail-order payment way and goodsNo of content[0]; it needs a completed load, since
        // it reads mOrderDetailBean.
        RxView.clicks(btPay)
                .throttleFirst(5, TimeUnit.SECONDS)//五秒内只接收第一个事件
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        com.orhanobut.logger.Logger.t("OrderStateDetailActivity").d("点击事件" + System.currentTimeMillis());
                            payment(mOrderDetailBean.orderNo, PayWayType.Detail_Order_Payment.getValue(), mOrderDetailBean.content.get(0).goodsNo, "WECHAT");
                    }
                });

        // Cancel click opens the confirmation dialog; the cancel request itself is sent only from
        // that dialog's accept view.
        RxView.clicks(tvCancelOrder)
                .throttleFirst(3, TimeUnit.SECONDS)//三秒内只接收第一个事件
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        com.orhanobut.logger.Logger.t("OrderStateDetailActivity").d("点击事件" + System.currentTimeMillis());
                        showCancelOrderDialog("确认取消订单么？", "取消订单后,可以在全部里查看详情");
                    }
                });


        // Logs the order number used for the first load.
        Logger.t(TAG).d(">>>  initData mOrderNo " + mOrderNo);
        // First load runs as a direct request with the stored session and the order number, not
        // through the presenter.
        QueryOrderDetailProto queryOrderDetailProto = new QueryOrderDetailProto(mContext, WalletPreferences.getSession(mContext), mOrderNo);
        // The success handler repeats the rendering of queryOrderDetailOK and in addition attaches
        // the store header and the subtotal footer to the adapter.
        new ProtoRequestTask<OrderDetailBean>(queryOrderDetailProto) {
            @Override
            public void onSuccess(OrderDetailBean orderRespModel) {
                if (null != orderRespModel) {
                    // Same empty-content rule as queryOrderDetailOK: no content entries means the
                    // empty overlay and an early return.
                    mListData.clear();
                    if (null == orderRespModel || orderRespModel.content.size() == 0) {
                        showEmpty();
                        return;
                    }
                    //data初始化
                    mOrderDetailBean = orderRespModel;
                    // Flattens the goods of all content entries into the shared list, exactly as
                    // in queryOrderDetailOK.
                    orderDetailItemBeans.clear();
                    for (int i = 0; i < orderRespModel.content.size(); i++) {
                        for (int j = 0; j < orderRespModel.content.get(i).storeInfoListRspModels.size(); j++) {
                            orderDetailItemBeans.add(orderRespModel.content.get(i).storeInfoListRspModels.get(j));
                        }
                    }


                    // Rows are set before the header and footer are built, and mOrderDetailBean
                    // was assigned above because both builders read it.
                    mAdapter.setNewData(orderDetailItemBeans);

                    tvReceiver.setText(orderRespModel.receiver);
                    tvPhone.setText(orderRespModel.contactNum);
                    tvAddress.setText(orderRespModel.location + " " + orderRespModel.address);
                    if (orderRespModel.content != null && orderRespModel.content.size() > 0) {
                        tvOrderNumber.setText(orderRespModel.content.get(0).goodsNo);
                    }

                    tvOrderTime.setText(orderRespModel.orderTime);


                    // The listener handles both the store-area and tv_clear views; getHeaderView
                    // attaches it to each of them, and the switch tells the two apart by view id.
                    View headerView = getHeaderView(0, new View.OnClickListener() {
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
                            }
                        }


                    });
                    //item添加头部
                    mAdapter.addHeaderView(headerView);
                    //item添加脚部
                    View footview = getfootView(0, null);
                    // The header and footer are attached only on this first-load path;
                    // BaseQuickAdapter keeps them around the rows that setNewData replaces on
                    // later reloads.
                    mAdapter.addFooterView(footview);
                    // The countdown starts for any status whose first content entry has a
                    // remaining time; the status branches below hide its label for SHIPPED,
                    // SHIPPING, RECEIVED and for CANCELLED with a known cancelledType, while the
                    // timer keeps ticking.
                    if (orderRespModel.content != null && orderRespModel.content.size() > 0) {
                        if (orderRespModel.content.get(0).countDownTime != null) {
                            rxJava(StringUtils.getSecond(orderRespModel.content.get(0).countDownTime));
                        } else {
                            tvCountDownTime.setText("剩下 00:00 关闭订单");
                        }
                    }

                    // Same status table as queryOrderDetailOK and, without the list and image
                    // parts, queryPaidOrderDetailOK; a change to one status case should be
                    // mirrored in the other two.
                    if ("CANCELLED".equals(orderRespModel.orderStatus)) {
                        tvOrderState.setText("订单已取消");
                        tvCancelOrder.setVisibility(View.GONE);
                        btPay.setVisibility(View.GONE);

                        if (orderRespModel.content != null && orderRespModel.content.size() > 0) {
                            if ("user".equals(orderRespModel.content.get(0).cancelledType)) {
                                tvOrderTip.setText("用户主动取消");
                                tvOrderTip.setVisibility(View.VISIBLE);
                                tvCountDownTime.setVisibility(View.GONE);
                            } else if ("sysjob".equals(orderRespModel.content.get(0).cancelledType)) {

                                tvOrderTip.setText("超时未支付，自动关闭");
                                tvOrderTip.setVisibility(View.VISIBLE);
                                tvCountDownTime.setVisibility(View.GONE);
                            }
                        }
                        if (orderRespModel.cancelTime != null) {
                            tvCancelTime.setText(orderRespModel.cancelTime);
                        }
                        if (llCancelTime != null) {
                            llCancelTime.setVisibility(View.VISIBLE);
                        }
                        llOrderFunc.setVisibility(View.GONE);
                        ivStateImg.setImageResource(R.mipmap.ic_cancel_bg);
                    } else if ("NEW".equals(orderRespModel.orderStatus) || "PAYING".equals(orderRespModel.orderStatus)) {
                        tvOrderState.setText("等待用户付款");
                        tvCountDownTime.setVisibility(View.VISIBLE);
                        if (orderRespModel.content != null && orderRespModel.content.size() > 0) {
                            if (orderRespModel.content.get(0).countDownTime != null) {
                                // This second rxJava call replaces the timer started a few steps
                                // earlier, since rxJava stops the previous subscription first.
                                rxJava(StringUtils.getSecond(orderRespModel.content.get(0).countDownTime));
                            } else {
                                tvCountDownTime.setText("剩下 00:00 关闭订单");
                            }
                        }
                        tvCancelOrder.setVisibility(View.VISIBLE);
                        btPay.setVisibility(View.VISIBLE);
                        ivStateImg.setImageResource(R.mipmap.ic_unpaid_bg);
                    } else if ("SHIPPED".equals(orderRespModel.orderStatus)) {
                        // SHIPPED: paid tip, contact-store and remind-send shown, payment actions
                        // and countdown hidden.
                        tvOrderState.setText("等待商家发货");
                        tvOrderTip.setText("用户已付款成功");
                        tvOrderTip.setVisibility(View.VISIBLE);
                        tvCancelOrder.setVisibility(View.GONE);
                        btPay.setVisibility(View.GONE);
                        btContactStore.setVisibility(View.VISIBLE);
                        btRemindSend.setVisibility(View.VISIBLE);
                        tvCountDownTime.setVisibility(View.GONE);
                        Logger.t(TAG).d(" 111111111111111111111111111111111111111");
                        if (tvPaidTime != null && orderRespModel.payTime != null) {
                            Logger.t(TAG).d(" 22222222222222222222222222222222222222222222");
                            tvPaidTime.setText(orderRespModel.payTime);
                        }
                        Logger.t(TAG).d(" 3333333333333333333333333333333");
                        // The paid row is shown even when payTime is null, keeping the layout's
                        // own text.
                        llPaidTime.setVisibility(View.VISIBLE);
                        Logger.t(TAG).d(" llPaidTime: " + llPaidTime.getVisibility());
                        Logger.t(TAG).d(" 444444444444444444444444444444444444444444444");
                        ivStateImg.setImageResource(R.mipmap.ic_shipping_bg);
                    } else if ("SHIPPING".equals(orderRespModel.orderStatus)) {
                        // SHIPPING: awaiting-receipt text, auto-confirm tip and the three
                        // receipt-stage actions.
                        tvOrderState.setText("等待客户确认收货");
                        tvOrderTip.setText("订单将在商家发货后的14天内自动确认收货");
                        tvOrderTip.setVisibility(View.VISIBLE);
                        //待收货状态下有这三个按钮
                        btContactStore.setVisibility(View.VISIBLE);
                        btLookLogistics.setVisibility(View.VISIBLE);
                        btConfirmReceived.setVisibility(View.VISIBLE);

                        tvCountDownTime.setVisibility(View.GONE);
                        tvCancelOrder.setVisibility(View.GONE);
                        btPay.setVisibility(View.GONE);
                        btRemindSend.setVisibility(View.GONE);
                        if (tvPaidTime != null && orderRespModel.payTime != null) {
                            tvPaidTime.setText(orderRespModel.payTime);
                        }
                        llPaidTime.setVisibility(View.VISIBLE);
                        if (tvDeliveryTime != null && orderRespModel.shippingTime != null) {
                            tvDeliveryTime.setText(orderRespModel.shippingTime);
                        }
                        llDeliveryTime.setVisibility(View.VISIBLE);


                        // Receipt-stage click handlers: call seller, open logistics with
                        // logisticsCode, confirm receipt through the dialog.
                        RxView.clicks(btContactStore)
                                .throttleFirst(3, TimeUnit.SECONDS)//三秒内只接收第一个事件
                                .subscribe(new Observer<Void>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(Void aVoid) {
                                        com.orhanobut.logger.Logger.t("OrderStateDetailActivity").d("点击事件 联系商家" + System.currentTimeMillis());
                                        showCustomServiceDialog("是否联系商家？", "拨打电话");
                                    }
                                });

                        RxView.clicks(btLookLogistics)
                                .throttleFirst(3, TimeUnit.SECONDS)//三秒内只接收第一个事件
                                .subscribe(new Observer<Void>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onNext(Void aVoid) {
                                        Intent intent = new Intent(OrderStateDetailActivity.this, LogisticsDetailActivity.class);
                                        intent.putExtra("param1",mOrderDetailBean.logisticsCode);
                                        startActivity(intent);
                                    }
                                });

                        RxView.clicks(btConfirmReceived)
                                .throttleFirst(3, TimeUnit.SECONDS)//三秒内只接收第一个事件
                                .subscribe(new Observer<Void>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(Void aVoid) {
                                        com.orhanobut.logger.Logger.t("OrderStateDetailActivity").d("点击事件  " + System.currentTimeMillis());
                                        showConfirmOrderDialog("是否确认已收到快递", "");
                                    }
                        });
                        // State image for the awaiting-receipt case.
                        ivStateImg.setImageResource(R.mipmap.ic_confirm_received);
                    } else if ("RECEIVED".equals(orderRespModel.orderStatus)) {
                        // RECEIVED: tip chosen from confirmRecType, user or sysjob; other values
                        // keep the tip text.
                        if (orderRespModel.content != null && orderRespModel.content.size() > 0) {
                            if ("user".equals(orderRespModel.content.get(0).confirmRecType)) {
                                tvOrderTip.setText("用户已确认收货");
                                tvOrderTip.setVisibility(View.VISIBLE);
                            } else if ("sysjob".equals(orderRespModel.content.get(0).confirmRecType)) {
                                tvOrderTip.setText("系统已自动确认收货");
                                tvOrderTip.setVisibility(View.VISIBLE);
                            }
                        }


                        RxView.clicks(btContactStore)
                                .throttleFirst(3, TimeUnit.SECONDS)//三秒内只接收第一个事件
                                .subscribe(new Observer<Void>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onNext(Void aVoid) {
                                        com.orhanobut.logger.Logger.t("OrderStateDetailActivity").d("点击事件 联系商家" + System.currentTimeMillis());
                                        showCustomServiceDialog("是否联系商家？", "拨打电话");
                                    }
                                });

                        RxView.clicks(btLookLogistics)
                                .throttleFirst(3, TimeUnit.SECONDS)//三秒内只接收第一个事件
                                .subscribe(new Observer<Void>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onNext(Void aVoid) {
                                        Intent intent = new Intent(OrderStateDetailActivity.this, LogisticsDetailActivity.class);
                                        intent.putExtra("param1",mOrderDetailBean.logisticsCode);
                                        startActivity(intent);
                                    }
                                });

                        // Finished order: only contact-store and logistics remain visible.
                        btContactStore.setVisibility(View.VISIBLE);
                        btLookLogistics.setVisibility(View.VISIBLE);

                        tvCancelOrder.setVisibility(View.GONE);
                        btPay.setVisibility(View.GONE);
                        btRemindSend.setVisibility(View.GONE);
                        btConfirmReceived.setVisibility(View.GONE);

                        tvCountDownTime.setVisibility(View.GONE);
                        tvOrderState.setText("订单已完成");
                        tvOrderTip.setVisibility(View.VISIBLE);


                        // All three time rows are shown for a finished order.
                        if (tvPaidTime != null && orderRespModel.payTime != null) {
                            tvPaidTime.setText(orderRespModel.payTime);
                        }
                        llPaidTime.setVisibility(View.VISIBLE);
                        if (tvDeliveryTime != null && orderRespModel.shippingTime != null) {
                            tvDeliveryTime.setText(orderRespModel.shippingTime);
                        }
                        llDeliveryTime.setVisibility(View.VISIBLE);
                        if (tvReceivedTime != null && orderRespModel.receivedTime != null) {
                            tvReceivedTime.setText(orderRespModel.receivedTime);
                        }
                        llReceivedTime.setVisibility(View.VISIBLE);
                        ivStateImg.setImageResource(R.mipmap.ic_order_finish);
                    }


                    // Any non-empty load ends by hiding the overlay.
                    showNormal();
                } else {
                    showEmpty();
                }
            }

            // A failed first load shows the error overlay picked by showError from the error code.
            @Override
            public void onFail(DaqianResponse rsp) {
                super.onFail(rsp);
                showError(rsp);
            }
        }.execute();
    }

    /**
     * Errors of the post-payment reload share the same error overlay.
     */
    @Override
    public void queryPaidOrderDetailErr(DaqianResponse rsp) {
        showError(rsp);

    }

    /**
     * 店铺头部的View
     */

    private View getHeaderView(int section, View.OnClickListener listener) {
        // The RecyclerView's parent is passed only for layout params; attachToRoot is false
        // because the adapter adds the view itself.
        View headView = getLayoutInflater().inflate(R.layout.order_item_store_head, (ViewGroup) mRecyclerView.getParent(), false);
        // Logo and name come from the first content entry, so this needs mOrderDetailBean with at
        // least one entry.
        Utils.showImageOnImageView((ImageView) headView.findViewById(R.id.iv_store_logo), mOrderDetailBean.content.get(0).storeLogo);
        ((TextView) headView.findViewById(R.id.tv_store_name)).setText(mOrderDetailBean.content.get(0).storeName);
        TextView tvClear = (TextView) headView.findViewById(R.id.tv_clear);
        LinearLayout llToStore = (LinearLayout) headView.findViewById(R.id.ll_to_store);
        // One listener serves both views; callers switch on the view id to tell them apart.
        tvClear.setOnClickListener(listener);
        llToStore.setOnClickListener(listener);
        return headView;
    }

    /**
     * 商品件数与小计的底部View
     */

    private View getfootView(int section, View.OnClickListener listener) {
        // The footer text reads: total count from goodsNumTotal, then the subtotal label, a yuan
        // sign and paymentAmtTotal passed through Utils.amountUnitFenToYuan. If that helper turns
        // 1250 into 12.50, a three-item order reads 共3件 小计:¥12.50.
        View footView = getLayoutInflater().inflate(R.layout.order_item_store_foot, (ViewGroup) mRecyclerView.getParent(), false);
        ((TextView) footView.findViewById(R.id.tv_total_details)).setText(Html.fromHtml("<font color='#393735'>共" + mOrderDetailBean.content.get(0).goodsNumTotal + "</font>"
                + "<font color='#393735'>件" + "  " + "小计:</font>" + "\u00A5" + Utils.amountUnitFenToYuan(mOrderDetailBean.content.get(0).paymentAmtTotal, false)));
        return footView;
    }

    /**
     * Counts down from count to zero, one step per second, on the countdown label. interval fires
     * tick 0 at once, take keeps count + 1 ticks (0 to count), and the map turns tick t into count
     * - t. So count 3 shows 3, 2, 1, 0 over about three seconds. A count of -1 takes zero ticks
     * and leaves the label as it was. At or above Integer.MAX_VALUE, count + 1 wraps in the int
     * cast. A new call stops the previous timer, and onDestroy stops the last one.
     */
    private void rxJava(long count) {
        if (mCountDownSubscription != null) {
            mCountDownSubscription.unsubscribe();
        }
        // Ticks are produced on the computation scheduler and delivered on the main thread through
        // the RxJava 1 Android scheduler, which is separate from the RxJava 2 scheduler used for
        // the bus events.
        mCountDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take((int) (count + 1))
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        // 解决 interval 始终是从0开始的问题
                        return count - aLong;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    // Completion needs no action: the last value shown is zero and the label keeps
                    // it.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Timer errors are only printed; the label keeps its last value.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Each tick shows the remaining seconds formatted by
                        // StringUtils.second2TimeSecond between two white-font text parts;
                        // Html.fromHtml turns the font tags into styled spans.
                        String string = "<font color='#ffffff'>" + "剩下" + "</font>" + StringUtils.second2TimeSecond(aLong)+ "<font color='#ffffff'>" +"关闭订单" + "</font>";
                        tvCountDownTime.setText(Html.fromHtml(string));
                    }
                });
    }





    @Override
    protected void onDestroy() {
        // Stops the countdown before the activity goes away, so no tick writes to the label of a
        // destroyed screen.
        if (mCountDownSubscription != null) {
            mCountDownSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Row binder for the goods list: name, quantity, picture, paid amount and a struck-through old
     * price per OrderDetailItemBean, with a tap opening the goods page.
     */
    public class TransactionAdapter extends BaseQuickAdapter<OrderDetailItemBean, BaseViewHolder> {

        private static final String TAG = "TransactionAdapter";
        /**
         * The format passes the converted amount through unchanged; it is the single place where a
         * price prefix or suffix could be added.
         */
        private static final String PRICE_FORMAT = "%s";

        public TransactionAdapter(int layoutResId, @Nullable List<OrderDetailItemBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailItemBean
                item) {
            helper.setText(R.id.tv_template_goods_title, item.goodsName);
            // Quantity is shown with a leading x, so a goodsNum of 2 reads x2.
            helper.setText(R.id.tv_num, "x"+item.goodsNum + "");
            TextView tv = helper.getView(R.id.tv_template_goods_old_price);
            // The strike-through flag is OR-ed into the existing paint flags, so other flags are
            // kept and binding a recycled view again leaves the result the same.
            tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            QMUIRadiusImageView imageIcon = helper.getView(R.id.iv_template_goods_logo);
            Utils.showImageOnImageView(imageIcon, item.goodsPicture);
            // paymentAmt is passed through Utils.amountUnitFenToYuan before formatting, in the
            // same way the footer treats paymentAmtTotal.
            helper.setText(R.id.tv_consignment_goods_price,String.format(PRICE_FORMAT,  Utils.amountUnitFenToYuan(item.paymentAmt, false)));

            // Tapping the row opens NewGoodsInfoActivity with the item's cardCode as param1.
            helper.getView(R.id.rl_template_goods).setOnClickListener(v -> {
                Intent intent = new Intent(mContext, NewGoodsInfoActivity.class);
                intent.putExtra("param1",item.cardCode);
                Utils.toActivity(mContext, intent);

            });
        }
    }

    /**
     * Alternate row binder for cart-shop layouts; it keeps its own Context from the constructor,
     * which hides the adapter's context field inside this class.
     */
    public class UnPaidDetailAdapter extends BaseQuickAdapter<OrderDetailItemBean, BaseViewHolder> {
        private Context mContext;


        public UnPaidDetailAdapter(Context mContext, int layoutResId, @Nullable List<OrderDetailItemBean> data) {
            super(layoutResId, data);
            this.mContext = mContext;
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailItemBean item) {
            /**头部*/
            ImageView imageIcon = helper.getView(R.id.iv_cart_shop);

            Utils.showImageOnImageView(imageIcon, item.goodsPicture);
            // Uses the getGoodsName getter, whereas TransactionAdapter reads the goodsName field
            // directly.
            helper.setText(R.id.tv_cart_shop_name, item.getGoodsName());

            helper.setText(R.id.tv_consignment_item_order_time, "下单时间："+item.goodsNum);


        }


        /**
         * Opens this screen for another order with only param1, so the new screen's caller index
         * defaults to 0.
         */
        private void startUnpaidDetailPager(String orderNo) {
            Intent intent = new Intent(mContext, OrderStateDetailActivity.class);
            intent.putExtra("param1", orderNo);
            mContext.startActivity(intent);

        }
    }

    /**
     * Groups a flat cart list: a container item becomes the current shop, and each goods item
     * links itself to that shop both ways. For [S1, g1, g2, S2, g3] the output is [S1, g1, g2, S2,
     * g3]; a shop with no goods after it is left out. The input must start with a container, since
     * a goods item needs a current shop.
     */
    private void sortCartItems(List<ICartItem> data) {
        validCartItemList.clear();
        CartUnpaidShopItem cartUnpaidShopItem = null;
        for (ICartItem iCartItem : data) {
            if (iCartItem.isCartContainer()) {
                cartUnpaidShopItem = (CartUnpaidShopItem) iCartItem;
            } else {
                CartUnpaidItem goodsItem = (CartUnpaidItem) iCartItem;
                // The contains check adds each shop once, just before its first goods item, using
                // the items' equals.
                if (!validCartItemList.contains(cartUnpaidShopItem)) {
                    validCartItemList.add(cartUnpaidShopItem);
                }
                // The shop records its child and the goods item records its parent, so either side
                // can reach the other later.
                cartUnpaidShopItem.addChild(goodsItem);
                goodsItem.parentCart = cartUnpaidShopItem;
                validCartItemList.add(goodsItem);
            }
        }
    }


    /**
     * Vertical list for the goods rows; called from initUI before any data arrives.
     */
    private void initRecyclerView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The RecyclerView's own size does not depend on its content, so adapter changes need no
        // re-measure of the list view.
        mRecyclerView.setHasFixedSize(true);
        // Starts with no rows; setNewData fills it when a load succeeds.
        mAdapter = new TransactionAdapter(R.layout.order_good_item, null);
        mRecyclerView.setAdapter(mAdapter);
        Logger.t(TAG).d(">>> initRecyclerView ");
    }

    /**
     * Sends the cancel request with the session, the order number, the order-level goodsNo and the
     * payment way chosen by the dialog.
     */
    private void cancelOrder(String orderNo, String goodNo, String payWay) {
        CancelOrderProto cancelOrderProto = new CancelOrderProto(this, WalletPreferences.getSession(this), orderNo, goodNo, payWay);
        new ProtoRequestTask<Void>(cancelOrderProto) {
            @Override
            public void onSuccess(Void empty) {
                super.onSuccess(empty);
                ToastHelper.showShortToast(mContext, "取消订单成功");
                // Posts OrderStateUpdateEvent with value 2 for other screens; this screen listens
                // only for OrderRefreshEvent, so it reloads itself explicitly on the next line.
                RxBus.getDefault().send(new OrderStateUpdateEvent<>(2));
                Logger.t(TAG).d(">>>after cancelOrder  mOrderNo " + mOrderNo);
                // Reload through the presenter repaints this screen in its cancelled state.
                mPresenter.queryOrderDetail(mOrderNo);
            }

            @Override
            public void onFail(DaqianResponse rsp) {
                super.onFail(rsp);
                // On failure the order is left as it was and the server's message is shown.
                ToastHelper.showShortToast(mContext, rsp.getErrorMsg());
            }
        }.execute();
    }

    /**
     * 显示取消订单对话框
     *
     * @param title   标题
     * @param content 提示内容
     *                <p>
     */
    private void showCancelOrderDialog(String title, String content) {
        // Cancel confirmation dialog; the order is cancelled only when the accept view is tapped.
        final Dialog dialog = new Dialog(this, R.style.dialog_mid_style);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_cancel_order, null);
        TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_title);
        tv_title.setText(title + "");

        TextView tv_content = (TextView) dialogView.findViewById(R.id.tv_content);
        tv_content.setText(content + "");
        TextView dialog_refused = (TextView) dialogView.findViewById(R.id.tv_dialog_refused);
        dialog_refused.setOnClickListener(v -> dialog.dismiss());
        TextView dialog_accept = (TextView) dialogView.findViewById(R.id.tv_dialog_accept);

        dialog_accept.setOnClickListener(v -> {
            // Cancels with the loaded order's orderNo and top-level goodsNo and the main-order
            // payment way, unlike pay, which sends goodsNo of content[0] and the detail-order way.
            cancelOrder(mOrderDetailBean.orderNo, mOrderDetailBean.goodsNo, PayWayType.Main_Order_Payment.getValue());
            dialog.dismiss();
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        dialog.show();
    }


    /**
     * Starts third-party payment and handles its four outcomes: success reloads and opens the
     * result screen, error and cancel show a toast, unknown does nothing.
     */
    private void payment(String orderNo, String paymentStyle, String goodsNo, String payWechatType) {
        // Payment type is fixed to WeChat pay, with an empty string in the third argument and the
        // caller's payment way, goodsNo and WeChat pay mode.
        ThirdpayPayUtils thirdpayPayUtils = new ThirdpayPayUtils(orderNo, PayType.WxPay, "", paymentStyle, goodsNo, payWechatType);
        thirdpayPayUtils.execPay(mContext, new ThirdpayPayUtils.OnThirdPartyPayFinishListener() {
            @Override
            public void onSuccess(PayType payType) {
                // The presenter reload feeds queryPaidOrderDetailOK, which repaints only the
                // status area.
                mPresenter.queryPaidOrderDetail(mOrderNo);
                Intent intent = new Intent(mContext, AllOrderPayResultActivity.class);
                // The result screen gets the screen's order number under the goodsNo key and the
                // caller index as param2.
                intent.putExtra("goodsNo", mOrderNo);
                intent.putExtra("param2", mIndex);
                startActivity(intent);
            }

            @Override
            public void onError(PayType payType) {
                // Payment failure and user cancel only show a toast; the order stays as loaded.
                ToastHelper.showShortToast(mContext,
                        getResources().getString(R.string.wechat_payment_failed));
            }

            @Override
            public void onCancel() {
                ToastHelper.showShortToast(mContext,
                        getResources().getString(R.string.wechat_payment_canceled));
            }

            // An unknown payment state is ignored; the screen keeps the status it had before
            // paying.
            @Override
            public void onUnKownState() {
            }
        });
    }

    /**
     * Repaints the status area after payment. Unlike the full load it does not rebuild the goods
     * list, address, order number, state image or mOrderDetailBean, and its cancelled branch
     * leaves the action bar as it is.
     */
    @Override
    public void queryPaidOrderDetailOK(OrderDetailBean orderRespModel) {
        if (null != orderRespModel) {
            // Cancelled: header text, cancel tip from cancelledType and cancel time, with pay and
            // cancel hidden.
            if ("CANCELLED".equals(orderRespModel.orderStatus)) {
                tvOrderState.setText("订单已取消");
                tvCancelOrder.setVisibility(View.GONE);
                btPay.setVisibility(View.GONE);

                if (orderRespModel.content != null && orderRespModel.content.size() > 0) {
                    if ("user".equals(orderRespModel.content.get(0).cancelledType)) {
                        tvOrderTip.setText("用户主动取消");
                        tvOrderTip.setVisibility(View.VISIBLE);
                        tvCountDownTime.setVisibility(View.GONE);
                    } else if ("sysjob".equals(orderRespModel.content.get(0).cancelledType)) {

                        tvOrderTip.setText("超时未支付，自动关闭");
                        tvOrderTip.setVisibility(View.VISIBLE);
                        tvCountDownTime.setVisibility(View.GONE);
                    }
                }
                if (orderRespModel.cancelTime != null) {
                    tvCancelTime.setText(orderRespModel.cancelTime);
                }
                if (llCancelTime != null) {
                    llCancelTime.setVisibility(View.VISIBLE);
                }

            } else if ("NEW".equals(orderRespModel.orderStatus) || "PAYING".equals(orderRespModel.orderStatus)) {
                // Still awaiting payment: the countdown restarts from the new result, and cancel
                // and pay stay available.
                tvOrderState.setText("等待用户付款");
                tvCountDownTime.setVisibility(View.VISIBLE);
                if (orderRespModel.content != null && orderRespModel.content.size() > 0) {
                    if (orderRespModel.content.get(0).countDownTime != null) {
                        // rxJava stops the previous timer first, so only this new countdown writes
                        // to the label.
                        rxJava(StringUtils.getSecond(orderRespModel.content.get(0).countDownTime));
                    } else {
                        tvCountDownTime.setText("剩下 00:00 关闭订单");
                    }
                }
                tvCancelOrder.setVisibility(View.VISIBLE);
                btPay.setVisibility(View.VISIBLE);
            } else if ("SHIPPED".equals(orderRespModel.orderStatus)) {
                // Payment went through and the order awaits shipment: the paid row is shown and
                // the payment actions are hidden.
                tvOrderState.setText("等待商家发货");
                tvOrderTip.setText("用户已付款成功");
                tvOrderTip.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.GONE);
                btPay.setVisibility(View.GONE);
                btContactStore.setVisibility(View.VISIBLE);
                btRemindSend.setVisibility(View.VISIBLE);
                tvCountDownTime.setVisibility(View.GONE);
                if (tvPaidTime != null && orderRespModel.payTime != null) {
                    tvPaidTime.setText(orderRespModel.payTime);
                }
                // The paid row is shown even when payTime is null, keeping the layout's text.
                llPaidTime.setVisibility(View.VISIBLE);
                Logger.t(TAG).d("开始 等待商家发货  " + (tvPaidTime != null) + "  " + (orderRespModel.payTime != null) + orderRespModel.payTime);
            } else if ("SHIPPING".equals(orderRespModel.orderStatus)) {
                // Awaiting receipt: the three receipt-stage actions are shown, the payment actions
                // hidden.
                tvOrderState.setText("等待客户确认收货");
                tvOrderTip.setText("订单将在商家发货后的14天内自动确认收货");
                tvOrderTip.setVisibility(View.VISIBLE);
                //待收货状态下有这三个按钮
                btContactStore.setVisibility(View.VISIBLE);
                btLookLogistics.setVisibility(View.VISIBLE);
                btConfirmReceived.setVisibility(View.VISIBLE);


                tvCountDownTime.setVisibility(View.GONE);
                tvCancelOrder.setVisibility(View.GONE);
                btPay.setVisibility(View.GONE);
                btRemindSend.setVisibility(View.GONE);

                if (tvPaidTime != null && orderRespModel.payTime != null) {
                    tvPaidTime.setText(orderRespModel.payTime);
                }
                llPaidTime.setVisibility(View.VISIBLE);
                if (tvDeliveryTime != null && orderRespModel.shippingTime != null) {
                    tvDeliveryTime.setText(orderRespModel.shippingTime);
                }
                llDeliveryTime.setVisibility(View.VISIBLE);

                // Subscribes the receipt-stage click handlers again for the state reached after
                // payment: call seller, open logistics, confirm receipt.
                RxView.clicks(btContactStore)
                        .throttleFirst(3, TimeUnit.SECONDS)//三秒内只接收第一个事件
                        .subscribe(new Observer<Void>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Void aVoid) {
                                com.orhanobut.logger.Logger.t("OrderStateDetailActivity").d("点击事件 联系商家" + System.currentTimeMillis());
                                showCustomServiceDialog("是否联系商家？", "拨打电话");
                            }
                        });

                RxView.clicks(btLookLogistics)
                        .throttleFirst(3, TimeUnit.SECONDS)//三秒内只接收第一个事件
                        .subscribe(new Observer<Void>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Void aVoid) {
                                Intent intent = new Intent(OrderStateDetailActivity.this, LogisticsDetailActivity.class);
                                intent.putExtra("param1",mOrderDetailBean.logisticsCode);
                                startActivity(intent);
                            }
                        });

                RxView.clicks(btConfirmReceived)
                        .throttleFirst(3, TimeUnit.SECONDS)//三秒内只接收第一个事件
                        .subscribe(new Observer<Void>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Void aVoid) {
                                com.orhanobut.logger.Logger.t("OrderStateDetailActivity").d("点击事件  " + System.currentTimeMillis());
                                showConfirmOrderDialog("是否确认已收到快递", "");
                            }
                        });
            } else if ("RECEIVED".equals(orderRespModel.orderStatus)) {
                // Finished order: tip from confirmRecType, user or sysjob; other values keep the
                // tip text.
                if (orderRespModel.content != null && orderRespModel.content.size() > 0) {
                    if ("user".equals(orderRespModel.content.get(0).confirmRecType)) {
                        tvOrderTip.setText("用户已确认收货");
                        tvOrderTip.setVisibility(View.VISIBLE);
                    } else if ("sysjob".equals(orderRespModel.content.get(0).confirmRecType)) {
                        tvOrderTip.setText("系统已自动确认收货");
                        tvOrderTip.setVisibility(View.VISIBLE);
                    }
                }


                RxView.clicks(btContactStore)
                        .throttleFirst(3, TimeUnit.SECONDS)//三秒内只接收第一个事件
                        .subscribe(new Observer<Void>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Void aVoid) {
                                com.orhanobut.logger.Logger.t("OrderStateDetailActivity").d("点击事件 联系商家" + System.currentTimeMillis());
                                showCustomServiceDialog("是否联系商家？", "拨打电话");
                            }
                        });

                RxView.clicks(btLookLogistics)
                        .throttleFirst(3, TimeUnit.SECONDS)//三秒内只接收第一个事件
                        .subscribe(new Observer<Void>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Void aVoid) {
                                Intent intent = new Intent(OrderStateDetailActivity.this, LogisticsDetailActivity.class);
                                intent.putExtra("param1",mOrderDetailBean.logisticsCode);
                                startActivity(intent);
                            }
                        });

                // Only contact-store and logistics stay visible for a finished order.
                btContactStore.setVisibility(View.VISIBLE);
                btLookLogistics.setVisibility(View.VISIBLE);

                tvCancelOrder.setVisibility(View.GONE);
                btPay.setVisibility(View.GONE);
                btRemindSend.setVisibility(View.GONE);
                btConfirmReceived.setVisibility(View.GONE);

                tvCountDownTime.setVisibility(View.GONE);
                tvOrderState.setText("订单已完成");
                tvOrderTip.setVisibility(View.VISIBLE);


                if (tvPaidTime != null && orderRespModel.payTime != null) {
                    tvPaidTime.setText(orderRespModel.payTime);
                }
                llPaidTime.setVisibility(View.VISIBLE);
                if (tvDeliveryTime != null && orderRespModel.shippingTime != null) {
                    tvDeliveryTime.setText(orderRespModel.shippingTime);
                }
                llDeliveryTime.setVisibility(View.VISIBLE);
                if (tvReceivedTime != null && orderRespModel.receivedTime != null) {
                    tvReceivedTime.setText(orderRespModel.receivedTime);
                }
                // The received row is the last one shown; this path sets no state image.
                llReceivedTime.setVisibility(View.VISIBLE);
            }


        }
    }
}
