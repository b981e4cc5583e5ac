/*
 * Shows a seller's goods sorted by price in a pull-to-refresh list that can switch between a
 * single-column list and a two-column staggered grid. Requests go through StoreAllGoodsPresenter,
 * built in onCreate with this fragment as its view. Its autoRefresh and loadMore results come back
 * through getAllGoodsListOk or getAllGoodsListErr, which fill whichever adapter is active from the
 * one shared storeAllGoodsItemBeans list. The seller id comes from a sticky EventBus event or an
 * RxBus event and must arrive before a refresh for the request to carry it. RxBus events flip the
 * sort order and swap the layout, and their subscriptions live from initView until onDestroyView.
 */
package com.evbetro.magicmall.ui.mine.fragement;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.fragment.TTNewBaseFragment;
import com.evbetro.magicmall.contract.store.StoreAllGoodsContract;
import com.evbetro.magicmall.model.homepager.goods.StoreAllGoodBean;
import com.evbetro.magicmall.model.homepager.goods.StoreAllGoodsItemBean;
import com.evbetro.magicmall.model.mine.Transaction;
import com.evbetro.magicmall.model.store.GoodsRequestBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.presenter.store.StoreAllGoodsPresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.ConfirmReceiptEvent;
import com.evbetro.magicmall.rxbus.event.LayoutChangeEvent;
import com.evbetro.magicmall.rxbus.event.MyDeliveryEvent;
import com.evbetro.magicmall.rxbus.event.PayResultEvent;
import com.evbetro.magicmall.rxbus.event.StoreAllOrderEvent;
import com.evbetro.magicmall.rxbus.event.StoreBaseInfoEvent;
import com.evbetro.magicmall.ui.homepager.activity.NewGoodsInfoActivity;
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

public class StoreAllPriceFragment extends TTNewBaseFragment<StoreAllGoodsPresenter> implements StoreAllGoodsContract.View {

