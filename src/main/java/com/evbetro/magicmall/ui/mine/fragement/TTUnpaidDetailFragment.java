/*
 * Shows a paged, pull-to-refresh list of orders for one trade status, and lets the user open an
 * order, open its store, cancel it or pay for it through WeChat, reloading the list after each of
 * those actions. Lists come from TTUnpaidPresenter: refresh and loadMore ask it for data, and it
 * answers through getPendingPaymentListOk or getPendingPaymentListErr. The int field canProsess
 * acts as a busy lock shared by every handler: 0 while a request, dialog or payment is in flight,
 * 1 when idle. Taps on rows, stores, goods, cancel and pay are ignored unless it is 1. A refresh
 * is started by lazyLoad, the swipe gesture, an OrderRefreshEvent of type 1, a successful cancel,
 * or the end of a payment.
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.fragment.TTNewBaseFragment;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.mine.TTUnpaidContract;
import com.evbetro.magicmall.data.shoppingcart.CancelOrderProto;
import com.evbetro.magicmall.model.mine.OrderTradeStatusEnum;
import com.evbetro.magicmall.model.order.QueryOrderInfoBean;
import com.evbetro.magicmall.model.order.QueryOrderInfoItemBean;
import com.evbetro.magicmall.model.shoppingcart.pay.PayType;
import com.evbetro.magicmall.model.shoppingcart.pay.PayWayType;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.presenter.mine.TTUnpaidPresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.OrderRefreshEvent;
import com.evbetro.magicmall.ui.homepager.activity.StoreActivity;
import com.evbetro.magicmall.ui.mine.activity.OrderStateDetailActivity;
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
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 待付款标签界面
 */
public class TTUnpaidDetailFragment extends TTNewBaseFragment<TTUnpaidPresenter> implements TTUnpaidContract.TTView {

    private static final String TAG = "TTUnpaidDetailFragment";
    @BindView(R.id.transaction_detail_list_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.normal_view)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The empty/error panel (this group plus the image and text below) sits over the list;
     * showEmpty and showError fill and show it, showNormal hides it.
     */
    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;
    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;
    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;
    @BindView(R.id.view_stub)
    View viewStub;

    /**
     * Created in initRecyclerView; refresh and the list callbacks check it for null because they
     * can be reached before initView has run.
     */
    private UnpaidAdapter mAdapter;
    private TTUnpaidPresenter mPresenter;
    /**
     * Trade status passed to the presenter on every refresh; set only in onCreate when param1 is
     * 0, otherwise it stays null.
     */
    private String mStradeStatus;
    private List<QueryOrderInfoItemBean> list = new ArrayList<>();
    /**
     * True when the last request was a refresh rather than a page load; getPendingPaymentListErr
     * uses it to decide whether to show the error panel, so a failed page load keeps the current
     * rows visible.
     */
    private boolean isRefrash = false;
    /**
     * Busy lock: 1 means idle and taps are honoured, 0 means an operation is running. Each handler
     * that sets 0 depends on a later callback (list result, dialog refuse or cancel, cancel result
     * or payment result) to restore 1, so a new path that locks must also unlock on every one of
     * its outcomes.
     */
    private int canProsess = 1;
    /**
     * Subscription to OrderRefreshEvent made in onCreate and disposed in onDestroy.
     */
    private Disposable mRefreshDisposable;

