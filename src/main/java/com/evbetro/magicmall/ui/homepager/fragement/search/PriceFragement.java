/*
 * Shows price-sorted search results for a keyword as either a vertical list or a two-column
 * staggered grid, with pull-to-refresh and paged loading. Three RxBus events drive it: a keyword
 * event starts a descending search, an order event flips between ascending and descending and
 * refreshes, and a layout event rebuilds the adapter for the other layout. Requests go through
 * PricePresenter.autoRefresh and loadMore, and results come back through getPriceSearchInfoOk or
 * getPriceSearchInfoErr with a flag that tells a refresh from a load-more. searchInfoItemBeans is
 * the shared item list the adapters display, and isGridView selects which adapter each callback
 * updates.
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
import com.evbetro.magicmall.contract.serach.PriceContract;
import com.evbetro.magicmall.model.homepager.ClickAction;
import com.evbetro.magicmall.model.homepager.HomePageLoadDataBean;
import com.evbetro.magicmall.model.search.SearchInfoBean;
import com.evbetro.magicmall.model.search.SearchInfoItemBean;
import com.evbetro.magicmall.model.search.SearchRequestBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.presenter.search.PricePresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.SearchInfoEvent;
import com.evbetro.magicmall.rxbus.event.SearchLayoutChangeEvent;
import com.evbetro.magicmall.rxbus.event.SearchOrderEvent;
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

/**
 * 价格搜索结果
 */
public class PriceFragement extends SNewBaseFragment<PricePresenter> implements PriceContract.SView {
    private static final String TAG = "PriceFragement";

