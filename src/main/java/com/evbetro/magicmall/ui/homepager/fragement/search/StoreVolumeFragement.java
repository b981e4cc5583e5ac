/*
 * Shows one store's goods, sorted by sales volume in descending order, as a paged list that can
 * switch between a linear list and a two-column staggered grid. The store id arrives through a
 * sticky EventBus event or an RxBus StoreInfoEvent. A SearchInfoEvent sets the keyword and starts
 * a refresh, and a SearchLayoutChangeEvent rebuilds the adapter for the other layout. Each refresh
 * or page request goes to StoreVolumePresenter, whose results come back through
 * getVolumeSearchInfoOk or getVolumeSearchInfoErr; isFresh tells a refresh apart from a next-page
 * load. Both adapters render rows from the shared searchInfoItemBeans list, and isGridView picks
 * which adapter those callbacks update.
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
import com.evbetro.magicmall.contract.serach.StoreVolumeContract;
import com.evbetro.magicmall.model.homepager.ClickAction;
import com.evbetro.magicmall.model.homepager.HomePageLoadDataBean;
import com.evbetro.magicmall.model.search.SearchInfoBean;
import com.evbetro.magicmall.model.search.SearchInfoItemBean;
import com.evbetro.magicmall.model.search.StoreSearchRequestBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.presenter.search.StoreVolumePresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.SearchInfoEvent;
import com.evbetro.magicmall.rxbus.event.SearchLayoutChangeEvent;
import com.evbetro.magicmall.rxbus.event.StoreInfoEvent;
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

/**
 * Implements StoreVolumeContract.SView, so the presenter reports results and errors back through
 * the overridden callbacks below.
 */
public class StoreVolumeFragement extends SNewBaseFragment<StoreVolumePresenter> implements StoreVolumeContract.SView {
    private static final String TAG = "StoreVolumeFragement";

    /**
     * Adapter for list mode; a new one replaces it each time list mode is built.
     */
    private TransactionAdapter mAdapter;

    private List<Object> mListData;

    /**
     * Store id sent as the last field of every request; lazyLoad loads nothing while it is null or
     * empty.
     */
    public String mStoreId;

    /**
     * Stays null until grid mode is built for the first time, yet the page-load callbacks
     * dereference it whenever isGridView is true.
     */
    private TransactionGridAdapter mGridAdapter;
    /**
     * Picks which adapter the result callbacks update; it keeps its value across view recreation,
     * so initView can rebuild the grid.
     */
    private boolean isGridView = false;

    /**
     * Last search keyword; it starts empty, so a refresh made before any search sends an empty
     * keyword.
     */
    private String mGoodsVague = "";

    /**
     * Built in onCreate, so it exists before initView wires any listener that calls it.
     */
    private StoreVolumePresenter mPresenter;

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
     * Backing rows for both adapters. A refresh replaces this reference with the response content,
     * and a page load appends to it; the grid click handler indexes into it by layout position.
     */
    private List<SearchInfoItemBean> searchInfoItemBeans = new ArrayList<>();

