/*
 * Lists the goods of one store, whose id comes from the param1 argument, either as a single-column
 * list or as a two-column staggered grid. It supports pull-to-refresh, paging on scroll, and a tap
 * that opens the goods detail screen. AllGoodsPresenter does the fetching: refresh asks it to
 * reload for the store id and loadMore asks for more, and both answers arrive in getAllGoodsListOk
 * or getAllGoodsListErr. A LayoutChangeEvent on the RxBus rebuilds the RecyclerView with the other
 * adapter. isGridView records which of the two adapters is current, and the callbacks read it to
 * pick the adapter to update.
 */
package com.evbetro.magicmall.ui.homepager.fragement;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.fragment.BaseRootFragment;
import com.evbetro.magicmall.contract.homepager.AllGoodsContract;
import com.evbetro.magicmall.model.homepager.store.TemplateStoreGoods;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.presenter.homepager.AllGoodsPresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.LayoutChangeEvent;
import com.evbetro.magicmall.ui.homepager.activity.NewGoodsInfoActivity;
import com.evbetro.magicmall.ui.homepager.adapter.AllGoodsAdapter;
import com.evbetro.magicmall.ui.homepager.adapter.AllGoodsGridAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class StoreAllGoodsFragment extends BaseRootFragment<AllGoodsPresenter> implements AllGoodsContract.View{

    private static final String TAG = "StoreAllGoodsFragment";
    private AllGoodsPresenter mPresenter;
    @BindView(R.id.store_unapproved)
    ImageView mStoreUnApproved;
    @BindView(R.id.rv_all_goods)
    RecyclerView mRecyclerView;
    @BindView(R.id.normal_view)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private AllGoodsAdapter mAdapter;
    private AllGoodsGridAdapter mGridAdapter;
    /**
     * The goods loaded so far. They are kept alongside the adapter's own data so that a layout
     * switch can hand the same items to the newly built adapter.
     */
    private List<TemplateStoreGoods> mGoodsList;
    private String mStoreId;
    private Disposable mLayoutDisposable;
    /**
     * True while the grid adapter is the one attached. It selects the adapter in refresh, in the
     * result callbacks and in item clicks.
     */
    private boolean isGridView = false;

    public static StoreAllGoodsFragment getInstance(String param1) {
        StoreAllGoodsFragment fragment = new StoreAllGoodsFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        Logger.t(TAG).d(">>>  initView");
        // Requires arguments, as set by getInstance. mStoreId is passed to the presenter on every
        // refresh.
        mStoreId = getArguments().getString("param1");
        mPresenter = new AllGoodsPresenter(this,_mActivity);
        initRecyclerView(isGridView);
        Logger.t(TAG).d(" initView >>> ");
    }

    /**
     * Builds a fresh adapter of the requested kind around mGoodsList and attaches it, replacing
     * whatever adapter was there, while the other adapter field keeps its old instance. Both
     * branches register the same click and load-more handlers. If no RecyclerView is bound, the
     * method returns without changing isGridView.
     */
    public void initRecyclerView(boolean layoutType) {
        if(mRecyclerView == null){
            return;
        }
        isGridView = layoutType;
        if(layoutType){//gridview

            // mGoodsList is still null until the first refresh succeeds, so the adapter built in
            // initView starts without a list from this fragment.
            mGridAdapter = new AllGoodsGridAdapter(R.layout.template_store_goods_view_grild,mGoodsList);
            mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            mRecyclerView.setHasFixedSize(true);
            mGridAdapter.setOnItemClickListener(( adapter, view, position) -> startGoodsDetailPager(view,position));
            mRecyclerView.setAdapter(mGridAdapter);
            // Passing mRecyclerView lets the adapter request the next page when scrolling reaches
            // the end of the list.
            mGridAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    Logger.t(TAG).d(" isGridView  onLoadMoreRequested");
                    loadMore();
                }
            },mRecyclerView);
        }else{
            mAdapter = new AllGoodsAdapter(R.layout.template_store_goods_view,mGoodsList);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            mAdapter.setOnItemClickListener(( adapter, view, position) -> startGoodsDetailPager(view,position));
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    Logger.t(TAG).d(" onLoadMoreRequested");
                    loadMore();
                }
            },mRecyclerView);
        }

    }

    /**
     * Results come back through getAllGoodsListOk with isRefresh false, or through
     * getAllGoodsListErr.
     */
    private void loadMore(){
        mPresenter.loadMore();
    }

    /**
     * Called from initEventAndData. A pull runs the same refresh path as the fragment becoming
     * visible.
     */
    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(255, 165, 0));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void startGoodsDetailPager(View view,int position) {
        // Positions are looked up in the data of the adapter for the current layout. A position at
        // or beyond that list's size is ignored.
        List<TemplateStoreGoods> data = isGridView ? mGridAdapter.getData() : mAdapter.getData();
        if (data.size() > 0 && data.size() > position) {
            Intent intent = new Intent(_mActivity, NewGoodsInfoActivity.class);
            intent.putExtra("param1", data.get(position).productNo);
            startActivity(intent);
        }
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        Logger.t(TAG).d(" initEventAndData >>> ");
        initRefreshLayout();
        // The handler runs on the main thread because it replaces the RecyclerView's layout
        // manager and adapter. The event's layout type, with true meaning grid, is passed straight
        // to initRecyclerView.
        mLayoutDisposable = RxBus.getDefault().observe(LayoutChangeEvent.class).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<LayoutChangeEvent>() {
                    @Override
                    public void accept(LayoutChangeEvent layoutChangeEvent) throws Exception {

                        initRecyclerView(layoutChangeEvent.getmLayoutType());

                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the views are released, so a layout change cannot rebuild the list on a
        // destroyed view.
        if (mLayoutDisposable != null) {
            mLayoutDisposable.dispose();
            mLayoutDisposable = null;
        }
        super.onDestroyView();
    }

    /**
     * Can run from setUserVisibleHint before initView, so every member is null-checked. Load-more
     * is disabled on the adapter in use while reloading. getAllGoodsListOk turns it back on.
     */
    private void refresh(){
        if (isGridView && mGridAdapter != null) {
            mGridAdapter.setEnableLoadMore(false);
        } else if (mAdapter != null) {
            Logger.t(TAG).d(">>> mAdapter != null " + (mAdapter != null));
            mAdapter.setEnableLoadMore(false);
        }
        if (mSwipeRefreshLayout != null) {
            Logger.t(TAG).d(">>> mSwipeRefreshLayout != null " + (mSwipeRefreshLayout != null));
            mSwipeRefreshLayout.setRefreshing(true);
        }
        if (mPresenter != null) {
            Logger.t(TAG).d(" >>>mPresenter!=null  " + (mPresenter != null ? true : false) + " mStoreId：" + mStoreId);
            mPresenter.autoRefresh(mStoreId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_all_goods;
    }

    @Override
    public void getAllGoodsListOk(List<TemplateStoreGoods> mGoodsList, boolean isRefresh) {
        Logger.t(TAG).d(">>> getAllGoodsListOk");
        if(!isGridView){//list

            if (mAdapter == null) {
                Logger.t(TAG).d(">>> getAllGoodsListOk  mAdapter == null");
                return;
            }
            if (isRefresh) {
                Logger.t(TAG).d(">>> getAllGoodsListOk  isRefresh: " + isRefresh);
                mAdapter.setEnableLoadMore(true);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                if (mGoodsList == null || mGoodsList.size() == 0) {
                    return;
                }
                this.mGoodsList = mGoodsList;
                mAdapter.replaceData(mGoodsList);
            } else {
                Logger.t(TAG).d(">>> getAllGoodsListOk  isRefresh: " + isRefresh);
                if (mGoodsList.size() == 0) {
                    mAdapter.loadMoreEnd();
                } else {
                    // When the adapter's data is this very list, adding here as well as through
                    // addData would put each item in twice.
                    if (this.mGoodsList != mAdapter.getData()) {
                        this.mGoodsList.addAll(mGoodsList);
                    }
                    mAdapter.addData(mGoodsList);
                    mAdapter.loadMoreComplete();
                }
            }

        }else{//grid
            if (mGridAdapter == null) {
                Logger.t(TAG).d(">>> getAllGoodsListOk  mAdapter == null");
                return;
            }
            if (isRefresh) {
                mGridAdapter.setEnableLoadMore(true);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                if (mGoodsList == null || mGoodsList.size() == 0) {
                    return;
                }
                this.mGoodsList = mGoodsList;
                mGridAdapter.replaceData(mGoodsList);
            } else {
                if (mGoodsList.size() == 0) {
                    mGridAdapter.loadMoreEnd();
                } else {
                    if (this.mGoodsList != mGridAdapter.getData()) {
                        this.mGoodsList.addAll(mGoodsList);
                    }
                    mGridAdapter.addData(mGoodsList);
                    mGridAdapter.loadMoreComplete();
                }
            }

        }

    }

    @Override
    public void getAllGoodsListErr(DaqianResponse daqianResponse) {
        Logger.t(TAG).d(">>>  111111111111111111");
        if(mSwipeRefreshLayout != null){
            mSwipeRefreshLayout.setRefreshing(false);
        }

        if(!isGridView){
            mAdapter.setEnableLoadMore(true);
            mAdapter.loadMoreFail();
            Logger.t(TAG).d(">>>  2222222222222222");
        }else{
            mGridAdapter.setEnableLoadMore(true);
            mGridAdapter.loadMoreFail();
            Logger.t(TAG).d(">>>  3333333333333333333");
        }

        // Error code 170047 also reveals the unapproved-store image. No other code changes it, and
        // nothing in this class hides it again.
        if(daqianResponse.getErrorCode() == 170047){
            Logger.t(TAG).d(">>>  daqianResponse.getErrorCode() == 170047:");
            mStoreUnApproved.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Logger.t(TAG).d(">>>  isVisibleToUser:" + isVisibleToUser);
            refresh();
        }
    }
}
