/*
 * Shows the detail of one order: the order number arrives as intent extra "param1" and a list tab
 * index as "param2". initData sends a QueryOrderDetailProto request with the session and flattens
 * every store's items into orderDetailItemBeans for TransactionAdapter. It then fills the receiver
 * and time fields, adds a store header and a totals footer, and picks labels, tips and buttons
 * from the orderStatus string. After the user confirms receipt the presenter is asked to reload,
 * and queryOrderDetailOK reapplies only the status-dependent part. One countdown subscription
 * drives the unpaid timer, and leaving by back or toolbar sends an OrderRefreshEvent carrying the
 * tab index.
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
import com.evbetro.magicmall.contract.mine.ShippedContract;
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
import com.evbetro.magicmall.presenter.mine.ShippedPresenter;
import com.evbetro.magicmall.rxbus.RxBus;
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

/**
 *  "待发货" 详情
 */
public class ShippedDetailActivity extends BaseActivity<ShippedPresenter> implements ShippedContract.View {

    /**
     * Tag prefixed to every Logger call in this activity; the adapter below declares its own TAG,
     * which hides this one inside it.
     */
    private static final String TAG = "UnpaidDetailActivity";

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;
    /**
     * Overlay for the empty and error states: showEmpty and showError make it visible with an
     * image and text, and showNormal hides it again once order data is shown.
     */
    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;

    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;


    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;
    @BindView(R.id.cart_optimize)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_receiver)
    TextView tvReceiver; //收货人
    @BindView(R.id.tv_phone)
    TextView tvPhone; //联系方式
    @BindView(R.id.tv_address)
    TextView tvAddress; //详细地址
    @BindView(R.id.tv_order_num)
    TextView tvOrderNumber; //订单号
    @BindView(R.id.tv_sale_time)
    TextView tvOrderTime; //下单时间
    @BindView(R.id.tv_pay_time)
    TextView tvPaidTime; //付款时间
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;//合计付款

    @BindView(R.id.tv_order_state)
    TextView tvOrderState; //订单状态
    @BindView(R.id.tv_count_down_time)
    TextView tvCountDownTime; //倒计时
    @BindView(R.id.tv_order_tip)
    TextView tvOrderTip; //订单状态提示

    //底部按钮控制
    @BindView(R.id.bt_cancel_order)
    TextView tvCancelOrder; //取消订单
    @BindView(R.id.bt_pay)
    Button btPay;  //支付
    @BindView(R.id.bt_contact_store)
    Button btContactStore; //联系店家
    @BindView(R.id.bt_remind_send)
    Button btRemindSend; //提醒发货
    @BindView(R.id.bt_look_logistics)
    Button btLookLogistics;//查看物流
    @BindView(R.id.bt_confirm_received)
    Button btConfirmReceived; //确认收货

    /**
     * Created in initRecyclerView with no data; it only gets rows when initData's request succeeds
     * and passes orderDetailItemBeans to setNewData.
     */
    private TransactionAdapter mAdapter;

    private List<Object> mListData;
    private List<ICartItem> validCartItemList = new ArrayList<>();
    /**
     * Set only in initData's success callback, and only when the response has at least one content
     * entry. The dialogs, the header, the footer and the logistics handlers all read it, so they
     * depend on that load having finished.
     */
    public OrderDetailBean mOrderDetailBean;
    /**
     * Flattened item list for the adapter. It is cleared and refilled in place on each successful
     * load, and the same instance is handed to the adapter.
     */
    private List<OrderDetailItemBean> orderDetailItemBeans = new ArrayList<>(21);

    /**
     * Read from extra "param1" in initToolbar; it keys both the detail query and the receipt
     * confirmation.
     */
    private String mOrderNo;  //订单编号

    @BindView(R.id.ll_cancel_time)
    LinearLayout llCancelTime; //取消时间
    @BindView(R.id.ll_paid_time)
    LinearLayout llPaidTime;
    @BindView(R.id.tv_cancel_time)
    TextView tvCancelTime;

    @BindView(R.id.ll_delivery_time)
    LinearLayout llDeliveryTime;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.ll_received_time)
    LinearLayout llReceivedTime;
    @BindView(R.id.tv_receive_time)
    TextView tvReceivedTime;

    private String mGoodNum ; //商品编号
    /**
     * Tab index from extra "param2", default 0; it is not used for display, only sent back in
     * OrderRefreshEvent when the page closes.
     */
    private int mIndex;

    /**
     * Holds the single running countdown so that rxJava can cancel the previous timer before
     * starting a new one, and onDestroy can stop it.
     */
    private Subscription mCountDownSubscription; //倒计时订阅




    @Override
    protected int getLayoutId() {
        return R.layout.act_shipped_detail;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Both extras are read here rather than in initData, so initData depends on initToolbar
        // having run first to have an order number.
        mOrderNo = getIntent().getStringExtra("param1");
        mIndex =  getIntent().getIntExtra("param2", 0);
        // With no order number the method stops before the toolbar is installed as the action bar,
        // so neither the title nor the navigation click handler gets set.
        if (TextUtils.isEmpty(mOrderNo)) {
            return;
        }
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.order_detail));
        // The toolbar's navigation icon behaves like back: it asks the list at tab mIndex to
        // refresh and then closes with the activity's animated finish.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getDefault().send(new OrderRefreshEvent<>(mIndex));
                animatFinish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key the refresh event is sent and the page finishes; super.onKeyDown is
        // still called afterwards for every key, back included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RxBus.getDefault().send(new OrderRefreshEvent<>(mIndex));
            animatFinish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initUI() {
        //沉浸式状态栏适配
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了当页面允许侧滑的时候, 需要添加默认状态栏背景色
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }

        // Builds the adapter that initData later fills, so initUI has to run before initData.
        initRecyclerView();

    }

    /**
     * 电话联系功能
     */
    private void showCustomServiceDialog(String title, String content) {

        //使用自定义样式的Dialog
        final Dialog dialog = new Dialog(ShippedDetailActivity.this, R.style.dialog_mid_style);
        // The dialog layout is inflated with no parent because the Dialog supplies its own window
        // through setContentView below.
        View view = LayoutInflater.from(ShippedDetailActivity.this).inflate(R.layout.dialog_contact_store, null);

        TextView tvDialogTitle = (TextView) view.findViewById(R.id.tv_title);
        tvDialogTitle.setText(title);

        TextView tvDialogContent = (TextView) view.findViewById(R.id.tv_content);
        tvDialogContent.setText(content);

        view.findViewById(R.id.tv_dialog_refused).setOnClickListener(view1 -> {
            dialog.dismiss();
        });
        view.findViewById(R.id.tv_dialog_accept).setOnClickListener(view1 -> {
            // The number to dial comes from mOrderDetailBean.sellerContactNum, not from the dialog
            // text, so this needs the detail load to have stored the bean.
            Utils.gotoDialPage(this,mOrderDetailBean.sellerContactNum);
            dialog.dismiss();
        });
        // Back and a tap outside both close the dialog without dialling.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();

    }

    @Override
    public void showNormal() {
        Logger.d(TAG+" showNormal  111111");
        if (mDefaultViewGroup != null) {
            Logger.d(TAG+" showNormal   2222222 ");
            mDefaultViewGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {

        if (mDefaultViewGroup != null) {
            mDefaultViewGroup.setVisibility(View.VISIBLE);
        }
        if (mDefaultViewImg != null) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_empty_error);
        }
        if (mDefaultViewText != null) {
            mDefaultViewText.setText("暂无相关订单");
        }
    }

    @Override
    public void showError(DaqianResponse response) {
        // Error code 20001 shows the network-error image and message, 20000 shows the
        // not-logged-in image and message, and every other code shows the network image with a
        // generic failure text; the overlay is made visible in all three cases.
        if (response.getErrorCode() == 20001) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载出错，请检查网络设置！");
        } else if (response.getErrorCode() == 20000) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_not_login);
            mDefaultViewText.setText("您还未登录");
        } else {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载失败了╮(╯_╰)╭");
        }
        mDefaultViewGroup.setVisibility(View.VISIBLE);
    }



    @Override
    public void queryOrderDetailOK(OrderDetailBean data) {

        // Cancelled: the cancel and pay buttons are hidden, the cancel reason comes from the first
        // content entry, and the cancel time row is shown.
        if ("CANCELLED".equals(data.orderStatus)) { //交易已取消
            tvOrderState.setText("订单已取消");
            tvCancelOrder.setVisibility(View.GONE);
            btPay.setVisibility(View.GONE);
            if(data.content !=null && data.content.size() >0 ){
                // "user" and "sysjob" each set a tip and hide the countdown; any other
                // cancelledType leaves the tip and countdown views unchanged.
                if("user".equals(data.content.get(0).cancelledType)){
                    tvOrderTip.setText("用户主动取消");
                    tvOrderTip.setVisibility(View.VISIBLE);
                    tvCountDownTime.setVisibility(View.GONE);
                }else if("sysjob".equals(data.content.get(0).cancelledType)){
                    tvOrderTip.setText("超时未支付，自动关闭");
                    tvOrderTip.setVisibility(View.VISIBLE);
                    tvCountDownTime.setVisibility(View.GONE);
                }
            }
            if(data.cancelTime != null )tvCancelTime.setText(data.cancelTime);
            if(llCancelTime != null )llCancelTime.setVisibility(View.VISIBLE);
        }else if ("NEW".equals(data.orderStatus) || "PAYING".equals(data.orderStatus)) { // 等待用户付款
            tvOrderState.setText("等待用户付款");
            tvCountDownTime.setVisibility(View.VISIBLE);
            if(data.content !=null && data.content.size() > 0 ) {
                // When a countdown value exists the timer starts from the seconds given by
                // StringUtils.getSecond; without it a fixed zero text is shown. With an empty
                // content list neither happens and the countdown view keeps its previous text.
                if(data.content.get(0).countDownTime != null ){
                    rxJava(StringUtils.getSecond(data.content.get(0).countDownTime));
                }else{
                    tvCountDownTime.setText("剩下 00:00 关闭订单");
                }
            }
            tvCancelOrder.setVisibility(View.VISIBLE);
            btPay.setVisibility(View.VISIBLE);

        } else if ("SHIPPED".equals(data.orderStatus)) { //等待平台发货
            tvOrderState.setText("等待商家发货");
            tvOrderTip.setText("用户已付款成功");
            tvOrderTip.setVisibility(View.VISIBLE);
            tvCancelOrder.setVisibility(View.GONE);
            btPay.setVisibility(View.GONE);
            btContactStore.setVisibility(View.VISIBLE);
            btRemindSend.setVisibility(View.VISIBLE);
            tvCountDownTime.setVisibility(View.GONE);
            llPaidTime.setVisibility(View.VISIBLE); //支付时间
            if(tvPaidTime != null && data.payTime !=null)tvPaidTime.setText(data.payTime);


        } else if ("SHIPPING".equals(data.orderStatus)) { //等待用户确认收货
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
            if(tvPaidTime != null && data.payTime !=null)tvPaidTime.setText(data.payTime);
            llPaidTime.setVisibility(View.VISIBLE); //支付时间

            if(tvDeliveryTime != null && data.shippingTime!=null)tvDeliveryTime.setText(data.shippingTime);
            llDeliveryTime.setVisibility(View.VISIBLE); //发货时间

            //联系商家
            RxView.clicks(btContactStore).throttleFirst(3, TimeUnit.SECONDS)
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

            //查看物流
            RxView.clicks(btLookLogistics).throttleFirst(3, TimeUnit.SECONDS)
                    .subscribe(new Observer<Void>() {
                        @Override
                        public void onCompleted() {
                        }
                        @Override
                        public void onError(Throwable e) {
                        }
                        @Override
                        public void onNext(Void aVoid) {
                            Intent intent = new Intent(ShippedDetailActivity.this,LogisticsDetailActivity.class);
                            // The logistics page receives mOrderDetailBean.logisticsCode as
                            // "param1", so it shows the code from the last initData load.
                            intent.putExtra("param1", mOrderDetailBean.logisticsCode);
                            startActivity(intent);
                        }
                    });

            //确认收货
            RxView.clicks(btConfirmReceived).throttleFirst(3, TimeUnit.SECONDS)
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
                            // Opens the confirm dialog with the prompt as title and empty content;
                            // the network call happens only when the user accepts there.
                            showConfirmOrderDialog("是否确认已收到快递", "");

                        }
                    });




        } else if ("RECEIVED".equals(data.orderStatus)) { //订单完成

            // The tip text depends on confirmRecType of the first content entry, "user" or
            // "sysjob"; any other value leaves the tip text unchanged, although the tip view is
            // still made visible further down.
            if(data.content != null && data.content.size()>0 ){  //确认收货方式
                if("user".equals(data.content.get(0).confirmRecType)){
                    tvOrderTip.setText("用户已确认收货");
                    tvOrderTip.setVisibility(View.VISIBLE);
                }else if("sysjob".equals(data.content.get(0).confirmRecType)) {
                    tvOrderTip.setText("系统已自动确认收货");
                    tvOrderTip.setVisibility(View.VISIBLE);
                }
            }
            //联系商家
            RxView.clicks(btContactStore).throttleFirst(3, TimeUnit.SECONDS)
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

            //查看物流
            RxView.clicks(btLookLogistics).throttleFirst(3, TimeUnit.SECONDS)
                    .subscribe(new Observer<Void>() {
                        @Override
                        public void onCompleted() {
                        }
                        @Override
                        public void onError(Throwable e) {
                        }
                        @Override
                        public void onNext(Void aVoid) {
                            Intent intent = new Intent(ShippedDetailActivity.this,LogisticsDetailActivity.class);
                            intent.putExtra("param1", mOrderDetailBean.logisticsCode);
                            startActivity(intent);
                        }
                    });

            // Completed orders keep only the contact and logistics actions and show all three time
            // rows: paid, shipped and received.
            btContactStore.setVisibility(View.VISIBLE);
            btLookLogistics.setVisibility(View.VISIBLE);
            tvCancelOrder.setVisibility(View.GONE);
            btPay.setVisibility(View.GONE);
            btRemindSend.setVisibility(View.GONE);
            btConfirmReceived.setVisibility(View.GONE);
            tvCountDownTime.setVisibility(View.GONE);
            tvOrderState.setText("订单已完成");
            tvOrderTip.setVisibility(View.VISIBLE);
            if(tvPaidTime != null && data.payTime !=null)tvPaidTime.setText(data.payTime);
            llPaidTime.setVisibility(View.VISIBLE); //支付时间
            if(tvDeliveryTime != null && data.shippingTime!=null)tvDeliveryTime.setText(data.shippingTime);
            llDeliveryTime.setVisibility(View.VISIBLE); //发货时间
            if(tvReceivedTime != null &&data.receivedTime !=null)tvReceivedTime.setText(data.receivedTime);
            llReceivedTime.setVisibility(View.VISIBLE); //收货时间

        }

    }





    /**
     * 服务器错误
     */
    @Override
    public void queryOrderDetailErr(DaqianResponse response) {
        // A failed reload only shows the error overlay; the views already filled in stay as they
        // were beneath it.
        showError(response);
        return;
    }

    /**
     * Counts down once per second from mCountTime to zero on the countdown label. Any earlier
     * countdown is cancelled first, so calling this again restarts the timer rather than running
     * two at once.
     */
    private void rxJava(long mCountTime) {
        if (mCountDownSubscription != null) {
            mCountDownSubscription.unsubscribe();
        }
        // interval(0, 1, SECONDS) emits 0, 1, 2, … with the first tick at once, and
        // take(mCountTime + 1) keeps exactly mCountTime + 1 ticks. For mCountTime = 3 the ticks
        // are 0,1,2,3, the map turns them into 3,2,1,0, and the stream completes after showing 0.
        mCountDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take((int) (mCountTime + 1))
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long i) {
                        // Turns the elapsed tick count into the seconds remaining.
                        return mCountTime - i;
                    }
                }).subscribeOn(Schedulers.computation())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                    @Override
                    public void onNext(Long aLong) {
                        // The two label parts are wrapped in white font tags and the middle is the
                        // remaining time as formatted by StringUtils.second2TimeSecond;
                        // Html.fromHtml turns the tags into styled spans.
                        String str = "<font color='#ffffff'>剩下</font>" + StringUtils.second2TimeSecond(
                                aLong) + "<font color='#ffffff'>关闭订单</font>";
                        // observeOn(mainThread) above makes each tick run here on the UI thread,
                        // which setText requires.
                        tvCountDownTime.setText(Html.fromHtml(str));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no more ticks try to update the label after the activity is gone.
        if (mCountDownSubscription != null) {
            mCountDownSubscription.unsubscribe();
            mCountDownSubscription = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        mListData = new ArrayList<>();

        //联系商家
        RxView.clicks(btContactStore).throttleFirst(3, TimeUnit.SECONDS)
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

        //提醒发货
        RxView.clicks(btRemindSend).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onNext(Void aVoid) {
                        Logger.t(TAG).d("点击事件 提醒发货" + System.currentTimeMillis());
                        ToastHelper.showShortToast(mContext,"提醒商户发货成功");
                    }
                });





        // Sends the detail query with the saved session and the order number; execute() starts it
        // and onSuccess receives the parsed OrderDetailBean.
        new ProtoRequestTask<OrderDetailBean>(
                new QueryOrderDetailProto(
                        mContext,
                        WalletPreferences.getSession(mContext),
                        mOrderNo)){
            @Override
            public void onSuccess(OrderDetailBean data) {

                mListData.clear();
                // A null body or an empty content list is treated as no order: the empty overlay
                // is shown and the method returns without storing the bean or calling showNormal.
                if ( data == null || data.content == null || data.content.size() == 0) { //空页面
                    showEmpty();
                    return;
                } else {
                    // Stored before the header and footer are built, because both read
                    // mOrderDetailBean.content.get(0).
                    mOrderDetailBean = data;
                    orderDetailItemBeans.clear();
                    // Each content entry's storeInfoListRspModels are appended in order. For
                    // example, entries holding 2 and 1 items give a flat list of 3 rows: the first
                    // entry's two items, then the second's one.
                    for (int i = 0; i < data.content.size(); i++) {
                        for (int j = 0; j < data.content.get(i).storeInfoListRspModels.size(); j++) {
                            orderDetailItemBeans.add(data.content.get(i).storeInfoListRspModels.get(j));
                        }
                    }
                    // The adapter keeps this same list, which is why initData clears it in place
                    // instead of creating a new one.
                    mAdapter.setNewData(orderDetailItemBeans);
                    tvReceiver.setText(data.receiver); //收货人
                    tvPhone.setText(data.contactNum); //电话
                    // The address line joins location and address with a single space.
                    tvAddress.setText(data.location+" "+data.address); //地址
                    // The order number field shows goodsNo of the first content entry.
                    if(data.content != null  && data.content.size() >0) tvOrderNumber.setText(data.content.get(0).goodsNo);
                    tvOrderTime.setText(data.orderTime);  //下单时间
                    // Set whatever the status is; a null payTime leaves the field empty, since
                    // TextView treats null as empty text.
                    tvPaidTime.setText(data.payTime); //支付时间

                    // Header for the item list, built from the first content entry's store logo
                    // and name; its listener handles both the tv_clear view and the store row.
                    final View headView = getHeaderView(0,new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_clear:
                                    ToastHelper.showShortToast(mContext,"11111");
                                    break;
                                case R.id.ll_to_store:
                                    Intent intent = new Intent(mContext, StoreActivity.class);
                                    // StoreActivity gets the first content entry's storeId as
                                    // "param1" and storeName as "param2".
                                    intent.putExtra("param1", mOrderDetailBean.content.get(0).storeId);
                                    intent.putExtra("param2", mOrderDetailBean.content.get(0).storeName);
                                    Utils.toActivity(mContext, intent);
                                    break;
                            }
                        }
                    });
                    // Header and footer are added on each successful load; initData loads once,
                    // and the reload after confirming receipt goes through queryOrderDetailOK,
                    // which adds none.
                    mAdapter.addHeaderView(headView);
                    View footView =getfootView(0,null);
                    mAdapter.addFooterView(footView);



                    // Same status mapping as queryOrderDetailOK; a change to one block has to be
                    // made in the other too, or the screen will look different after a reload.
                    if ("CANCELLED".equals(data.orderStatus)) { //交易已取消
                        tvOrderState.setText("订单已取消");
                        tvCancelOrder.setVisibility(View.GONE);
                        btPay.setVisibility(View.GONE);
                        if(data.content !=null && data.content.size() >0 ){
                            if("user".equals(data.content.get(0).cancelledType)){
                                tvOrderTip.setText("用户主动取消");
                                tvOrderTip.setVisibility(View.VISIBLE);
                                tvCountDownTime.setVisibility(View.GONE);
                            }else if("sysjob".equals(data.content.get(0).cancelledType)){
                                tvOrderTip.setText("超时未支付，自动关闭");
                                tvOrderTip.setVisibility(View.VISIBLE);
                                tvCountDownTime.setVisibility(View.GONE);
                            }
                        }
                        if(data.cancelTime != null )tvCancelTime.setText(data.cancelTime);
                        if(llCancelTime != null )llCancelTime.setVisibility(View.VISIBLE);
                    }else if ("NEW".equals(data.orderStatus) || "PAYING".equals(data.orderStatus)) { // 等待用户付款
                        tvOrderState.setText("等待用户付款");
                        tvCountDownTime.setVisibility(View.VISIBLE);
                        if(data.content !=null && data.content.size() > 0 ) {
                            if(data.content.get(0).countDownTime != null ){
                                rxJava(StringUtils.getSecond(data.content.get(0).countDownTime));
                            }else{
                                tvCountDownTime.setText("剩下 00:00 关闭订单");
                            }
                        }
                        tvCancelOrder.setVisibility(View.VISIBLE);
                        btPay.setVisibility(View.VISIBLE);

                    } else if ("SHIPPED".equals(data.orderStatus)) { //等待平台发货
                        tvOrderState.setText("等待商家发货");
                        tvOrderTip.setText("用户已付款成功");
                        tvOrderTip.setVisibility(View.VISIBLE);
                        tvCancelOrder.setVisibility(View.GONE);
                        btPay.setVisibility(View.GONE);
                        btContactStore.setVisibility(View.VISIBLE);
                        btRemindSend.setVisibility(View.VISIBLE);
                        tvCountDownTime.setVisibility(View.GONE);
                        llPaidTime.setVisibility(View.VISIBLE); //支付时间
                        if(tvPaidTime != null && data.payTime !=null)tvPaidTime.setText(data.payTime);


                    } else if ("SHIPPING".equals(data.orderStatus)) { //等待用户确认收货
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
                        if(tvPaidTime != null && data.payTime !=null)tvPaidTime.setText(data.payTime);
                        llPaidTime.setVisibility(View.VISIBLE); //支付时间

                        if(tvDeliveryTime != null && data.shippingTime!=null)tvDeliveryTime.setText(data.shippingTime);
                        llDeliveryTime.setVisibility(View.VISIBLE); //发货时间

                        //联系商家
                        RxView.clicks(btContactStore).throttleFirst(3, TimeUnit.SECONDS)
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

            //查看物流
                        RxView.clicks(btLookLogistics).throttleFirst(3, TimeUnit.SECONDS)
                                .subscribe(new Observer<Void>() {
                                    @Override
                                    public void onCompleted() {
                                    }
                                    @Override
                                    public void onError(Throwable e) {
                                    }
                                    @Override
                                    public void onNext(Void aVoid) {
                                        Intent intent = new Intent(ShippedDetailActivity.this,LogisticsDetailActivity.class);
                                        intent.putExtra("param1", mOrderDetailBean.logisticsCode);
                                        startActivity(intent);
                                    }
                                });

            //确认收货
                        RxView.clicks(btConfirmReceived).throttleFirst(3, TimeUnit.SECONDS)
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
                                        showConfirmOrderDialog("是否确认已收到快递", "");

                                    }
                                });

                    } else if ("RECEIVED".equals(data.orderStatus)) { //订单完成
                        if(data.content != null && data.content.size()>0 ){  //确认收货方式
                            if("user".equals(data.content.get(0).confirmRecType)){
                                tvOrderTip.setText("用户已确认收货");
                                tvOrderTip.setVisibility(View.VISIBLE);
                            }else if("sysjob".equals(data.content.get(0).confirmRecType)) {
                                tvOrderTip.setText("系统已自动确认收货");
                                tvOrderTip.setVisibility(View.VISIBLE);
                            }
                        }
            //联系商家
                        RxView.clicks(btContactStore).throttleFirst(3, TimeUnit.SECONDS)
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

            //查看物流
                        RxView.clicks(btLookLogistics).throttleFirst(3, TimeUnit.SECONDS)
                                .subscribe(new Observer<Void>() {
                                    @Override
                                    public void onCompleted() {
                                    }
                                    @Override
                                    public void onError(Throwable e) {
                                    }
                                    @Override
                                    public void onNext(Void aVoid) {
                                        Intent intent = new Intent(ShippedDetailActivity.this,LogisticsDetailActivity.class);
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
                        if(tvPaidTime != null && data.payTime !=null)tvPaidTime.setText(data.payTime);
                        llPaidTime.setVisibility(View.VISIBLE); //支付时间
                        if(tvDeliveryTime != null && data.shippingTime!=null)tvDeliveryTime.setText(data.shippingTime);
                        llDeliveryTime.setVisibility(View.VISIBLE); //发货时间
                        if(tvReceivedTime != null &&data.receivedTime !=null)tvReceivedTime.setText(data.receivedTime);
                        llReceivedTime.setVisibility(View.VISIBLE); //收货时间

                    }



                }
                // Reached only for a non-empty response, after all fields are filled, so the
                // overlay hides once the content is ready.
                showNormal();
            }
        }.execute();

    }

    /**
     * 确认收货的dialog
     */
    private void showConfirmOrderDialog(String title, String content) {

        //使用自定义样式的Dialog
        final Dialog dialog = new Dialog(ShippedDetailActivity.this, R.style.dialog_mid_style);
        View view = LayoutInflater.from(ShippedDetailActivity.this).inflate(R.layout.dialog_order_received, null);

        TextView tvDialogTitle = (TextView) view.findViewById(R.id.tv_title);
        tvDialogTitle.setText(title);


        TextView tvDialogContent = (TextView) view.findViewById(R.id.tv_content);
        tvDialogContent.setText(content);

        view.findViewById(R.id.tv_dialog_refused).setOnClickListener(view1 -> {
            dialog.dismiss();
        });

        view.findViewById(R.id.tv_dialog_accept).setOnClickListener(view1 -> {

            // The request carries WalletPreferences.getCustomerId rather than the session used by
            // the detail query.
            new ProtoRequestTask<Void>(
                    new OrderConfirmReceipt(
                            mContext,
                            WalletPreferences.getCustomerId(mContext),
                            mOrderNo)){
                @Override
                public void onSuccess(Void data) {
                    ToastHelper.showShortToast(mContext,"确认收货成功");
                    // After a successful confirmation the order is queried again through the
                    // presenter, so the status area can move to the received state.
                    mPresenter.queryOrderDetail(mOrderNo);

                }

                @Override
                public void onFail(DaqianResponse err) {
                    // super.onFail runs the task's default failure handling first; then the
                    // server's error message is shown as a toast.
                    super.onFail(err);
                    ToastHelper.showShortToast(mContext,err.getErrorMsg());
                }
            }.execute();
            // The dialog closes as soon as the request starts, without waiting for its result;
            // success or failure is reported only by toast.
            dialog.dismiss();
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }


    /**
     * Builds the store header from mOrderDetailBean.content.get(0), so it may only be called after
     * the bean is stored with at least one content entry.
     */
    private View getHeaderView(int position, View.OnClickListener clickListener) {
        // Inflating against the RecyclerView's parent with attachToRoot false gives the view
        // layout params without adding it anywhere; the adapter attaches it as a header.
        View headerview = getLayoutInflater().inflate(R.layout.order_item_store_head, (ViewGroup) mRecyclerView.getParent(), false);
        ImageView ivStrore = (ImageView) headerview.findViewById(R.id.iv_store_logo);
        Utils.showImageOnImageView(ivStrore,mOrderDetailBean.content.get(0).storeLogo);
        TextView tvStoreName = (TextView) headerview.findViewById(R.id.tv_store_name);
        tvStoreName.setText(mOrderDetailBean.content.get(0).storeName);
        TextView clear = (TextView) headerview.findViewById(R.id.tv_clear);
        LinearLayout llToStore = (LinearLayout) headerview.findViewById(R.id.ll_to_store);
        clear.setOnClickListener(clickListener);
        llToStore.setOnClickListener(clickListener);
        return headerview;
    }



    /**
     * Builds the totals footer from the first content entry, with the same precondition as
     * getHeaderView.
     */
    private View getfootView(int position, View.OnClickListener clickListener) {
        View footerview = getLayoutInflater().inflate(R.layout.order_item_store_foot, (ViewGroup) mRecyclerView.getParent(), false);
        TextView totalDetils = (TextView) footerview.findViewById(R.id.tv_total_details);
        // Shows the item count goodsNumTotal and the amount paymentAmtTotal converted by
        // Utils.amountUnitFenToYuan and prefixed with ¥; the two label spans use font colour
        // #393735.
        totalDetils.setText(Html.fromHtml("<font color='#393735'>共"+mOrderDetailBean.content.get(0).goodsNumTotal+
                        "</font>" + "<font color='#393735'>件  小计:</font>" + "¥" +
                        Utils.amountUnitFenToYuan(mOrderDetailBean.content.get(0).paymentAmtTotal, false)));
        return footerview;
    }


    private void sortCartItems(List<ICartItem> data) {
        validCartItemList.clear();
        CartUnpaidShopItem header = null;
        for (ICartItem object : data) {
            if (object.isCartContainer()) {
                header = (CartUnpaidShopItem) object;
            } else {
                CartUnpaidItem cartItem = (CartUnpaidItem) object;
                if (!validCartItemList.contains(header)) {
                    validCartItemList.add(header);
                }
                header.addChild(cartItem);
                cartItem.parentCart = header;
                validCartItemList.add(cartItem);
            }
        }
    }


    /**
     * Vertical list using the adapter created here with null data, so nothing is shown until
     * initData supplies items.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tells the RecyclerView that changes to the adapter's contents don't change its own size,
        // so it skips re-measuring itself on each change.
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new TransactionAdapter(R.layout.order_good_item,null);
        mRecyclerView.setAdapter(mAdapter);
        Logger.t(TAG).d(">>> initRecyclerView ");
    }





    /**
     * Binds one OrderDetailItemBean per row of R.layout.order_good_item: name, quantity, picture
     * and paid amount, and a tap opens the goods page.
     */
    public class TransactionAdapter extends BaseQuickAdapter<OrderDetailItemBean, BaseViewHolder> {

        /**
         * Pass-through format: the converted amount string is shown as it is.
         */
        private static final String PRICE_FORMAT="%s";
        private static final String TAG="TransactionAdapter";

        public TransactionAdapter(int layoutResId, @Nullable List<OrderDetailItemBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailItemBean item) {



            helper.setText(R.id.tv_template_goods_title,item.goodsName); //商品名称
            // The quantity is shown with an "x" prefix, so a goodsNum of 2 shows as "x2".
            helper.setText(R.id.tv_num,"x"+item.goodsNum);  //商品数量
            TextView goodsPrice = (TextView) helper.getView(R.id.tv_template_goods_old_price);
            // OR-ing STRIKE_THRU_TEXT_FLAG into the existing paint flags adds the strike-through
            // and keeps the others; repeating it on a recycled row changes nothing. This method
            // does not set the text of that view.
            goodsPrice.getPaint().setFlags(goodsPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);  //加删除线
            Utils.showImageOnImageView((QMUIRadiusImageView) helper.getView(R.id.iv_template_goods_logo),item.goodsPicture);
            // The row price is item.paymentAmt converted by Utils.amountUnitFenToYuan.
            helper.setText(R.id.tv_consignment_goods_price, String.format(PRICE_FORMAT, Utils.amountUnitFenToYuan(item.paymentAmt, false)));
            // Tapping the goods area opens NewGoodsInfoActivity with the item's cardCode as
            // "param1".
            helper.getView(R.id.rl_template_goods).setOnClickListener(v -> {
                Intent intent = new Intent(mContext, NewGoodsInfoActivity.class);
                intent.putExtra("param1", item.cardCode);
                Utils.toActivity(mContext, intent);
            });
        }

    }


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


        private void startUnpaidDetailPager(String itemId) {
            Intent intent = new Intent(mContext, GoodDetailShippedDetailActivity.class);
            intent.putExtra("param1", itemId);
            mContext.startActivity(intent);
        }
    }





    /**
     * Starts a third-party payment of type PayType.WxPay for the given order, payment style, goods
     * number and pay-way id, and reacts to each outcome. Success, error and cancel all send a
     * PayResultEvent; the unknown-state callback does nothing.
     */
    private void payment(String orderId, String paymentStyle, String goodsNo, String payWayId){

        new ThirdpayPayUtils(orderId, PayType.WxPay, "", paymentStyle, goodsNo, payWayId)
                .execPay(mContext, new ThirdpayPayUtils.OnThirdPartyPayFinishListener() {
                    @Override
                    public void onSuccess(PayType payType) {
                        // On success, the result page gets the order id and the goods number, then
                        // this page closes.
                        Intent intent = new Intent(mContext,NewPayResultActivity.class);
                        intent.putExtra("orderNo",orderId);
                        intent.putExtra("goodsNo",goodsNo);
                        startActivity(intent);
                        RxBus.getDefault().send(new PayResultEvent<Void>());
                        animatFinish();
                    }
                    @Override
                    public void onError(PayType payType) {
                        // On failure the page stays open and only a failure toast is shown, after
                        // the PayResultEvent is sent.
                        RxBus.getDefault().send(new PayResultEvent<Void>());
                        ToastHelper.showShortToast(mContext, getResources().getString(R.string.wechat_payment_failed));
                    }
                    @Override
                    public void onCancel() {
                        // On cancel a toast is shown, then the transaction list opens and this
                        // page closes.
                        RxBus.getDefault().send(new PayResultEvent<Void>());
                        ToastHelper.showShortToast(mContext,getResources().getString(R.string.wechat_payment_canceled));
                        Utils.toActivity(mContext, TTTransactionListActivity.class);
                        animatFinish();

                    }
                    @Override
                    public void onUnKownState() {
                    }
                });
    }

}
