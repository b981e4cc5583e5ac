/*
 * Shows one tab of the user's transaction list, filtered by a trade-status string taken from the
 * fragment arguments. The tab loads its first page on swipe-to-refresh, when it becomes visible,
 * and when payment, confirm-receipt or delivery events arrive on the RxBus. Requests go through
 * TransactionPresenter.autoRefresh and loadMore, and the presenter reports back through
 * getTransactionListOk or getTransactionListErr, which replace or append adapter rows and switch
 * the default view. initView must run before refresh can do anything, because refresh needs the
 * adapter, the refresh layout and the presenter; isRefrash records whether a load actually
 * started. Item and button taps open the detail or logistics screens.
 */
package com.evbetro.magicmall.ui.mine.fragement;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.fragment.BaseRootFragment;
import com.evbetro.magicmall.contract.mine.TransactionContract;
import com.evbetro.magicmall.model.mine.Logistics;
import com.evbetro.magicmall.model.mine.OrderTradeStatusEnum;
import com.evbetro.magicmall.model.mine.ShareBean;
import com.evbetro.magicmall.model.mine.Transaction;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.presenter.mine.TransactionPresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.ConfirmReceiptEvent;
import com.evbetro.magicmall.rxbus.event.MyDeliveryEvent;
import com.evbetro.magicmall.rxbus.event.PayResultEvent;
import com.evbetro.magicmall.ui.mine.activity.LogisticsDetailActivity;
import com.evbetro.magicmall.ui.mine.activity.TransactionDetailActivity;
import com.evbetro.magicmall.ui.mine.adapter.TransactionAdapter;
import com.evbetro.magicmall.utils.ShareUtils;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的交易:交易详情
 */

public class TransationDetailFragment extends BaseRootFragment<TransactionPresenter> implements TransactionContract.View {

    private static final String TAG = "TransationDetailFragment";

