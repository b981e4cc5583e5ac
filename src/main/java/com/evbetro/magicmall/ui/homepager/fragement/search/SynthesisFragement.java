/*
 * Shows search results for the comprehensive sort as either a one-column list or a two-column
 * staggered grid, with pull-to-refresh and paging through SynthesisPresenter. Keyword and layout
 * changes arrive as RxBus events subscribed in onCreate, before the views are bound, so the
 * handlers null-check views and keep the keyword and layout in fields for later use. Refreshes go
 * from getData or the keyword handler into autoRefresh, and paging goes from each adapter's
 * load-more listener into loadMore. Results land in getSynthesisSearchInfoOk or
 * getSynthesisSearchInfoErr, which update the shared searchInfoItemBeans list and whichever
 * adapter isGridView selects. Both adapters render the same item fields; only their click handling
 * differs.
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
import com.evbetro.magicmall.contract.serach.SynthesisContract;
import com.evbetro.magicmall.model.homepager.ClickAction;
import com.evbetro.magicmall.model.homepager.HomePageLoadDataBean;
import com.evbetro.magicmall.model.search.SearchInfoBean;
import com.evbetro.magicmall.model.search.SearchInfoItemBean;
import com.evbetro.magicmall.model.search.SearchRequestBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.presenter.search.SynthesisPresenter;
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

/**
 *
 * 综合排序搜索结果
 */
public class SynthesisFragement extends SNewBaseFragment<SynthesisPresenter> implements SynthesisContract.SView {
    private static final String TAG = "SynthesisFragement";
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
     * List-layout adapter, created in initView and again whenever a layout event switches back to
     * the list; null before the view is built.
     */
    private TransactionAdapter mAdapter;

    /**
     * Grid-layout adapter, null until the layout is first switched to grid.
     */
    private TransactionGridAdapter mGridAdapter;

    /**
     * Selects which adapter receives results and load-more state; a layout event can set it before
     * the view exists, and initView then applies it.
     */
    private boolean isGridView=false;

    private List<Object> mListData;
    /**
     * 搜索关键字
     */
    private String mGoodsVague = "";
    private SynthesisPresenter mPresenter;
    /**
     * Shared result data: a refresh replaces it with the new page's content and paging appends to
     * it; the grid click handler indexes into it by row position.
     */
    private List<SearchInfoItemBean> searchInfoItemBeans =  new ArrayList<>();

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Stores the two arguments under "param1" and "param2" in the fragment's arguments bundle.
     */
    public static SynthesisFragement getInstance(boolean param1, String param2) {
        SynthesisFragement fragment = new SynthesisFragement();
        Bundle args = new Bundle();
        args.putBoolean("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Builds the search request from the fixed "comprehensive" and "DESC" values plus the current
     * keyword, and asks the presenter to refresh with it.
     */
    public void getData() {
        SearchRequestBean params = new SearchRequestBean(
                "comprehensive",mGoodsVague,"","","DESC");
        mPresenter.autoRefresh(params);
    }

    /**
     * Starts a refresh: load-more is switched off on both adapters so reaching the list bottom
     * cannot call loadMore while the refresh is pending, and a successful refresh turns it back on
     * for the adapter in use. The spinner is started only if it is not already on, as it is after
     * a pull gesture.
     */
    private void onRefreshData() {
        if (mAdapter != null) {
            mAdapter.setEnableLoadMore(false);
        }
        if (mGridAdapter != null) {
            mGridAdapter.setEnableLoadMore(false);
        }
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        getData();
    }


    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(255, 165, 0));
        // A pull gesture takes the same path as lazyLoad.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshData();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Always builds the list layout first; if a layout event already asked for a grid, the
        // grid then replaces it.
        initRefreshLayout();
        initRecyclerView();
        if (isGridView) {
            initRecyclerView(true);
        }
        Logger.t(TAG).d(" initView ");
    }

