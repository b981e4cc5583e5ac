/*
 * Shows a swipe-to-refresh, paged list of Transaction records for one trade status string taken
 * from the fragment arguments, and turns row and button taps into detail or logistics screens. The
 * presenter loads the first page through autoRefresh(status) and later pages through loadMore(),
 * and answers in getTransactionListOk or getTransactionListErr. Those callbacks replace or append
 * adapter rows and reset the spinner and the load-more footer. Reloads start from lazyLoad, the
 * swipe gesture and three RxBus event types subscribed in initView; those subscriptions live in
 * mDisposables and are cleared in onDestroyView.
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
import com.evbetro.magicmall.contract.mine.TransferredContract;
import com.evbetro.magicmall.model.mine.Logistics;
import com.evbetro.magicmall.model.mine.OrderTradeStatusEnum;
import com.evbetro.magicmall.model.mine.ShareBean;
import com.evbetro.magicmall.model.mine.Transaction;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.presenter.mine.TransferredPresenter;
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

public class TransationTransferredFragment extends TTNewBaseFragment<TransferredPresenter> implements TransferredContract.View {
    private static final String TAG = "TransationTransferredFragment";

    @BindView(R.id.normal_view)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.transaction_detail_list_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;
    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;
    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;
    @BindView(R.id.view_stub)
    View viewStub;

    /**
     * Built in initRecyclerView; refresh() and getTransactionListOk test it for null, so calls
     * that come before the list is set up do nothing.
     */
    private TransactionAdapter mAdapter;

    /**
     * Set in onCreate only when the "param1" page type is nonzero, otherwise it stays null; the
     * same value goes to the presenter, the adapter and every detail intent.
     */
    private String mStradeStatus;

    /**
     * Created with the fragment instance and never reassigned in this class, so the null test on
     * it in refresh() always passes.
     */
    private TransferredPresenter mPresenter = new TransferredPresenter(this, _mActivity);
    /**
     * Rows loaded so far: a non-empty refresh swaps in the returned list, and each non-empty
     * load-more page is appended to it.
     */
    private List<Transaction> transactionList = new ArrayList<>(21);
    /**
     * True once refresh() has issued a request, false when it found the adapter, swipe layout or
     * presenter missing.
     */
    private boolean isRefrash = false;

    /**
     * Holds the three bus subscriptions; clear() in onDestroyView disposes them but leaves the
     * container usable, so a later initView can add new ones.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * The type is stored as "param1" and the status as "param2"; onCreate reads both back, and a
     * type of 0 leaves the status unset.
     */
    public static TransationTransferredFragment getInstance(int type, String statu) {
        TransationTransferredFragment fragment = new TransationTransferredFragment();
        Bundle args = new Bundle();
        args.putInt("param1", type);
        args.putString("param2", statu);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentView() {
        Logger.t("TransationTransferredFragment").d(" setContentView ");
        return R.layout.tt_fragment_transferred;
    }

    @Override
    public void initView() {
        super.initView();

        // The adapter must exist before the swipe listener can fire, because refresh() does
        // nothing but clear isRefrash while mAdapter is null.
        initRecyclerView();
        initRefreshLayout();
        //Rxbas对应界面刷新的条件
        //1 待付款-> 支付完成 -> PayResultEvent
        //2 待领取-> 已领取 -> ConfirmReceiptEvent
        //3 待配送-> 配送中 -> MyDeliveryEvent
        mDisposables.add(RxBus.getDefault().observe(PayResultEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PayResultEvent>() {
                    @Override
                    public void accept(PayResultEvent o) throws Exception {
                        // Each of the three event handlers reloads the first page for the current
                        // status straight through the presenter, without the spinner or the
                        // load-more lock that refresh() adds.
                        mPresenter.autoRefresh(mStradeStatus);
                        Logger.t(TAG).d(">>> PayResultEvent autoRefresh mStradeStatus:"+mStradeStatus);
                    }
                }));
        //确认收货 发送过来的 ：自动刷新
        mDisposables.add(RxBus.getDefault().observe(ConfirmReceiptEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ConfirmReceiptEvent>() {
                    @Override
                    public void accept(ConfirmReceiptEvent o) throws Exception {
                        mPresenter.autoRefresh(mStradeStatus);
                        Logger.t(TAG).d(">>> receive ConfirmReceiptEvent ");
                    }
                }));
        //配送中通知
        mDisposables.add(RxBus.getDefault().observe(MyDeliveryEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MyDeliveryEvent>() {
                    @Override
                    public void accept(MyDeliveryEvent o) throws Exception {
                        mPresenter.autoRefresh(mStradeStatus);
                    }
                }));

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.t(TAG).d(" onViewCreated ");
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops bus events from starting reloads for a fragment whose list view is
        // being torn down.
        mDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.t(TAG).d(" onCreate ");
        //默认两个参数
        Bundle arguments = getArguments();
        //pager
        int mPagerType = arguments.getInt("param1");
        // Assumes the fragment came from getInstance, since a missing arguments bundle makes
        // getInt throw a NullPointerException; getInstance(0, s) returns here with mStradeStatus
        // null, while getInstance(1, s) stores s.
        if (mPagerType == 0) {
            return;
        }
        mStradeStatus = arguments.getString("param2");
    }

    private void initRefreshLayout() {
        // The spinner arrows are drawn in orange, RGB (255, 165, 0).
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(0xFF, 0xA5, 0x00));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void refresh() {
        // All three must exist. Load-more is switched off while the first page loads, so a scroll
        // cannot request the next page at the same time; getTransactionListOk or
        // getTransactionListErr switches it back on.
        if (mAdapter != null && mSwipeRefreshLayout != null && mPresenter != null) {
            mAdapter.setEnableLoadMore(false);
            mSwipeRefreshLayout.setRefreshing(true);
            //刷新待领取 待配送 的列表
            mPresenter.autoRefresh(mStradeStatus);
            isRefrash = true;
        } else {
            isRefrash = false;
        }
    }

    private void initRecyclerView() {
        //LayoutManager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Rows never change the RecyclerView's own size, so data changes need not re-measure the
        // list itself.
        mRecyclerView.setHasFixedSize(true);

        //初始化 Adapter
        mAdapter = new TransactionAdapter(R.layout.item_transaction_faragment, null, mStradeStatus);
        // A plain row tap passes true, which leaves the "isGiftFriends" extra off the intent.
        mAdapter.setOnItemClickListener((adapter, view, position) -> startTransactionDetailPager(view, position, true));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> clickChildEvent(view, position));
        mRecyclerView.setAdapter(mAdapter);

        //加载 更多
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
        // The rows are expected back in getTransactionListOk, whose non-refresh branch appends
        // them.
        mPresenter.loadMore();
    }

    /**
     * 点击item jump转赠详情
     *
     * @param view
     * @param position
     */
    private void startTransactionDetailPager(View view, int position, boolean isGiftFriends) {
        // Ignores taps past the loaded data, for example position 3 when only 3 rows are loaded;
        // for positions of zero or more the first test is covered by the second.
        if (mAdapter.getData().size() <= 0 || mAdapter.getData().size() <= position) {
            return;
        }
        Intent intent = new Intent(_mActivity, TransactionDetailActivity.class);
        intent.putExtra("param1", mAdapter.getData().get(position).goodsNo);
        intent.putExtra("param2", mStradeStatus);
        // Besides the goods number and page status, the row's own orderFlowStatus travels as
        // "param5".
        intent.putExtra("param5", mAdapter.getData().get(position).orderFlowStatus);
        Logger.t(TAG).d(" orderFlowStatus:" + mAdapter.getData().get(position).orderFlowStatus);
        Logger.t(TAG).d(" 交易状态 :" + mStradeStatus);
        // Only false is written; with true the extra is absent and the detail screen uses its own
        // default.
        if (!isGiftFriends) {
            intent.putExtra("isGiftFriends", false);
        }
        startActivity(intent);
    }

    private void clickChildEvent(View view, int position) {
        // Drops child clicks whose position no longer maps to a loaded row.
        if (position < 0 || position >= mAdapter.getData().size()) return;
        Transaction transaction = mAdapter.getData().get(position);
        // The grey button's meaning depends on the page status, not on the row.
        OrderTradeStatusEnum tradeTypeByStr = OrderTradeStatusEnum.getTradeTypeByStr(mStradeStatus);
        switch (view.getId()) {
            case R.id.tv_left_grey://查物流
                // On pending-receive and received pages it opens logistics by the row's
                // logisticsCode; on pending-use pages it opens the detail screen with
                // isGiftFriends false; any other status ignores it.
                switch (tradeTypeByStr) {
                    case PENDINGRECEIVE://待领取
                    case RECEIVED://已领取
                        Logger.t(TAG).d(" 物流编号:" + transaction.logisticsCode);
                        Intent intent = new Intent(_mActivity, LogisticsDetailActivity.class);
                        intent.putExtra("param1", transaction.logisticsCode);
                        startActivity(intent);
                        break;
                    case PENDINGDUSED://待使用
                        startTransactionDetailPager(view, position, false);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tv_right_yellow://点击跳转转赠详情
                // The yellow button behaves exactly like a row tap.
                startTransactionDetailPager(view, position, true);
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
        // Only logs; no reload happens here.
        Logger.t(TAG).d(">>> reload ");
    }

    @Override
    public void showNormal() {
        if (mDefaultViewGroup != null) {
            mDefaultViewGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        if (mDefaultViewGroup != null) {
            mDefaultViewGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(DaqianResponse daqianResponse) {
        // Expects the views to be bound, and is the only state method that sets the network-error
        // image and message.
        mDefaultViewGroup.setVisibility(View.VISIBLE);
        mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
        mDefaultViewText.setText("加载出错，请检查网络设置！");
    }


    @Override
    public void getTransactionListOk(List<Transaction> transactions, boolean isRefresh) {
        Logger.t(TAG).d(">>> getTransactionListOk " + mStradeStatus);
        if (mAdapter == null) return;
        if (isRefresh) {
            //下拉刷新走的流程
            mAdapter.setEnableLoadMore(true);
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (transactions == null) {
                showEmpty();
            } else if (transactions.size() == 0) {
                mAdapter.replaceData(transactions);
                showEmpty();
            } else {
                showNormal();
                transactionList = transactions;
                mAdapter.replaceData(transactions);
            }
        } else {
            //列表上拉加载更多走的流程
            if (transactions == null || transactions.size() == 0) {
                mAdapter.loadMoreEnd();
            } else {
                transactionList.addAll(transactions);
                mAdapter.addData(transactions);
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void getTransactionListErr(DaqianResponse daqianResponse) {
        Logger.t(TAG).d(">>> getTransactionListErr ");
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mAdapter.setEnableLoadMore(true);
        mAdapter.loadMoreFail();
    }

    @Override
    public void getLogisticsOk(Logistics logistics) {
        // Only logs the result.
        Logger.t(TAG).d(" 物流logistics:" + logistics);
    }

    @Override
    public void giveShareInfoOk(ShareBean shareBean) {
        // Shares the bean's link, title, description and image to WeChat, together with the login
        // logo drawable.
        ShareUtils.shareWeb(_mActivity, shareBean.link, shareBean.title,
                shareBean.desc, shareBean.imgUrl,
                R.drawable.icon_login_logo, SHARE_MEDIA.WEIXIN);
    }

    @Override
    public void cinfirmReceiptOk(int position) {

        ToastHelper.showShortToast(_mActivity, "确认收货成功！");
        // Removes the adapter row at the given index, so the position must still match the list
        // when this is called; transactionList is left as it is.
        mAdapter.remove(position);
    }
}