    /**
     * Filled in by PriceFragement_ViewBinding and set back to null on unbind, which is why later
     * code checks these views for null before touching them.
     */
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.normal_view)
    RecyclerView mRecyclerView;

    /**
     * Placeholder shown by showEmpty and showError and hidden by showNormal; the image and text
     * inside it change with the case.
     */
    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;
    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;
    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;

    private List<Object> mListData;

    /**
     * True while the grid adapter is active; set from SearchLayoutChangeEvent and read by each
     * result callback to pick which adapter to update.
     */
    private boolean isGridView = false;

    /**
     * 此处拿到的关键字
     */
    private String mGoodsVague = "";


    /**
     * List adapter; first built with no data by initRecyclerView() and rebuilt by
     * initRecyclerView(false).
     */
    private TransactionAdapter mAdapter;

    /**
     * Grid adapter; stays null until a grid layout is first requested, so code that can reach it
     * outside the grid path checks it for null.
     */
    private TransactionGridAdapter mGridAdapter;


    /**
     * The layout must contain the five views bound by PriceFragement_ViewBinding.
     */
    @Override
    protected int setContentView() {
        Logger.t(TAG).d(" setContentView ");
        return R.layout.frag_price;
    }

    /**
     * Only logs; in this class searches start from the RxBus events or from a pull to refresh.
     */
    @Override
    protected void lazyLoad() {
        Logger.t(TAG).d(" lazyLoad ");
    }

    /**
     * Packs the two values into the fragment arguments under the keys param1 and param2, so they
     * are kept when Android recreates the fragment.
     */
    public static PriceFragement getInstance(boolean param1,String param2) {
        PriceFragement fragment = new PriceFragement();
        Bundle args = new Bundle();
        args.putBoolean("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created in onCreate, before the view and its listeners exist, and used by every refresh and
     * load-more request.
     */
    private PricePresenter mPresenter;

    /**
     * Holds the three RxBus subscriptions; clear() disposes them but leaves the container usable,
     * so initRxBus can add new ones when the view is built again.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Items currently displayed. A refresh replaces the reference with bean.content, a load-more
     * appends to it, and a layout change hands it to the new adapter so the loaded items carry
     * over.
     */
    private List<SearchInfoItemBean> searchInfoItemBeans = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new PricePresenter(this, _mActivity);
        Logger.t(TAG).d(" onCreate ");
    }

    @Override
    public void onDestroyView() {
        // Stops bus events before the views go away, since the handlers touch the refresh layout
        // and the recycler.
        mDisposables.clear();
        super.onDestroyView();
    }


    /**
     * Always sorts on the price field with the stored keyword; for example getData(true) after a
     * keyword event for "tea" sends ("price", "tea", "", "", "DESC") to autoRefresh, and
     * getData(false) the same with "ASC".
     */
    public void getData(boolean searchOrder) {
        //desc 倒排  升序
        if (searchOrder) {
            SearchRequestBean searchRequestBean = new SearchRequestBean("price", mGoodsVague, "", "", "DESC");
            mPresenter.autoRefresh(searchRequestBean);
        } else {
            SearchRequestBean searchRequestBean = new SearchRequestBean("price", mGoodsVague, "", "", "ASC");
            mPresenter.autoRefresh(searchRequestBean);
        }

    }

    /**
     * false 代表 升序、true 代表 降序
     */
    private boolean searchOrder = false;

    /**
     * Turns off paging on whichever adapters exist so a load-more cannot run during the refresh,
     * shows the spinner, then requests the first page; getPriceSearchInfoOk turns paging back on
     * for the active adapter.
     */
    private void onRefreshData(boolean searchOrder) {
        if (mGridAdapter != null) {
            mGridAdapter.setEnableLoadMore(false);
        }
        if (mAdapter != null) {
            mAdapter.setEnableLoadMore(false);
        }
        if (mSwipeRefreshLayout != null) {
            // A swipe has already set the spinner; only refreshes started by the order event need
            // it turned on here.
            if (!mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        }
        getData(searchOrder);
    }


    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(255, 165, 0));
        // A pull to refresh repeats the search with the current keyword and the last chosen order.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshData(searchOrder);
            }
        });
    }

    /**
     * Order matters: the list adapter is built first so mAdapter is non-null from here on, the
     * grid replaces it only if isGridView was already true, and the bus is subscribed last, once
     * the views the handlers use exist.
     */
    @Override
    public void initView() {
        super.initView();
        initRefreshLayout();
        //初始化 RecyclerView 布局
        initRecyclerView();
        if (isGridView) {
            initRecyclerView(true);
        }
        //初始化RxBus
        initRxBus();

        Logger.t(TAG).d(" initView ");
    }

    private void initRxBus() {
        mDisposables.add(RxBus.getDefault().observe(SearchOrderEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchOrderEvent>() {
                    @Override
                    public void accept(SearchOrderEvent event) throws Exception {
                       // searchOrder starts false, so the first order event switches to true
                       // (descending) and the next one back to false (ascending).
                       searchOrder = !searchOrder;
                       onRefreshData(searchOrder);
                    }
                }));
        // A new keyword starts a descending search and is stored so later refreshes and order
        // toggles reuse it; the spinner is set here because the request does not come from a
        // swipe.
        mDisposables.add(RxBus.getDefault().observe(SearchInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchInfoEvent>() {
                    @Override
                    public void accept(SearchInfoEvent event) throws Exception {
                        mGoodsVague = event.getmGoodsVague();
                        SearchRequestBean searchRequestBean = new SearchRequestBean("price", event.getmGoodsVague(), "", "", "DESC");

                        if (mSwipeRefreshLayout != null){
                            mSwipeRefreshLayout.setRefreshing(true);
                        }

                        // The presenter is created in onCreate, so this guard only matters if an
                        // event arrives before that.
                        if (mPresenter != null){
                            mPresenter.autoRefresh(searchRequestBean);
                        }

                    }
                }));
        // True selects the grid and removes the list background drawable, false restores it;
        // either way the adapter is rebuilt over the current items.
        mDisposables.add(RxBus.getDefault().observe(SearchLayoutChangeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchLayoutChangeEvent>() {
                    @Override
                    public void accept(SearchLayoutChangeEvent event) throws Exception {
                        isGridView = event.getmLayoutType();
                        if (event.getmLayoutType()){
                            if (mSwipeRefreshLayout != null){
                                mSwipeRefreshLayout.setBackground(null);
                            }
                        }else {
                            if (mSwipeRefreshLayout != null){
                                mSwipeRefreshLayout.setBackgroundResource(R.drawable.bg_list_style);
                            }
                        }
                        initRecyclerView(event.getmLayoutType());
                    }
                }));
    }


    /**
     * Does nothing while the recycler is unbound. Each call builds a fresh adapter over
     * searchInfoItemBeans, so switching layouts keeps the loaded items, and wires its load-more
     * callback to the presenter.
     */
    public void initRecyclerView(boolean LayoutType) {
        if (mRecyclerView != null) {
            isGridView = LayoutType;
            if (isGridView) {
                mGridAdapter = new TransactionGridAdapter(R.layout.template_store_goods_view_grild, searchInfoItemBeans);
                // Two columns scrolling vertically, with items placed by height rather than in
                // fixed rows.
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
     * On refresh, stops the spinner, replaces the items with bean.content and shows the empty
     * placeholder when bean.contentSize is 0 or less; on load-more, appends the page. A null bean
     * changes nothing, leaving the spinner and paging state as they were.
     */
    @Override
    public void getPriceSearchInfoOk(SearchInfoBean bean, boolean isRefresh) {
        Logger.t(TAG).d(" getPriceSearchInfoOk ");
        if (bean != null) {
            if (isRefresh) {
                if (isGridView) {
                    // Re-enables the paging that onRefreshData turned off.
                    mGridAdapter.setEnableLoadMore(true);
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    searchInfoItemBeans.clear();
                    // The field now refers to the response's own content list, which later
                    // load-mores append to.
                    searchInfoItemBeans = bean.content;
                    mGridAdapter.setNewData(searchInfoItemBeans);
                } else {
                    mAdapter.setEnableLoadMore(true);
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    searchInfoItemBeans.clear();
                    searchInfoItemBeans = bean.content;
                    mAdapter.setNewData(searchInfoItemBeans);
                }
                if (bean.contentSize > 0) {
                    showNormal();
                } else {
                    showEmpty();
                }

            } else {
                if (isGridView) {
                    // Appends and then passes the whole list again, so the adapter shows old and
                    // new pages together; 20 loaded items plus a page of 20 gives 40 rows.
                    searchInfoItemBeans.addAll(bean.content);
                    mGridAdapter.setNewData(searchInfoItemBeans);

                } else {
                    searchInfoItemBeans.addAll(bean.content);
                    mAdapter.setNewData(searchInfoItemBeans);
                }
            }
            // loadMoreEnd marks that no further pages exist; loadMoreComplete lets the next scroll
            // to the end request another page through the presenter.
            if (bean.last) {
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
    public void getPriceSearchInfoErr(DaqianResponse response, boolean isRefresh) {
        // Load-more failures show the adapter's failure footer so the user can retry; refresh
        // failures stop the spinner. Falls back to the list adapter when no grid adapter exists.
        if (!isRefresh) {
            if (isGridView && mGridAdapter != null) {
                mGridAdapter.loadMoreFail();
            } else {
                mAdapter.loadMoreFail();
            }
        } else {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }


    @Override
    public void getHomePageDataOk(HomePageLoadDataBean homePageLoadDataBean) {

    }

    /**
     * Shows the error placeholder and a short toast with the response's error message.
     */
    @Override
    public void getHomePageDataErr(DaqianResponse response) {
        showError(response);
        Logger.t(TAG).d(">>> getHomePageDataErr showError");
        ToastHelper.showShortToast(_mActivity, response.getErrorMsg());
    }

    /**
     * Hides the placeholder so the recycler underneath is visible.
     */
    @Override
    public void showNormal() {
        if (mDefaultViewGroup != null) {
            mDefaultViewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Each view is checked on its own because this can run after unbind has cleared them.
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

    /**
     * Only the group is checked for null; the image and text are bound and cleared together with
     * it. Error code 20001 selects the network-settings message and any other code the generic
     * failure message, both with the same image.
     */
    @Override
    public void showError(DaqianResponse response) {
        if (mDefaultViewGroup == null) {
            return;
        }
        if (response.getErrorCode() == 20001) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载出错，请检查网络设置！");
        } else {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载失败了╮(╯_╰)╭");
        }
        mDefaultViewGroup.setVisibility(View.VISIBLE);
    }


    /**
     * Default list setup used by initView: the adapter starts with no data and receives items
     * through setNewData when the first result arrives.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setHasFixedSize(true);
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

    /**
     * Row adapter for the list layout; tapping a row runs the item's own ClickAction.
     */
    public class TransactionAdapter extends BaseQuickAdapter<SearchInfoItemBean, BaseViewHolder> {

        private static final String TAG = "TransactionAdapter";
        /**
         * Passes the string from Utils.amountUnitFenToYuan through unchanged.
         */
        private static final String PRICE_FORMAT = "%s";

        /**
         * All rows use the default view type, so RecyclerView reuses holders across positions.
         * convert resets the per-row state on each bind.
         */
        @Override
        protected int getDefItemViewType(int position) {
            return super.getDefItemViewType(position);
        }


        public TransactionAdapter(int layoutResId, @Nullable List<SearchInfoItemBean> data) {
            super(layoutResId, data);
        }

        /**
         * Resets the label, circle and price colours first: a reused holder last bound to a
         * sold-out or invalid item would otherwise keep them. Items in any other state keep these
         * reset values.
         */
        @Override
        protected void convert(BaseViewHolder holder, SearchInfoItemBean item) {

            TextView tv_rmb_flag = holder.getView(R.id.tv_rmb_flag);
            TextView tv_consignment_goods_price = holder.getView(R.id.tv_consignment_goods_price);

            holder.setText(R.id.goods_state, "");
            holder.getView(R.id.goods_state).setBackground(null);
            holder.getView(R.id.tv_circle).setBackground(null);
            tv_rmb_flag.setTextColor(getResources().getColor(R.color.red));
            tv_consignment_goods_price.setTextColor(getResources().getColor(R.color.red));
            if (item != null) {
                // OUTOFSTOCK and INVALID differ only in the label text; both get the label
                // drawable, the circle image and the txt_color_09 price colour.
                if ("OUTOFSTOCK".equals(item.goodsStats) ) {
                    if (holder.getView(R.id.goods_state) != null) {
                        holder.setText(R.id.goods_state, "售空");
                        holder.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                    }
                    holder.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                    tv_rmb_flag.setTextColor(getResources().getColor(R.color.txt_color_09));
                    tv_consignment_goods_price.setTextColor(getResources().getColor(R.color.txt_color_09));
                } else if ("INVALID".equals(item.goodsStats)) {
                    if (holder.getView(R.id.goods_state) != null) {
                        holder.setText(R.id.goods_state, "失效");
                        holder.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                    }
                    holder.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                    tv_rmb_flag.setTextColor(getResources().getColor(R.color.txt_color_09));
                    tv_consignment_goods_price.setTextColor(getResources().getColor(R.color.txt_color_09));
                }

                holder.setText(R.id.tv_consignment_goods_name,item.goodsName);
                holder.setText(R.id.tv_good_sale_num,item.salesVolume);
                holder.setText(R.id.tv_consignment_goods_price, String.format(PRICE_FORMAT, Utils.amountUnitFenToYuan(item.getGoodsCurrentPrice(), false)));
                Utils.showImageOnImageView((QMUIRadiusImageView) holder.getView(R.id.iv_consignment_goods_logo),item.goodsPicture);
                // Sets the item's card code on its ClickAction before running it; items without a
                // ClickAction do nothing on tap.
                holder.getView(R.id.rl_template_goods).setOnClickListener((v -> {
                    ClickAction mClickAction = item.mClickAction;
                    if (mClickAction != null) {
                        mClickAction.setCardId(item.getCardCode());
                        mClickAction.display(v.getContext());
                    }
                }));
            }

        }
    }


    /**
     * Grid version of the same reset-then-apply binding; only the tap action differs.
     */
    public class TransactionGridAdapter extends BaseQuickAdapter<SearchInfoItemBean, BaseViewHolder> {
        private static final String TAG = "TransactionAdapter";
        private static final String PRICE_FORMAT = "%s";


        /**
         * All rows use the default view type, so RecyclerView reuses holders across positions.
         * convert resets the per-row state on each bind.
         */
        @Override
        protected int getDefItemViewType(int position) {
            return super.getDefItemViewType(position);
        }


        public TransactionGridAdapter(int layoutResId, @Nullable List<SearchInfoItemBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, SearchInfoItemBean item) {

            TextView tv_rmb_flag = holder.getView(R.id.tv_rmb_flag);
            TextView tv_consignment_goods_price = holder.getView(R.id.tv_consignment_goods_price);

            holder.setText(R.id.goods_state, "");
            holder.getView(R.id.goods_state).setBackground(null);
            holder.getView(R.id.tv_circle).setBackground(null);
            tv_rmb_flag.setTextColor(getResources().getColor(R.color.red));
            tv_consignment_goods_price.setTextColor(getResources().getColor(R.color.red));
            if (item != null) {
                if ("OUTOFSTOCK".equals(item.goodsStats) ) {
                    if (holder.getView(R.id.goods_state) != null) {
                        holder.setText(R.id.goods_state, "售空");
                        holder.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                    }
                    holder.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                    tv_rmb_flag.setTextColor(getResources().getColor(R.color.txt_color_09));
                    tv_consignment_goods_price.setTextColor(getResources().getColor(R.color.txt_color_09));
                } else if ("INVALID".equals(item.goodsStats)) {
                    if (holder.getView(R.id.goods_state) != null) {
                        holder.setText(R.id.goods_state, "失效");
                        holder.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                    }
                    holder.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                    tv_rmb_flag.setTextColor(getResources().getColor(R.color.txt_color_09));
                    tv_consignment_goods_price.setTextColor(getResources().getColor(R.color.txt_color_09));
                }

                holder.setText(R.id.tv_consignment_goods_name,item.goodsName);
                holder.setText(R.id.tv_good_sale_num,item.salesVolume);
                holder.setText(R.id.tv_consignment_goods_price, String.format(PRICE_FORMAT, Utils.amountUnitFenToYuan(item.getGoodsCurrentPrice(), false)));
                Utils.showImageOnImageView((QMUIRadiusImageView) holder.getView(R.id.iv_consignment_goods_logo),item.goodsPicture);
                // Looks the item up again in searchInfoItemBeans by the holder's layout position
                // at tap time, and opens NewGoodsInfoActivity with its cardCode under the key
                // param1.
                holder.getView(R.id.rl_template_goods).setOnClickListener((v -> {
                    Intent goTransactionIntent = new Intent(_mActivity, NewGoodsInfoActivity.class);
                    Logger.t(TAG).d(">>>  Position:" + holder.getLayoutPosition() + "  goodsId" + searchInfoItemBeans.get(holder.getLayoutPosition()).cardCode);
                    goTransactionIntent.putExtra("param1", searchInfoItemBeans.get(holder.getLayoutPosition()).cardCode);
                    Utils.toActivity(_mActivity, goTransactionIntent);
                }));
            }

        }
    }

}
