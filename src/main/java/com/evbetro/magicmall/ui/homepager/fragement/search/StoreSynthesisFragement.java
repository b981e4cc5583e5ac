/*
 * Shows a store's goods search results, requested with the "comprehensive" type and "DESC", as a
 * list or a two-span staggered grid, with pull-to-refresh and paged loading. The store id comes
 * from a StoreInfoEvent on either EventBus (sticky) or RxBus. A SearchInfoEvent sets the keyword
 * and starts a search at once, and a SearchLayoutChangeEvent swaps the adapter. Requests go to
 * StoreSynthesisPresenter (autoRefresh for the first page, loadMore for later ones), and replies
 * come back through getSynthesisSearchInfoOk or getSynthesisSearchInfoErr with an isRefresh flag.
 * Both adapters display the shared searchInfoItemBeans list, so that field must be the list the
 * active adapter holds.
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
import com.evbetro.magicmall.contract.serach.StoreSynthesisContract;
import com.evbetro.magicmall.model.homepager.ClickAction;
import com.evbetro.magicmall.model.homepager.HomePageLoadDataBean;
import com.evbetro.magicmall.model.search.SearchInfoBean;
import com.evbetro.magicmall.model.search.SearchInfoItemBean;
import com.evbetro.magicmall.model.search.StoreSearchRequestBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.presenter.search.StoreSynthesisPresenter;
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

public class StoreSynthesisFragement extends SNewBaseFragment<StoreSynthesisPresenter> implements StoreSynthesisContract.SView {

    private static final String TAG = "StoreSynthesisFragement";

    @BindView(R.id.refresh_view)
    SwipeRefreshLayout mSwipeRefreshLayout;   //刷新view
    @BindView(R.id.normal_view)
    RecyclerView mRecyclerView; //列表View

    //缺省页面
    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;  //缺省图片 tip整体View
    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;         //缺省图片 图标
    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;         //缺省图片 tip


    private TransactionAdapter mAdapter;

    private TransactionGridAdapter mGridAdapter;

    /**
     * Current layout mode. It outlives the view, so initView can rebuild the grid after the view
     * is recreated, and the result callbacks read it to pick which adapter to update.
     */
    private boolean isGridView = false;

    private List<Object> mListData;
    /**
     * Starts empty, is replaced by each SearchInfoEvent, and is reused by getData, so a later
     * pull-to-refresh repeats the last keyword.
     */
    private String mGoodsVague = "";    //模糊查询关键字
    /**
     * Set from a StoreInfoEvent on either bus; lazyLoad sends no request while it is null or
     * empty.
     */
    public String mStoreId;   //店铺ID
    /**
     * Created in onCreate with this view and the host activity; every refresh and load-more
     * request goes through it.
     */
    private StoreSynthesisPresenter mPresenter;
    /**
     * Rows shown by whichever adapter is active. A refresh points this field at the new page's
     * list, and a load-more appends to it. The grid click handler indexes it by layout position,
     * so it must stay the same list the adapter holds.
     */
    private List<SearchInfoItemBean> searchInfoItemBeans = new ArrayList<>();
    /**
     * Holds the three RxBus subscriptions made in initRxBus so that onDestroyView can drop them
     * together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Packs the two values into the fragment's arguments under the keys "param1" and "param2".
     */
    public static StoreSynthesisFragement getInstance(boolean param1, String param2) {
        StoreSynthesisFragement fragment = new StoreSynthesisFragement();
        Bundle args = new Bundle();
        args.putBoolean("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sticky, so a StoreInfoEvent posted before register in initView is still delivered at
     * registration; it runs on the main thread. A null event leaves the store id unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStoreBaseInfo(StoreInfoEvent event) {
        if (event != null) {
            this.mStoreId = event.getmStoreId();
        }
    }

    /**
     * Builds a first-page request from the current keyword and store id and hands it to the
     * presenter's autoRefresh; the result callbacks below handle the reply.
     */
    public void getData() {
        StoreSearchRequestBean bean = new StoreSearchRequestBean("comprehensive", this.mGoodsVague, "", "", "DESC", this.mStoreId);
        this.mPresenter.autoRefresh(bean);
    }

    /**
     * Load-more on both adapters is switched off so a scroll to the bottom cannot start a page
     * request during the reload. getSynthesisSearchInfoOk switches it back on after a successful
     * refresh. The spinner is only turned on if the swipe gesture has not already done so.
     */
    private void onRefreshData() {
        if (this.mAdapter != null) {
            this.mAdapter.setEnableLoadMore(false);
        }
        if (this.mGridAdapter != null) {
            this.mGridAdapter.setEnableLoadMore(false);
        }
        if (this.mSwipeRefreshLayout != null && !this.mSwipeRefreshLayout.isRefreshing()) {
            this.mSwipeRefreshLayout.setRefreshing(true);
        }
        getData();
    }

    private void initRefreshLayout() {
        // Orange spinner colour.
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(255, 165, 0));
        // A pull gesture takes the same onRefreshData path that lazyLoad uses.
        this.mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                StoreSynthesisFragement.this.onRefreshData();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // EventBus rejects registering the same subscriber twice. initView can run again when the
        // view is recreated, while the registration lasts until onDetach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The list adapter is always built first. If an earlier SearchLayoutChangeEvent left
        // isGridView true, the grid adapter replaces it straight away.
        initRxBus();
        initRefreshLayout();
        initRecyclerView();
        if (isGridView) {
            initRecyclerView(true);
        }
        Logger.t(TAG).d(" initView ");
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the register in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // clear, not dispose, keeps the composite usable, so initRxBus can add fresh subscriptions
        // when the view is recreated.
        mDisposables.clear();
        super.onDestroyView();
    }

    private void initRxBus() {
        // Same effect as onStoreBaseInfo, for store ids posted on RxBus.
        mDisposables.add(RxBus.getDefault().observe(StoreInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StoreInfoEvent>() {
                    @Override
                    public void accept(StoreInfoEvent event) throws Exception {
                        StoreSynthesisFragement.this.mStoreId = event.getmStoreId();
                        Logger.t(StoreSynthesisFragement.TAG).d(" StoreInfoEvent mStoreId:" + StoreSynthesisFragement.this.mStoreId);
                    }
                }));
        // A new keyword starts a first-page search immediately. The keyword is stored first so
        // later pull-to-refresh repeats it, and the request uses the same fixed arguments as
        // getData.
        mDisposables.add(RxBus.getDefault().observe(SearchInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchInfoEvent>() {
                    @Override
                    public void accept(SearchInfoEvent event) throws Exception {
                        StoreSynthesisFragement.this.mGoodsVague = event.getmGoodsVague();
                        StoreSearchRequestBean bean = new StoreSearchRequestBean("comprehensive", event.getmGoodsVague(), "", "", "DESC", StoreSynthesisFragement.this.mStoreId);
                        Logger.t(StoreSynthesisFragement.TAG).d(" mStoreId:" + StoreSynthesisFragement.this.mStoreId);
                        if (StoreSynthesisFragement.this.mSwipeRefreshLayout != null) {
                            StoreSynthesisFragement.this.mSwipeRefreshLayout.setRefreshing(true);
                        }
                        StoreSynthesisFragement.this.mPresenter.autoRefresh(bean);
                    }
                }));
        // true selects the grid and removes the list background; false restores the bg_list_style
        // background. The adapter is then rebuilt over the rows already loaded.
        mDisposables.add(RxBus.getDefault().observe(SearchLayoutChangeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchLayoutChangeEvent>() {
                    @Override
                    public void accept(SearchLayoutChangeEvent event) throws Exception {
                        StoreSynthesisFragement.this.isGridView = event.getmLayoutType();
                        if (event.getmLayoutType()) {
                            if (StoreSynthesisFragement.this.mSwipeRefreshLayout != null) {
                                StoreSynthesisFragement.this.mSwipeRefreshLayout.setBackground(null);
                            }
                        } else if (StoreSynthesisFragement.this.mSwipeRefreshLayout != null) {
                            StoreSynthesisFragement.this.mSwipeRefreshLayout.setBackgroundResource(R.drawable.bg_list_style);
                        }
                        StoreSynthesisFragement.this.initRecyclerView(event.getmLayoutType());
                    }
                }));
    }

    /**
     * Builds a fresh adapter of the chosen type over searchInfoItemBeans, so the loaded results
     * carry over. The replaced adapter is detached, so its load-more listener stops firing.
     * StaggeredGridLayoutManager(2, VERTICAL) means 2 spans with vertical orientation. Does nothing if
     * the RecyclerView is not bound.
     */
    public void initRecyclerView(boolean isGridView) {
        if (this.mRecyclerView != null) {
            this.isGridView = isGridView;
            if (isGridView) {
                this.mGridAdapter = new TransactionGridAdapter(R.layout.template_store_goods_view_grild, StoreSynthesisFragement.this.searchInfoItemBeans);
                this.mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                this.mRecyclerView.setHasFixedSize(true);
                this.mRecyclerView.setAdapter(StoreSynthesisFragement.this.mGridAdapter);
                this.mGridAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        Logger.t(StoreSynthesisFragement.TAG).d(" isGridView  onLoadMoreRequested");
                        StoreSynthesisFragement.this.mPresenter.loadMore();
                    }
                }, this.mRecyclerView);
                return;
            }
            this.mAdapter = new TransactionAdapter(R.layout.item_store_all_good, StoreSynthesisFragement.this.searchInfoItemBeans);
            this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this._mActivity));
            this.mRecyclerView.setHasFixedSize(true);
            this.mRecyclerView.setAdapter(StoreSynthesisFragement.this.mAdapter);
            this.mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    Logger.t(StoreSynthesisFragement.TAG).d(" onLoadMoreRequested");
                    StoreSynthesisFragement.this.mPresenter.loadMore();
                }
            }, this.mRecyclerView);
        }
    }

    @Override
    public void showNormal() {
        // Hides the placeholder so the list behind it shows.
        if (this.mDefaultViewGroup != null) {
            this.mDefaultViewGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        // Placeholder for a search with no results: not-found icon and message.
        if (this.mDefaultViewGroup != null) {
            this.mDefaultViewGroup.setVisibility(View.VISIBLE);
        }
        if (this.mDefaultViewImg != null) {
            this.mDefaultViewImg.setImageResource(R.mipmap.ic_not_find_good);
        }
        if (this.mDefaultViewText != null) {
            this.mDefaultViewText.setText("很抱歉，暂未找到相关商品");
        }
    }

    @Override
    public void showError(DaqianResponse response) {
        // Code 20001 gets the network-settings message; every other code gets the generic failure
        // text. Both use the same icon.
        if (response.getErrorCode() == 20001) {
            this.mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            this.mDefaultViewText.setText("加载出错，请检查网络设置！");
        } else {
            this.mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            this.mDefaultViewText.setText("加载失败了╮(╯_╰)╭");
        }
        this.mDefaultViewGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Only load-more failures are passed to the adapter, so its footer can offer a retry. On a
     * refresh failure the spinner is stopped.
     */
    @Override
    public void getSynthesisSearchInfoErr(DaqianResponse response, boolean isRefresh) {
        if (!isRefresh) {
            if (StoreSynthesisFragement.this.isGridView) {
                StoreSynthesisFragement.this.mGridAdapter.loadMoreFail();
            } else {
                StoreSynthesisFragement.this.mAdapter.loadMoreFail();
            }
        } else {
            if (StoreSynthesisFragement.this.mSwipeRefreshLayout != null) {
                StoreSynthesisFragement.this.mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void getSynthesisSearchInfoOk(SearchInfoBean bean, boolean isRefresh) {
        Logger.t(TAG).d(" getSearchInfoOk ");
        // A null bean changes nothing here; the spinner and the load-more state are left as they
        // are.
        if (bean != null) {
            // Load-more: the page is appended to the shared list, and that same list is handed
            // back to the adapter, so earlier rows keep their order. For example, 20 rows plus a
            // page of 20 gives 40 rows.
            if (!isRefresh) {
                if (StoreSynthesisFragement.this.isGridView) {
                    StoreSynthesisFragement.this.searchInfoItemBeans.addAll(bean.content);
                    StoreSynthesisFragement.this.mGridAdapter.setNewData(StoreSynthesisFragement.this.searchInfoItemBeans);
                } else {
                    StoreSynthesisFragement.this.searchInfoItemBeans.addAll(bean.content);
                    StoreSynthesisFragement.this.mAdapter.setNewData(StoreSynthesisFragement.this.searchInfoItemBeans);
                }
            } else {
                // Refresh: load-more is switched back on, the spinner stops, and the page's own
                // list becomes the shared list. Later appends then go into the list the adapter
                // now holds.
                if (StoreSynthesisFragement.this.isGridView) {
                    if (StoreSynthesisFragement.this.mGridAdapter != null) {
                        StoreSynthesisFragement.this.mGridAdapter.setEnableLoadMore(true);
                    }
                    if (StoreSynthesisFragement.this.mSwipeRefreshLayout != null) {
                        StoreSynthesisFragement.this.mSwipeRefreshLayout.setRefreshing(false);
                    }
                    StoreSynthesisFragement.this.searchInfoItemBeans.clear();
                    StoreSynthesisFragement.this.searchInfoItemBeans = bean.content;
                    if (StoreSynthesisFragement.this.mGridAdapter != null) {
                        StoreSynthesisFragement.this.mGridAdapter.setNewData(StoreSynthesisFragement.this.searchInfoItemBeans);
                    }
                } else {
                    if (StoreSynthesisFragement.this.mAdapter != null) {
                        StoreSynthesisFragement.this.mAdapter.setEnableLoadMore(true);
                    }
                    if (StoreSynthesisFragement.this.mSwipeRefreshLayout != null) {
                        StoreSynthesisFragement.this.mSwipeRefreshLayout.setRefreshing(false);
                    }
                    StoreSynthesisFragement.this.searchInfoItemBeans.clear();
                    StoreSynthesisFragement.this.searchInfoItemBeans = bean.content;
                    if (StoreSynthesisFragement.this.mAdapter != null) {
                        StoreSynthesisFragement.this.mAdapter.setNewData(StoreSynthesisFragement.this.searchInfoItemBeans);
                    }
                }
                // contentSize, not the length of the list, decides between the results and the
                // empty placeholder; this check runs only on refresh.
                if (bean.contentSize > 0) {
                    showNormal();
                } else {
                    showEmpty();
                }
            }
            // Runs for both refresh and load-more. When last is true, paging ends with the
            // adapter's end footer. Otherwise loadMoreComplete lets the next scroll to the bottom
            // call presenter.loadMore; a one-page result with last set never asks for page two.
            if (bean.last) {
                if (this.isGridView) {
                    this.mGridAdapter.loadMoreEnd();
                } else {
                    this.mAdapter.loadMoreEnd();
                }
            } else if (this.isGridView) {
                this.mGridAdapter.loadMoreComplete();
            } else {
                this.mAdapter.loadMoreComplete();
            }
        }
    }

    /**
     * Initial list setup run by every initView. The adapter starts without rows and gets the
     * shared list through setNewData on the first successful refresh.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(StoreSynthesisFragement.this._mActivity));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new TransactionAdapter(R.layout.item_store_all_good, null);
        mRecyclerView.setAdapter(mAdapter);
        this.mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Logger.t(StoreSynthesisFragement.TAG).d(" other transaction list load more");
                StoreSynthesisFragement.this.mPresenter.loadMore();
            }
        }, this.mRecyclerView);
        Logger.t(TAG).d(">>> initRecyclerView ");
    }

    @Override
    protected int setContentView() {
        Logger.t(TAG).d(" setContentView ");
        return R.layout.frag_store_synthesis;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new StoreSynthesisPresenter(this, _mActivity);
        Logger.t(TAG).d(" onCreate ");
    }

    @Override
    protected void lazyLoad() {
        // The first search runs only once a store id is known; an empty keyword is sent as it is.
        Logger.t(TAG).d(" lazyLoad ");
        if (this.mStoreId != null && !"".equals(this.mStoreId)) {
            onRefreshData();
        }
    }

    @Override
    public void getHomePageDataErr(DaqianResponse response) {
        showError(response);
        Logger.t(TAG).d(">>> getHomePageDataErr showError");
        ToastHelper.showShortToast(StoreSynthesisFragement.this._mActivity, response.getErrorMsg());
    }

    @Override
    public void getHomePageDataOk(HomePageLoadDataBean bean) {

    }

    /**
     * Grid cell binding. It matches TransactionAdapter except for the cell layout and the tap
     * action, which opens NewGoodsInfoActivity directly.
     */
    public class TransactionGridAdapter extends BaseQuickAdapter<SearchInfoItemBean, BaseViewHolder> {

        /**
         * Passes the converted price string through unchanged.
         */
        private static final String PRICE_FORMAT = "%s";

        private static final String TAG = "TransactionAdapter";

        public TransactionGridAdapter(int layoutResId, @Nullable List<SearchInfoItemBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, SearchInfoItemBean item) {
            // Both views are fetched once because their text colours are set on every path below.
            TextView rmbFlagView = holder.getView(R.id.tv_rmb_flag);
            final TextView priceView = holder.getView(R.id.tv_consignment_goods_price);
            // 商品状态信息展示UI
            // The label, badge and price colours are reset first because holders can be rebound.
            // Without the reset, an OUTOFSTOCK or INVALID style would stay on a later normal item.
            holder.setText(R.id.goods_state, "");
            holder.getView(R.id.goods_state).setBackground(null);
            holder.getView(R.id.tv_circle).setBackground(null);
            rmbFlagView.setTextColor(StoreSynthesisFragement.this.getResources().getColor(R.color.red));
            priceView.setTextColor(StoreSynthesisFragement.this.getResources().getColor(R.color.red));
            if (item != null) {
                // OUTOFSTOCK and INVALID each put their label on the goods_state badge and grey
                // out the price. Any other status keeps the red price and blank badge set by the
                // reset above.
                if ("OUTOFSTOCK".equals(item.goodsStats)) {//售空
                    if (holder.getView(R.id.goods_state) != null) {
                        holder.setText(R.id.goods_state, "售空");
                        holder.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                    }
                    holder.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                    rmbFlagView.setTextColor(StoreSynthesisFragement.this.getResources().getColor(R.color.txt_color_09));
                    priceView.setTextColor(StoreSynthesisFragement.this.getResources().getColor(R.color.txt_color_09));
                } else if ("INVALID".equals(item.goodsStats)) {
                    if (holder.getView(R.id.goods_state) != null) {
                        holder.setText(R.id.goods_state, "失效");
                        holder.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                    }
                    holder.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                    rmbFlagView.setTextColor(StoreSynthesisFragement.this.getResources().getColor(R.color.txt_color_09));
                    priceView.setTextColor(StoreSynthesisFragement.this.getResources().getColor(R.color.txt_color_09));
                }
                // Name, sales count, price and picture are set for every non-null item; the price
                // goes through Utils.amountUnitFenToYuan before display.
                holder.setText(R.id.tv_consignment_goods_name, item.goodsName);

                holder.setText(R.id.tv_good_sale_num, item.salesVolume);
                holder.setText(R.id.tv_consignment_goods_price, String.format(PRICE_FORMAT
                        , Utils.amountUnitFenToYuan(item.getGoodsCurrentPrice(), false)
                ));
                final QMUIRadiusImageView imageView = holder.getView(R.id.iv_consignment_goods_logo);
                Utils.showImageOnImageView(imageView, item.goodsPicture);

                // The row is read from searchInfoItemBeans at click time by the holder's current
                // layout position, not from the bound item, and its cardCode goes to
                // NewGoodsInfoActivity under the key "param1".
                holder.getView(R.id.rl_template_goods).setOnClickListener((view) -> {
                    Intent intent = new Intent(_mActivity, NewGoodsInfoActivity.class);
                    Logger.t(TAG).d(">>>  Position:" + holder.getLayoutPosition()
                            + "  goodsId" + searchInfoItemBeans.get(holder.getLayoutPosition()).cardCode);
                    intent.putExtra("param1", searchInfoItemBeans.get(holder.getLayoutPosition()).cardCode);
                    Utils.toActivity(StoreSynthesisFragement.this._mActivity, intent);
                });
            }
        }

        /**
         * All rows use the default view type, so RecyclerView reuses holders across positions.
         * convert resets the per-row state on each bind.
         */
        @Override
        protected int getDefItemViewType(int position) {
            return super.getDefItemViewType(position);
        }
    }


    /**
     * List row binding for the same items. It uses the item_store_all_good layout and sends taps
     * to each item's ClickAction.
     */
    public class TransactionAdapter extends BaseQuickAdapter<SearchInfoItemBean, BaseViewHolder> {

        private static final String PRICE_FORMAT = "%s";

        private static final String TAG = "TransactionAdapter";

        public TransactionAdapter(int layoutResId, @Nullable List<SearchInfoItemBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, SearchInfoItemBean item) {
            TextView rmbFlagView = holder.getView(R.id.tv_rmb_flag);
            final TextView priceView = holder.getView(R.id.tv_consignment_goods_price);
            // 商品状态信息展示UI
            holder.setText(R.id.goods_state, "");
            holder.getView(R.id.goods_state).setBackground(null);
            holder.getView(R.id.tv_circle).setBackground(null);
            rmbFlagView.setTextColor(StoreSynthesisFragement.this.getResources().getColor(R.color.red));
            priceView.setTextColor(StoreSynthesisFragement.this.getResources().getColor(R.color.red));
            if (item != null) {
                // The same status styling as the grid cell: a label on the badge, a circle
                // background, and grey price text.
                if ("OUTOFSTOCK".equals(item.goodsStats)) {//售空
                    if (holder.getView(R.id.goods_state) != null) {
                        holder.setText(R.id.goods_state, "售空");
                        holder.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                    }
                    holder.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                    rmbFlagView.setTextColor(StoreSynthesisFragement.this.getResources().getColor(R.color.txt_color_09));
                    priceView.setTextColor(StoreSynthesisFragement.this.getResources().getColor(R.color.txt_color_09));
                } else if ("INVALID".equals(item.goodsStats)) {
                    if (holder.getView(R.id.goods_state) != null) {
                        holder.setText(R.id.goods_state, "失效");
                        holder.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                    }
                    holder.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                    rmbFlagView.setTextColor(StoreSynthesisFragement.this.getResources().getColor(R.color.txt_color_09));
                    priceView.setTextColor(StoreSynthesisFragement.this.getResources().getColor(R.color.txt_color_09));
                }
                // Name, sales count, converted price and picture are filled the same way as in the
                // grid cell.
                holder.setText(R.id.tv_consignment_goods_name, item.goodsName);

                holder.setText(R.id.tv_good_sale_num, item.salesVolume);
                holder.setText(R.id.tv_consignment_goods_price, String.format(PRICE_FORMAT
                        , Utils.amountUnitFenToYuan(item.getGoodsCurrentPrice(), false)
                ));
                final QMUIRadiusImageView imageView = holder.getView(R.id.iv_consignment_goods_logo);
                Utils.showImageOnImageView(imageView, item.goodsPicture);

                // Uses the item captured at bind time. Its card code is copied onto the item's
                // ClickAction before display, and a row without an action does nothing when
                // tapped.
                holder.getView(R.id.rl_template_goods).setOnClickListener((view) -> {
                    final ClickAction mClickAction = item.mClickAction;
                    if (mClickAction != null) {
                        mClickAction.setCardId(item.getCardCode());
                        mClickAction.display(view.getContext());
                    }
                });
            }
        }

        /**
         * Single default view type, as in the grid adapter, so holders are reused across every
         * position.
         */
        @Override
        protected int getDefItemViewType(int position) {
            return super.getDefItemViewType(position);
        }
    }
}
