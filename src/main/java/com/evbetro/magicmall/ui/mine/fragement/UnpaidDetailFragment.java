/*
 * Lists unpaid orders in a swipe-to-refresh, paged RecyclerView and starts WeChat payment from a
 * row button. The presenter is created in initEventAndData; refresh() asks it for the first page
 * with the status from the arguments, and loadMore() asks for the next page. Results arrive in
 * getPendingPaymentListOk, which converts each Unpaid into the QueryOrderInfoItemBean rows the
 * adapter binds. A successful payment posts PayResultEvent on RxBus, and this fragment listens for
 * it to reload, subscribing in onCreate and disposing in onDestroy. A refresh also runs whenever
 * setUserVisibleHint reports the page visible.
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
import com.evbetro.magicmall.contract.mine.UnpaidContract;
import com.evbetro.magicmall.model.mine.Goods;
import com.evbetro.magicmall.model.mine.OrderTradeStatusEnum;
import com.evbetro.magicmall.model.mine.Unpaid;
import com.evbetro.magicmall.model.order.QueryOrderInfoItemBean;
import com.evbetro.magicmall.model.order.QueryStoreInfoItemBean;
import com.evbetro.magicmall.model.shoppingcart.pay.PayType;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.presenter.mine.UnpaidPresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.PayResultEvent;
import com.evbetro.magicmall.ui.mine.activity.UnpaidDetailActivity;
import com.evbetro.magicmall.ui.mine.adapter.UnpaidAdapter;
import com.evbetro.magicmall.ui.shoppingcart.activity.NewPayResultActivity;
import com.evbetro.magicmall.utils.ThirdpayPayUtils;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 待付款 内 fragment
 */

public class UnpaidDetailFragment extends BaseRootFragment<UnpaidPresenter> implements UnpaidContract.View {
    private static final String TAG = "UnpaidDetailFragment";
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

    private UnpaidAdapter mAdapter;
    /**
     * Set only when the page type is 0; a missing or null "param2" falls back to the UNPAID enum
     * value.
     */
    private String mStradeStatus;

    /**
     * Null until initEventAndData creates it, so refresh() calls made earlier do nothing.
     */
    private UnpaidPresenter mPresenter;
    private List<QueryStoreInfoItemBean> list = new ArrayList<>();
    /**
     * initEventAndData skips its first refresh while this is true; loadMore() sets it back to
     * false.
     */
    private boolean isRefrash = false;
    /**
     * Created only for page type 0 and disposed in onDestroy, so the subscription lasts across
     * view rebuilds.
     */
    private Disposable mPayDisposable;

