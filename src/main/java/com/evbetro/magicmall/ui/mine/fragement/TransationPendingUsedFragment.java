/*
 * Shows a swipe-to-refresh, paged list of order groups that PendingUsedPresenter fetches, with a
 * placeholder view for the empty and error cases. A request starts in three ways: lazyLoad, a
 * swipe, or an OrderRefreshEvent of type 2 each set canProsess to 0 and call refresh, which asks
 * the presenter for the first page. Reaching the list end calls loadMore instead. The presenter
 * answers through getPendingUsedListOk or getPendingUsedListErr, which replace or append adapter
 * rows, stop the spinner and set canProsess back to 1. While canProsess is 0, the store link, the
 * detail link and the remind button all do nothing, so taps are ignored until the request ends.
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
import com.evbetro.magicmall.contract.mine.PendingUsedContract;
import com.evbetro.magicmall.model.mine.Logistics;
import com.evbetro.magicmall.model.mine.ShareBean;
import com.evbetro.magicmall.model.mine.Transaction;
import com.evbetro.magicmall.model.order.QueryOrderInfoItemBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.presenter.mine.PendingUsedPresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.OrderRefreshEvent;
import com.evbetro.magicmall.ui.homepager.activity.StoreActivity;
import com.evbetro.magicmall.ui.mine.activity.OrderStateDetailActivity;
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

public class TransationPendingUsedFragment extends TTNewBaseFragment<PendingUsedPresenter> implements PendingUsedContract.View {

    private static final String TAG = "TransationPendingUsedFragment";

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
     * Created in initRecyclerView; the list callbacks check it for null in case a response arrives
     * before the view is set up.
     */
    private ShippedAdapter mAdapter;
    /**
     * Stays null when the fragment was created with index 0, and is passed as is to autoRefresh.
     */
    private String mStradeStatus;

    /**
     * After a refresh this is the same list object the presenter passed; load-more pages are
     * appended to it.
     */
    private List<QueryOrderInfoItemBean> list = new ArrayList<>();
    private List<Transaction> transactionList = new ArrayList<>(21);

    private PendingUsedPresenter mPresenter;
    /**
     * Set to true when refresh sends a request and to false when loadMore does;
     * getPendingUsedListErr reads it to pick how a failure is shown.
     */
    private boolean isRefrash = false;
    /**
     * Subscription to OrderRefreshEvent, disposed in onDestroyView.
     */
    private Disposable mRefreshDisposable;
    /**
     * 1 means idle and 0 means a list request is in flight; every request path sets 0 and every
     * response path sets 1 again.
     */
    private int canProsess = 1;

    /**
     * Stores index as "param1" and the status as "param2"; onCreate reads them back under the same
     * keys.
     */
    public static TransationPendingUsedFragment getInstance(final int index, String stradeStatus) {
        TransationPendingUsedFragment instance = new TransationPendingUsedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("param1", index);
        bundle.putString("param2", stradeStatus);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected int setContentView() {
        Logger.t(TAG).d(" setContentView ");
        return R.layout.tt_fragment_pending_used;
    }

    /**
     * The presenter and adapter are created here, before anything calls refresh, because refresh
     * does nothing while either is null.
     */
    @Override
    public void initView() {
        super.initView();
        mPresenter = new PendingUsedPresenter(this, _mActivity);
        initRecyclerView();
        initRefreshLayout();
        Logger.t(TAG).d(" onViewCreated ");

        mRefreshDisposable = RxBus.getDefault().observe(OrderRefreshEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderRefreshEvent>() {
                    @Override
                    public void accept(OrderRefreshEvent event) throws Exception {
                        // Only events of type 2 reload this list; other types are ignored.
                        if (event.getType() == 2) {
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

    @Override
    public void getPendingUsedListOk(List<QueryOrderInfoItemBean> list, boolean isRefrash) {
        Logger.t(TAG).d(">>> get unpay list ");
        // With no adapter there is nothing to update; the gate is still reopened so taps keep
        // working.
        if (mAdapter == null) {
            canProsess = 1;
            return;
        }
        //下拉刷新成功
        if (isRefrash) {
            // Load more was disabled by refresh, so it is enabled again before either outcome.
            mAdapter.setEnableLoadMore(true);
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            // A null list leaves the old rows in place and only shows the placeholder, while an
            // empty list also clears the rows.
            if (list == null) {
                showEmpty();
                canProsess = 1;
                return;
            }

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
            //加载更多成功
            if (list.size() == 0) {
                mAdapter.loadMoreEnd();
                canProsess = 1;
                return;
            }
            this.list.addAll(list);
            mAdapter.addData(list);
            mAdapter.loadMoreComplete();
        }
        canProsess = 1;
    }

    @Override
    public void getPendingUsedListErr(DaqianResponse response) {
        if (isRefrash) {
            showError(response);
        }
        mAdapter.setEnableLoadMore(true);
        mAdapter.loadMoreFail();
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        canProsess = 1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.t(TAG).d(" onCreate ");
        Bundle arguments = getArguments();
        int index = arguments.getInt("param1");
        if (index == 0) {
            return;
        }
        mStradeStatus = arguments.getString("param2");
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(255, 165, 0));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                canProsess = 0;
                refresh();
            }
        });
    }

    /**
     * 刷新
     */
    private void refresh() {
        if (mAdapter != null && mSwipeRefreshLayout != null && mPresenter != null) {
            // Load more is disabled during a refresh so a page request cannot overlap the
            // first-page request.
            mAdapter.setEnableLoadMore(false);
            mSwipeRefreshLayout.setRefreshing(true);
            mPresenter.autoRefresh(mStradeStatus);
            isRefrash = true;
        } else {
            isRefrash = false;
            canProsess = 1;
        }
    }

    /**
     * The adapter starts with no data. Child clicks that convert registers go to clickChildEvent,
     * and the load-more listener is bound to this RecyclerView.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new ShippedAdapter(_mActivity, R.layout.item_shipped_order_frag, null);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> clickChildEvent(view, position));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Logger.t(TAG).d(" other transaction list load more");
                canProsess = 0;
                loadMore();
            }
        }, mRecyclerView);
        Logger.t(TAG).d(">>> initRecyclerView " + mStradeStatus);
    }

    /**
     * Clears the refresh flag first, so a failure is reported in the footer and not on the
     * placeholder.
     */
    private void loadMore() {
        isRefrash = false;
        mPresenter.loadMore();
    }

    @Override
    public void onDestroyView() {
        if (mRefreshDisposable != null) {
            mRefreshDisposable.dispose();
        }
        super.onDestroyView();
    }

    private void startTransactionDetailPager(View view, int position, boolean canReview) {
        if (mAdapter.getData().size() > 0 && mAdapter.getData().size() > position) {
            return;
        }
    }

    /**
     * Positions outside the current data, such as a stale click after rows change, are ignored.
     */
    private void clickChildEvent(View view, int position) {
        if (position < 0 || position >= mAdapter.getData().size()) return;
        switch (view.getId()) {
            case R.id.tv_remind:
                // The remind button only shows a toast, and only while no request is running.
                if (canProsess != 1) return;
                ToastHelper.showShortToast(_mActivity, "提醒商户发货成功");
                break;
            default:
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        Logger.t(TAG).d(" lazyLoad ");
        canProsess = 0;
        refresh();
    }

    @Override
    public void reload() {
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
    public void getTransactionListErr(DaqianResponse response) {
        Logger.t(TAG).d(">>> getTransactionListErr ");
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mAdapter.setEnableLoadMore(true);
        mAdapter.loadMoreFail();
    }

    @Override
    public void getTransactionListOk(List<Transaction> transactionList, boolean isRefresh) {

    }

    @Override
    public void getLogisticsOk(Logistics logistics) {
        Logger.t(TAG).d(" 物流logistics:" + logistics);
    }

    @Override
    public void giveShareInfoOk(ShareBean shareBean) {
        ShareUtils.shareWeb(_mActivity, shareBean.link, shareBean.title, shareBean.desc, shareBean.imgUrl, R.drawable.icon_login_logo, SHARE_MEDIA.WEIXIN);
    }

    @Override
    public void cinfirmReceiptOk(int pos) {
        ToastHelper.showShortToast(_mActivity, "确认收货成功！");
        mAdapter.remove(pos);
    }

    /**
     * Declared as an inner, non-static class so its click handlers can read the fragment's
     * canProsess.
     */
    public class ShippedAdapter extends BaseQuickAdapter<QueryOrderInfoItemBean, BaseViewHolder> {
        private Context mContext;

        public ShippedAdapter(Context context, int layoutId, @Nullable List<QueryOrderInfoItemBean> data) {
            super(layoutId, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder holder, QueryOrderInfoItemBean item) {
            LinearLayout linearLayout = holder.getView(R.id.ll_cart_shop_info);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The store link opens only while idle; it passes storeId as "param1" and
                    // storeName as "param2".
                    if (canProsess == 1) {
                        Intent intent = new Intent(mContext, StoreActivity.class);
                        intent.putExtra("param1", item.storeId);
                        intent.putExtra("param2", item.storeName);
                        Utils.toActivity(mContext, intent);
                    }
                }
            });
            Utils.showImageOnImageView((ImageView) holder.getView(R.id.iv_cart_shop), item.storeLogo);
            holder.setText(R.id.tv_cart_shop_name, item.storeName);
            // paymentAmtTotal：订单总金额，单位：分

            holder.setText(R.id.tv_total_details, Html.fromHtml("<font color='#393735'>共" + item.goodsNumTotal +
                    "</font><font color='#393735'>件  小计:</font>¥" + Utils.amountUnitFenToYuan(item.paymentAmtTotal, false)));

            TextView statusTV = holder.getView(R.id.tv_order_status);
            // orderStatus values outside these six leave the label's existing text as it is.
            if ("CANCELLED".equals(item.orderStatus)) {
                statusTV.setText("已取消");
            } else if ("NEW".equals(item.orderStatus)
                    || "PAYING".equals(item.orderStatus)) {
                statusTV.setText("待付款");
            } else if ("SHIPPED".equals(item.orderStatus)) {
                statusTV.setText("待发货");
            } else if ("SHIPPING".equals(item.orderStatus)) {
                statusTV.setText("待收货");
            } else if ("RECEIVED".equals(item.orderStatus)) {
                statusTV.setText("已完成");
            }

            RecyclerView recyclerView = holder.getView(R.id.rv_unpaid);
            // Each bind creates a new layout manager and GoodsListAdapter for the nested list of
            // this order's goods.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setHasFixedSize(true);
            GoodsListAdapter goodsListAdapter = new GoodsListAdapter(R.layout.item_transaction_common, item.storeInfoListRspModels);
            recyclerView.setAdapter(goodsListAdapter);

            goodsListAdapter.setOnItemClickListener((adapter1, view, position) -> {
                startShippedDetailPager(item.goodsNo, item.orderNo);
            });

            // Registers tv_remind so that its clicks reach the child-click listener set in
            // initRecyclerView.
            holder.addOnClickListener(R.id.tv_remind);

        }


        /**
         * Opens only while idle, with goodsNo as "param1" and the fixed value 2 as "param2".
         */
        private void startShippedDetailPager(String goodsNo, String orderNo) {
            if (canProsess != 1) return;
            Intent intent = new Intent(mContext, OrderStateDetailActivity.class);
            intent.putExtra("param1", goodsNo);
            intent.putExtra("param2", 2);
            mContext.startActivity(intent);
        }
    }
}
