/*
 * Shows a paged list of shopping orders filtered by one trade status, with per-order actions to
 * pay, cancel, confirm receipt, view logistics or contact the store. The presenter fetches pages
 * (autoRefresh for the first, loadMore for the next) and reports back through getAllOrderListOk or
 * getAllOrderListErr, which fill the inner adapter or show the empty/error view. The inner adapter
 * binds each order, picks its visible buttons from the status string, and routes button taps back
 * to clickChildEvent. All handlers share the int flag canProsess: 1 means idle, 0 means a load,
 * dialog or request is pending, and each completion path sets it back to 1 so a second action
 * cannot start meanwhile.
 */
package com.evbetro.magicmall.ui.mine.fragement;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.fragment.TTNewBaseFragment;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.mine.AllOrderContract;
import com.evbetro.magicmall.data.shoppingcart.CancelOrderProto;
import com.evbetro.magicmall.model.mine.OrderTradeStatusEnum;
import com.evbetro.magicmall.model.order.QueryOrderInfoItemBean;
import com.evbetro.magicmall.model.shoppingcart.pay.PayType;
import com.evbetro.magicmall.model.shoppingcart.pay.PayWayType;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.presenter.mine.AllOrderPresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.OrderRefreshEvent;
import com.evbetro.magicmall.ui.homepager.activity.StoreActivity;
import com.evbetro.magicmall.ui.mine.activity.LogisticsDetailActivity;
import com.evbetro.magicmall.ui.mine.activity.OrderStateDetailActivity;
import com.evbetro.magicmall.ui.mine.activity.UnpaidDetailActivity;
import com.evbetro.magicmall.ui.mine.adapter.GoodsListAdapter;
import com.evbetro.magicmall.ui.shoppingcart.activity.AllOrderPayResultActivity;
import com.evbetro.magicmall.utils.ThirdpayPayUtils;
import com.evbetro.magicmall.utils.app.StringUtils;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.evbetro.magicmall.widget.TimeTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AllOrderlFragment extends TTNewBaseFragment<AllOrderPresenter> implements AllOrderContract.TTView{

    private static final String TAG = "AllOrderlFragment";

    /**
     * Not read or written by any method here; the shown rows live in mAdapter's data.
     */
    private List<QueryOrderInfoItemBean> list = new ArrayList<>();
    /**
     * True only while a first-page refresh is in flight; getAllOrderListErr uses it to show the
     * full-screen error view for failed refreshes but not for failed load-more pages.
     */
    private boolean isRefrash = false;
    /**
     * Status filter passed to the presenter on every refresh; set in onCreate from the "param2"
     * argument.
     */
    private String mStradeStatus;
    /**
     * Busy gate for user actions: 1 lets a tap start a dialog, request or navigation, 0 blocks it.
     * Every handler that sets it to 0 relies on a later callback (dialog dismiss/cancel, presenter
     * or request result, pay callback, or refresh's early return) to put it back to 1.
     */
    private int canProsess = 1;
    /**
     * Subscription to OrderRefreshEvent on RxBus; kept so onDestroy can dispose it and stop
     * refreshes after the fragment is gone.
     */
    private Disposable mRefreshDisposable;

    @BindView(R.id.transaction_detail_list_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.normal_view)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private AllOrderAdapter mAdapter;

    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;

    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;

    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;
    @BindView(R.id.view_stub)
    View viewStub;

    /**
     * Created in initView and used by refresh, loadMore and the confirm-receipt dialog; refresh
     * checks it for null because events can arrive before initView has run.
     */
    private AllOrderPresenter mPresenter;

    /**
     * Packs the page number under "param1" and the status filter under "param2"; onCreate reads
     * both keys back, so the keys must stay in step.
     */
    public static AllOrderlFragment getInstance(int pageNumber, String stradeStatus) {
        AllOrderlFragment fragment = new AllOrderlFragment();
        Bundle args = new Bundle();
        args.putInt("param1", pageNumber);
        args.putString("param2", stradeStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentView() {
        Logger.t(TAG).d(" setContentView ");
        return R.layout.frag_all_order;
    }

    @Override
    public void initView() {
        super.initView();
        // Must run before the first refresh: refresh returns early and releases the flag while
        // mPresenter is null.
        mPresenter = new AllOrderPresenter(this, _mActivity);
        initRecyclerView();
        initRefreshLayout();
        Logger.t(TAG).d(" initView ");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.t(TAG).d(" onViewCreated ");
    }

    private void initRefreshLayout() {
        // Spinner colour (255, 165, 0) is an orange shade.
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(255, 165, 0));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Blocks other actions until getAllOrderListOk or getAllOrderListErr releases the
                // flag.
                canProsess = 0;
                refresh();
            }
        });
    }

    /**
     * Shows a two-button dialog; both buttons only dismiss it, and both buttons and
     * back/outside-tap cancellation set the flag back to 1 so the store row is tappable again.
     */
    private void showCustomServiceDialog(String title, String content, int position) {
        final Dialog dialog = new Dialog(_mActivity, R.style.dialog_mid_style); // 创建自定义样式dialog
        View layout = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_contact_store,
                null);
        TextView dialogTitle = (TextView) layout.findViewById(R.id.tv_title);
        dialogTitle.setText(title);
        TextView tvContent = (TextView) layout.findViewById(R.id.tv_content);
        tvContent.setText(content);
        layout.findViewById(R.id.tv_dialog_refused).setOnClickListener(v -> {
            dialog.dismiss();
            canProsess = 1;
        });
        layout.findViewById(R.id.tv_dialog_accept).setOnClickListener(v -> {
            dialog.dismiss();
            canProsess = 1;
        });
        dialog.setOnCancelListener(d -> canProsess = 1);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        dialog.show();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Together with setPreLoadNumber(3) below, the adapter asks for the next page when the
        // user scrolls to within three rows of the end.
        mRecyclerView.setHasFixedSize(true);
        // Starts with no data; rows arrive later through replaceData or addData in
        // getAllOrderListOk.
        mAdapter = new AllOrderAdapter(_mActivity, R.layout.item_all_order_frag, null);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Logger.t(TAG).d(" unpaid  transaction list load more");
                // Load-more also holds the flag until the presenter answers.
                canProsess = 0;
                loadMore();
            }
        });
        mAdapter.setPreLoadNumber(3);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            startUnpaidDetailPager(view, position);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            clickChildEvent(view,position);
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Opens the unpaid-order detail for the tapped row, passing its goodsNo as "param1"; the two
     * size checks drop taps on an empty list or a stale position, for example position 5 after a
     * refresh shrank the list to 3 rows.
     */
    private void startUnpaidDetailPager(View view, int position) {
        Logger.d(TAG + " startUnpaidDetailPager >>> view " + view + " position" + position);
        if (mAdapter.getData().size()<=0) {
            return;
        }

        if (mAdapter.getData().size()<=position) {
            return;
        }
        Intent intent = new Intent(_mActivity, UnpaidDetailActivity.class);
        intent.putExtra("param1", mAdapter.getData().get(position).goodsNo);
        _mActivity.startActivity(intent);
    }

    private void clickChildEvent(View view, int position) {
        Logger.d(TAG + " clickChildEvent >>> view " + view + " position" + position);
        // Same bounds check as startUnpaidDetailPager, so every get(position) below is in range.
        if (position < 0 || position >= mAdapter.getData().size()) return;
           switch (view.getId())
           {
               case R.id.bt_contact_store:
                   // Dialog-opening cases set the flag to 0 before showing the dialog so a quick
                   // double tap opens only one; the dialog's own buttons or cancel listener
                   // release it.
                   if (1 == canProsess) {
                       canProsess = 0;
                       showCustomServiceDialog("是否联系商家？", "拨打电话", position);
                   }
            break;
               case R.id.bt_remind_send:
                   // Only shows a toast; no request is sent and the flag is neither checked nor
                   // changed.
                   ToastHelper.showShortToast(_mActivity, "提醒发货成功");
            break;
               case R.id.tv_cancel_order:
                   if (1 == canProsess)
                   {
                       canProsess = 0;
                       showCancelOrderDialog("确认取消订单么？", "取消订单后,可以在全部里查看详情", position);
                   }
             break;
               case R.id.tv_confirm_received:
                   if (1 == canProsess)
                   {
                       canProsess = 0;

                 // Order and goods numbers are read now and captured by the dialog's accept
                 // button, so a list refresh while the dialog is open does not change which order
                 // is confirmed.
                 showConfirmOrderDialog("是否确认已收到快递",
                         "", mAdapter.getData().get(position).orderNo, mAdapter.getData().get(position).goodsNo);

                   }
                     break;
               case R.id.tv_look_logistics:
                   // Checks the flag but does not take it, because leaving for the logistics page
                   // starts no request here.
                   if (1 == canProsess){
                       //            跳转到 物流详情页
                       Intent intent = new Intent(_mActivity, LogisticsDetailActivity.class);
                       intent.putExtra("param1", mAdapter.getData().get(position).logisticsCode);
                       startActivity(intent);
                                     }
                   break;
               // Payment always goes through WeChat, with an empty order number. The flag is
               // released in each ThirdpayPayUtils callback.
               case R.id.tv_payment:
                   if (1 == canProsess) {
                       canProsess = 0;
                       payment("", PayWayType.Detail_Order_Payment.getValue(), mAdapter.getData().get(position).goodsNo, "WECHAT");
                   }

             break;
        default:
            break;
           }
    }

    /**
     * Unlike the other dialogs, the accept button does not reset the flag; confirmReceiptOk or
     * confirmReceiptErr does that once the presenter answers, keeping other actions blocked while
     * the request runs.
     */
    private void showConfirmOrderDialog(String title, String content,String orderNo,String goodsNo) {
        final Dialog dialog = new Dialog(_mActivity, R.style.dialog_mid_style); // 创建自定义样式dialog
        View layout = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_order_received,
                null);
        TextView dialogTitle = (TextView) layout.findViewById(R.id.tv_title);
        dialogTitle.setText(title);
        TextView tvContent = (TextView) layout.findViewById(R.id.tv_content);
        tvContent.setText(content);
        layout.findViewById(R.id.tv_dialog_refused).setOnClickListener(v -> {
            dialog.dismiss();
            canProsess = 1;
        });
        layout.findViewById(R.id.tv_dialog_accept).setOnClickListener(v -> {
//            确认 收货请求
            mPresenter.confirmReceipt(_mActivity, orderNo, goodsNo);
            dialog.dismiss();
        });
        dialog.setOnCancelListener(d -> canProsess = 1);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        dialog.show();
    }

    @Override
    public void confirmReceiptOk() {
        ToastHelper.showShortToast(_mActivity, "确认收货成功");
        canProsess = 1;
        refresh();
    }

    @Override
    public void confirmReceiptErr(DaqianResponse response) {
        ToastHelper.showShortToast(_mActivity, response.getErrorMsg());
        canProsess = 1;
    }


    /**
     * Sends a cancel request for one order with the current session; on success the list is
     * reloaded so the row reappears under its new status, and both outcomes release the flag.
     */
    private void cancelOrder(String orderNo,String goodsNo,String paymentChannelStrategy) {
        new ProtoRequestTask<Void>(
                new CancelOrderProto(_mActivity, WalletPreferences.getSession(_mActivity), orderNo, goodsNo, paymentChannelStrategy)) {
            @Override
            public void onSuccess(Void s) {
                super.onSuccess(s);
                // Released before refresh, which sets it to 0 again until the reload finishes.
                canProsess = 1;
                refresh();
                ToastHelper.showShortToast(_mActivity, "取消订单成功");
            }

            @Override
            public void onFail(DaqianResponse response) {
                super.onFail(response);
                ToastHelper.showShortToast(_mActivity, "取消订单失败");
                canProsess = 1;
            }
        }.execute();
    }

    private void showCancelOrderDialog(String title, String content, int position) {
        final Dialog dialog = new Dialog(_mActivity, R.style.dialog_mid_style); // 创建自定义样式dialog
        View layout = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_cancel_order,
                null);
        TextView dialogTitle = (TextView) layout.findViewById(R.id.tv_title);
        dialogTitle.setText(title);
        TextView tvContent = (TextView) layout.findViewById(R.id.tv_content);
        tvContent.setText(content);
        layout.findViewById(R.id.tv_dialog_refused).setOnClickListener(v -> {
            dialog.dismiss();
            canProsess = 1;
        });
        // Like the confirm dialog, this reads the row when the dialog opens, not when the button
        // is pressed. The flag is left to cancelOrder's callbacks.
        final String orderNo = mAdapter.getData().get(position).orderNo;
        final String goodsNo = mAdapter.getData().get(position).goodsNo;
        layout.findViewById(R.id.tv_dialog_accept).setOnClickListener(v -> {
            // 取消订单
            cancelOrder(orderNo, goodsNo,PayWayType.Detail_Order_Payment.getValue());
            dialog.dismiss();
        });
        dialog.setOnCancelListener(d -> canProsess = 1);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        dialog.show();
    }


    /**
     * Binds one order per row. It is an inner class so its click handlers can read the fragment's
     * canProsess flag.
     */
    public class AllOrderAdapter extends BaseQuickAdapter<QueryOrderInfoItemBean, BaseViewHolder> {
        private Context mContext;

        /**
         * mContext is the hosting activity passed from initRecyclerView; it is used to start the
         * store and detail activities.
         */
        public AllOrderAdapter(Context context, int layoutResId, @Nullable List<QueryOrderInfoItemBean> data) {
            super(layoutResId, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, QueryOrderInfoItemBean item) {
            LinearLayout ll_shop_info = helper.getView(R.id.ll_cart_shop_info);
            // The listener is set again on every bind and captures this item, so a recycled row
            // opens the store of the order it currently shows.
            ll_shop_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (1 == canProsess) {
                        //                    进入商店主页
                        Intent intent = new Intent(mContext, StoreActivity.class);
                        intent.putExtra("param1", item.storeId);
                        intent.putExtra("param2", item.storeName);
                        Utils.toActivity(mContext, intent);
                    }
                }
            });

            ImageView ivShopIcon = helper.getView(R.id.iv_cart_shop);
            Utils.showImageOnImageView(ivShopIcon, item.storeLogo);
            helper.setText(R.id.tv_cart_shop_name, item.storeName);
            // Builds the subtotal line from HTML font tags; for goodsNumTotal 3 it reads "共3件
            // 小计:¥" followed by paymentAmtTotal formatted by Utils.amountUnitFenToYuan.
            CharSequence charSequence = Html.fromHtml("<font color='#393735'>" + "共" + item.goodsNumTotal + "</font><font color='#393735'>" + "件" + "  " + "小计:" + "</font>"  + "¥" + Utils.amountUnitFenToYuan(item.paymentAmtTotal, false));
            helper.setText(R.id.tv_total_details, charSequence);
            /**
             * 1.等待支付（NEW,PAYING） -->查看物流 false 确认到货 false
             * 取消订单 true
             * 去支付 true
             * 订单状态  “待付款”
             * 2.待发货 （SHIPPED）  ---》提醒卖家发货 true
             * 3.待收货 （SHIPPING） ---》查看物流 true 确认到货 true
             * 4.已取消（CANCELLED） ---》 查看物流 false 确认到货 false
             * 5.已完成 （RECEIVED） ---》查看物流 true 确认到货 false
             */
            TextView tvLookLogistics = helper.getView(R.id.tv_look_logistics);
            // Every view below belongs to a recycled holder, so each status branch sets each
            // button's visibility explicitly instead of relying on layout defaults.
            TextView tvConfirmReceived = helper.getView(R.id.tv_confirm_received);
            TextView btRemindSend = helper.getView(R.id.bt_remind_send);
            View viewDevide = helper.getView(R.id.view_devide);
            // Divider is shown by default and hidden only in the CANCELLED branch, where no action
            // buttons remain.
            viewDevide.setVisibility(View.VISIBLE);
            TextView tvCancelOrder = helper.getView(R.id.tv_cancel_order);
            TextView tvPayment = helper.getView(R.id.tv_payment);
            TextView tvOrderStatus = helper.getView(R.id.tv_order_status);
            TimeTextView tvCountDownTime = helper.getView(R.id.tv_count_down_time);
            // Countdown is hidden first and shown only for unpaid orders, so a holder reused from
            // an unpaid row does not keep a countdown.
            tvCountDownTime.setVisibility(View.GONE);
            if ("CANCELLED".equals(item.orderStatus)) {
//            已经取消
                tvOrderStatus.setText("已取消");
                btRemindSend.setVisibility(View.GONE);
                tvLookLogistics.setVisibility(View.GONE);
                tvConfirmReceived.setVisibility(View.GONE);
                tvCancelOrder.setVisibility(View.GONE);
                tvPayment.setVisibility(View.GONE);
                viewDevide.setVisibility(View.GONE);
            } else if ("NEW".equals(item.orderStatus) || "PAYING".equals(item.orderStatus)) {
//            等待支付
                tvOrderStatus.setText("待付款");
                tvLookLogistics.setVisibility(View.GONE);
                tvConfirmReceived.setVisibility(View.GONE);
                btRemindSend.setVisibility(View.GONE);
                tvCancelOrder.setVisibility(View.VISIBLE);
                tvPayment.setVisibility(View.VISIBLE);
                tvCountDownTime.setVisibility(View.VISIBLE);
                // The countdown length comes from StringUtils.getSecond applied to the item's
                // countDownTime string.
                tvCountDownTime.setTimes(StringUtils.getSecond(item.countDownTime));
            } else if ("SHIPPED".equals(item.orderStatus)) {
//            待发货
                tvOrderStatus.setText("待发货");
                btRemindSend.setVisibility(View.VISIBLE);
                tvLookLogistics.setVisibility(View.GONE);
                tvConfirmReceived.setVisibility(View.GONE);
                tvCancelOrder.setVisibility(View.GONE);
                tvPayment.setVisibility(View.GONE);
            } else if ("SHIPPING".equals(item.orderStatus)) {
//            待收货---》运输中
                tvOrderStatus.setText("待收货");
                tvLookLogistics.setVisibility(View.VISIBLE);
                tvConfirmReceived.setVisibility(View.VISIBLE);
                btRemindSend.setVisibility(View.GONE);
                tvCancelOrder.setVisibility(View.GONE);
                tvPayment.setVisibility(View.GONE);
            } else if ("RECEIVED".equals(item.orderStatus)) {
//            已完成
                tvOrderStatus.setText("已完成");
                tvLookLogistics.setVisibility(View.VISIBLE);
                tvConfirmReceived.setVisibility(View.GONE);
                btRemindSend.setVisibility(View.GONE);
                tvCancelOrder.setVisibility(View.GONE);
                tvPayment.setVisibility(View.GONE);
            }
            // A fresh nested adapter is built on each bind for this order's goods list
            // (storeInfoListRspModels).
            RecyclerView rvUnpaid = helper.getView(R.id.rv_unpaid);
            rvUnpaid.setLayoutManager(new LinearLayoutManager(mContext));
            rvUnpaid.setHasFixedSize(true);
            GoodsListAdapter goodsListAdapter = new GoodsListAdapter(R.layout.item_transaction_common, item.storeInfoListRspModels);
            rvUnpaid.setAdapter(goodsListAdapter);
            // Any goods row opens the same order detail, because it passes the order's goodsNo,
            // orderNo and status rather than the tapped goods entry.
            goodsListAdapter.setOnItemClickListener((adapter, view, position) -> {
                startDetailPager(item.goodsNo, item.orderNo, item.orderStatus);
            });
              // Registers these button ids so taps reach setOnItemChildClickListener and then
              // clickChildEvent; a button left out here would never reach that handler.
              helper.addOnClickListener(R.id.bt_contact_store);
              helper.addOnClickListener(R.id.tv_look_logistics);
              helper.addOnClickListener(R.id.tv_confirm_received);
              helper.addOnClickListener(R.id.bt_remind_send);
              helper.addOnClickListener(R.id.tv_cancel_order);
              helper.addOnClickListener(R.id.tv_payment);
        }

        /**
         * For each of the five known statuses, and only while the flag is 1, opens
         * OrderStateDetailActivity with goodsNo as "param1" and 0 as "param2". Any other status
         * does nothing, and orderNo is accepted but not put in the intent.
         */
        private void startDetailPager(String goodsNo, String orderNo, String tradeStatus) {
            if ("CANCELLED".equals(tradeStatus)) {
//             已取消<< 已取消
                if (1 == canProsess) {
                    Intent intent = new Intent(mContext, OrderStateDetailActivity.class);
                    intent.putExtra("param1", goodsNo);
                    intent.putExtra("param2", 0);
                    mContext.startActivity(intent);
                }

            } else if ("NEW".equals(tradeStatus) || "PAYING".equals(tradeStatus)) {
//             待付款 << 待付款
                if (1 == canProsess) {
                    Intent intent = new Intent(mContext, OrderStateDetailActivity.class);
                    intent.putExtra("param1", goodsNo);
                    intent.putExtra("param2", 0);
                    mContext.startActivity(intent);
                }

            } else if ("SHIPPED".equals(tradeStatus)) {
//             待发货 << 待发货
                if (1 == canProsess) {
                    Intent intent = new Intent(mContext, OrderStateDetailActivity.class);
                    intent.putExtra("param1", goodsNo);
                    intent.putExtra("param2", 0);
                    mContext.startActivity(intent);
                }

            } else if ("SHIPPING".equals(tradeStatus)) {
//            运输中 << 待收货
                if (1 == canProsess) {
                    Intent intent = new Intent(mContext, OrderStateDetailActivity.class);
                    intent.putExtra("param1", goodsNo);
                    intent.putExtra("param2", 0);
                    mContext.startActivity(intent);
                }

            } else if ("RECEIVED".equals(tradeStatus)) {
//             已完成  << 已完成
                if (1 == canProsess) {
                    Intent intent = new Intent(mContext, OrderStateDetailActivity.class);
                    intent.putExtra("param1", goodsNo);
                    intent.putExtra("param2", 0);
                    mContext.startActivity(intent);
                }

            }
        }

        /**
         * Counts down from maxTime to 0 once a second and writes "剩下 … 关闭订单" into tvTime.
         * take(maxTime + 1) with the map maxTime - tick yields, for maxTime 5, six values: 5, 4,
         * 3, 2, 1, 0. Ticks run on the computation scheduler and are delivered on the main thread
         * before the TextView is touched.
         */
        private void rxJava(long maxTime, TextView tvTime) {
            Observable.interval(0, 1, TimeUnit.SECONDS).take((int) (maxTime + 1)).map(new Func1<Long, Long>() {
                @Override
                public Long call(Long aLong) {
                    return maxTime - aLong;
                }
            }).subscribeOn(Schedulers.computation()).doOnSubscribe(new Action0() {
                @Override
                public void call() {
                }
            }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onStart() {
                    super.onStart();
                    // Clears the view when the subscription starts, before the first value
                    // arrives.
                    tvTime.setText("");
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(Long aLong) {
                    // Remaining seconds are formatted by StringUtils.second2TimeSecond, placed
                    // between grey-coloured text fragments, then rendered through Html.fromHtml.
                    String formatted = "<font color='#393735'>" + "剩下" + "</font>" + StringUtils.second2TimeSecond(aLong) + "<font color='#393735'>" + "关闭订单" + "</font>";
                    tvTime.setText(Html.fromHtml(formatted));
                }
            });
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.t(TAG).d(" onCreate ");
        Bundle args = getArguments();
        // Only the fragment created with page number 0 reads its status filter and listens for
        // refresh events; any other page number returns here, leaving mStradeStatus unset and
        // mRefreshDisposable null.
        if (!(args.getInt("param1") == 0)) {
            return;
        }

        // If "param2" was not supplied, the list falls back to the ALL status value.
        mStradeStatus = args.getString("param2", OrderTradeStatusEnum.ALL.getValue());
        mRefreshDisposable = RxBus.getDefault().observe(OrderRefreshEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderRefreshEvent>() {
                    @Override
                    public void accept(OrderRefreshEvent event) throws Exception {
                        // Only events of type 0 trigger a reload; other types are ignored by this
                        // list.
                        if (event.getType() == 0) {
                            canProsess = 0;
                            refresh();
                        }

                    }
                });
    }

    @Override
    public void onDestroy() {
        // Disposes the RxBus subscription before the base class tears down, so an event arriving
        // later does not call refresh on a destroyed fragment.
        if (mRefreshDisposable != null) {
            mRefreshDisposable.dispose();
            mRefreshDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    protected void lazyLoad() {
        Logger.t(TAG).d(" lazyLoad ");
        canProsess = 0;
        refresh();
    }

    /**
     * Starts a first-page reload. Load-more is disabled first so a page request cannot overlap the
     * refresh. If views or the presenter are not ready yet, it releases the flag and returns, so
     * callers that set the flag to 0 are never left blocked.
     */
    private void refresh() {
        if (mAdapter == null || mSwipeRefreshLayout == null || mPresenter == null) {
            isRefrash = false;
            canProsess = 1;
            return;
        }
        mAdapter.setEnableLoadMore(false);
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.autoRefresh(mStradeStatus);
        isRefrash = true;
    }

    /**
     * Hides the pull spinner and clears isRefrash so a failed page keeps the current rows instead
     * of swapping to the error view.
     */
    private void loadMore() {
        mSwipeRefreshLayout.setRefreshing(false);
        isRefrash = false;
        mPresenter.loadMore();
    }

    @Override
    public void reload() {
        Logger.d(TAG + " reload  end >>> ");
    }

    @Override
    public void showNormal() {
        Logger.d(TAG + " showNormal  111111");

        if (mDefaultViewGroup != null) {
            Logger.d(TAG + " showNormal   2222222 ");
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
        if (mDefaultViewGroup == null) return;
        if (response.getErrorCode() == 20001) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载出错，请检查网络设置！");
        } else if (response.getErrorCode() == 20000) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_not_login);
            mDefaultViewText.setText("您还未登录");
        } else if (response.getErrorCode() == 1700795) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_not_login);
            mDefaultViewText.setText("您还未登录");
        } else {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载失败了╮(╯_╰)╭");
        }


        mDefaultViewGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void getAllOrderListOk(List<QueryOrderInfoItemBean> list, boolean isRefresh) {
        Logger.t(TAG).d(">>> get unpay list ");
        // Adapter is null before initView; the flag is still released so later taps are not
        // blocked.
        if (mAdapter == null) {
            canProsess = 1;
            return;
        }
        if (isRefresh) {
            mAdapter.setEnableLoadMore(true);
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (list == null) {
                showEmpty();
                canProsess = 1;
                return;
            }
             if (list.size() == 0) {
                mAdapter.replaceData(list);
                showEmpty();
                canProsess = 1;
            } else {
                mAdapter.replaceData(list);
                showNormal();
            }

        } else {
            if (list.size() == 0) {
                // Tells the adapter there are no more pages, so it stops firing
                // onLoadMoreRequested.
                mAdapter.loadMoreEnd();
                canProsess = 1;
                return;
            }

            mAdapter.addData(list);
            mAdapter.loadMoreComplete();
        }
        canProsess = 1;
    }

    @Override
    public void getAllOrderListErr(DaqianResponse response) {
        Logger.t(TAG).d(">>> getPendingPaymentListErr ");
        // A failed refresh shows the error overlay; a failed load-more only marks the footer as
        // failed so the user can retry.
        if (isRefrash) {
            showError(response);
        }
        // Re-enabled because refresh disabled it before the request.
        mAdapter.setEnableLoadMore(true);
        mAdapter.loadMoreFail();
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        canProsess = 1;
    }

    /**
     * Starts a WeChat payment through ThirdpayPayUtils and maps its four outcomes onto this list.
     * Success opens the result page with goodsNo and reloads; error and cancel show a toast and
     * reload; an unknown state only releases the flag and re-enables pull-to-refresh, leaving the
     * user to reload by hand. Each outcome releases the flag taken in clickChildEvent.
     */
    private void payment(String orderNo,  String patWayType, String goodsNo, String paymentChannelStrategy) {
        ThirdpayPayUtils thirdpayPayUtils = new ThirdpayPayUtils(orderNo, PayType.WxPay, "",
                patWayType,  goodsNo, paymentChannelStrategy);
        thirdpayPayUtils.execPay(_mActivity, new ThirdpayPayUtils.OnThirdPartyPayFinishListener() {
            @Override
            public void onSuccess(PayType payType) {
//                跳转成功页
                Intent intent = new Intent(_mActivity, AllOrderPayResultActivity.class);
                intent.putExtra("goodsNo", goodsNo);
                startActivity(intent);
                // Reloaded after starting the result page so the paid order shows its new status
                // when the user returns.
                canProsess = 1;
                refresh();
            }

            @Override
            public void onError(PayType payType) {
                ToastHelper.showShortToast(_mActivity, "微信支付失败，正在处理...");
                  canProsess = 1;
                refresh();

            }

            @Override
            public void onCancel() {
                ToastHelper.showShortToast(_mActivity, "微信支付已取消，请稍后..");
                  canProsess = 1;
                refresh();
            }

            @Override
            public void onUnKownState() {
                canProsess = 1;
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setEnabled(true);    // 让下拉可用
                }
            }
            });

    }

}