    @BindView(R.id.normal_view)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.transaction_detail_list_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.view_stub)
    View viewStub;
    private static final String TAG = "StoreAllPriceFragment";

    private TransactionAdapter mAdapter;
    private TransactionGridAdapter mGridAdapter;
    private StoreAllGoodsPresenter mPresenter;
    private List<Transaction> transactionList = new ArrayList<>(21);
    /**
     * Backing list for whichever adapter is active. Both adapters are built on this reference,
     * getAllGoodsListOk replaces it on refresh and appends to it on load-more, and the click
     * handlers index into it by layout position.
     */
    private List<StoreAllGoodsItemBean> storeAllGoodsItemBeans = new ArrayList<>(21);
    private boolean isRefrash = false;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * True when the two-column grid adapter is the attached one. refresh, the result callbacks and
     * the load-more failure path all branch on it to pick mGridAdapter or mAdapter.
     */
    private boolean isGridView = false;
    /**
     * Price sort direction: true requests DESC and false requests ASC. It starts false, so a swipe
     * before any order event asks for ascending prices.
     */
    private boolean searchOrder = false;
    private String mStradeStatus;
    /**
     * Seller id sent with each price request; it stays null until a StoreBaseInfoEvent arrives
     * over EventBus or RxBus.
     */
    private String sellerId;

    /**
     * Builds the fragment with its arguments. param1 is the type index read in onCreate, and
     * param2 is the status string, which is kept only when that index is not zero.
     */
    public static StoreAllPriceFragment getInstance(int type, String param2) {
        StoreAllPriceFragment fragment = new StoreAllPriceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("param1", type);
        bundle.putString("param2", param2);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * On a refresh, the list reference is swapped for the response content and handed to the
     * active adapter, load-more is re-enabled after refresh disabled it, and the spinner stops. On
     * load-more, the new page is appended to the same list. A null response bean is ignored,
     * leaving the spinner and load-more state unchanged.
     */
    @Override
    public void getAllGoodsListOk(StoreAllGoodBean storeAllGoodBean, boolean isRefresh) {

        if (storeAllGoodBean != null) {
            if (isRefresh) {

                if (isGridView) {
                    mGridAdapter.setEnableLoadMore(true);
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    // Clearing before reassigning empties the old list object, which the adapter
                    // also holds, before setNewData points the adapter at the new content list.
                    storeAllGoodsItemBeans.clear();
                    storeAllGoodsItemBeans = storeAllGoodBean.content;
                    mGridAdapter.setNewData(storeAllGoodsItemBeans);
                } else {
                    mAdapter.setEnableLoadMore(true);
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    storeAllGoodsItemBeans.clear();
                    storeAllGoodsItemBeans = storeAllGoodBean.content;
                    mAdapter.setNewData(storeAllGoodsItemBeans);
                }


            } else {
                if (isGridView) {
                    // Appends in place, so a first page of 10 plus a second page of 10 leaves 20
                    // items, and setNewData redraws all of them.
                    storeAllGoodsItemBeans.addAll(storeAllGoodBean.content);
                    mGridAdapter.setNewData(storeAllGoodsItemBeans);
                } else {
                    storeAllGoodsItemBeans.addAll(storeAllGoodBean.content);
                    mAdapter.setNewData(storeAllGoodsItemBeans);
                }

            }

            // The response's last flag decides between two outcomes. Either the adapter shows its
            // end-of-list footer and stops asking for more, or it just finishes this load and
            // waits for the next scroll to the bottom.
            if (storeAllGoodBean.last) {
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

    /**
     * Stops the spinner and puts the active adapter's footer into its failed state so the next
     * page can be retried.
     */
    @Override
    public void getAllGoodsListErr(DaqianResponse response) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (isGridView) {
            mGridAdapter.loadMoreFail();
        } else {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onDestroyView() {
        // Disposes the RxBus subscriptions made in initView so events stop reaching views that
        // have been torn down; initView adds fresh ones when the view is built again.
        mDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in initView, where the isRegistered check avoids a second
        // registration when the view is rebuilt while the fragment stays attached.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists from onCreate, before any view callbacks, so the load-more
        // listeners and refresh can call it.
        mPresenter = new StoreAllGoodsPresenter(this, _mActivity);
        Logger.t(TAG).d(" onCreate ");
        Bundle arguments = getArguments();
        int typeIndex = arguments.getInt("param1");
        // With type index 0 the status argument is never read and mStradeStatus stays null; it is
        // used only in a log line.
        if (typeIndex == 0) return;
        mStradeStatus = arguments.getString("param2");
    }

    @Override
    protected int setContentView() {
        Logger.t(TAG).d(" setContentView ");
        return R.layout.frag_store_all_price;
    }

    /**
     * Sticky delivery means a StoreBaseInfoEvent posted before this fragment registers is still
     * handed over on registration, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStoreBaseInfo(StoreBaseInfoEvent storeBaseInfo) {
        if (storeBaseInfo != null) {
            sellerId = storeBaseInfo.getSellerId();
        }
    }

    @Override
    public void initView() {
        super.initView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Builds the list or the grid according to isGridView, which is false on first creation,
        // so the list layout comes first.
        initRecyclerView(isGridView);
        initRefreshLayout();
        Logger.t(TAG).d(" onViewCreated ");

        // Each order event flips the price sort direction and reloads
        mDisposables.add(RxBus.getDefault().observe(StoreAllOrderEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<StoreAllOrderEvent>() {
            @Override
            public void accept(StoreAllOrderEvent storeAllOrderEvent) throws Exception {
                searchOrder = !searchOrder;
                refresh(searchOrder);

            }
        }));


        // Pay results and confirm-receipt events are only logged, and the delivery subscription
        // takes no action.
        mDisposables.add(RxBus.getDefault().observe(PayResultEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PayResultEvent>() {
            @Override
            public void accept(PayResultEvent payResultEvent) throws Exception {
                Logger.t(TAG).d(">>> PayResultEvent autoRefresh mStradeStatus:" + mStradeStatus);
            }
        }));

        mDisposables.add(RxBus.getDefault().observe(ConfirmReceiptEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ConfirmReceiptEvent>() {
            @Override
            public void accept(ConfirmReceiptEvent confirmReceiptEvent) throws Exception {
                Logger.t(TAG).d(">>> receive ConfirmReceiptEvent ");
            }
        }));

        mDisposables.add(RxBus.getDefault().observe(MyDeliveryEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MyDeliveryEvent>() {
            @Override
            public void accept(MyDeliveryEvent myDeliveryEvent) throws Exception {

            }
        }));

        // Second route for the seller id besides the sticky EventBus subscriber; whichever event
        // arrives last sets the value used by the next refresh.
        mDisposables.add(RxBus.getDefault().observe(StoreBaseInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<StoreBaseInfoEvent>() {
            @Override
            public void accept(StoreBaseInfoEvent storeBaseInfoEvent) throws Exception {
                sellerId = storeBaseInfoEvent.getSellerId();
            }
        }));

        mDisposables.add(RxBus.getDefault().observe(LayoutChangeEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LayoutChangeEvent>() {
            @Override
            public void accept(LayoutChangeEvent layoutChangeEvent) throws Exception {

                // The event's flag chooses the layout: true drops the background for the grid, and
                // false restores the list background. initRecyclerView then builds a new adapter
                // of that kind over the same item list, so the items already loaded carry over.
                isGridView = layoutChangeEvent.getmLayoutType();
                if (layoutChangeEvent.getmLayoutType()) {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setBackground(null);
                    }

                } else {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setBackgroundResource(R.drawable.bg_list_style);
                    }
                }

                initRecyclerView(layoutChangeEvent.getmLayoutType());


            }
        }));
    }

    /**
     * Creates a fresh adapter on every call and attaches it with a matching layout manager: a
     * two-column vertical StaggeredGridLayoutManager for the grid or a LinearLayoutManager for the
     * list. Both hook load-more to the presenter. Nothing happens while the recycler view is
     * unbound, and in that case isGridView is not updated either.
     */
    public void initRecyclerView(boolean isGridView) {

        if (mRecyclerView != null) {
            this.isGridView = isGridView;
            if (isGridView) {
                mGridAdapter = new TransactionGridAdapter(R.layout.template_store_goods_view_grild, storeAllGoodsItemBeans);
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

                mAdapter = new TransactionAdapter(R.layout.item_store_all_good, storeAllGoodsItemBeans);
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

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Pull-down refresh reloads with the current sort direction, without flipping it the way an
     * order event does.
     */
    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(255, 165, 0));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                refresh(searchOrder);
            }
        });
    }

    /**
     * Disables load-more on the active adapter while the first page reloads, shows the spinner and
     * asks the presenter for sellerId's goods sorted by price; getAllGoodsListOk re-enables
     * load-more. It returns early if the list adapter, the refresh layout or the presenter is
     * missing.
     */
    private void refresh(boolean orderIndex) {

        if (mAdapter == null || mSwipeRefreshLayout == null || mPresenter == null) {
            isRefrash = false;
            return;
        }
        if (isGridView) {
            mGridAdapter.setEnableLoadMore(false);
        } else {
            mAdapter.setEnableLoadMore(false);
        }
        mSwipeRefreshLayout.setRefreshing(true);

        // true sorts by price descending, false ascending
        if (orderIndex) {
            GoodsRequestBean goodsRequestBean = new GoodsRequestBean("price", "", "", "DESC", sellerId);
            mPresenter.autoRefresh(goodsRequestBean);
        } else {
            GoodsRequestBean goodsRequestBean = new GoodsRequestBean("price", "", "", "ASC", sellerId);
            mPresenter.autoRefresh(goodsRequestBean);
        }

        isRefrash = true;
    }

    @Override
    protected void lazyLoad() {
        Logger.t(TAG).d(" lazyLoad ");
    }

    @Override
    public void reload() {
        Logger.t(TAG).d(">>> reload ");
    }

    @Override
    public void showNormal() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(DaqianResponse response) {

    }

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
    public void getTransactionListOk(List<Transaction> pListBean, boolean isRefresh) {

    }

    /**
     * Stops the spinner and marks load-more failed on the list adapter, whatever layout is active.
     */
    @Override
    public void getTransactionListErr(DaqianResponse response) {
        Logger.t(TAG).d(">>> getTransactionListErr ");
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        mAdapter.setEnableLoadMore(true);
        mAdapter.loadMoreFail();

    }

    private void loadMore() {

    }


    /**
     * Binds one goods item into a list row. It fills the name, sales volume, price text and
     * picture, adds a status label for out-of-stock or invalid goods, and sets a click that opens
     * the goods detail screen.
     */
    public class TransactionAdapter extends BaseQuickAdapter<StoreAllGoodsItemBean, BaseViewHolder> {

        private static final String TAG = "TransactionAdapter";
        private static final String PRICE_FORMAT = "%s";

        public TransactionAdapter(int layoutResId, @Nullable List<StoreAllGoodsItemBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, StoreAllGoodsItemBean item) {
            TextView tv_rmb_flag = holder.getView(R.id.tv_rmb_flag);
            TextView tv_consignment_goods_price = holder.getView(R.id.tv_consignment_goods_price);

            // Rows are recycled, so the status label, its background, the circle and the red price
            // colors are reset first. Otherwise a row that once showed an out-of-stock item would
            // keep its grey price and label when rebound to a normal item.
            holder.setText(R.id.goods_state, "");
            holder.getView(R.id.goods_state).setBackground(null);
            holder.getView(R.id.tv_circle).setBackground(null);

            tv_rmb_flag.setTextColor(getResources().getColor(R.color.red));
            tv_consignment_goods_price.setTextColor(getResources().getColor(R.color.red));
            if (item != null) {
                // OUTOFSTOCK and INVALID each set their own label text with the same label
                // background and circle, and grey out the price; any other status keeps the reset
                // look.
                if ("OUTOFSTOCK".equals(item.goodsStats)) {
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
                holder.setText(R.id.tv_consignment_goods_name, item.goodsName);
                holder.setText(R.id.tv_good_sale_num, item.salesVolume);
                // The current price goes through Utils.amountUnitFenToYuan with false as its
                // second argument, and PRICE_FORMAT inserts the resulting string unchanged.
                holder.setText(R.id.tv_consignment_goods_price,
                        String.format(PRICE_FORMAT, Utils.amountUnitFenToYuan(item.getGoodsCurrentPrice(), false)));
                Utils.showImageOnImageView((QMUIRadiusImageView) holder.getView(R.id.iv_consignment_goods_logo), item.goodsPicture);


                // The position is read at click time, not at bind time, and indexes the fragment's
                // current item list. That item's cardCode goes to NewGoodsInfoActivity as param1.
                holder.getView(R.id.rl_template_goods).setOnClickListener(v -> {
                    Intent intent = new Intent(_mActivity, NewGoodsInfoActivity.class);
                    Logger.t(TAG).d(">>>  Position:" + holder.getLayoutPosition() + "  goodsId" + storeAllGoodsItemBeans.get(holder.getLayoutPosition()).cardCode);
                    intent.putExtra("param1", storeAllGoodsItemBeans.get(holder.getLayoutPosition()).cardCode);
                    Utils.toActivity(_mActivity, intent);
                });

            }
        }

    }

    /**
     * Same binding as TransactionAdapter, used for the two-column grid with its own item layout.
     */
    public class TransactionGridAdapter extends BaseQuickAdapter<StoreAllGoodsItemBean, BaseViewHolder> {

        private static final String TAG = "TransactionAdapter";
        private static final String PRICE_FORMAT = "%s";

        public TransactionGridAdapter(int layoutResId, @Nullable List<StoreAllGoodsItemBean> data) {
            super(layoutResId, data);
        }

        /**
         * Only delegates, so every grid cell gets the default item view type.
         */
        @Override
        protected int getDefItemViewType(int position) {
            return super.getDefItemViewType(position);
        }

        @Override
        protected void convert(BaseViewHolder holder, StoreAllGoodsItemBean item) {
            TextView tv_rmb_flag = holder.getView(R.id.tv_rmb_flag);
            TextView tv_consignment_goods_price = holder.getView(R.id.tv_consignment_goods_price);

            // Same reset as the list adapter, needed because grid cells are recycled too.
            holder.setText(R.id.goods_state, "");
            holder.getView(R.id.goods_state).setBackground(null);
            holder.getView(R.id.tv_circle).setBackground(null);

            tv_rmb_flag.setTextColor(getResources().getColor(R.color.red));
            tv_consignment_goods_price.setTextColor(getResources().getColor(R.color.red));
            if (item != null) {

                if ("OUTOFSTOCK".equals(item.goodsStats)) {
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


                holder.setText(R.id.tv_consignment_goods_name, item.goodsName);
                holder.setText(R.id.tv_good_sale_num, item.salesVolume);
                holder.setText(R.id.tv_consignment_goods_price,
                        String.format(PRICE_FORMAT, Utils.amountUnitFenToYuan(item.getGoodsCurrentPrice(), false)));
                Utils.showImageOnImageView((QMUIRadiusImageView) holder.getView(R.id.iv_consignment_goods_logo), item.goodsPicture);


                // As in the list, the layout position is read at click time and looked up in the
                // shared item list.
                holder.getView(R.id.rl_template_goods).setOnClickListener(v -> {
                    Intent intent = new Intent(_mActivity, NewGoodsInfoActivity.class);
                    Logger.t(TAG).d(">>>  Position:" + holder.getLayoutPosition() + "  goodsId" + storeAllGoodsItemBeans.get(holder.getLayoutPosition()).cardCode);
                    intent.putExtra("param1", storeAllGoodsItemBeans.get(holder.getLayoutPosition()).cardCode);
                    Utils.toActivity(_mActivity, intent);
                });
            }
        }

    }


}
