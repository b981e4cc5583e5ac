/*
 * Shows a paged, pull-to-refresh list of orders awaiting receipt, one card per store order with
 * nested goods rows, and swaps in an empty or error panel when there is nothing to show. initView
 * builds the presenter, the adapter and the refresh layout. After that, lazyLoad, a swipe or an
 * RxBus OrderRefreshEvent of type 4 calls refresh, which passes mStradeStatus to the presenter's
 * autoRefresh, and reaching the list end calls loadMore. The presenter answers through the
 * contract callbacks, which replace or append the adapter rows. canProsess is set to 0 before
 * every request and back to 1 by the received-list callbacks, and the logistics, store and
 * order-detail clicks act only while it is 1.
 */
package com.evbetro.magicmall.ui.mine.fragement;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.fragment.TTNewBaseFragment;
import com.evbetro.magicmall.contract.mine.PendingReceivedContract;
import com.evbetro.magicmall.model.mine.Logistics;
import com.evbetro.magicmall.model.mine.ShareBean;
import com.evbetro.magicmall.model.mine.Transaction;
import com.evbetro.magicmall.model.order.QueryOrderInfoItemBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.presenter.mine.ReceivedPresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.OrderRefreshEvent;
import com.evbetro.magicmall.ui.homepager.activity.StoreActivity;
import com.evbetro.magicmall.ui.mine.activity.LogisticsDetailActivity;
import com.evbetro.magicmall.ui.mine.activity.OrderStateDetailActivity;
import com.evbetro.magicmall.ui.mine.activity.TransactionDetailActivity;
import com.evbetro.magicmall.ui.mine.adapter.GoodsListAdapter;
import com.evbetro.magicmall.utils.ShareUtils;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class TransationReceivedFragment extends
    TTNewBaseFragment<ReceivedPresenter> implements
    PendingReceivedContract.View {
    private static final String TAG = "TransationReceivedFragment";

    @BindView(R.id.normal_view)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Mirrors the adapter rows: replaced by a non-empty first page and appended to by each later
     * page.
     */
    private List<QueryOrderInfoItemBean> list = new ArrayList<>();
    private List<Transaction> transactionList = new ArrayList<>(21);

    @BindView(R.id.transaction_detail_list_recycler_view)
    RecyclerView mRecyclerView;
    private ReceivedAdapter mAdapter;
    //空视图
    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;
    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;
    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;
    @BindView(R.id.view_stub)
    View viewStub;

    /**
     * Created in initView; refresh and loadMore both call into it.
     */
    private ReceivedPresenter mPresenter;

    /**
     * True once a first-page request has gone out and false for a page append, so
     * getReceivedListErr can show the error panel only when a refresh fails.
     */
    private boolean isRefrash = false;
    private Disposable mRefreshDisposable;

    // 1：可以处理点击跳转；0：正在加载数据
    private int canProsess = 1;

    /**
     * Puts param1 and param2 in the arguments; onCreate reads them back.
     */
    public static TransationReceivedFragment getInstance(int param1, String param2) {
        TransationReceivedFragment fragment = new TransationReceivedFragment();
        Bundle b = new Bundle();
        b.putInt("param1", param1);
        b.putString("param2", param2);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.t(TAG).d(" onCreate ");
        Bundle b = getArguments();
        // param2 becomes the order status only when param1 is nonzero. For example, getInstance(1,
        // "X") sets mStradeStatus to "X", while getInstance(0, "X") leaves it null and refresh
        // passes null to the presenter.
        if (b.getInt("param1") != 0) {
            mStradeStatus = b.getString("param2");
        }
    }

    //订单状态
    private String mStradeStatus;


    @Override
    protected int setContentView() {
        Logger.t(TAG).d(" setContentView ");
        return R.layout.tt_fragment_received;
    }

    @Override
    public void initView() {
        super.initView();
        mPresenter = new ReceivedPresenter(this, _mActivity);
        initRecyclerView();
        initRefreshLayout();
        Logger.t(TAG).d(" onViewCreated ");
        // Listens for app-wide order refresh events on the main thread, and only events of type 4
        // reload this list. The Disposable is kept so onDestroyView can end the subscription.
        mRefreshDisposable = RxBus.getDefault()
            .observe(OrderRefreshEvent.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<OrderRefreshEvent>() {
                @Override
                public void accept(OrderRefreshEvent orderRefreshEvent) throws Exception {
                    if (orderRefreshEvent.getType() == 4) {
                        canProsess = 0;
                        refresh();
                    }
                }
            });
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(255, 165, 0));
        mSwipeRefreshLayout.setOnRefreshListener(
            new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    canProsess = 0;
                    refresh();
                }
            });
    }

    private void refresh() {
        // If this runs before the adapter, presenter or refresh layout exist, it only resets the
        // flags, so the canProsess = 0 the caller just set does not block clicks with no callback
        // coming to clear it.
        if (mAdapter == null || mSwipeRefreshLayout == null || mPresenter == null) {
            isRefrash = false;
            canProsess = 1;
            return;
        }
        // Load more stays off while the first page reloads, and the received-list callbacks turn
        // it back on, so an append cannot run against rows that are about to be replaced.
        mAdapter.setEnableLoadMore(false);
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.autoRefresh(mStradeStatus);
        isRefrash = true;
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setHasFixedSize(true);
        // Starts with no rows; getReceivedListOk fills them.
        mAdapter = new ReceivedAdapter(_mActivity, R.layout.item_received_order_frag, null);
        // Child clicks come only from views registered with addOnClickListener in convert, which
        // here is the logistics button.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            clickChildEvent(view, position);
        });
        mRecyclerView.setAdapter(mAdapter);
        // Passing mRecyclerView lets the adapter notice when the list end is reached and call
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Logger.t(TAG).d(" onLoadMoreRequested");
                canProsess = 0;
                loadMore();
            }
        }, mRecyclerView);
        Logger.t(TAG).d(">>> initRecyclerView " + mStradeStatus);
    }

    private void loadMore() {
        // With isRefrash false, a failed append keeps the current rows instead of switching to the
        // error panel.
        isRefrash = false;
        mPresenter.loadMore();
    }

    @Override
    public void onDestroyView() {
        // Ends the RxBus subscription along with the view, so a later event cannot call refresh on
        // unbound views.
        if (mRefreshDisposable != null) {
            mRefreshDisposable.dispose();
        }
        super.onDestroyView();
    }

    //item子视图的点击事件（查看物流）
    private void clickChildEvent(View view, int position) {
        // Ignores a position outside the current rows, such as a click that arrives after
        // cinfirmReceiptOk has removed the row.
        if (position < 0 || position >= mAdapter.getData().size()) return;
        QueryOrderInfoItemBean queryOrderInfoItemBean = mAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_look_logistics:
                // Opens the logistics page with the order's logisticsCode, but only when no load
                // is in flight.
                if (canProsess == 1) {
                    Intent intent = new Intent(_mActivity, LogisticsDetailActivity.class);
                    intent.putExtra("param1", queryOrderInfoItemBean.logisticsCode);
                    startActivity(intent);
                }
                break;
        }
    }

    //详情页面
    private void startTransactionDetailPager(View view, int position, boolean shouldStartGiftFriends) {
        // Needs a position inside the current rows. It sends goodsNo as param1, the status filter
        // as param2 and the row's orderStatus as param5. isGiftFriends is added, as false, only
        // when shouldStartGiftFriends is false; otherwise the extra is absent.
        if (mAdapter.getData().size() > 0 && mAdapter.getData().size() > position) {
            //查询订单的详情
            Intent intent = new Intent(_mActivity, TransactionDetailActivity.class);//跳转订单详情
            intent.putExtra("param1",
                mAdapter.getData().get(position).goodsNo);
            intent.putExtra("param2", mStradeStatus);
            intent.putExtra("param5", mAdapter.getData().get(position).orderStatus);
            Logger.t(TAG).d(" orderFlowStatus:" + mAdapter.getData().get(position).orderStatus);
            Logger.t(TAG).d(" 交易状态 :" + mStradeStatus);
            if (!shouldStartGiftFriends) {
                intent.putExtra("isGiftFriends", false);
            }
            startActivity(intent);
        }
    }

    @Override
    protected void lazyLoad() {
        Logger.t(TAG).d(" lazyLoad ");
        // The first visible load goes through the same refresh path as a swipe.
        canProsess = 0;
        refresh();
    }

    @Override
    public void reload() {
        // Only logs; it requests nothing.
        Logger.t(TAG).d(">>> reload ");
    }

    @Override
    public void getReceivedListOk(List<QueryOrderInfoItemBean> list, boolean refresh) {
        Logger.t(TAG).d(">>> get unpay list ");
        if (mAdapter == null) {
            canProsess = 1;
            return;
        }
        if (refresh) {
            // Load more and the spinner are restored before the empty checks, so the early returns
            // below still leave the list usable.
            mAdapter.setEnableLoadMore(true);
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            // A null first page shows the empty panel but leaves whatever rows the adapter already
            // held.
            if (list == null) {
                showEmpty();
                canProsess = 1;
                return;
            }
            // An empty first page clears the rows, then shows the empty panel.
            if (list.size() == 0) {
                mAdapter.replaceData(list);
                showEmpty();
                canProsess = 1;
                return;
            }
            showNormal();
            this.list = list;
            mAdapter.replaceData(list);

        } else {
            // An empty later page marks the end, so the adapter stops requesting more.
            if (list.size() == 0) {
                mAdapter.loadMoreEnd();
                canProsess = 1;
                return;
            }
            // Appends to both the field and the adapter. loadMoreComplete then lets the adapter
            // ask for the next page when the end is reached again.
            this.list.addAll(list);
            mAdapter.addData(list);
            mAdapter.loadMoreComplete();
        }
        canProsess = 1;
    }

    @Override
    public void getTransactionListOk(List<Transaction> data, boolean isRefresh) {

    }

    @Override
    public void getTransactionListErr(DaqianResponse daqianResponse) {
        Logger.t(TAG).d(">>> getTransactionListErr ");
        showError(daqianResponse);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mAdapter.setEnableLoadMore(true);
        mAdapter.loadMoreFail();
    }

    @Override
    public void getLogisticsOk(Logistics logistics) {
        Logger.t(TAG).d(" 物流logistics:" + logistics);
    }

    @Override
    public void getReceivedListErr(DaqianResponse daqianResponse) {
        // After a failed append the rows stay in place, and loadMoreFail puts the adapter's
        // load-more footer into its failed state.
        if (isRefrash) {
            showError(daqianResponse);
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mAdapter.setEnableLoadMore(true);
        mAdapter.loadMoreFail();
        canProsess = 1;
    }

    @Override
    public void showNormal() {
        Logger.d("TransationReceivedFragment showNormal  111111");
        if (mDefaultViewGroup != null) {
            Logger.d("TransationReceivedFragment showNormal   2222222 ");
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
    public void showError(DaqianResponse daqianResponse) {
        if (mDefaultViewGroup == null) return;
        if (daqianResponse.getErrorCode() == 20001) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载出错，请检查网络设置！");
        } else if (daqianResponse.getErrorCode() == 20000) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_not_login);
            mDefaultViewText.setText("您还未登录");
        } else if (daqianResponse.getErrorCode() == 1700795) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_not_login);
            mDefaultViewText.setText("您还未登录");
        } else {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载失败了╮(╯_╰)╭");
        }
        mDefaultViewGroup.setVisibility(View.VISIBLE);
    }

    //获取分享内容数据 回调
    @Override
    public void giveShareInfoOk(ShareBean shareBean) {
        ShareUtils.shareWeb(_mActivity, shareBean.link, shareBean.title, shareBean.desc, shareBean.imgUrl, R.drawable.icon_login_logo, SHARE_MEDIA.WEIXIN);
    }

    @Override
    public void cinfirmReceiptOk(int position) {
        ToastHelper.showShortToast(_mActivity, "确认收货成功！");
        mAdapter.remove(position);
    }

    /**
     * Is an inner class so that its click handlers can read the fragment's canProsess.
     */
    public class ReceivedAdapter extends BaseQuickAdapter<QueryOrderInfoItemBean, BaseViewHolder> {
        private Context mContext;

        public ReceivedAdapter(Context context, int layoutResId, @Nullable List<QueryOrderInfoItemBean> data) {
            super(layoutResId, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, QueryOrderInfoItemBean item) {
            LinearLayout linearLayout = helper.getView(R.id.ll_cart_shop_info);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canProsess == 1) {
                        Intent intent = new Intent(mContext, StoreActivity.class);
                        intent.putExtra("param1", item.storeId);
                        intent.putExtra("param2", item.storeName);
                        Utils.toActivity(mContext, intent);
                    }
                }
            });
            ImageView shopImageView = helper.getView(R.id.iv_cart_shop);
            Utils.showImageOnImageView(shopImageView, item.storeLogo);
            helper.setText(R.id.tv_cart_shop_name, item.storeName);
            // For example, goodsNumTotal 3 renders "共3件  小计:¥" followed by
            // Utils.amountUnitFenToYuan(paymentAmtTotal, false). The count fragments are coloured
            // #393735, and the amount keeps the view's own text colour.
            helper.setText(R.id.tv_total_details, Html.fromHtml("<font color='#393735'>共" + item.goodsNumTotal + "</font><font color='#393735'>件  小计:</font>" + "¥" + Utils.amountUnitFenToYuan(item.paymentAmtTotal, false)));
            TextView statusOrder = helper.getView(R.id.tv_order_status);
            // NEW and PAYING share one label. A status outside the five listed leaves the text
            // untouched.
            if ("CANCELLED".equals(item.orderStatus)) {
                statusOrder.setText("已取消");
            } else if ("NEW".equals(item.orderStatus) || "PAYING".equals(item.orderStatus)) { //待付款
                statusOrder.setText("待付款");
            } else if ("SHIPPED".equals(item.orderStatus)) {
                statusOrder.setText("待发货");
            } else if ("SHIPPING".equals(item.orderStatus)) {
                statusOrder.setText("待收货");
            } else if ("RECEIVED".equals(item.orderStatus)) {
                statusOrder.setText("已完成");
            }
            RecyclerView recyclerView = helper.getView(R.id.rv_unpaid);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

            recyclerView.setHasFixedSize(true);
            // A new GoodsListAdapter is built on each bind from storeInfoListRspModels. Tapping
            // any goods row opens the detail for the order's goodsNo, whichever row was tapped.
            GoodsListAdapter adapter = new GoodsListAdapter(R.layout.item_transaction_common, item.storeInfoListRspModels);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(((adapter1, view, position) -> {
                startReceivedDetailPager(item.goodsNo);
            }));
            // Routes the logistics button through the fragment's clickChildEvent.
            helper.addOnClickListener(R.id.tv_look_logistics);
        }

        private void startReceivedDetailPager(String goodsNo) {
            // Opens the order state page with the order's goodsNo and a fixed param2 of 4, but
            // only when no load is in flight.
            if (canProsess == 1) {
                Intent intent = new Intent(mContext, OrderStateDetailActivity.class);
                intent.putExtra("param1", goodsNo);
                intent.putExtra("param2", 4);
                mContext.startActivity(intent);
            }
        }
    }
}