    /**
     * Subscribed from onCreate, possibly before the views are bound, hence the null checks in both
     * handlers; the subscriptions stay active until onDestroy clears mDisposables.
     */
    private void initRxBus() {
        mDisposables.add(RxBus.getDefault()
                .observe(SearchInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchInfoEvent>() {
                    @Override
                    public void accept(SearchInfoEvent event) throws Exception {
                        // The keyword is kept so later pull-to-refresh and lazyLoad calls repeat
                        // the same search.
                        mGoodsVague = event.getmGoodsVague();
                        SearchRequestBean params = new SearchRequestBean(
                                "comprehensive", event.getmGoodsVague(),"","","DESC");
                        if (mSwipeRefreshLayout != null ) {
                            mSwipeRefreshLayout.setRefreshing(true);
                        }
                        if (mPresenter != null){
                            mPresenter.autoRefresh(params);
                        }
                    }
                }));
        mDisposables.add(RxBus.getDefault()
                .observe(SearchLayoutChangeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchLayoutChangeEvent>() {
                    @Override
                    public void accept(SearchLayoutChangeEvent event) throws Exception {
                        // true means grid: the grid drops the list background while the list
                        // restores bg_list_style, then the RecyclerView is rebuilt for that layout
                        // with the current data.
                        isGridView = event.getmLayoutType();
                        if (event.getmLayoutType()) {
                            if (mSwipeRefreshLayout != null) {
                                mSwipeRefreshLayout.setBackground(null);
                            }
                        } else {
                            if (mSwipeRefreshLayout != null) {
                                mSwipeRefreshLayout.setBackgroundResource(R.drawable.bg_list_style);
                            }
                        }
                        initRecyclerView(event.getmLayoutType());
                    }
                }));
    }

