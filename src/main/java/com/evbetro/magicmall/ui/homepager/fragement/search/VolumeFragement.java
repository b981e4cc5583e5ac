/*
 * Shows product search results sorted by sales volume in descending order, inside a
 * pull-to-refresh list that can switch between a linear list and a two-column staggered grid. A
 * search event from RxBus or a refresh builds a SearchRequestBean from the current keyword and
 * sends it to VolumePresenter. The presenter reports back through getVolumeSearchInfoOk or
 * getVolumeSearchInfoErr, with a flag that tells a first page apart from a load-more page. Both
 * adapters draw from the shared searchInfoItemBeans list. The list is rebuilt whenever a
 * layout-change event arrives, and the RxBus subscriptions live from initView until onDestroyView.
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
import com.evbetro.magicmall.contract.serach.VolumeContract;
import com.evbetro.magicmall.model.homepager.ClickAction;
import com.evbetro.magicmall.model.homepager.HomePageLoadDataBean;
import com.evbetro.magicmall.model.search.SearchInfoBean;
import com.evbetro.magicmall.model.search.SearchInfoItemBean;
import com.evbetro.magicmall.model.search.SearchRequestBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.presenter.search.VolumePresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.SearchInfoEvent;
import com.evbetro.magicmall.rxbus.event.SearchLayoutChangeEvent;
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

public class VolumeFragement extends SNewBaseFragment<VolumePresenter> implements
        VolumeContract.SView {
    private static final String TAG = "VolumeFragement";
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
    private TransactionAdapter mAdapter;
    private TransactionGridAdapter mGridAdapter;
    /**
     * Chooses which adapter the result and error callbacks drive. It is set by layout-change
     * events and again inside initRecyclerView(boolean), so it always matches the adapter that was
     * installed last.
     */
    private boolean isGridView = false;
    private List<Object> mListData;
    /**
     * Holds the last keyword received from a SearchInfoEvent. It stays empty until such an event
     * arrives, and getData reuses it on pull-to-refresh.
     */
    private String mGoodsVague = "";

    /**
     * Created in onCreate, before any view exists, and called by the refresh, search and load-more
     * paths.
     */
    private VolumePresenter mPresenter;

    /**
     * Rows shared by whichever adapter is installed. It is handed to a new adapter on every layout
     * switch, and the grid's click handler indexes into it by layout position.
     */
    private List<SearchInfoItemBean> searchInfoItemBeans = new ArrayList<>();

    /**
     * Collects both RxBus subscriptions so that onDestroyView can drop them together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Stores the two values under "param1" and "param2". Nothing in this class reads those
     * arguments back.
     */
    public static VolumeFragement getInstance(boolean param1, String param2) {
        VolumeFragement fragment = new VolumeFragement();
        Bundle args = new Bundle();
        args.putBoolean("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests the first page sorted by "salesVolume" "DESC", using whatever keyword was stored
     * last. With no search yet, the keyword is the empty string.
     */
    public void getData() {
        SearchRequestBean searchRequestBean = new SearchRequestBean("salesVolume", mGoodsVague, "",
                "", "DESC");
        mPresenter.autoRefresh(searchRequestBean);
    }

    /**
     * Turns off load-more on both adapters so that a paging request cannot run during the refresh.
     * getVolumeSearchInfoOk turns it back on for the active adapter when the first page arrives.
     */
    private void onRefreshData() {
        if (mAdapter != null) {
            mAdapter.setEnableLoadMore(false);
        }
        if (mGridAdapter != null) {
            mGridAdapter.setEnableLoadMore(false);
        }
        //首次进入刷新
        if (null != mSwipeRefreshLayout && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        getData();
    }

    private void initRefreshLayout() {
        // Sets the colour of the refresh spinner; Color.rgb takes red, green and blue from 0 to
        // 255.
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(0xFF, 0XA5, 0X00));

        // A pull-down gesture runs the same path as the first lazy load.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshData();
            }
        });
    }

    /**
     * The refresh layout must be set up before data can arrive. initRecyclerView() always installs
     * the linear adapter first, and it is replaced by the grid only if isGridView is already true,
     * for example after a layout change and a rebuilt view.
     */
    @Override
    public void initView() {
        super.initView();
        initRefreshLayout();
        initRecyclerView();
        if (isGridView) {
            initRecyclerView(true);
        }
        initRxBus();
        Logger.t(TAG).d(" initView ");
    }

    /**
     * Two subscriptions, delivered on the main thread so that they can touch views: one for new
     * search keywords and one for list/grid switches.
     */
    private void initRxBus() {
        mDisposables.add(RxBus.getDefault()
                .observe(SearchInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchInfoEvent>() {
                    @Override
                    public void accept(SearchInfoEvent searchInfoEvent) throws Exception {
                        // Saving the keyword lets a later pull-to-refresh repeat the same search
                        // through getData.
                        mGoodsVague = searchInfoEvent.getmGoodsVague();
                        //组装参数
                        SearchRequestBean searchRequestBean = new SearchRequestBean("salesVolume",
                                searchInfoEvent.getmGoodsVague(), "", "", "DESC");
                        // The view may already be unbound when the event arrives, so every view
                        // access is guarded.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(true);
                        }
                        if (mPresenter != null) {
                            mPresenter.autoRefresh(searchRequestBean);
                        }
                    }
                }));

        mDisposables.add(RxBus.getDefault()
                .observe(SearchLayoutChangeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchLayoutChangeEvent>() {
                    @Override
                    public void accept(SearchLayoutChangeEvent searchLayoutChangeEvent)
                            throws Exception {
                        // true selects the grid, false the list. The grid has no background, while
                        // the list gets bg_list_style.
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
                        // Rebuilds the adapter around the existing searchInfoItemBeans, so rows
                        // already loaded stay visible after the switch.
                        initRecyclerView(searchLayoutChangeEvent.getmLayoutType());
                    }
                }));

    }

    /**
     * Shows the error view first and then also shows the server's error message as a short toast.
     */
    @Override
    public void getHomePageDataErr(DaqianResponse daqianResponse) {
        showError(daqianResponse);
        Logger.t(TAG).d(">>> getHomePageDataErr showError");
        ToastHelper.showShortToast(_mActivity, daqianResponse.getErrorMsg());
    }

    @Override
    public void getHomePageDataOk(HomePageLoadDataBean loadDataBean) {

    }

    /**
     * A failure while paging only marks load-more as failed on the active adapter, so the rows
     * stay on screen. A failure on a refresh stops the spinner and replaces the content with the
     * error view.
     */
    @Override
    public void getVolumeSearchInfoErr(DaqianResponse daqianResponse, boolean isRefresh) {
        if (!isRefresh) {
            if (isGridView) {
                mGridAdapter.loadMoreFail();
            } else {
                mAdapter.loadMoreFail();
            }
        } else {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (mDefaultViewGroup != null) {
                showError(daqianResponse);
            }
        }
    }


    /**
     * isFirst true replaces the rows, and false appends a page. Afterwards the last flag picks the
     * adapter's load-more end state. A null bean does nothing, which leaves the spinner running.
     */
    @Override
    public void getVolumeSearchInfoOk(SearchInfoBean searchInfoBean, boolean isFirst) {
        Logger.t(TAG).d(" getVolumeSearchInfoOk ");
        if (searchInfoBean != null) {
            if (isFirst) {
                //首次加载需要全局刷新
                if (isGridView) {
                    mGridAdapter.setEnableLoadMore(true);
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    // The clear empties the list the adapter currently holds. The field then
                    // points at the response's content list and setNewData hands that same list to
                    // the adapter, so later appends change what the adapter shows.
                    searchInfoItemBeans.clear();
                    searchInfoItemBeans = searchInfoBean.content;
                    mGridAdapter.setNewData(searchInfoItemBeans);
                } else {
                    mAdapter.setEnableLoadMore(true);
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    searchInfoItemBeans.clear();
                    searchInfoItemBeans = searchInfoBean.content;
                    mAdapter.setNewData(searchInfoItemBeans);
                }

                // The empty view is chosen from contentSize as the server reports it, not from the
                // length of content.
                if (searchInfoBean.contentSize > 0) {
                    showNormal();
                } else {
                    showEmpty();
                }
            } else {
                // Example: a first page of 10 rows plus a second page of 10 gives 20 rows in the
                // same list, which is then passed to setNewData again.
                if (isGridView) {
                    searchInfoItemBeans.addAll(searchInfoBean.content);
                    mGridAdapter.setNewData(searchInfoItemBeans);
                } else {
                    searchInfoItemBeans.addAll(searchInfoBean.content);
                    mAdapter.setNewData(searchInfoItemBeans);
                }
            }

            // loadMoreEnd stops further paging requests. loadMoreComplete lets the adapter request
            // the next page when the user scrolls to the end.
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
     * Each view is checked on its own, because the callback can arrive after the views have been
     * unbound.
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
     * Error code 20001 selects the network-settings text, and any other code selects the generic
     * failure text. The views are used without null checks, so this needs them to be bound;
     * getVolumeSearchInfoErr checks mDefaultViewGroup before calling it.
     */
    @Override
    public void showError(DaqianResponse daqianResponse) {
        if (daqianResponse.getErrorCode() == 20001) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载出错，请检查网络设置！");
        } else {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载失败了╮(╯_╰)╭");
        }
        mDefaultViewGroup.setVisibility(View.VISIBLE);
    }


    /**
     * Each call creates a new adapter instead of reusing the old one. The new adapter is built on
     * searchInfoItemBeans and wires load-more to the presenter, which tracks the next page. It
     * does nothing if the view is not bound.
     */
    public void initRecyclerView(boolean isGridView) {
        if (mRecyclerView != null) {
            this.isGridView = isGridView;
            if (isGridView) {
                mGridAdapter = new TransactionGridAdapter(R.layout.template_store_goods_view_grild,
                        searchInfoItemBeans);
                // Two columns in vertical orientation.
                mRecyclerView.setLayoutManager(
                        new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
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
     * Installs the linear adapter with no data at view creation. Rows come later through
     * setNewData.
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

    @Override
    protected int setContentView() {
        Logger.t(TAG).d(" setContentView ");
        return R.layout.frag_volume;
    }

    /**
     * Creating the presenter here, before initView, means the refresh and load-more paths find it
     * ready.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new VolumePresenter(this, _mActivity);
        Logger.t(TAG).d(" onCreate ");
    }

    /**
     * The first data request happens here, through the same path as pull-to-refresh.
     */
    @Override
    protected void lazyLoad() {
        Logger.t(TAG).d(" lazyLoad ");
        onRefreshData();
    }

    /**
     * clear() disposes the subscriptions but keeps the container usable, so initRxBus can add new
     * ones when the view is created again.
     */
    @Override
    public void onDestroyView() {
        mDisposables.clear();
        super.onDestroyView();
    }

    /**
     * Binds rows for the linear layout. A tap is handed to the row's ClickAction.
     */
    public class TransactionAdapter extends
            BaseQuickAdapter<SearchInfoItemBean, BaseViewHolder> {
        private static final String PRICE_FORMAT = "%s";
        private static final String TAG = "TransactionAdapter";

        public TransactionAdapter(int layoutResId,
                                  @Nullable List<SearchInfoItemBean> data) {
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
         * Holders are reused across positions, so the status label, the circle background and the
         * red price colour are reset before the status-specific styling is applied.
         */
        @Override
        protected void convert(BaseViewHolder helper,
                               final SearchInfoItemBean item) {
            TextView treasuryPrice = helper.getView(R.id.tv_rmb_flag);
            TextView goodsPrice = helper
                    .getView(R.id.tv_consignment_goods_price);

            helper.setText(R.id.goods_state, "");
            helper.getView(R.id.goods_state).setBackground(null);
            helper.getView(R.id.tv_circle).setBackground(null);

            treasuryPrice.setTextColor(getResources().getColor(R.color.red));
            goodsPrice.setTextColor(getResources().getColor(R.color.red));

            if (item != null) {
                // Only "OUTOFSTOCK" and "INVALID" get a label, the circle and txt_color_09 prices.
                // Any other status keeps the reset state.
                if ("OUTOFSTOCK".equals(item.goodsStats)) {
                    //售空
                    if (null != helper.getView(R.id.goods_state)) {
                        helper.setText(R.id.goods_state, "售空");
                        helper.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                    }
                    helper.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                    treasuryPrice.setTextColor(getResources().getColor(R.color.txt_color_09));
                    goodsPrice.setTextColor(getResources().getColor(R.color.txt_color_09));
                } else if ("INVALID".equals(item.goodsStats)) {
                    //失效
                    if (null != helper.getView(R.id.goods_state)) {
                        helper.setText(R.id.goods_state, "失效");
                        helper.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                    }
                    helper.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                    treasuryPrice.setTextColor(getResources().getColor(R.color.txt_color_09));
                    goodsPrice.setTextColor(getResources().getColor(R.color.txt_color_09));
                }
                helper.setText(R.id.tv_consignment_goods_name, item.goodsName);
                helper.setText(R.id.tv_good_sale_num, item.salesVolume);
                // The current price goes through Utils.amountUnitFenToYuan, and PRICE_FORMAT "%s"
                // inserts the result unchanged.
                helper.setText(
                        R.id.tv_consignment_goods_price,
                        String.format(PRICE_FORMAT, Utils.amountUnitFenToYuan(
                                item.getGoodsCurrentPrice(), false)));
                QMUIRadiusImageView image = helper
                        .getView(R.id.iv_consignment_goods_logo);
                Utils.showImageOnImageView(image, item.goodsPicture);
                helper.getView(R.id.rl_template_goods).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // A row without a ClickAction does nothing when tapped. Otherwise
                                // the item's card code is set on the action before it is
                                // displayed.
                                ClickAction clickAction = item.mClickAction;
                                if (clickAction != null) {
                                    clickAction.setCardId(item.getCardCode());
                                    clickAction.display(v.getContext());
                                }
                            }
                        });
            }
        }
    }

    /**
     * Binds rows for the two-column grid in the same way as TransactionAdapter. A tap opens
     * NewGoodsInfoActivity directly instead of going through ClickAction.
     */
    public class TransactionGridAdapter extends
            BaseQuickAdapter<SearchInfoItemBean, BaseViewHolder> {
        private static final String PRICE_FORMAT = "%s";
        private static final String TAG = "TransactionAdapter";

        public TransactionGridAdapter(int layoutResId,
                                      @Nullable List<SearchInfoItemBean> data) {
            super(layoutResId, data);
        }

        /**
         * Same default view type as the list adapter.
         */
        @Override
        protected int getDefItemViewType(int position) {
            return super.getDefItemViewType(position);
        }

        /**
         * Resets and status styling follow the same rules as TransactionAdapter.convert, because
         * grid holders are reused too.
         */
        @Override
        protected void convert(final BaseViewHolder helper,
                               SearchInfoItemBean entity) {
            TextView treasuryPrice = helper.getView(R.id.tv_rmb_flag);
            TextView goodsPrice = helper
                    .getView(R.id.tv_consignment_goods_price);

            helper.setText(R.id.goods_state, "");
            helper.getView(R.id.goods_state).setBackground(null);
            helper.getView(R.id.tv_circle).setBackground(null);

            treasuryPrice.setTextColor(getResources().getColor(R.color.red));
            goodsPrice.setTextColor(getResources().getColor(R.color.red));

            if (null != entity) {
                if ("OUTOFSTOCK".equals(entity.goodsStats)) {
                    //售空
                    if (null != helper.getView(R.id.goods_state)) {
                        helper.setText(R.id.goods_state, "售空");
                        helper.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                    }
                    helper.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                    treasuryPrice.setTextColor(getResources().getColor(R.color.txt_color_09));
                    goodsPrice.setTextColor(getResources().getColor(R.color.txt_color_09));
                } else if ("INVALID".equals(entity.goodsStats)) {
                    //失效
                    if (null != helper.getView(R.id.goods_state)) {
                        helper.setText(R.id.goods_state, "失效");
                        helper.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                    }
                    helper.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                    treasuryPrice.setTextColor(getResources().getColor(R.color.txt_color_09));
                    goodsPrice.setTextColor(getResources().getColor(R.color.txt_color_09));
                }

                helper.setText(R.id.tv_consignment_goods_name,
                        entity.goodsName);
                helper.setText(R.id.tv_good_sale_num,
                        entity.salesVolume);

                helper.setText(
                        R.id.tv_consignment_goods_price,
                        String.format(PRICE_FORMAT, Utils.amountUnitFenToYuan(
                                entity.getGoodsCurrentPrice(), false)));
                QMUIRadiusImageView image = helper
                        .getView(R.id.iv_consignment_goods_logo);
                Utils.showImageOnImageView(image, entity.goodsPicture);

                helper.getView(R.id.rl_template_goods).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The card code is read from searchInfoItemBeans at the holder's
                                // current layout position, not from the bound entity, and is
                                // passed as the "param1" extra.
                                Intent intent = new Intent(_mActivity,
                                        NewGoodsInfoActivity.class);
                                Logger.t(TAG).d(
                                        ">>>  Position:"
                                                + helper.getLayoutPosition()
                                                + "  " + "goodsId"
                                                + searchInfoItemBeans
                                                .get(helper
                                                        .getLayoutPosition())
                                                .cardCode);
                                intent.putExtra("param1",
                                        searchInfoItemBeans.get(helper
                                                .getLayoutPosition()).cardCode);
                                Utils.toActivity(_mActivity, intent);
                            }
                        });
            }
        }
    }
}
