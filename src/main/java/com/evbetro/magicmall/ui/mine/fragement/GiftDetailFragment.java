/*
 * A paged, pull-to-refresh list of gifts filtered by a status string taken from its arguments. A
 * refresh disables load-more, shows the spinner and asks the presenter for the first page. The
 * presenter answers through getGiftListOk or getGiftListErr, which restore load-more and switch
 * between the list and the empty or error views. Bus events for gift delivery and re-gifting
 * trigger a reload. Becoming visible to the user also triggers a reload.
 */
package com.evbetro.magicmall.ui.mine.fragement;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.evbetro.magicmall.contract.mine.GiftContract;
import com.evbetro.magicmall.model.mine.GiftList;
import com.evbetro.magicmall.model.mine.MyGift;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.presenter.mine.GiftPresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.GiftDeliveryEvent;
import com.evbetro.magicmall.rxbus.event.ReGiftedEvent;
import com.evbetro.magicmall.ui.mine.activity.GiftDetailActivity;
import com.evbetro.magicmall.ui.mine.adapter.GiftAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class GiftDetailFragment extends BaseRootFragment<GiftPresenter> implements GiftContract.View {

    private static final String TAG = "GiftDetailFragment";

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

    private GiftAdapter mAdapter;
    /**
     * Created once for each fragment instance, at construction, with this fragment as its view.
     */
    private GiftPresenter mPresenter = new GiftPresenter(this, _mActivity);
    /**
     * Holds the same items as the adapter. It is replaced on a non-empty refresh and extended on
     * each non-empty page.
     */
    private List<MyGift> mGiftList = new ArrayList<>();
    /**
     * Status filter passed to every autoRefresh call, read from the "param2" argument.
     */
    private String mStradeStatus;
    /**
     * Set to true once a refresh has been issued, so initEventAndData skips its own initial load
     * if a visibility change already started one.
     */
    private boolean isRefrash = false;
    private final CompositeDisposable mBusDisposables = new CompositeDisposable();

    /**
     * The status must be supplied here, because initView and setUserVisibleHint read it back from
     * the arguments.
     */
    public static GiftDetailFragment getInstance(String params2) {
        GiftDetailFragment fragment = new GiftDetailFragment();
        Bundle args = new Bundle();
        args.putString("param2", params2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        mStradeStatus = getArguments().getString("param2");
        initRecyclerView();
        initRefreshLayout();
    }

    private void initRecyclerView() {
        // Starts with no data. Rows only appear after getGiftListOk replaces or adds data.
        mAdapter = new GiftAdapter(R.layout.item_gift_faragment, null);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            startGiftDetailPager(view, position);
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        // Paging is bound to mRecyclerView, and the presenter keeps track of which page comes
        // next.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Logger.t(TAG).d(" other transaction list load more");
                loadMore();
            }
        }, mRecyclerView);
    }

    private void startGiftDetailPager(View view, int position) {
        // Guards against a click arriving after the data was cleared or shrunk. With 3 items,
        // position 3 returns here instead of throwing.
        if (mAdapter.getData().size() <= 0) {
            return;
        }
        if (mAdapter.getData().size() <= position) {
            return;
        }
        // The detail screen receives the goods code, status and detail id as param1, param2 and
        // param3.
        Intent intent = new Intent(_mActivity, GiftDetailActivity.class);
        intent.putExtra("param1", mAdapter.getData().get(position).goodsCode);
        intent.putExtra("param2", mAdapter.getData().get(position).goodsStatus);
        Logger.d(TAG + " goodsStatus:" + mAdapter.getData()
                .get(position).goodsStatus + " goodsDetailId:" + mAdapter.getData().get(position).goodsDetailId);

        intent.putExtra("param3", mAdapter.getData().get(position).goodsDetailId);
        startActivity(intent);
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

    private void refresh() {

        // setUserVisibleHint can run before the views and adapter exist. The flag then stays
        // false, so initEventAndData still performs the first load.
        if (mAdapter == null || mSwipeRefreshLayout == null || mPresenter == null) {
            isRefrash=false;
            return;
        }
        // Load-more is turned off during a refresh so a page request cannot overlap it. Both
        // presenter callbacks turn it back on.
        mAdapter.setEnableLoadMore(false);
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.autoRefresh(mStradeStatus);
        isRefrash=true;
    }

    private void loadMore() {
        mPresenter.loadMore();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift_detail;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        if(!isRefrash) {
            refresh();
        }

        // Reloads after the events run on the main thread, without showing the spinner or
        // disabling load-more.
        mBusDisposables.add(RxBus.getDefault().observe(GiftDeliveryEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GiftDeliveryEvent>() {
                    @Override
                    public void accept(GiftDeliveryEvent event) throws Exception {
                        mPresenter.autoRefresh(mStradeStatus);
                    }
                }));
        mBusDisposables.add(RxBus.getDefault().observe(ReGiftedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ReGiftedEvent>() {
                    @Override
                    public void accept(ReGiftedEvent event) throws Exception {
                        mPresenter.autoRefresh(mStradeStatus);
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        // clear disposes the subscriptions but leaves the container usable, so a recreated view
        // can subscribe again.
        mBusDisposables.clear();
        super.onDestroyView();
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

    /**
     * Unlike showEmpty, this also swaps in the network-error image and text. It assumes the views
     * are still bound.
     */
    @Override
    public void showError(DaqianResponse response) {
        mDefaultViewGroup.setVisibility(View.VISIBLE);
        mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
        mDefaultViewText.setText("加载出错，请检查网络设置！");
    }

    @Override
    public void getGiftListOk(GiftList response, boolean isRefresh) {
        if (mAdapter == null) return;
        if (isRefresh) {
            mAdapter.setEnableLoadMore(true);
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (response.gifts == null) {
                showEmpty();
                return;
            }
            if (response.gifts.size() == 0) {
                mAdapter.replaceData(response.gifts);
                showEmpty();
                return;
            }
            mGiftList = response.gifts;
            mAdapter.replaceData(response.gifts);
            showNormal();
        } else {
            if (response.gifts == null || response.gifts.size() == 0) {
                mAdapter.loadMoreEnd();
                return;
            }
            mGiftList.addAll(response.gifts);
            mAdapter.addData(response.gifts);
            mAdapter.loadMoreComplete();
        }
        showNormal();
    }

    @Override
    public void getGiftListErr(DaqianResponse response) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mAdapter.setEnableLoadMore(true);
        mAdapter.loadMoreFail();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            mStradeStatus = getArguments().getString("param2");
            Logger.t(TAG).d(">>>  isVisibleToUser:" + isVisibleToUser);
            refresh();
        }
    }

    @Override
    public void reload() {

    }
}