    /**
     * Swaps layout manager and adapter; both adapters are given searchInfoItemBeans, so switching
     * layouts keeps the loaded results on screen. If the RecyclerView is not bound yet nothing
     * happens here, but the RxBus handler has already stored the flag so initView can apply it.
     */
    public void initRecyclerView(boolean isGridViewFlag) {
        if (mRecyclerView != null) {
            isGridView = isGridViewFlag;
            if (isGridViewFlag) {
                // 网格列表
                mGridAdapter = new TransactionGridAdapter(R.layout.template_store_goods_view_grild, searchInfoItemBeans);
                // 设置为2列的瀑布流
                mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.setAdapter(mGridAdapter);
                // Reaching the end of the grid asks the presenter for the next page.
                mGridAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        Logger.t(TAG).d(" isGridView  onLoadMoreRequested");
                        mPresenter.loadMore();
                    }
                }, mRecyclerView);
            }else {
                mAdapter = new TransactionAdapter(R.layout.item_store_all_good, searchInfoItemBeans);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.setAdapter(mAdapter);
                // Reaching the end of the list asks the presenter for the next page, the same as
                // the grid.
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

    @Override
    public void showNormal() {
        if (mDefaultViewGroup != null) {
            mDefaultViewGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        // Shows the placeholder with the not-found image and message; each view is null-checked
        // before use.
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
    public void showError(DaqianResponse daqianResponse) {
        // Error code 20001 gets the check-network message; any other code gets a generic failure
        // message, both with the same image.
        if (daqianResponse.getErrorCode() == 20001) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载出错，请检查网络设置！");
        } else {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载失败了╮(╯_╰)╭");
        }
        mDefaultViewGroup.setVisibility(View.VISIBLE);
    }


    @Override
    public void getSynthesisSearchInfoErr(DaqianResponse daqianResponse, boolean bRef) {
        // A failed refresh leaves the list as it is and stops the spinner.
        if (!bRef) {
            // A failed page marks the active adapter's load-more footer as failed, leaving the
            // rows already loaded in place.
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
    public void getSynthesisSearchInfoOk(SearchInfoBean synthesisInfoBean, boolean bRef) {
        Logger.t(TAG).d(" getSearchInfoOk ");
        // A null result changes nothing, so the spinner and load-more state stay as they were.
        if (synthesisInfoBean == null) return;
        // Refresh branch: stops the spinner, drops the old rows, makes the new page's content the
        // shared list, re-enables the load-more that onRefreshData switched off, and then picks
        // the normal view or the empty placeholder.
        if (bRef) {
            if (isGridView){
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                searchInfoItemBeans.clear();
                searchInfoItemBeans = synthesisInfoBean.content;
                if (mGridAdapter != null){
                    mGridAdapter.setEnableLoadMore(true);
                    mGridAdapter.setNewData(searchInfoItemBeans);
                }
            }else {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                searchInfoItemBeans.clear();
                searchInfoItemBeans = synthesisInfoBean.content;
                if (mAdapter != null){
                    mAdapter.setEnableLoadMore(true);
                    mAdapter.setNewData(searchInfoItemBeans);
                }
            }
            // Emptiness is judged from contentSize, not from the length of the content list.
            if (synthesisInfoBean.contentSize > 0) {
                showNormal();
            } else {
                showEmpty();
            }
        } else {
            // Paging branch: the new page is appended to the shared list and the whole list is
            // handed to the adapter again; for example, 10 loaded rows plus a 10-row page gives
            // the adapter 20 rows.
            if (isGridView){
                searchInfoItemBeans.addAll(synthesisInfoBean.content);
                if (mGridAdapter != null){
                    mGridAdapter.setNewData(searchInfoItemBeans);
                }
            }else {
                searchInfoItemBeans.addAll(synthesisInfoBean.content);
                if (mAdapter != null){
                    mAdapter.setNewData(searchInfoItemBeans);
                }
            }
        }
        //判断是否是最后一加载完成
        if (synthesisInfoBean.last) {
            // When last is true, loadMoreEnd stops further load-more requests; otherwise
            // loadMoreComplete lets the next scroll to the bottom ask for another page. This runs
            // after both refreshes and pages.
            if (isGridView){
                if (mGridAdapter != null) mGridAdapter.loadMoreEnd();
            }else {
                if (mAdapter != null) mAdapter.loadMoreEnd();
            }
        } else {
            if (isGridView){
                if (mGridAdapter != null) mGridAdapter.loadMoreComplete();
            }else {
                if (mAdapter != null) mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void getHomePageDataOk(HomePageLoadDataBean homePageLoadDataBean) {
    }

    /**
     * A home-page load error shows the error placeholder, logs it and toasts the server's error
     * message.
     */
    @Override
    public void getHomePageDataErr(DaqianResponse daqianResponse) {
        showError(daqianResponse);
        Logger.t(TAG).d(">>> getHomePageDataErr showError");
        ToastHelper.showShortToast(_mActivity, daqianResponse.getErrorMsg());
    }

    /**
     * 网格列表适配器
     */
    public class TransactionGridAdapter extends BaseQuickAdapter<SearchInfoItemBean, BaseViewHolder> {
        private static final String TAG = "TransactionAdapter";
        private static final String PRICE_FORMAT = "%s";

        public TransactionGridAdapter(int layoutResId, @Nullable List<SearchInfoItemBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchInfoItemBean item) {
            // Each bound row first resets the status label, circle background and red price
            // colors, because recycled views keep whatever the previous item set; a null item is
            // left in this reset state.
            TextView tvGoodsRMBFlag = helper.getView(R.id.tv_rmb_flag);
            TextView tvGoodsPrice = helper.getView(R.id.tv_consignment_goods_price);
            helper.setText(R.id.goods_state, "");
            helper.getView(R.id.goods_state).setBackground(null);
            helper.getView(R.id.tv_circle).setBackground(null);
            tvGoodsRMBFlag.setTextColor(getResources().getColor(R.color.red));
            tvGoodsPrice.setTextColor(getResources().getColor(R.color.red));
            if (item == null) return;
            // OUTOFSTOCK and INVALID items get a labeled badge, the circle mark and grey price
            // text; any other status keeps the reset look.
            if ("OUTOFSTOCK".equals(item.goodsStats)) {
                if (helper.getView(R.id.goods_state) != null) {
                    helper.setText(R.id.goods_state, "售空");
                    helper.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                }
                helper.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                tvGoodsRMBFlag.setTextColor(getResources().getColor(R.color.txt_color_09));
                tvGoodsPrice.setTextColor(getResources().getColor(R.color.txt_color_09));
            } else if ("INVALID".equals(item.goodsStats)) {
                if (helper.getView(R.id.goods_state) != null) {
                    helper.setText(R.id.goods_state, "失效");
                    helper.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                }
                helper.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                tvGoodsRMBFlag.setTextColor(getResources().getColor(R.color.txt_color_09));
                tvGoodsPrice.setTextColor(getResources().getColor(R.color.txt_color_09));
            }
            helper.setText(R.id.tv_consignment_goods_name, item.goodsName);
            helper.setText(R.id.tv_good_sale_num, item.salesVolume);
            // The value from getGoodsCurrentPrice goes through Utils.amountUnitFenToYuan and is
            // shown unchanged by the %s format.
            helper.setText(R.id.tv_consignment_goods_price, String.format(PRICE_FORMAT, Utils.amountUnitFenToYuan(item.getGoodsCurrentPrice(), false)));
            Utils.showImageOnImageView((QMUIRadiusImageView) helper.getView(R.id.iv_consignment_goods_logo), item.goodsPicture);
            // The click reads the card code from searchInfoItemBeans at the row's current layout
            // position rather than from item, and opens NewGoodsInfoActivity with it as "param1".
            helper.getView(R.id.rl_template_goods).setOnClickListener(v -> {
                Intent intent = new Intent(_mActivity, NewGoodsInfoActivity.class);
                Logger.t(TAG).d(">>>  Position:" + helper.getLayoutPosition() + "  goodsId" + searchInfoItemBeans.get(helper.getLayoutPosition()).cardCode);
                intent.putExtra("param1", searchInfoItemBeans.get(helper.getLayoutPosition()).cardCode);
                Utils.toActivity(_mActivity, intent);
            });
        }

        @Override
        protected int getDefItemViewType(int position) {
            return super.getDefItemViewType(position);
        }
    }


    /**
     * 列表适配器
     */
    public class TransactionAdapter extends BaseQuickAdapter<SearchInfoItemBean, BaseViewHolder> {
        private static final String TAG = "TransactionAdapter";
        private static final String PRICE_FORMAT = "%s";

        public TransactionAdapter(int layoutResId, @Nullable List<SearchInfoItemBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchInfoItemBean item) {
            // Same binding as the grid adapter, including the reset of recycled views; only the
            // click handling differs.
            TextView tvGoodsRMBFlag = helper.getView(R.id.tv_rmb_flag);
            TextView tvGoodsPrice = helper.getView(R.id.tv_consignment_goods_price);
            helper.setText(R.id.goods_state, "");
            helper.getView(R.id.goods_state).setBackground(null);
            helper.getView(R.id.tv_circle).setBackground(null);
            tvGoodsRMBFlag.setTextColor(getResources().getColor(R.color.red));
            tvGoodsPrice.setTextColor(getResources().getColor(R.color.red));
            if (item == null) return;
            if ("OUTOFSTOCK".equals(item.goodsStats)) {
                if (helper.getView(R.id.goods_state) != null) {
                    helper.setText(R.id.goods_state, "售空");
                    helper.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                }
                helper.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                tvGoodsRMBFlag.setTextColor(getResources().getColor(R.color.txt_color_09));
                tvGoodsPrice.setTextColor(getResources().getColor(R.color.txt_color_09));
            } else if ("INVALID".equals(item.goodsStats)) {
                if (helper.getView(R.id.goods_state) != null) {
                    helper.setText(R.id.goods_state, "失效");
                    helper.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                }
                helper.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                tvGoodsRMBFlag.setTextColor(getResources().getColor(R.color.txt_color_09));
                tvGoodsPrice.setTextColor(getResources().getColor(R.color.txt_color_09));
            }
            helper.setText(R.id.tv_consignment_goods_name, item.goodsName);
            helper.setText(R.id.tv_good_sale_num, item.salesVolume);
            helper.setText(R.id.tv_consignment_goods_price, String.format(PRICE_FORMAT, Utils.amountUnitFenToYuan(item.getGoodsCurrentPrice(), false)));
            Utils.showImageOnImageView((QMUIRadiusImageView) helper.getView(R.id.iv_consignment_goods_logo), item.goodsPicture);
            // The list row hands the click to the item's own ClickAction after stamping it with
            // the card code; items without one do nothing on click.
            helper.getView(R.id.rl_template_goods).setOnClickListener(v -> {
                ClickAction clickAction = item.mClickAction;
                if (clickAction != null) {
                    clickAction.setCardId(item.getCardCode());
                    clickAction.display(v.getContext());
                }
            });
        }

        @Override
        protected int getDefItemViewType(int position) {
            return super.getDefItemViewType(position);
        }
    }


    /**
     * Initial list setup used by initView, with an adapter given null data; paging is wired the
     * same way as in initRecyclerView(boolean).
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
        return R.layout.frag_synthesis;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here, before initView runs, so the RxBus handlers and refresh
        // paths can reach it.
        mPresenter = new SynthesisPresenter(this, _mActivity);
        initRxBus();
        Logger.t(TAG).d(" onCreate ");
    }

    @Override
    public void onDestroy() {
        // Clearing the subscriptions stops RxBus events from reaching this fragment after it is
        // destroyed.
        mDisposables.clear();
        super.onDestroy();
    }

    @Override
    protected void lazyLoad() {
        Logger.t(TAG).d(" lazyLoad ");
        // Nothing is loaded until a keyword has been received; with an empty keyword the request
        // is skipped.
        if ("".equals(mGoodsVague)) {
            return;
        }
        onRefreshData();
    }

}
