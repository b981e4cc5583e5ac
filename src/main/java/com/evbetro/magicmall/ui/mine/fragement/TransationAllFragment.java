/*
 * Shows one trade status's orders as a paged list with pull-to-refresh. getInstance stores the
 * status in the arguments and onCreate reads it back. initView builds the list and the refresh
 * layout and subscribes to three RxBus events, each of which asks the presenter to refresh.
 * lazyLoad starts the first load. The presenter then reports back through getTransactionListOk,
 * where the refresh flag decides whether rows are replaced or appended. Row taps open the order
 * detail, and the two row buttons route by trade status to logistics or detail. onDestroyView
 * clears the subscriptions.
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
import com.evbetro.magicmall.base.fragment.TTNewBaseFragment;
import com.evbetro.magicmall.contract.mine.AllContract;
import com.evbetro.magicmall.model.mine.Logistics;
import com.evbetro.magicmall.model.mine.OrderTradeStatusEnum;
import com.evbetro.magicmall.model.mine.ShareBean;
import com.evbetro.magicmall.model.mine.Transaction;
import com.evbetro.magicmall.model.order.QueryOrderInfoItemBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.presenter.mine.AllPresenter;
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
 * 根据交易状态显示对应订单列表的Fragment
 */
public class TransationAllFragment extends TTNewBaseFragment<AllPresenter> implements AllContract.View {


