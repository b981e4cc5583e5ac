/*
 * Shows one store's goods search results sorted by price, as a paged list or a two-column
 * staggered grid inside a swipe-to-refresh layout. Requests go out through StorePricePresenter
 * (autoRefresh for a first page, loadMore for the next) and come back through getPriceSearchInfoOk
 * and getPriceSearchInfoErr, which fill or extend the shared searchInfoItemBeans list behind
 * whichever adapter is active. The store id, keyword, sort direction and layout all arrive as
 * RxBus events, with a sticky EventBus event also carrying the store id. Both adapters bind items
 * the same way and differ only in layout and in what a tap does.
 */
package com.evbetro.magicmall.ui.homepager.fragement.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.fragment.SNewBaseFragment;
import com.evbetro.magicmall.contract.serach.StorePriceContract;
import com.evbetro.magicmall.model.homepager.ClickAction;
import com.evbetro.magicmall.model.homepager.HomePageLoadDataBean;
import com.evbetro.magicmall.model.search.SearchInfoBean;
import com.evbetro.magicmall.model.search.SearchInfoItemBean;
import com.evbetro.magicmall.model.search.StoreSearchRequestBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.presenter.search.StorePricePresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.SearchInfoEvent;
import com.evbetro.magicmall.rxbus.event.SearchLayoutChangeEvent;
import com.evbetro.magicmall.rxbus.event.StoreInfoEvent;
import com.evbetro.magicmall.rxbus.event.StoreSearchOrderEvent;
import com.evbetro.magicmall.ui.homepager.activity.NewGoodsInfoActivity;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StorePriceFragement extends SNewBaseFragment<StorePricePresenter> implements StorePriceContract.SView {
    private static final String TAG = "StorePriceFragement";

    @BindView(R.id.refresh_view)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.normal_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;
    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;
    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;

    /**
     * List-mode adapter; it is replaced each time initRecyclerView builds a new list layout, so it
     * may hold an older instance than the one on screen.
     */
    private TransactionAdapter mAdapter;

    /**
     * Grid-mode adapter, created only once grid mode is chosen; isGridView picks which adapter the
     * result callbacks drive.
     */
    private TransactionGridAdapter mGridAdapter;
    private boolean isGridView = false;

    private List<Object> mListData;
    /**
     * Current search keyword, set by SearchInfoEvent and reused by every pull-to-refresh and sort
     * toggle.
     */
    private String mGoodsVague = "";
    /**
     * Created in onCreate, so it exists before initView wires listeners that call it.
     */
    private StorePricePresenter mPresenter;
    /**
     * Holds the RxBus subscriptions from initRxBus; cleared with the view so a recreated view can
     * add fresh ones.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Backing list shared by both adapters and by the grid click handler; the first page replaces
     * the reference, later pages append to it.
     */
    private List<SearchInfoItemBean> searchInfoItemBeans = new ArrayList<>();

    /**
     * Sort direction flag: false asks for ASC, true for DESC, as mapped in getData.
     */
    private boolean searchOrder = false;

    /**
     * Packs the two values under the keys "param1" and "param2" in the fragment arguments.
     */
    public static StorePriceFragement getInstance(boolean type, String goodsVague) {
        StorePriceFragement fragment = new StorePriceFragement();
        Bundle bundle = new Bundle();
        bundle.putBoolean("param1", type);
        bundle.putString("param2", goodsVague);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Store id sent with every request; it stays null until a StoreInfoEvent arrives through
     * either bus, and a request made before then carries null.
     */
    public String mStoreId;

    /**
     * Builds a first-page price search for the current keyword and store. Example: searchOrder
     * false sends "ASC", true sends "DESC"; every other field is the same in both branches.
     */
    public void getData(boolean searchOrder) {
        if (searchOrder) {
            StoreSearchRequestBean storeSearchRequestBean = new StoreSearchRequestBean("price", mGoodsVague, "", "",
                    "DESC", mStoreId);
            mPresenter.autoRefresh(storeSearchRequestBean);
        } else {
            StoreSearchRequestBean storeSearchRequestBean = new StoreSearchRequestBean("price", mGoodsVague, "", "",
                    "ASC", mStoreId);
            mPresenter.autoRefresh(storeSearchRequestBean);
        }
    }


    /**
     * Load-more is switched off on both adapters while a first page loads, so a footer request
     * can't run alongside the refresh; getPriceSearchInfoOk turns it back on.
     */
    private void onRefreshData(boolean searchOrder) {
        if (mAdapter != null) {
            mAdapter.setEnableLoadMore(false);
        }
        if (mGridAdapter != null) {
            mGridAdapter.setEnableLoadMore(false);
        }
        if (mSwipeRefreshLayout != null) {
            if (!mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        }
        getData(searchOrder);
    }

    /**
     * A pull gesture reloads the first page in the current sort direction, without toggling it.
     */
    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(255, 165, 0));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新
                onRefreshData(searchOrder);
            }
        });
    }

    /**
     * Sticky, so the last StoreInfoEvent posted before registration is delivered as soon as
     * initView registers; events posted later also arrive here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStoreBaseInfo(StoreInfoEvent event) {
        if (event != null) {
            mStoreId = event.getmStoreId();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes the subscriptions but leaves the container usable, which initRxBus
        // relies on when the view is created again.
        mDisposables.clear();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Registration lives from initView to detach rather than following the view, so the store
        // id keeps updating across view recreation.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Order matters: the refresh listener and a list adapter are set up before any RxBus event can
     * trigger a load; in grid mode the list adapter is then swapped for a grid one.
     */
    @Override
    public void initView() {
        super.initView();
        // EventBus rejects a second registration of the same subscriber, and initView can run
        // again for a recreated view while the fragment stays registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initRefreshLayout();
        initRecyclerView();
        if (isGridView) {
            initRecyclerView(true);
        }
        initRxBus();
        Logger.t(TAG).d(" initView ");
    }

    /**
     * Four subscriptions, all delivered on the main thread because each one touches views or
     * adapters.
     */
    private void initRxBus() {
        mDisposables.add(RxBus.getDefault().observe(StoreSearchOrderEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StoreSearchOrderEvent>() {

                    // Each event flips the direction and reloads page one. Example: after a new
                    // keyword searchOrder is false (ASC); the first toggle makes it true and
                    // requests DESC, the second returns to ASC.
                    @Override
                    public void accept(StoreSearchOrderEvent storeSearchOrderEvent) throws Exception {
                        //这里要取反
                        searchOrder = !searchOrder;
                        onRefreshData(searchOrder);
                    }
                }));

        // Second source of the store id besides the sticky EventBus subscriber; whichever arrives
        // last wins.
        mDisposables.add(RxBus.getDefault().observe(StoreInfoEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StoreInfoEvent>() {

                    @Override
                    public void accept(StoreInfoEvent storeInfoEvent) throws Exception {
                        mStoreId = storeInfoEvent.getmStoreId();
                        Logger.t(TAG).d(" StoreInfoEvent mStoreId:" + mStoreId);
                    }
                }));

        // A new keyword stores it for later refreshes and requests the first page at once.
        mDisposables.add(RxBus.getDefault().observe(SearchInfoEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchInfoEvent>() {

                    @Override
                    public void accept(SearchInfoEvent searchInfoEvent) throws Exception {
                        mGoodsVague = searchInfoEvent.getmGoodsVague();
                        // A new keyword always asks for "ASC", and searchOrder is reset to match.
                        searchOrder = false;
                        StoreSearchRequestBean storeSearchRequestBean = new StoreSearchRequestBean("price", searchInfoEvent.getmGoodsVague(), "",
                                "", "ASC", mStoreId);
                        Logger.t(TAG).d(" mStoreId:" + mStoreId);
                        // The view may already be gone when the event arrives, so the spinner is
                        // only shown when bound.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(true);
                        }
                        mPresenter.autoRefresh(storeSearchRequestBean);
                    }
                }));

        // Switching layout keeps the loaded results: initRecyclerView(boolean) builds a new
        // adapter over the same searchInfoItemBeans list.
        mDisposables.add(RxBus.getDefault().observe(SearchLayoutChangeEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchLayoutChangeEvent>() {
                    @Override
                    public void accept(SearchLayoutChangeEvent searchLayoutChangeEvent) throws Exception {
                        // Set before the adapter swap so that result callbacks arriving meanwhile
                        // pick the matching adapter.
                        isGridView = searchLayoutChangeEvent.getmLayoutType();
                        if (searchLayoutChangeEvent.getmLayoutType()) {
                            if (mSwipeRefreshLayout != null) {
                                mSwipeRefreshLayout.setBackground(null);
                            }
                        } else {
                            if (mSwipeRefreshLayout != null) {
                                mSwipeRefreshLayout.setBackgroundResource(R.drawable.bg_list_style);
                            }

                        }
                        initRecyclerView(searchLayoutChangeEvent.getmLayoutType());
                    }
                }));

    }

    /**
     * 初始化列表视图
     */
    public void initRecyclerView(boolean isGridView) {
        // Called from RxBus events, which can arrive when no view is bound; then the layout is
        // neither stored nor changed.
        if (mRecyclerView == null) {
            return;
        }
        this.isGridView = isGridView;
        if (isGridView) {

            // The grid adapter shares searchInfoItemBeans, so it shows whatever is already loaded
            // without a new request.
            mGridAdapter = new TransactionGridAdapter(R.layout.template_store_goods_view_grild, searchInfoItemBeans);
            // Two columns stacked vertically; items of differing heights pack under each other
            // instead of aligning in rows.
            StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager
                    .VERTICAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setAdapter(mGridAdapter);

            //设置加载更多的监听，底部点击时进行网络加载
            mGridAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    Logger.t(TAG).d(" isGridView  onLoadMoreRequested");
                    mPresenter.loadMore();
                }
            }, mRecyclerView);
        } else {
            // Same shared list as the grid branch, so toggling back to list keeps the current
            // results.
            mAdapter = new TransactionAdapter(R.layout.item_store_all_good, searchInfoItemBeans);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setAdapter(mAdapter);

            //设置加载更多的监听，底部点击时进行网络加载
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    Logger.t(TAG).d(" onLoadMoreRequested");
                    mPresenter.loadMore();
                }
            }, mRecyclerView);
        }
    }

    @Override
    public void getPriceSearchInfoErr(DaqianResponse response, boolean newPage) {
        // Only a failed later page is passed to the adapter, which switches its footer to the
        // failed state. A failed first page stops the spinner and shows the error view.
        if (newPage) {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (mDefaultViewGroup != null) {
                showError(response);
            }
        } else {
            // The grid adapter may not exist yet, in which case the list adapter receives the
            // failure.
            if (isGridView && mGridAdapter != null) {
                mGridAdapter.loadMoreFail();
            } else {
                mAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void getPriceSearchInfoOk(SearchInfoBean searchInfoBean, boolean newPage) {
        Logger.t(TAG).d(" getPriceSearchInfoOk ");
        // A null result does nothing, leaving the spinner and the footer in whatever state they
        // were in.
        if (searchInfoBean != null) {
            if (newPage) {
                if (isGridView) {
                    if (mGridAdapter != null) {
                        mGridAdapter.setEnableLoadMore(true);
                    }
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    // The old list is emptied before the reference moves to the new page's
                    // content, and setNewData then points the adapter at that new list.
                    searchInfoItemBeans.clear();
                    searchInfoItemBeans = searchInfoBean.content;
                    //新数据
                    if (mGridAdapter != null) {
                        mGridAdapter.setNewData(searchInfoItemBeans);
                    }
                } else {
                    if (mAdapter != null) {
                        mAdapter.setEnableLoadMore(true);
                    }
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    searchInfoItemBeans.clear();
                    searchInfoItemBeans = searchInfoBean.content;
                    //新数据
                    if (mAdapter != null) {
                        mAdapter.setNewData(searchInfoItemBeans);
                    }

                }

                // Empty or non-empty is decided by contentSize, not by the length of content.
                if (searchInfoBean.contentSize > 0) {
                    showNormal();
                } else {
                    showEmpty();
                }

            } else {
                // Later pages append to the shared list and rebind the whole list. Example: 20
                // rows plus a page of 20 gives 40 rows shown.
                if (isGridView) {
                    searchInfoItemBeans.addAll(searchInfoBean.content);
                    mGridAdapter.setNewData(searchInfoItemBeans);
                } else {
                    searchInfoItemBeans.addAll(searchInfoBean.content);
                    mAdapter.setNewData(searchInfoItemBeans);
                }
            }

            // last ends paging (the footer stops asking for more); otherwise the footer is reset
            // so scrolling to the bottom can request the next page.
            if (searchInfoBean.last) {
                if (isGridView) {
                    mGridAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreEnd();
                }
            } else {
                if (isGridView) {
                    mGridAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreComplete();
                }

            }
        }
    }

    @Override
    public void showNormal() {
        if (mDefaultViewGroup != null) {
            mDefaultViewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses the same placeholder group as showError, with the not-found image and message.
     */
    @Override
    public void showEmpty() {
        if (mDefaultViewGroup != null) {
            mDefaultViewGroup.setVisibility(View.VISIBLE);
        }
        if (mDefaultViewImg != null) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_not_find_good);
        }
        if (mDefaultViewText != null) {
            mDefaultViewText.setText("很抱歉，暂未找到相关商品");
        }
    }

    @Override
    public void showError(DaqianResponse response) {
        //请求错误显示网络问题页面
        //DaqianResponse 20001=网络连接问题

        if (response.getErrorCode() == 20001) {
            // Both error branches show the same image and differ only in the message text.
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载出错，请检查网络设置！");
        } else {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载失败了╮(╯_╰)╭");
        }
        // Unlike showEmpty, these view accesses are not null-checked; getPriceSearchInfoErr checks
        // mDefaultViewGroup before calling.
        mDefaultViewGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void getHomePageDataOk(HomePageLoadDataBean homePageLoadDataBean) {

    }


    /**
     * First list setup made from initView; it starts with no data, and the first successful result
     * supplies the list.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setHasFixedSize(true);

        // Built with null data, so until a result arrives the adapter holds its own empty list
        // rather than searchInfoItemBeans.
        mAdapter = new TransactionAdapter(R.layout.item_store_all_good, null);
        mRecyclerView.setAdapter(mAdapter);

        //设置加载更多的监听，底部点击时进行网络加载
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Logger.t(TAG).d(" other transaction list load more");
                mPresenter.loadMore();
            }
        }, mRecyclerView);
        Logger.t(TAG).d(">>> initRecyclerView ");
    }


    @Override
    protected int setContentView() {
        Logger.t(TAG).d(" setContentView ");
        return R.layout.frag_store_price;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets this fragment as its view, so results come back through the SView
        // callbacks here.
        mPresenter = new StorePricePresenter(this, _mActivity);
        Logger.t(TAG).d(" onCreate ");
    }

    /**
     * Nothing is loaded on first show; the first request waits for a SearchInfoEvent, a sort
     * toggle or a pull to refresh.
     */
    @Override
    protected void lazyLoad() {
        Logger.t(TAG).d(" lazyLoad ");
    }


    /**
     * Shows the error placeholder and also a toast with the server's message.
     */
    @Override
    public void getHomePageDataErr(DaqianResponse response) {
        showError(response);
        Logger.t(TAG).d(">>> getHomePageDataErr showError");
        ToastHelper.showShortToast(_mActivity, response.getErrorMsg());
    }

    /**
     * 数据适配器
     */
    public class TransactionAdapter extends BaseQuickAdapter<SearchInfoItemBean, BaseViewHolder> {

        private static final String TAG = "TransactionAdapter";
        private static final String PRICE_FORMAT = "%s";

        public TransactionAdapter(int layoutResId, @Nullable List<SearchInfoItemBean> data) {
            super(layoutResId, data);
        }

        /**
         * All rows use the default view type, so RecyclerView reuses holders across positions.
         * convert resets the per-row state on each bind.
         */
        @Override
        protected int getDefItemViewType(int position) {
            return super.getDefItemViewType(position);
        }

        /**
         * Binds one row: resets the status label and colours, applies the sold-out or invalid
         * style, then fills name, sales, price and picture, and sets the tap action.
         */
        @Override
        protected void convert(BaseViewHolder helper, SearchInfoItemBean searchInfoItemBean) {
            TextView mRMBFlagTv = helper.getView(R.id.tv_rmb_flag);
            TextView mGoodsPricerTv = helper.getView(R.id.tv_consignment_goods_price);

            // Defaults for a normal item: no label text, no label or circle background, red price.
            // Without them a reused holder would keep a previous item's status style.
            helper.setText(R.id.goods_state, "");

            helper.getView(R.id.goods_state).setBackground(null);
            helper.getView(R.id.tv_circle).setBackground(null);
            mRMBFlagTv.setTextColor(getResources().getColor(R.color.red));
            mGoodsPricerTv.setTextColor(getResources().getColor(R.color.red));


            if (searchInfoItemBean != null) {
                //商品状态及样式设置
                if ("OUTOFSTOCK".equals(searchInfoItemBean.goodsStats)) {
                    // Both status branches set the label text, the label and circle backgrounds,
                    // and grey price colours; they differ only in the label text.
                    if (helper.getView(R.id.goods_state) != null) {
                        helper.setText(R.id.goods_state, "售空");
                        helper.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                    }
                    helper.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                    mRMBFlagTv.setTextColor(getResources().getColor(R.color.txt_color_09));
                    mGoodsPricerTv.setTextColor(getResources().getColor(R.color.txt_color_09));
                } else if ("INVALID".equals(searchInfoItemBean.goodsStats)) {
                    if (helper.getView(R.id.goods_state) != null) {
                        helper.setText(R.id.goods_state, "失效");
                        helper.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                    }
                    helper.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                    mRMBFlagTv.setTextColor(getResources().getColor(R.color.txt_color_09));
                    mGoodsPricerTv.setTextColor(getResources().getColor(R.color.txt_color_09));
                }
                // Name and sales volume are bound for every non-null item, whatever its status.
                helper.setText(R.id.tv_consignment_goods_name, searchInfoItemBean.goodsName);
                helper.setText(R.id.tv_good_sale_num, searchInfoItemBean.salesVolume);

                // The price is passed through Utils.amountUnitFenToYuan before display.
                helper.setText(R.id.tv_consignment_goods_price, String.format("%s", Utils.amountUnitFenToYuan(searchInfoItemBean.getGoodsCurrentPrice(), false)));
                Utils.showImageOnImageView(helper.getView(R.id.iv_consignment_goods_logo), searchInfoItemBean.goodsPicture);

                //设计商品信息
                helper.getView(R.id.rl_template_goods).setOnClickListener(view -> {
                    // A tap runs the item's own ClickAction with its card code attached; items
                    // without one ignore taps.
                    ClickAction mClickAction = searchInfoItemBean.mClickAction;
                    if (mClickAction != null) {
                        mClickAction.setCardId(searchInfoItemBean.getCardCode());
                        mClickAction.display(view.getContext());
                    }
                });
            }

        }

    }

    /**
     * 数据适配器
     */
    public class TransactionGridAdapter extends BaseQuickAdapter<SearchInfoItemBean, BaseViewHolder> {

        private static final String TAG = "TransactionAdapter";
        private static final String PRICE_FORMAT = "%s";

        public TransactionGridAdapter(int layoutResId, @Nullable List<SearchInfoItemBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected int getDefItemViewType(int position) {
            return super.getDefItemViewType(position);
        }

        /**
         * Same binding as the list adapter, except that a tap always opens NewGoodsInfoActivity.
         */
        @Override
        protected void convert(BaseViewHolder helper, SearchInfoItemBean searchInfoItemBean) {
            TextView mRMBFlagTv = helper.getView(R.id.tv_rmb_flag);
            TextView mGoodsPricerTv = helper.getView(R.id.tv_consignment_goods_price);

            // Reset for a reused holder: an item with neither status ends up with an empty label,
            // no backgrounds and a red price.
            helper.setText(R.id.goods_state, "");

            helper.getView(R.id.goods_state).setBackground(null);
            helper.getView(R.id.tv_circle).setBackground(null);
            mRMBFlagTv.setTextColor(getResources().getColor(R.color.red));
            mGoodsPricerTv.setTextColor(getResources().getColor(R.color.red));


            if (searchInfoItemBean != null) {
                //商品状态及样式设置
                if ("OUTOFSTOCK".equals(searchInfoItemBean.goodsStats)) {
                    if (helper.getView(R.id.goods_state) != null) {
                        helper.setText(R.id.goods_state, "售空");
                        helper.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                    }
                    helper.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                    mRMBFlagTv.setTextColor(getResources().getColor(R.color.txt_color_09));
                    mGoodsPricerTv.setTextColor(getResources().getColor(R.color.txt_color_09));
                } else if ("INVALID".equals(searchInfoItemBean.goodsStats)) {
                    if (helper.getView(R.id.goods_state) != null) {
                        helper.setText(R.id.goods_state, "失效");
                        helper.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                    }
                    helper.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                    mRMBFlagTv.setTextColor(getResources().getColor(R.color.txt_color_09));
                    mGoodsPricerTv.setTextColor(getResources().getColor(R.color.txt_color_09));
                }
                helper.setText(R.id.tv_consignment_goods_name, searchInfoItemBean.goodsName);
                helper.setText(R.id.tv_good_sale_num, searchInfoItemBean.salesVolume);

                helper.setText(R.id.tv_consignment_goods_price, String.format("%s", Utils.amountUnitFenToYuan(searchInfoItemBean.getGoodsCurrentPrice(), false)));
                Utils.showImageOnImageView(helper.getView(R.id.iv_consignment_goods_logo), searchInfoItemBean.goodsPicture);

                //设计商品信息
                helper.getView(R.id.rl_template_goods).setOnClickListener(view -> {
                    // The card code is read from the fragment's searchInfoItemBeans at the
                    // holder's current layout position, not from the item captured at bind time.
                    Intent intent = new Intent(_mActivity, NewGoodsInfoActivity.class);
                    Logger.t(TAG).d(">>>  Position:" + helper.getLayoutPosition() + "  goodsId" + searchInfoItemBeans.get(helper
                            .getLayoutPosition()).cardCode);
                    // The goods card code travels under the "param1" extra.
                    intent.putExtra("param1", searchInfoItemBeans.get(helper.getLayoutPosition()).cardCode);
                    Utils.toActivity(_mActivity, intent);
                });
            }

        }

    }

}