    /**
     * Same argument layout as the transferred page: type under "param1", status under "param2".
     */
    public static UnpaidDetailFragment getInstance(int type, String statu) {
        UnpaidDetailFragment fragment = new UnpaidDetailFragment();
        Bundle args = new Bundle();
        args.putInt("param1", type);
        args.putString("param2", statu);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter is built before the swipe listener, since refresh() needs mAdapter.
        initRecyclerView();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(0xFF, 0xA5, 0x00));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }


    private void initRecyclerView() {
        //LayoutManager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setHasFixedSize(true);

        //初始化 Adapter
        mAdapter = new UnpaidAdapter(_mActivity, R.layout.item_unpaid_faragment, null);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Logger.t(TAG).d(" unpaid  transaction list load more");
                loadMore();
            }
        });
        // Asks for the next page once binding reaches a row within 3 of the end, before the user
        // reaches the footer.
        mAdapter.setPreLoadNumber(3);
        //点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            startUnpaidDetailPager(view, position);
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            clickChildEvent(view, position);
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    //跳到待付款子页面
    private void startUnpaidDetailPager(View view, int position) {
        Logger.d(TAG + " startUnpaidDetailPager >>> view " + view + " position" + position);
        // Ignores positions past the loaded data, for example position 3 when 3 rows are loaded.
        if (mAdapter.getData().size() <= 0 || mAdapter.getData().size() <= position) {
            return;
        }

        Intent intent = new Intent(_mActivity, UnpaidDetailActivity.class);
        // The detail screen is opened by order number alone.
        intent.putExtra("param1", mAdapter.getData().get(position).orderNo);
        startActivity(intent);
    }


    //内部 按钮点击事件
    private void clickChildEvent(View view, int position) {
        Logger.d(TAG + " clickChildEvent >>> view " + view + " position" + position);
        if (position < 0 || position >= mAdapter.getData().size()) return;
        switch (view.getId()) {
            // Only the payment button is handled; any other child click is ignored.
            case R.id.tv_payment://付款调起微信支付
                payment(mAdapter.getData().get(position).orderNo);
                break;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //默认两个参数Bundle
        Bundle arguments = getArguments();

        //pager
        int mPagerType = arguments.getInt("param1");
        //只有待付款页面继续
        if (mPagerType != 0) {
            // Any other page type leaves the status null and never subscribes, as with
            // getInstance(1, s).
            return;
        }
        // getInstance(0, null) yields the UNPAID value, since Bundle.getString returns the default
        // for a null mapping.
        mStradeStatus = arguments.getString("param2", OrderTradeStatusEnum.UNPAID.getValue());

        //刷新对应的列表
        mPayDisposable = RxBus.getDefault().observe(PayResultEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PayResultEvent>() {
                    @Override
                    public void accept(PayResultEvent o) throws Exception {
                        // Every PayResultEvent, including the one payment() posts after success,
                        // reloads the first page without the spinner or load-more lock.
                        mPresenter.autoRefresh(mStradeStatus);
                        Logger.t(TAG).d(">>> PayResultEvent autoRefresh mStradeStatus: " + mStradeStatus);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Null for any page type other than 0.
        if (mPayDisposable != null) {
            mPayDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // The presenter is created here, so this is the first point at which refresh() can issue a
        // request.
        mPresenter = new UnpaidPresenter(this, _mActivity);
        if (!isRefrash) {
            refresh();
        }

    }

    private void refresh() {
        // Load-more stays off while the first page loads; getPendingPaymentListOk or
        // getPendingPaymentListErr turns it back on.
        if (mAdapter != null && mSwipeRefreshLayout != null && mPresenter != null) {
            mAdapter.setEnableLoadMore(false);
            mSwipeRefreshLayout.setRefreshing(true);
            mPresenter.autoRefresh(mStradeStatus);
            isRefrash = true;
        } else {
            isRefrash = false;
        }
    }

    private void loadMore() {
        // Hides the pull spinner and clears isRefrash before the presenter fetches the next page.
        mSwipeRefreshLayout.setRefreshing(false);//下拉刷新
        isRefrash = false;
        mPresenter.loadMore();
    }


    @Override
    public void reload() {
        // Only logs; no reload happens here.
        Logger.d(TAG + " reload  end >>> ");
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
    public void getPendingPaymentListOk(List<Unpaid> pendingPaymentLists, boolean isRefresh) {
        // Results that arrive while the swipe layout is unbound are dropped; a null list counts as
        // empty, and both branches below stop the spinner and unlock load-more.
        if (mSwipeRefreshLayout == null) {
            return;
        }
        // The adapter binds QueryOrderInfoItemBean rows, so each unpaid order is copied into one.
        List<QueryOrderInfoItemBean> rows = new ArrayList<>();
        if (pendingPaymentLists != null) {
            for (Unpaid unpaid : pendingPaymentLists) {
                rows.add(toRow(unpaid));
            }
        }
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.setEnableLoadMore(true);
        // Traced: a refresh with no rows clears the list and shows the empty view, and a refresh
        // with four rows replaces the list and shows it. A load-more with no rows marks the end,
        // and one with two rows appends them and completes.
        if (isRefresh) {
            mAdapter.replaceData(rows);
            if (rows.isEmpty()) {
                showEmpty();
            } else {
                showNormal();
            }
        } else if (rows.isEmpty()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.addData(rows);
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Copies the order number, flow status, creation time, goods count and amount onto the row,
     * and turns each goods entry into one store-info line.
     */
    private static QueryOrderInfoItemBean toRow(Unpaid unpaid) {
        QueryOrderInfoItemBean row = new QueryOrderInfoItemBean();
        row.orderNo = unpaid.orderNo;
        // The goods lines open the same order as the row itself.
        row.goodsNo = unpaid.orderNo;
        row.orderStatus = unpaid.orderFlowStatus;
        // The adapter shows this field as the order time.
        row.countDownTime = unpaid.orderCreateTime;
        row.goodsNumTotal = unpaid.allGoodsNumber;
        row.paymentAmtTotal = unpaid.orderAmt;
        row.storeInfoListRspModels = new ArrayList<>();
        // Expects goodsList to be non-null, since a null list throws NullPointerException here; an
        // order with 2 goods gives 2 lines.
        for (Goods goods : unpaid.goodsList) {
            QueryStoreInfoItemBean line = new QueryStoreInfoItemBean();
            // The goods code is stored in the line's cardCode field.
            line.cardCode = goods.goodsCode;
            line.goodsName = goods.goodsName;
            line.goodsPicture = goods.picture;
            line.goodsNum = goods.goodsNumber;
            line.paymentAmt = goods.price;
            row.storeInfoListRspModels.add(line);
        }
        return row;
    }

    @Override
    public void getPendingPaymentListErr(DaqianResponse daqianResponse) {
        Logger.t(TAG).d(">>> getPendingPaymentListErr ");
        mAdapter.setEnableLoadMore(true);
        mAdapter.loadMoreFail();
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    //微信支付
    private void payment(String orderNo) {

        // Payment is always started as WeChat pay for the given order number.
        ThirdpayPayUtils thirdPayUtils = new ThirdpayPayUtils(orderNo, PayType.WxPay);
        thirdPayUtils.execPay(_mActivity, new ThirdpayPayUtils.OnThirdPartyPayFinishListener() {
            @Override
            public void onSuccess(PayType payResult) {
                // Posted before the result screen opens; both fragments in this document subscribe
                // to it and reload their lists.
                RxBus.getDefault().send(new PayResultEvent<>());
                Intent intent = new Intent(_mActivity, NewPayResultActivity.class);
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);
            }

            @Override
            public void onError(PayType errorType) {
                // Error and cancel only show a toast and leave the list as it is.
                ToastHelper.showShortToast(UnpaidDetailFragment.this.getContext(),
                        getResources().getString(R.string.wechat_payment_failed));
            }

            @Override
            public void onCancel() {
                ToastHelper.showShortToast(UnpaidDetailFragment.this.getContext(),
                        getResources().getString(R.string.wechat_payment_canceled));
            }

            @Override
            public void onUnKownState() {
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.t(TAG).d(">>>  setUserVisibleHint:" + isVisibleToUser);
        if (isVisibleToUser) {
            refresh();
            Logger.t(TAG).d(" >>>  start load...");

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unpaid_detail;
    }
}