    private static final String TAG = "TransationReceivedFragment";
    @BindView(R.id.normal_view)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;//默认页面
    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;//默认页面
    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;//默认页面
    @BindView(R.id.transaction_detail_list_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.view_stub)
    View viewStub;
    private TransactionAdapter mAdapter;//订单状态adapter
    /**
     * Stays null when param1 is 0, because onCreate returns before reading param2; every request
     * and detail Intent passes this value as it is.
     */
    private String mStradeStatus;//数据请求必带的订单状态参数
    private AllPresenter mPresenter = new AllPresenter(this, _mActivity);
    /**
     * Mirrors the rows shown: a refresh replaces it and a load-more page is appended to it.
     */
    private List<Transaction> transactionList = new ArrayList<>(21);
    private boolean isRefrash = false;
    /**
     * Holds the three RxBus subscriptions from initView; clear() disposes them but keeps the
     * container reusable, so a later initView can add new ones.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * param1 acts only as a switch: any nonzero value makes onCreate take param2 as the trade
     * status.
     */
    public static TransationAllFragment getInstance(int param1, String param2) {
        TransationAllFragment fragment = new TransationAllFragment();
        Bundle args = new Bundle();
        args.putInt("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.t(TAG).d(" onCreate ");
        Bundle args = getArguments();
        if (args.getInt("param1") == 0) return;
        mStradeStatus = args.getString("param2");
    }

    @Override
    protected int setContentView() {
        Logger.t(TAG).d(" setContentView ");
        return R.layout.tt_fragment_received;
    }

    @Override
    public void initView() {
        super.initView();
        initRecyclerView();
        initRefreshLayout();
        Logger.t(TAG).d(" onViewCreated ");

        //接收订单支付成功消息, 刷新列表
        mDisposables.add(RxBus.getDefault().observe(PayResultEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PayResultEvent>() {
                    // observeOn(mainThread) above makes this run on the UI thread, so the
                    // presenter's view callbacks can touch widgets; the refresh reuses the
                    // fragment's own status.
                    @Override
                    public void accept(PayResultEvent payResultEvent) throws Exception {
                        mPresenter.autoRefresh(mStradeStatus);
                        Logger.t(TAG).d(">>> PayResultEvent autoRefresh mStradeStatus:" + mStradeStatus);
                    }
                }));
        // 确认收货成功通知 刷新列表
        mDisposables.add(RxBus.getDefault().observe(ConfirmReceiptEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ConfirmReceiptEvent>() {
                    @Override
                    public void accept(ConfirmReceiptEvent confirmReceiptEvent) throws Exception {
                        mPresenter.autoRefresh(mStradeStatus);
                        Logger.t(TAG).d(">>> receive ConfirmReceiptEvent ");
                    }
                }));

        //我的赠送状态改变， 刷新列表
        mDisposables.add(RxBus.getDefault().observe(MyDeliveryEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MyDeliveryEvent>() {
                    @Override
                    public void accept(MyDeliveryEvent myDeliveryEvent) throws Exception {
                        mPresenter.autoRefresh(mStradeStatus);
                    }
                }));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Dropping the subscriptions before the views go stops a later event from refreshing a
        // fragment whose bound views are already null.
        mDisposables.clear();
        super.onDestroyView();
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(255, 165, 0));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * If the adapter, the refresh layout or the presenter is missing, it sends no request and
     * leaves isRefrash false.
     */
    private void refresh() {
        if (mAdapter == null || mSwipeRefreshLayout == null || mPresenter == null) {
            isRefrash = false;
            return;
        }
        // Load-more stays off until getTransactionListOk or getTransactionListErr turns it back
        // on, so a page request cannot overlap the refresh.
        mAdapter.setEnableLoadMore(false); // 在刷新过程 禁用加载更多
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.autoRefresh(mStradeStatus);
        isRefrash = true;

    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setHasFixedSize(true);
        // The adapter starts with no data and takes the status that onCreate set, so onCreate must
        // run before this.
        mAdapter = new TransactionAdapter(R.layout.item_transaction_faragment,
                null, mStradeStatus);
        //通过OnItemClickListener监听方法 简便的实现了item点击响应
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            startTransactionDetailPager(view, position, true);
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            clickChildEvent(view, position);
        });
        mRecyclerView.setAdapter(mAdapter);
        // 加载更多响应
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Logger.t(TAG).d(" other transaction list load more");
                loadMore();
            }
        }, mRecyclerView);
        Logger.t(TAG).d(">>> initRecyclerView " + mStradeStatus);
    }

    private void loadMore() {
        mPresenter.loadMore();
    }

    /**
     * The Intent is built only when position is below the data size; with 3 rows, position 3 opens
     * nothing. When giftFriends is true no isGiftFriends extra is added, so the detail screen
     * falls back to its own default.
     */
    private void startTransactionDetailPager(View view, int position, boolean giftFriends) {
        if (mAdapter.getData().size() > 0 && mAdapter.getData().size() > position) {
            Intent intent = new Intent(_mActivity, TransactionDetailActivity.class);
            intent.putExtra("param1", mAdapter.getData().get(position).goodsNo);
            intent.putExtra("param2", mStradeStatus);
            intent.putExtra("param5", mAdapter.getData().get(position).orderFlowStatus);
            Logger.t(TAG).d(" orderFlowStatus:" + mAdapter.getData().get(position).orderFlowStatus);
            Logger.t(TAG).d(" 交易状态 :" + mStradeStatus);
            if (!giftFriends) {
                intent.putExtra("isGiftFriends", false);
            }
            startActivity(intent);
        }
    }

    private void clickChildEvent(View view, int position) {
        // Guards against positions outside the current data, e.g. a stale click after a refresh
        // has shrunk the list.
        if (position < 0 || position >= mAdapter.getData().size()) return;
        Transaction transaction = mAdapter.getData().get(position);
        OrderTradeStatusEnum tradeType = OrderTradeStatusEnum.getTradeTypeByStr(mStradeStatus);
        switch (view.getId()) {
            // The grey button opens logistics, keyed by logisticsCode, for pending-receive and
            // received orders. For pending-use orders it opens the detail with isGiftFriends
            // false. For any other status it does nothing.
            case R.id.tv_left_grey:
                switch (tradeType) {
                    case PENDINGRECEIVE: // 物流信息
                    case RECEIVED:
                        Logger.t(TAG).d(" 物流编号:" + transaction.logisticsCode);
                        Intent toLogisticsDetail = new Intent(_mActivity, LogisticsDetailActivity.class);
                        toLogisticsDetail.putExtra("param1", transaction.logisticsCode);
                        startActivity(toLogisticsDetail);
                        break;
                    case PENDINGDUSED:
                        startTransactionDetailPager(view, position, false);
                        break;
                    default:
                        break;
                }
                break;
            // The yellow button opens the same detail as a row tap, with no isGiftFriends extra.
            case R.id.tv_right_yellow:
                startTransactionDetailPager(view, position, true);
                break;
            default:
                break;
        }

    }

    @Override
    protected void lazyLoad() {
        Logger.t(TAG).d(" lazyLoad ");
        refresh();
    }


    @Override
    public void reload() {
        Logger.t(TAG).d(">>> reload ");
    }

    @Override
    public void showNormal() {
        // The null check covers callbacks that arrive after unbind() has nulled the bound views.
        if (mDefaultViewGroup != null)
            mDefaultViewGroup.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        if (mDefaultViewGroup != null)
            mDefaultViewGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(DaqianResponse errResp) {
        // Shows the default view with the network-error image and text; showNormal and showEmpty
        // later change only its visibility.
        mDefaultViewGroup.setVisibility(View.VISIBLE);
        mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
        mDefaultViewText.setText("加载出错，请检查网络设置！");
    }

    @Override
    public void getTransactionListOk(List<Transaction> transactionList, boolean refresh) {
        Logger.t(TAG).d(">>> getTransactionListOk " + mStradeStatus);
        if (mAdapter == null) return;
        if (refresh) {
            mAdapter.setEnableLoadMore(true);//刷新过程中禁用加载更多 刷新结束可以加载更多
            if (mSwipeRefreshLayout != null)
                mSwipeRefreshLayout.setRefreshing(false);

            if (transactionList == null) { // 列表为空 默认页
                showEmpty();
                return;
            }

            if (transactionList.size() == 0) { // 列表为空 默认页
                mAdapter.replaceData(transactionList);//清除之前本地数据
                showEmpty();
                return;
            }
            showNormal();
            this.transactionList = transactionList;
            mAdapter.replaceData(transactionList);
        } else {
            if (transactionList == null || transactionList.size() == 0) {
                mAdapter.loadMoreEnd();
                return;
            }
            this.transactionList.addAll(transactionList);
            mAdapter.addData(transactionList);
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getTransactionListErr(DaqianResponse errResp) {
        Logger.t(TAG).d(">>> getTransactionListErr ");
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setRefreshing(false);

        // Re-enabling is needed because refresh() disabled load-more; loadMoreFail sets the
        // adapter's footer to its failed state.
        mAdapter.setEnableLoadMore(true);//刷新过程中禁用加载更多 刷新结束可以加载更多
        mAdapter.loadMoreFail();
    }

    @Override
    public void getLogisticsOk(Logistics logistics) {
        Logger.t(TAG).d(" 物流logistics:" + logistics);
    }

    @Override
    public void giveShareInfoOk(ShareBean bean) {
        //分享至微信
        ShareUtils.shareWeb(_mActivity, bean.link, bean.title, bean.desc,
                bean.imgUrl, R.drawable.icon_login_logo, SHARE_MEDIA.WEIXIN);
    }

    @Override
    public void cinfirmReceiptOk(int position) {
        ToastHelper.showShortToast(_mActivity, "确认收货成功！");
        // Removes the row at the index the presenter reports, without reloading the list.
        mAdapter.remove(position);
    }

    @Override
    public void getAllListOk(List<QueryOrderInfoItemBean> orderList, boolean refresh) {

    }

    @Override
    public void getAllListErr(DaqianResponse errResp) {

    }
}