    @BindView(R.id.normal_view)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.transaction_detail_list_recycler_view)
    RecyclerView mRecyclerView;

    private TransactionAdapter mAdapter;
    /**
     * Kept in step with the adapter rows: a refresh points it at the returned list and each
     * load-more page is appended; 21 is only the starting capacity.
     */
    private List<Transaction> transactionList = new ArrayList<>(21);

    //加载默认View
    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;
    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;
    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;
    @BindView(R.id.view_stub)
    View viewStub;

    /**
     * Created in initView with this fragment as the view; it stays null until then, which refresh
     * checks before loading.
     */
    private TransactionPresenter mPresenter; //Presenter
    /**
     * Stays null when param1 is 0; otherwise it is passed to every autoRefresh call, to the
     * adapter and to the detail intent, and parsed by OrderTradeStatusEnum in clickChildEvent.
     */
    private String mStradeStatus; //交易状态
    /**
     * Holds every RxBus subscription; clear() in onDestroyView disposes them but keeps the
     * container usable, so a later initView can add new ones.
     */
    private final CompositeDisposable mBusDisposables = new CompositeDisposable();

    /**
     * For example, getInstance(0, "x") leaves the status null, while getInstance(1, "x") makes "x"
     * the status used for every request.
     */
    public static TransationDetailFragment getInstance(int useLess, String fromType) {
        TransationDetailFragment transationDetailFragment = new TransationDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("param1", useLess);
        bundle.putString("param2", fromType);
        transationDetailFragment.setArguments(bundle);
        return transationDetailFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        int param1 = bundle.getInt("param1");
        // A zero param1 skips reading param2, so mStradeStatus keeps its null default.
        if (param1 == 0) {
            return;
        }
        mStradeStatus = bundle.getString("param2");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transation_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // Built here rather than in onCreate, so refresh calls made before initView find it null
        // and do nothing.
        mPresenter = new TransactionPresenter(this, _mActivity);
        Logger.t(TAG).d(">>> initView ");
        initRecyclerView();
        initRefreshLayout();
        //支付成功后刷新数据
        mBusDisposables.add(RxBus.getDefault().observe(PayResultEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PayResultEvent>() {
                    // On a payment result, reloads the first page for this tab's status;
                    // observeOn(mainThread) makes the presenter and view calls run on the UI
                    // thread.
                    @Override
                    public void accept(PayResultEvent payResultEvent) throws Exception {
                        //重新加载
                        mPresenter.autoRefresh(mStradeStatus);
                        Logger.t(TAG).d(">>> PayResultEvent autoRefresh mStradeStatus:" + mStradeStatus);
                    }
                }));
        //确认收货后刷新数据
        mBusDisposables.add(RxBus.getDefault().observe(ConfirmReceiptEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ConfirmReceiptEvent>() {
                    // Confirming receipt changes which orders belong in each status tab, so the
                    // first page is reloaded the same way.
                    @Override
                    public void accept(ConfirmReceiptEvent confirmReceiptEvent) throws Exception {
                        //重新加载
                        mPresenter.autoRefresh(mStradeStatus);
                        Logger.t(TAG).d(">>> receive ConfirmReceiptEvent ");
                    }
                }));
    }

    /**
     * True once refresh has actually started a load; false when refresh ran before the adapter,
     * layout or presenter existed.
     */
    private boolean isRefrash = false;

    @Override
    public void onDestroyView() {
        // Clearing before super stops event callbacks from reaching views that are about to be
        // unbound.
        mBusDisposables.clear();
        super.onDestroyView();
    }

    @Override
    protected void initEventAndData() {
        Logger.t(TAG).d(">>> initEventAndData ");
        super.initEventAndData();
        //接收到 我帮好友配送的事件
        mBusDisposables.add(RxBus.getDefault().observe(MyDeliveryEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MyDeliveryEvent>() {
                    // Unlike the other two subscriptions, this one is added in initEventAndData;
                    // each call adds another subscription until onDestroyView clears them.
                    @Override
                    public void accept(MyDeliveryEvent myDeliveryEvent) throws Exception {
                        //重新加载
                        mPresenter.autoRefresh(mStradeStatus);
                    }
                }));

        // Skips a second first-page load when setUserVisibleHint already started one after the
        // views were ready.
        if (!isRefrash) {
            refresh();
        }

    }

    @Override
    public void reload() {
        Logger.t(TAG).d(">>> reload ");
    }

    private void initRefreshLayout() {
        // Orange spinner colour (255, 165, 0).
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(255, 165, 0));
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refresh();
                    }
                });
    }

    private void refresh() {
        // When any of the three is missing, nothing loads, and isRefrash is set false so
        // initEventAndData will try again.
        if (mAdapter != null && mSwipeRefreshLayout != null && mPresenter != null) {
            // Load-more is disabled while the first page reloads so a page request cannot overlap
            // it; both getTransactionListOk and getTransactionListErr turn it back on.
            mAdapter.setEnableLoadMore(false);
            mSwipeRefreshLayout.setRefreshing(true);
            //重新加载第一页数据
            mPresenter.autoRefresh(mStradeStatus);
            isRefrash = true;
        } else {
            isRefrash = false;
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setHasFixedSize(true);
        // Starts with no data; the status is already known here because onCreate runs before
        // initView.
        mAdapter = new TransactionAdapter(R.layout.item_transaction_faragment, null, mStradeStatus);
        // Passes true, so the isGiftFriends extra is left out of the intent.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            //跳转到交易详情
            startTransactionDetailPager(view, position, true);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //子项点击事件
            clickChildEvent(view, position);
        });
        mRecyclerView.setAdapter(mAdapter);

        //加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            // The adapter calls this when the list is scrolled to its end while load-more is
            // enabled.
            @Override
            public void onLoadMoreRequested() {
                Logger.t(TAG).d(" other transaction list load more");
                loadMore();
            }
        }, mRecyclerView);

        Logger.t(TAG).d(">>> initRecyclerView " + mStradeStatus);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // The presenter tracks the paging; its result returns through getTransactionListOk with
        // isRefresh false.
        mPresenter.loadMore();
    }

    /**
     * 跳转到交易详情
     *
     * @param view            点击的View
     * @param position        点击的位置
     * @param isGiftOtherUser 是不是赠送给好友的
     */
    private void startTransactionDetailPager(View view, int position, boolean isGiftOtherUser) {
        // Guards against stale positions: with 3 rows, position 3 returns without starting
        // anything.
        if (mAdapter.getData().size() <= 0 || mAdapter.getData().size() <= position) {
            return;
        }

        Intent intent = new Intent(_mActivity, TransactionDetailActivity.class);
        // Goods number, the current tab status and the row's order-flow status go to the detail
        // screen as param1, param2 and param5.
        intent.putExtra("param1", mAdapter.getData().get(position).goodsNo);
        intent.putExtra("param2", mStradeStatus);
        intent.putExtra("param5", mAdapter.getData().get(position).orderFlowStatus);
        Logger.t(TAG).d(" orderFlowStatus:" + mAdapter.getData().get(position).orderFlowStatus);
        Logger.t(TAG).d(" 交易状态 :" + mStradeStatus);
        // Only the false case adds the extra, so for true the detail screen sees no isGiftFriends
        // key at all.
        if (!isGiftOtherUser) {
            intent.putExtra("isGiftFriends", false);
        }
        startActivity(intent);
    }


    /**
     * 子项点击事件
     *
     * @param view
     * @param position
     */
    private void clickChildEvent(View view, int position) {
        // Rejects positions outside the current rows, for example -1 or a position equal to the
        // row count.
        if (position < 0 || position >= mAdapter.getData().size()) return;
        //交易详情
        Transaction transaction = mAdapter.getData().get(position);
        OrderTradeStatusEnum simpleStatus = OrderTradeStatusEnum.getTradeTypeByStr(mStradeStatus);
        switch (view.getId()) {
            // The right yellow button opens the detail screen, just as a tap on the row does.
            case R.id.tv_right_yellow:
                startTransactionDetailPager(view, position, true);
                break;
            case R.id.tv_left_grey:
                //待收货 已收货 查看物流
                switch (simpleStatus) {
                    // In this status the grey button opens the detail screen with isGiftFriends
                    // set to false.
                    case PENDINGDUSED:
                        startTransactionDetailPager(view, position, false);
                        break;
                    // In both of these statuses the grey button opens the logistics screen,
                    // passing the row's logistics code as param1.
                    case PENDINGRECEIVE://查看物流
                    case RECEIVED: {//查看物流
                        Logger.t(TAG).d(" 物流编号:" + transaction.logisticsCode);
                        Intent toLogisticsDetail = new Intent(_mActivity, LogisticsDetailActivity.class);
                        toLogisticsDetail.putExtra("param1", transaction.logisticsCode);
                        startActivity(toLogisticsDetail);
                        break;
                    }
                    default:
                        break;
                }
                break;
            default:
                break;
        }

    }


    @Override
    public void showNormal() {
        // Null checks let these run after the views have been unbound.
        if (null != mDefaultViewGroup) {
            mDefaultViewGroup.setVisibility(View.GONE);
        }
    }


    @Override
    public void showEmpty() {
        if (null != mDefaultViewGroup) {
            mDefaultViewGroup.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 显示错误页面
     *
     * @param response errorResponse
     */
    @Override
    public void showError(DaqianResponse response) {
        // showEmpty only changes visibility, so the group keeps the image and text that were last
        // set here.
        mDefaultViewGroup.setVisibility(View.VISIBLE);
        mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
        mDefaultViewText.setText("加载出错，请检查网络设置！");
    }


    //==========业务逻辑处理============//

    @Override
    public void getTransactionListOk(List<Transaction> transactionList, boolean isRefresh) {
        Logger.t(TAG).d(">>> getTransactionListOk " + mStradeStatus);
        if (mAdapter == null) {
            return;
        }
        // On a refresh, the spinner stops and load-more is re-enabled whatever the result.
        if (isRefresh) {
            mAdapter.setEnableLoadMore(true);
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            //返回空
            if (transactionList == null) {
                // A null result shows the empty view but leaves the previous rows in the adapter.
                showEmpty();
                return;
            }
            if (transactionList.size() == 0) {
                // An empty list still replaces the data so that old rows are cleared behind the
                // empty view.
                mAdapter.replaceData(transactionList);
                showEmpty();
            } else {
                showNormal();
                this.transactionList = transactionList;
                mAdapter.replaceData(transactionList);
            }
        } else {
            // On a load-more page, an empty result ends paging; otherwise the rows are appended,
            // so 20 rows plus a page of 10 gives 30, and the footer is reset.
            if (transactionList == null || transactionList.size() == 0) {
                mAdapter.loadMoreEnd();
            } else {
                this.transactionList.addAll(transactionList);
                mAdapter.addData(transactionList);
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void getTransactionListErr(DaqianResponse response) {
        Logger.t(TAG).d(">>> getTransactionListErr ");
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Load-more is enabled again before being marked failed, so the footer shows the failure
        // even if this error ends a refresh.
        mAdapter.setEnableLoadMore(true);
        mAdapter.loadMoreFail();
    }

    @Override
    public void getLogisticsOk(Logistics logistics) {
        Logger.t(TAG).d(" 物流logistics:" + logistics);
    }

    /**
     * 分享到微信
     */
    @Override
    public void giveShareInfoOk(ShareBean shareBean) {
        // Shares a web link to WeChat through Umeng, with the app logo drawable as an extra
        // argument.
        ShareUtils.shareWeb(_mActivity, shareBean.link, shareBean.title, shareBean.desc, shareBean.imgUrl, R.drawable.icon_login_logo, SHARE_MEDIA.WEIXIN);
    }

    @Override
    public void cinfirmReceiptOk(int position) {
        ToastHelper.showShortToast(_mActivity, "确认收货成功！");
        // Only the adapter row at the reported position is removed; transactionList is not
        // changed.
        mAdapter.remove(position);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the tab becomes visible it reloads the first page; if this comes before
        // initView, refresh only sets isRefrash false.
        if (isVisibleToUser) {
            Logger.t(TAG).d(">>>  isVisibleToUser:" + isVisibleToUser);
            refresh();
            Logger.t(TAG).d(" >>>  start load...");
        }
    }
}