    /**
     * Holds the three RxBus subscriptions; clear() disposes them but keeps the container usable,
     * so the next initView can add new ones.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Puts both values into the fragment's arguments bundle under the keys "param1" and "param2".
     */
    public static StoreVolumeFragement getInstance(boolean param1, String param2) {
        StoreVolumeFragement fragment = new StoreVolumeFragement();
        Bundle args = new Bundle();
        args.putBoolean("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * View层发起请求
     */
    public void getData() {
        // Request fields, in order: sort field "salesVolume", the current keyword, two empty
        // strings, "DESC" order and the store id.
        StoreSearchRequestBean requestBean = new StoreSearchRequestBean("salesVolume", mGoodsVague, "", "", "DESC", mStoreId);
        // The response arrives later through the getVolumeSearchInfo callbacks, not as a return
        // value.
        mPresenter.autoRefresh(requestBean);
    }

    /**
     * Turns off load-more on both adapters during a refresh so a page request cannot run
     * alongside it. The spinner is only started if not already showing, since the swipe gesture
     * starts it itself.
     */
    private void onRefreshData() {
        if (null != mAdapter) {
            mAdapter.setEnableLoadMore(false);
        }
        if (null != mGridAdapter) {
            mGridAdapter.setEnableLoadMore(false);
        }
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        getData();
    }

    private void initRefreshLayout() {
        // Sets the spinner colour to orange (255, 165, 0); a pull-down gesture then runs
        // onRefreshData, which adds the load-more guard.
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(255, 165, 0));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                onRefreshData();
            }
        });
    }


    /**
     * Because the event is sticky, a StoreInfoEvent posted before register() in initView is still
     * delivered on registration, so mStoreId can be set before lazyLoad runs.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStoreBaseInfo(StoreInfoEvent event) {
        if (null != event) {

            mStoreId = event.getmStoreId();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops RxBus callbacks from touching views or adapters after the view is gone; initView
        // subscribes again when the view is recreated.
        mDisposables.clear();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Registration lasts from initView until detach, which is why initView checks isRegistered
        // before registering a second time on view recreation.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Registers first so that a pending sticky store id is applied before anything else.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initRefreshLayout();
        // Always builds list mode first, then replaces it with the grid when the last chosen
        // layout was grid.
        initRecyclerView();
        if (isGridView) {
            initRecyclerView(true);
        }
        initRxBus();
        Logger.t(TAG).d(" initView ");
    }

    private void initRxBus() {
        // Unlike the sticky EventBus path, this updates the id only and does not start a load.
        mDisposables.add(RxBus.getDefault()
                .observe(StoreInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StoreInfoEvent>() {
                    @Override
                    public void accept(StoreInfoEvent storeInfoEvent) throws Exception {
                        mStoreId = storeInfoEvent.getmStoreId();
                        Logger.t(TAG).d(" StoreInfoEvent mStoreId:" + mStoreId);
                    }
                }));

        // A new keyword is saved for later refreshes and starts a refresh at once. Unlike
        // onRefreshData, this path leaves load-more enabled.
        mDisposables.add(RxBus.getDefault()
                .observe(SearchInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchInfoEvent>() {
                    @Override
                    public void accept(SearchInfoEvent searchInfoEvent) throws Exception {
                        mGoodsVague = searchInfoEvent.getmGoodsVague();
                        StoreSearchRequestBean requestBean = new StoreSearchRequestBean("salesVolume", searchInfoEvent.getmGoodsVague(),
                                "", "", "DESC", mStoreId);
                        Logger.t(TAG).d(" mStoreId:" + mStoreId);
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(true);
                        }
                        mPresenter.autoRefresh(requestBean);
                    }
                }));


        // Switching layout changes the background, list mode using bg_list_style and grid mode
        // none, and then rebuilds the adapter.
        mDisposables.add(RxBus.getDefault()
                .observe(SearchLayoutChangeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchLayoutChangeEvent>() {
                    @Override
                    public void accept(SearchLayoutChangeEvent searchLayoutChangeEvent) throws Exception {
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

                        // A fresh adapter is created over the current searchInfoItemBeans, so the
                        // rows already loaded stay visible in the new layout.
                        initRecyclerView(searchLayoutChangeEvent.getmLayoutType());
                    }
                }));
    }


    /**
     * Does nothing until the RecyclerView is bound. Grid mode uses 2 vertical spans, and in both
     * modes the load-more listener requests the next page from the presenter.
     */
    public void initRecyclerView(boolean isGridView) {
        if (mRecyclerView != null) {
            this.isGridView = isGridView;
            if (isGridView) {
                mGridAdapter = new TransactionGridAdapter(R.layout.template_store_goods_view_grild, searchInfoItemBeans);
                mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.setAdapter(mGridAdapter);
                mGridAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        Logger.t(TAG).d(" isGridView  onLoadMoreRequested");
                        mPresenter.loadMore();
                    }
                }, mRecyclerView);
            } else {
                mAdapter = new TransactionAdapter(R.layout.item_store_all_good, searchInfoItemBeans);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        Logger.t(TAG).d(" onLoadMoreRequested");
                        mPresenter.loadMore();
                    }
                }, mRecyclerView);
            }
        }
    }


    /**
     * A failed refresh stops the spinner. A failed page load is reported, which
     * lets the adapter show its retry footer. Needs the adapter for the current mode to exist.
     */
    @Override
    public void getVolumeSearchInfoErr(DaqianResponse err, boolean isFresh) {
        if (!isFresh) {
            if (isGridView) {
                mGridAdapter.loadMoreFail();
            } else {
                mAdapter.loadMoreFail();
            }
        } else {
            if (null != mSwipeRefreshLayout) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }

    }

    @Override
    public void getVolumeSearchInfoOk(SearchInfoBean searchInfoBean, boolean isFresh) {
        Logger.t(TAG).d(" getVolumeSearchInfoOk ");
        // A null result is ignored, so a spinner started for a refresh keeps spinning.
        if (searchInfoBean != null) {

            if (isFresh) {
                if (isGridView) {
                    if (mGridAdapter != null) {
                        mGridAdapter.setEnableLoadMore(true);
                    }
                    if (null != mSwipeRefreshLayout) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    // clear() empties the old list object, which any adapter still holding it also
                    // sees. The reference then points at the response's own content list.
                    searchInfoItemBeans.clear();
                    searchInfoItemBeans = searchInfoBean.content;
                    if (null != mGridAdapter) {
                        mGridAdapter.setNewData(searchInfoItemBeans);
                    }
                } else {
                    if (null != mAdapter) {
                        mAdapter.setEnableLoadMore(true);
                    }
                    if (null != mSwipeRefreshLayout) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    searchInfoItemBeans.clear();
                    searchInfoItemBeans = searchInfoBean.content;
                    if (null != mAdapter) {
                        mAdapter.setNewData(searchInfoItemBeans);
                    }
                }
                // The empty view depends on contentSize, not on the size of the list. For example,
                // contentSize 0 shows the not-found image even if content is a non-null empty
                // list.
                if (searchInfoBean.contentSize > 0) {
                    showNormal();
                } else {
                    showEmpty();
                }
            } else {
                if (isGridView) {
                    // A page load appends to the shared list and hands the whole list back through
                    // setNewData.
                    searchInfoItemBeans.addAll(searchInfoBean.content);
                    mGridAdapter.setNewData(searchInfoItemBeans);
                } else {
                    searchInfoItemBeans.addAll(searchInfoBean.content);
                    mAdapter.setNewData(searchInfoItemBeans);
                }
            }

            // This runs after a refresh as well as after a page load. A result with last true
            // calls loadMoreEnd so no more pages are requested; otherwise loadMoreComplete lets
            // the next scroll to the end ask for another page.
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
    public void getHomePageDataErr(DaqianResponse err) {
        // Shows the error overlay and also a toast with the server's error message.
        showError(err);
        Logger.t(TAG).d(">>> getHomePageDataErr showError");
        ToastHelper.showShortToast(_mActivity, err.getErrorMsg());
    }

    @Override
    public void getHomePageDataOk(HomePageLoadDataBean pageJson) {

    }

    @Override
    public void showNormal() {
        // Hiding the overlay group reveals the list underneath.
        if (mDefaultViewGroup != null) {
            mDefaultViewGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        // Reuses the same overlay as showError, filled with the not-found image and text.
        if (mDefaultViewGroup != null) mDefaultViewGroup.setVisibility(View.VISIBLE);
        if (null != mDefaultViewImg) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_not_find_good);
        }
        if (null != mDefaultViewText) {
            mDefaultViewText.setText("很抱歉，暂未找到相关商品");
        }
    }

    @Override
    public void showError(DaqianResponse err) {
        // Error code 20001 gets the check-network text and any other code gets the generic failure
        // text; both use the same image.
        if (err.getErrorCode() == 20001) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载出错，请检查网络设置！");
        } else {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载失败了╮(╯_╰)╭");
        }
        mDefaultViewGroup.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化 RecyclerView
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setHasFixedSize(true);
        // BaseQuickAdapter turns null data into its own empty list. This adapter is therefore not
        // tied to searchInfoItemBeans until a refresh calls setNewData.
        mAdapter = new TransactionAdapter(R.layout.item_store_all_good, null);
        mRecyclerView.setAdapter(mAdapter);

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
        // Layout resource that the base fragment inflates.
        return R.layout.frag_store_volume;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the presenter with this view and the host activity.
        mPresenter = new StoreVolumePresenter(this, _mActivity);
        Logger.t(TAG).d(" onCreate ");
    }

    @Override
    protected void lazyLoad() {
        Logger.t(TAG).d(" lazyLoad ");
        // Loads only once a store id has arrived. With an empty id nothing loads until a swipe, a
        // search event or a later lazyLoad.
        if (null != mStoreId && !"".equals(mStoreId)) {
            onRefreshData();
        }
    }

    /**
     * Grid cell binder; a tap opens NewGoodsInfoActivity with the row's cardCode under "param1".
     */
    public class TransactionGridAdapter extends BaseQuickAdapter<SearchInfoItemBean, BaseViewHolder> {
        private static final String TAG = "TransactionAdapter";
        private static final String PRICE_FORMAT = "%s";

        public TransactionGridAdapter(int layoutResId, @Nullable List<SearchInfoItemBean> data) {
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

        @Override
        protected void convert(final BaseViewHolder helper, final SearchInfoItemBean item) {
            // Bound views are reused across rows, so the status label, the circle background and
            // the red price colours are reset first. The OUTOFSTOCK and INVALID branches then
            // apply the label and grey colours only to those rows.
            final TextView tvRmbFlag = helper.getView(R.id.tv_rmb_flag);
            final TextView tvConsignmentGoodsPrice = helper.getView(R.id.tv_consignment_goods_price);

            helper.setText(R.id.goods_state, "");
            helper.getView(R.id.goods_state).setBackground(null);
            helper.getView(R.id.tv_circle).setBackground(null);
            tvRmbFlag.setTextColor(StoreVolumeFragement.this.getResources().getColor(R.color.red));
            tvConsignmentGoodsPrice.setTextColor(StoreVolumeFragement.this.getResources().getColor(R.color.red));

            if (item != null) {
                if ("OUTOFSTOCK".equals(item.goodsStats)) {
                    if (null != helper.getView(R.id.goods_state)) {
                        helper.setText(R.id.goods_state, "售空");
                        helper.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                    }
                    helper.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                    tvRmbFlag.setTextColor(StoreVolumeFragement.this.getResources().getColor(R.color.txt_color_09));
                    tvConsignmentGoodsPrice.setTextColor(StoreVolumeFragement.this.getResources().getColor(R.color.txt_color_09));
                } else if ("INVALID".equals(item.goodsStats)) {
                    if (null != helper.getView(R.id.goods_state)) {
                        helper.setText(R.id.goods_state, "失效");
                        helper.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                    }
                    helper.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                    tvRmbFlag.setTextColor(StoreVolumeFragement.this.getResources().getColor(R.color.txt_color_09));
                    tvConsignmentGoodsPrice.setTextColor(StoreVolumeFragement.this.getResources().getColor(R.color.txt_color_09));
                }

                helper.setText(R.id.tv_consignment_goods_name, item.goodsName);
                helper.setText(R.id.tv_good_sale_num, item.salesVolume);
                helper.setText(R.id.tv_consignment_goods_price, String.format(PRICE_FORMAT, Utils.amountUnitFenToYuan(item.getGoodsCurrentPrice(), false)));
                Utils.showImageOnImageView((QMUIRadiusImageView) helper.getView(R.id.iv_consignment_goods_logo), item.goodsPicture);
                // The tap looks up the row by its current layout position in searchInfoItemBeans
                // rather than by the bound item, so it reads whatever that list holds at click
                // time.
                helper.getView(R.id.rl_template_goods).setOnClickListener(v -> {
                    Intent intent = new Intent(StoreVolumeFragement.this._mActivity, NewGoodsInfoActivity.class);
                    Logger.t(TAG).d(">>>  Position:" + helper.getLayoutPosition() + "  goodsId" + searchInfoItemBeans.get(helper.getLayoutPosition()).cardCode);
                    intent.putExtra("param1", searchInfoItemBeans.get(helper.getLayoutPosition()).cardCode);
                    Utils.toActivity(StoreVolumeFragement.this._mActivity, intent);
                });

            }
        }
    }

    /**
     * List row binder with the same reset-then-style binding as the grid adapter; only the tap
     * handling differs.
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

        @Override
        protected void convert(final BaseViewHolder helper, final SearchInfoItemBean item) {
            final TextView tvRmbFlag = helper.getView(R.id.tv_rmb_flag);
            final TextView tvConsignmentGoodsPrice = helper.getView(R.id.tv_consignment_goods_price);

            helper.setText(R.id.goods_state, "");
            helper.getView(R.id.goods_state).setBackground(null);
            helper.getView(R.id.tv_circle).setBackground(null);
            tvRmbFlag.setTextColor(StoreVolumeFragement.this.getResources().getColor(R.color.red));
            tvConsignmentGoodsPrice.setTextColor(StoreVolumeFragement.this.getResources().getColor(R.color.red));

            if (item != null) {
                if ("OUTOFSTOCK".equals(item.goodsStats)) {
                    if (null != helper.getView(R.id.goods_state)) {
                        helper.setText(R.id.goods_state, "售空");
                        helper.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                    }
                    helper.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                    tvRmbFlag.setTextColor(StoreVolumeFragement.this.getResources().getColor(R.color.txt_color_09));
                    tvConsignmentGoodsPrice.setTextColor(StoreVolumeFragement.this.getResources().getColor(R.color.txt_color_09));
                } else if ("INVALID".equals(item.goodsStats)) {
                    if (null != helper.getView(R.id.goods_state)) {
                        helper.setText(R.id.goods_state, "失效");
                        helper.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                    }
                    helper.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                    tvRmbFlag.setTextColor(StoreVolumeFragement.this.getResources().getColor(R.color.txt_color_09));
                    tvConsignmentGoodsPrice.setTextColor(StoreVolumeFragement.this.getResources().getColor(R.color.txt_color_09));
                }
                helper.setText(R.id.tv_consignment_goods_name, item.goodsName);
                helper.setText(R.id.tv_good_sale_num, item.salesVolume);
                helper.setText(R.id.tv_consignment_goods_price, String.format(PRICE_FORMAT, Utils.amountUnitFenToYuan(item.getGoodsCurrentPrice(), false)));
                Utils.showImageOnImageView((QMUIRadiusImageView) helper.getView(R.id.iv_consignment_goods_logo), item.goodsPicture);
                // The tap hands the row's card code to the item's own ClickAction and lets it
                // display from the view's context. A row without a ClickAction does nothing.
                helper.getView(R.id.rl_template_goods).setOnClickListener(v -> {
                    ClickAction mClickAction = item.mClickAction;
                    if (mClickAction != null) {
                        mClickAction.setCardId(item.getCardCode());
                        mClickAction.display(v.getContext());
                    }
                });

            }
        }
    }


}