    /**
     * param1 selects the setup in onCreate (only 0 sets the status and subscribes to refresh
     * events); param2 is the trade status string.
     */
    public static TTUnpaidDetailFragment getInstance(int param1, String param2) {
        TTUnpaidDetailFragment fragment = new TTUnpaidDetailFragment();
        Bundle args = new Bundle();
        args.putInt("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentView() {
        Logger.t(TAG).d(" setContentView ");
        return R.layout.tt_fragment_unpaid_detail;
    }

    @Override
    public void initView() {
        super.initView();
        // The presenter is built before the list and refresh layout because their listeners call
        // refresh and loadMore, which use it.
        mPresenter = new TTUnpaidPresenter(this, _mActivity);
        initRecyclerView();
        initRefreshLayout();
        Logger.t(TAG).d(" initView ");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.t(TAG).d(" onViewCreated ");
    }

    /**
     * 初始化ReflashLayout
     */
    private void initRefreshLayout() {
        //设置颜色
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(0xFF, 0xA5, 0x00));
        // Takes the lock before refreshing; refresh itself or the list callback releases it.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            canProsess = 0;//lock
            refresh();
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setHasFixedSize(true);
        // Starts with no data; the first refresh fills it through replaceData.
        mAdapter = new UnpaidAdapter(_mActivity, R.layout.item_unpaid_faragment, null);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Logger.t(TAG).d(" unpaid  transaction list load more");
                // Locks taps while the next page loads; getPendingPaymentListOk or
                // getPendingPaymentListErr unlocks.
                canProsess = 0;//lock
                loadMore();
            }
        });
        // The next page is requested when the user is within 3 items of the end, before the last
        // row is reached.
        mAdapter.setPreLoadNumber(3);//预加载功能

        //item点击事件
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            startUnpaidDetailPager(view, i);
        });
        //点击子控件事件
        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            clickChildEvent(view, i);
        });
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * 子布局点击事件
     *
     * @param view
     * @param position
     */
    private void clickChildEvent(View view, int position) {
        Logger.d(TAG + " clickChildEvent >>> view " + view + " position" + position);
        // Drops stale positions: with 3 rows, position 3 or -1 returns without doing anything.
        if (position < 0 || position >= mAdapter.getData().size()) return;
        switch (view.getId()) {
            case R.id.ll_cart_shop_info://店铺信息
                // Opening the store checks the lock but does not take it, since nothing here waits
                // for a result.
                if (canProsess == 1) {
                    Intent intent = new Intent(_mActivity, StoreActivity.class);
                    intent.putExtra("param1", mAdapter.getData().get(position).storeId);
                    intent.putExtra("param2", mAdapter.getData().get(position).storeName);
                    Utils.toActivity(_mActivity, intent);
                }
                break;
            case R.id.tv_cancel_order://取消订单
                if (canProsess == 1) {
                    // The lock is held until the dialog is refused or cancelled, or the cancel
                    // request finishes.
                    canProsess = 0;
                    showCancelOrderDialog("确认取消订单么？", "取消订单后,可以在全部里查看详情", position);
                }
                break;
            case R.id.tv_payment://支付
                // The swipe refresh is disabled once the busy check passes. It is enabled again
                // only in the payment callbacks.
                if (canProsess == 1) {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setEnabled(false);
                    }
                    canProsess = 0;
                    // Pays by goodsNo with an empty order number, the detail-order business type
                    // and WECHAT as the pay way.
                    payment("", PayWayType.Detail_Order_Payment.getValue(), mAdapter.getData().get(position).goodsNo, "WECHAT");
                }
                break;

        }
    }

    /**
     * 点击判断跳转界面
     *
     * @param view
     * @param position
     */
    private void startUnpaidDetailPager(View view, int position) {
        // Row taps are ignored while busy, so an order cannot be opened during a refresh, cancel
        // or payment.
        if (canProsess == 1) {
            Logger.d(TAG + " startUnpaidDetailPager >>> view " + view + " position" + position);
            // Skips taps whose position is no longer in the data, for example position 2 after a
            // refresh left 2 rows.
            if (mAdapter.getData().size() > 0 && mAdapter.getData().size() > position) {
                Intent intent = new Intent(_mActivity, OrderStateDetailActivity.class);
                intent.putExtra("param1", mAdapter.getData().get(position).goodsNo);
                // The detail screen gets the order's goodsNo and the fixed value 1; the adapter's
                // goods-tap path sends the same extras.
                intent.putExtra("param2", 1);
                startActivity(intent);
            }
        }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.t(TAG).d(" onCreate ");
        Bundle arguments = getArguments();
        // Arguments must exist, so the fragment has to be created through getInstance; only the
        // value 0 has any setup.
        switch (arguments.getInt("param1")) {
            case 0:
                // Bundle.getString with a default also returns the default when param2 was stored
                // as null, so a null status from getInstance becomes the UNPAID value.
                mStradeStatus = arguments.getString("param2", OrderTradeStatusEnum.UNPAID.getValue());
                //监听订单数据更新事件
                mRefreshDisposable = RxBus.getDefault().observe(OrderRefreshEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<OrderRefreshEvent>() {
                            @Override
                            public void accept(OrderRefreshEvent orderRefreshEvent) throws Exception {
                                // Only type 1 triggers a reload; other types are just logged.
                                // Events arrive on the main thread because refresh touches views.
                                if (orderRefreshEvent.getType() == 1) {
                                    canProsess = 0;
                                    refresh();
                                }
                                Logger.t(TAG).d(">>> OrderRefreshEvent autoRefresh mStradeStatus: " + mStradeStatus);
                            }
                        });

                break;
        }
    }

    @Override
    public void onDestroy() {
        // Ends the onCreate subscription so the bus no longer calls refresh on this fragment.
        if (mRefreshDisposable != null) {
            mRefreshDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void lazyLoad() {
        Logger.t(TAG).d(" lazyLoad ");
        // The first visible load takes the lock like every other refresh.
        canProsess = 0;
        refresh();
    }

    private void refresh() {
        // Views or presenter not created yet: undo the caller's lock and stop, since no callback
        // will come to release it.
        if (mAdapter == null || mSwipeRefreshLayout == null || mPresenter == null) {
            isRefrash = false;
            canProsess = 1;
            return;
        }
        // Load more is off during a refresh so a page request cannot run against rows about to be
        // replaced; the refresh result turns it back on.
        mAdapter.setEnableLoadMore(false);
        mSwipeRefreshLayout.setRefreshing(true);//进度条显示
        mPresenter.autoRefresh(mStradeStatus);
        isRefrash = true;
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Hides the pull spinner and marks the request as a page load, so a failure keeps the list
        // instead of showing the error panel.
        mSwipeRefreshLayout.setRefreshing(false);
        isRefrash = false;
        mPresenter.loadMore();
    }

    @Override
    public void reload() {
        // Only logs; nothing is reloaded here.
        Logger.d(TAG + " reload  end >>> ");
    }

    @Override
    public void showNormal() {
        if (mDefaultViewGroup != null) {
            mDefaultViewGroup.setVisibility(View.GONE);//提示界面
        }
    }

    @Override
    public void showEmpty() {
        // Each view is null-checked because this can run when the bound views are absent.
        if (mDefaultViewGroup != null) {
            mDefaultViewGroup.setVisibility(View.VISIBLE);//提示界面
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
        // Code 20001 and any unlisted code show the network-error image with different texts;
        // 20000 and 1700795 both show the not-logged-in image and text.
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
    public void getPendingPaymentListOk(QueryOrderInfoBean queryOrderInfoBean, boolean isRefresh) {
        // Nothing can be shown without an adapter, so only the lock is released.
        if (mAdapter == null) {
            canProsess = 1;
            return;
        }
        if (queryOrderInfoBean != null) {
            // A null content list is handled like a null result: spinner stopped, load more ended,
            // empty panel shown, for refresh and page load alike.
            if (queryOrderInfoBean.content == null) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                if (mAdapter != null) {
                    mAdapter.loadMoreEnd();
                }
                showEmpty();
            } else {
                // isRefresh comes from the presenter and decides between replacing the rows and
                // appending a page.
                if (isRefresh) {
                    mAdapter.setEnableLoadMore(true);
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    // A refresh with zero rows clears the list, shows the empty panel and returns
                    // early, so it unlocks here.
                    if (queryOrderInfoBean.content.size() == 0) {
                        mAdapter.replaceData(queryOrderInfoBean.content);
                        showEmpty();
                        canProsess = 1;
                        return;
                    } else {
                        showNormal();
                        mAdapter.replaceData(queryOrderInfoBean.content);
                    }
                } else {
                    // A page with zero rows means there are no more pages; loadMoreEnd marks
                    // loading as finished.
                    if (queryOrderInfoBean.content.size() == 0) {
                        mAdapter.loadMoreEnd();
                        canProsess = 1;
                        return;
                    } else
                        mAdapter.addData(queryOrderInfoBean.content);//当数组的大小不为零是，添加数据
                    // Reached only after a non-empty page was added, so the next page can be
                    // requested.
                    mAdapter.loadMoreComplete();//当数组不为空时，加载为一页
                }
            }
        } else {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (mAdapter != null) {
                mAdapter.loadMoreEnd();
            }
            showEmpty();
        }
        // Every path that does not return early ends here and releases the lock.
        canProsess = 1;
    }

    @Override
    public void getPendingPaymentListErr(DaqianResponse daqianResponse) {
        Logger.t(TAG).d(">>> getPendingPaymentListErr ");
        // The error panel appears only for a failed refresh; a failed page load keeps the rows and
        // relies on loadMoreFail's footer.
        if (isRefrash) {
            showError(daqianResponse);
        }
        // Re-enabled here because refresh switched it off before the request.
        mAdapter.setEnableLoadMore(true);
        mAdapter.loadMoreFail();//加载更多失败
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);//正在刷新设置为false。隐藏正在刷新的小圆圈
        }
        canProsess = 1;
    }

    /**
     * Binds one order per row; taps on its pay, cancel and store areas reach clickChildEvent
     * through the adapter's child-click listener.
     */
    public class UnpaidAdapter extends BaseQuickAdapter<QueryOrderInfoItemBean, BaseViewHolder> {

        private Context mContext;

        public UnpaidAdapter(Context mContext, int layoutResId, @Nullable List<QueryOrderInfoItemBean> data) {
            super(layoutResId, data);
            this.mContext = mContext;
        }

        @Override
        protected void convert(BaseViewHolder helper, QueryOrderInfoItemBean item) {
            // The row header shows the store logo and name; the summary is HTML with the goods
            // count and the total from Utils.amountUnitFenToYuan.
            Utils.showImageOnImageView((ImageView) helper.getView(R.id.iv_cart_shop), item.storeLogo);
            helper.setText(R.id.tv_cart_shop_name, item.storeName);
            helper.setText(R.id.tv_total_details, Html.fromHtml("<font color='#393735'>" + "共" + item.goodsNumTotal + "</font><font color='#393735'>" + "件" + "  " + "小计:" + "</font>" + "¥" + Utils.amountUnitFenToYuan(item.paymentAmtTotal, false)));
            TextView mTvOrderStatus = helper.getView(R.id.tv_order_status);
            TimeTextView mtvTime = helper.getView(R.id.tv_count_down_time);

            // Only NEW and PAYING show the countdown, and set its time through
            // StringUtils.getSecond only when countDownTime is present; unlisted statuses get an
            // empty label.
            if ("CANCELLED".equals(item.orderStatus)) {//已取消
                mTvOrderStatus.setText("已取消");
            } else if ("NEW".equals(item.orderStatus) ||
                    "PAYING".equals(item.orderStatus)) {//待付款
                mTvOrderStatus.setText("待付款");
                mtvTime.setVisibility(View.VISIBLE);//时间
                if (item.countDownTime != null) {
                    mtvTime.setTimes(StringUtils.getSecond(item.countDownTime));
                }
            } else if ("SHIPPED".equals(item.orderStatus)) {//待发货
                mTvOrderStatus.setText("待发货");
            } else if ("SHIPPING".equals(item.orderStatus)) {//待收货
                mTvOrderStatus.setText("待收货");
            } else if ("RECEIVED".equals(item.orderStatus)) {//订单完成
                mTvOrderStatus.setText("已完成");
            } else {
                mTvOrderStatus.setText("");
            }

            RecyclerView mRvGoodsList = helper.getView(R.id.rv_unpaid);
            // Each bind builds a new layout manager and GoodsListAdapter for this order's nested
            // goods list.
            mRvGoodsList.setLayoutManager(new LinearLayoutManager(mContext));
            mRvGoodsList.setHasFixedSize(true);
            //适配商品信息
            GoodsListAdapter goodsListAdapter = new GoodsListAdapter(R.layout.item_transaction_common, item.storeInfoListRspModels);
            mRvGoodsList.setAdapter(goodsListAdapter);
            //商品条目点击事件
            goodsListAdapter.setOnItemClickListener((adapter, view, position) -> {
                // A tap on any goods line opens the same order detail as a tap on the row, keyed
                // by the order's goodsNo.
                startUnpaidDetailPager(item.goodsNo);
            });
            //添加点击事件
            helper.addOnClickListener(R.id.tv_payment).addOnClickListener(R.id.tv_cancel_order).addOnClickListener(R.id.ll_cart_shop_info);
        }

        private void startUnpaidDetailPager(String goodsNo) {
            // Same busy check as the fragment's row-tap handler, with the same extras.
            if (canProsess == 1) {
                Intent intent = new Intent(_mActivity, OrderStateDetailActivity.class);
                intent.putExtra("param1", goodsNo);
                intent.putExtra("param2", 1);
                startActivity(intent);
            }
        }

        private void rxJava(final long count, TextView mtvTime) {
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take((int) (count + 1))
                    .map(new Func1<Long, Long>() {
                        @Override
                        public Long call(Long aLong) {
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
                    .subscribe(new rx.Subscriber<Long>() {
                        @Override
                        public void onCompleted() {


                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Long aLong) {
                            String s = "剩下 " + StringUtils.second2TimeSecond(aLong) + " 关闭订单";
                            //修改字体颜色，动态更新文字
                            SpannableString spannableString = new SpannableString(s);
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#393735")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#393735")), spannableString.length() - 4, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mtvTime.setText(spannableString);
                        }
                    });
        }

    }


    /**
     * The caller has already set canProsess to 0. Refusing or closing the dialog sets it back to
     * 1. Accepting leaves it at 0 until cancelOrder reports success or failure. The row's order is
     * read now, when the dialog opens.
     */
    private void showCancelOrderDialog(String title, String contentText, int position) {
        Dialog dialog = new Dialog(_mActivity, R.style.dialog_mid_style);
        View mView = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_cancel_order, null);
        TextView mtvTtile = mView.findViewById(R.id.tv_title);
        mtvTtile.setText(title);
        TextView mContentTv = mView.findViewById(R.id.tv_content);
        mContentTv.setText(contentText);
        View mRefusedTv = mView.findViewById(R.id.tv_dialog_refused);
        // dismiss does not fire the OnCancelListener, so the refuse button frees the lock itself.
        mRefusedTv.setOnClickListener(v -> {
            dialog.dismiss();
            canProsess = 1;
        });
        View mAcceptTv = mView.findViewById(R.id.tv_dialog_accept);
        final String orderNo = mAdapter.getData().get(position).orderNo;
        final String goodsNo = mAdapter.getData().get(position).goodsNo;
        mAcceptTv.setOnClickListener(v -> {
            // The request starts before the dialog closes; because dismiss skips the cancel
            // listener, the lock stays 0 for cancelOrder's callbacks to clear.
            cancelOrder(orderNo, goodsNo, PayWayType.Detail_Order_Payment.getValue());
            dialog.dismiss();
        });
        // The back key or a tap outside cancels the dialog, which fires this listener and frees
        // the lock.
        dialog.setOnCancelListener(d -> canProsess = 1);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(mView);
        dialog.show();
    }


    private void cancelOrder(String orderNo, String goodsNo, String cancelReason) {
        // The request carries the stored session, the order and goods numbers, and the
        // detail-order pay-way value as the cancel reason.
        ProtoRequestTask<Void> requestTask = new ProtoRequestTask<Void>(new CancelOrderProto(_mActivity, WalletPreferences.getSession(_mActivity), orderNo, goodsNo, cancelReason)) {
            @Override
            public void onSuccess(Void aVoid) {
                super.onSuccess(aVoid);
                ToastHelper.showShortToast(_mActivity, "取消订单成功");
                // Keeps the lock held across the reload; refresh or its list callback releases it.
                canProsess = 0;
                refresh();
            }

            @Override
            public void onFail(DaqianResponse errorRsp) {
                super.onFail(errorRsp);
                // On failure the list is left as it is and the lock is released.
                ToastHelper.showShortToast(_mActivity, "取消订单失败");
                canProsess = 1;
            }

        };
        requestTask.execute();
    }

    /**
     * 微信支付
     */
    private void payment(String orderNo, String businessType, String goodsNo, String payWayType) {

        // Uses WxPay with an empty third argument; the outcome arrives through the listener below.
        ThirdpayPayUtils aPayUtils = new ThirdpayPayUtils(orderNo, PayType.WxPay, "", businessType, goodsNo, payWayType);
        aPayUtils.execPay(_mActivity, new ThirdpayPayUtils.OnThirdPartyPayFinishListener() {
            @Override
            public void onSuccess(PayType payType) {
                Intent intent = new Intent(_mActivity, AllOrderPayResultActivity.class);
                intent.putExtra("goodsNo", goodsNo);
                startActivity(intent);
                // After the result screen opens, the lock is set to 1 and at once taken again by
                // the check below, so the list always reloads after a successful payment; the
                // swipe gesture is re-enabled in between.
                canProsess = 1;
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setEnabled(true);
                }
                if (canProsess == 1) {
                    canProsess = 0;
                    refresh();
                }
            }

            @Override
            public void onError(PayType payType) {
                // Same unlock, re-enable and reload sequence as onSuccess, without opening the
                // result screen.
                ToastHelper.showShortToast(_mActivity, "微信支付失败，正在处理...");
                canProsess = 1;
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setEnabled(true);
                }
                if (canProsess == 1) {
                    canProsess = 0;
                    refresh();
                }
            }

            @Override
            public void onCancel() {
                // Cancelling the payment also unlocks, re-enables the swipe and reloads the list.
                ToastHelper.showShortToast(_mActivity, "微信支付已取消，请稍后..");
                canProsess = 1;

                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setEnabled(true);
                }
                if (canProsess == 1) {
                    canProsess = 0;
                    refresh();
                }
            }

            @Override
            public void onUnKownState() {
                // Unknown state only releases the lock and the swipe gesture; the list is not
                // reloaded.
                canProsess = 1;
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setEnabled(true);
                }
            }
        });



    }

}
