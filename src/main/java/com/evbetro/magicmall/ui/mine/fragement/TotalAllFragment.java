/*
 * Shows a store's goods in a pull-to-refresh RecyclerView that switches between a one-column list
 * and a two-column staggered grid, paging through StoreAllGoodsPresenter. onCreate builds the
 * presenter and registers with EventBus. initView sets up the list, the refresh layout and the
 * RxBus subscriptions. A sticky StoreBaseInfoEvent supplies sellerId, and it, lazyLoad and a swipe
 * all go through refresh. The presenter answers through getAllGoodsListOk/Err, which replace or
 * extend storeAllGoodsItemBeans and set the active adapter's load-more state.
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

public class TotalAllFragment extends TTNewBaseFragment<StoreAllGoodsPresenter> implements StoreAllGoodsContract.View  {
    private static final String TAG = "TotalAllFragment";

    /**
     * Adapter for list mode; mGridAdapter below serves grid mode. Only the adapter matching
     * isGridView is attached, and the grid one stays null until the layout is first switched to
     * grid.
     */
    private TransactionAdapter mAdapter;
    private TransactionGridAdapter mGridAdapter;

    private StoreAllGoodsPresenter mPresenter;

    private List<Transaction> transactionList = new ArrayList<>(21);

    /**
     * Rows on screen: a refresh result replaces this list and a load-more result is appended to
     * it. The click handlers index into it by layout position, so it must match the attached
     * adapter's data.
     */
    private List<StoreAllGoodsItemBean> storeAllGoodsItemBeans  = new ArrayList<>(21);

    /**
     * Read from "param2" only when "param1" is nonzero; otherwise it stays null. In the shown code
     * it is only logged.
     */
    private String mStradeStatus;

    @BindView(R.id.normal_view)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.transaction_detail_list_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.view_stub)
    View viewStub;

    /**
     * Set true once refresh has sent a request, and false when refresh returns early because
     * views, adapter or presenter are not ready yet.
     */
    private boolean isRefrash = false;

    /**
     * Current layout mode. It decides which of the two adapters each callback and refresh touches,
     * and initRecyclerView and the LayoutChangeEvent handler change it.
     */
    private boolean isGridView = false;
    /**
     * Holds the RxBus subscriptions made in initView. clear() in onDestroyView disposes them so
     * their handlers stop touching views, and the container stays usable for the next initView.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Comes from the sticky StoreBaseInfoEvent and is sent with every refresh request; it is null
     * until that event arrives.
     */
    private String sellerId;

    /**
     * On a refresh it re-enables paging, stops the spinner and replaces the rows with
     * bean.content; otherwise it appends bean.content. In both cases bean.last then chooses
     * loadMoreEnd (no further pages) or loadMoreComplete (the next page may be requested). A null
     * bean changes nothing, including the spinner.
     */
    @Override
    public void getAllGoodsListOk(StoreAllGoodBean bean, boolean isRefrash ) {
        if ( bean != null ){
            if ( isRefrash ){
                if ( isGridView){
                    mGridAdapter.setEnableLoadMore(true);
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    // The old list is emptied before the field switches to the response's list.
                    // setNewData then gives the adapter that same list, so field and adapter stay
                    // in step.
                    storeAllGoodsItemBeans.clear();
                    storeAllGoodsItemBeans = bean.content;
                    mGridAdapter.setNewData(storeAllGoodsItemBeans);
                }else{
                    mAdapter.setEnableLoadMore(true);
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    storeAllGoodsItemBeans.clear();
                    storeAllGoodsItemBeans = bean.content;
                    mAdapter.setNewData(storeAllGoodsItemBeans);
                }
            }else{
                if ( isGridView){
                    // Appends the page to the shared list, and setNewData makes the adapter redraw
                    // all rows.
                    storeAllGoodsItemBeans.addAll(bean.content);
                    mGridAdapter.setNewData(storeAllGoodsItemBeans);
                }else{
                    storeAllGoodsItemBeans.addAll(bean.content);
                    mAdapter.setNewData(storeAllGoodsItemBeans);
                }
            }
            if (bean.last) {
                if ( isGridView) {
                    mGridAdapter.loadMoreEnd();
                }else{
                    mAdapter.loadMoreEnd();
                }
            } else {
                if ( isGridView) {
                    mGridAdapter.loadMoreComplete();
                }else{
                    mAdapter.loadMoreComplete();
                }
            }
        }
    }

    private void loadMore() {
   }

    /**
     * Packs from as "param1" and param2 as "param2" for onCreate to read. For example,
     * getInstance(0, "x") leaves mStradeStatus null, because onCreate returns before reading
     * "param2".
     */
    public static TotalAllFragment getInstance(int from , String param2) {
        TotalAllFragment fragment = new TotalAllFragment();
        Bundle args = new Bundle();
        args.putInt("param1", from);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentView() {
        Logger.t(TAG).d(" setContentView ");
        // Supplies the views that TotalAllFragment_ViewBinding looks up by id.
        return R.layout.frag_store_all_total;
    }

    /**
     * Sticky: EventBus delivers it on the main thread, including right at register() if one was
     * posted earlier. That happens in onCreate, before the adapter and views exist, so refresh
     * returns early and only sellerId is kept for a later refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStoreBaseInfo(StoreBaseInfoEvent event) { // 通过@Subscribe 进行订阅
        if (event != null) {
            sellerId =  event.getSellerId();
            refresh();
            Logger.t(TAG).d(" onStoreBaseInfo sellerId:"+sellerId);
        }
    }

    /**
     * Starts in list mode, or in whatever mode isGridView holds, then hooks up the swipe gesture
     * and subscribes to RxBus events on the main thread.
     */
    @Override
    public void initView() {
        super.initView();
        initRecyclerView(isGridView);
        initRefreshLayout();
        Logger.t(TAG).d(" onViewCreated ");
        mDisposables.add(RxBus.getDefault().observe(LayoutChangeEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LayoutChangeEvent>() {
            @Override
            public void accept(LayoutChangeEvent layoutChangeEvent) throws Exception {

            }
        }));
        mDisposables.add(RxBus.getDefault().observe(PayResultEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PayResultEvent>() {
            @Override
            public void accept(PayResultEvent payResultEvent) throws Exception {
                Logger.t(TAG).d(">>> PayResultEvent autoRefresh mStradeStatus:"+ mStradeStatus);
            }
        }));
        mDisposables.add(RxBus.getDefault().observe(ConfirmReceiptEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ConfirmReceiptEvent>() {
            @Override
            public void accept(ConfirmReceiptEvent confirmReceiptEvent) throws Exception {
                Logger.t(TAG).d(">>> receive ConfirmReceiptEvent ");
            }
        }));

        mDisposables.add(RxBus.getDefault().observe(MyDeliveryEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MyDeliveryEvent>() {
            @Override
            public void accept(MyDeliveryEvent myDeliveryEvent) throws Exception {

            }
        }));
        mDisposables.add(RxBus.getDefault().observe(StoreBaseInfoEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<StoreBaseInfoEvent>() {
            @Override
            public void accept(StoreBaseInfoEvent storeBaseInfoEvent) throws Exception {
            }
        }));
        // Of the RxBus handlers here, this one alone changes state. Grid mode drops the list
        // background and list mode restores bg_list_style, and then the RecyclerView is rebuilt
        // with the other adapter.
        mDisposables.add(RxBus.getDefault().observe(LayoutChangeEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LayoutChangeEvent>() {
            @Override
            public void accept(LayoutChangeEvent layoutChangeEvent) throws Exception {
                isGridView = layoutChangeEvent.getmLayoutType();
                if ( layoutChangeEvent.getmLayoutType()){
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setBackground(null);
                    }
                }else{
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setBackgroundResource(R.drawable.bg_list_style);
                    }
                }
                initRecyclerView(layoutChangeEvent.getmLayoutType());
            }
        }));
    }

    /**
     * Each call builds a fresh adapter over the current storeAllGoodsItemBeans, so rows already
     * loaded survive a mode switch. The grid uses two vertical staggered columns. In both modes,
     * reaching the end of the list calls mPresenter.loadMore() through the adapter's load-more
     * listener.
     */
    public void initRecyclerView(boolean isGridView) {
        //如果Fragment销毁了，mRecyclerView就可能为null了。
        if (mRecyclerView == null) return;
        this.isGridView = isGridView;
        if ( isGridView){
            mGridAdapter = new TransactionGridAdapter(R.layout.template_store_goods_view_grild, storeAllGoodsItemBeans);
            mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setAdapter(mGridAdapter);
            mGridAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    Logger.t(TAG).d(" isGridView  onLoadMoreRequested");
                    mPresenter.loadMore();
                }
            }, mRecyclerView);
        }else{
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

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets this fragment as its view, so its results come back through
        // getAllGoodsListOk/Err.
        mPresenter = new StoreAllGoodsPresenter(this, _mActivity);
        EventBus.getDefault().register(this);
        Logger.t(TAG).d(" onCreate ");
        // Expects the arguments written by getInstance.
        Bundle bundle = getArguments();
        int from = bundle.getInt("param1");

        if (from == 0) {
            return;
        }

        mStradeStatus = bundle.getString("param2");
    }

    /**
     * The spinner is orange, rgb(255, 165, 0), and a swipe calls refresh. This dereferences
     * mSwipeRefreshLayout directly, so it may only run after the views are bound, as initView
     * does.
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

    /**
     * Returns early while the list adapter, refresh layout or presenter is missing. Otherwise it
     * turns off paging on the active adapter so no page request runs during the reload, shows the
     * spinner and asks for sellerId's goods with "comprehensive" and "DESC". getAllGoodsListOk
     * turns paging back on when the first page arrives.
     */
    private void refresh() {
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
        GoodsRequestBean bean = new GoodsRequestBean("comprehensive", "","","DESC",sellerId);
        mPresenter.autoRefresh(bean);
        isRefrash = true;
    }

    /**
     * Unlike the boolean overload, this one always uses list mode and starts the adapter with null
     * data instead of storeAllGoodsItemBeans.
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
     * Loading is deferred to this hook, which reloads the first page.
     */
    @Override
    protected void lazyLoad() {
        Logger.t(TAG).d(" lazyLoad ");
        refresh();
    }

    @Override
    public void reload() {
        Logger.t(TAG).d(">>> reload ");
    }

    /**
     * Stops the spinner, re-enables paging on the list adapter and marks the last page request as
     * failed.
     */
    @Override
    public void getTransactionListErr(DaqianResponse reponse) {
        Logger.t(TAG).d(">>> getTransactionListErr ");
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        mAdapter.setEnableLoadMore(true);
        mAdapter.loadMoreFail();
    }

    @Override
    public void getTransactionListOk(List<Transaction> data, boolean mIsRefresh) {

    }

    /**
     * Stops the spinner and marks failure on whichever adapter is active. It does not call
     * setEnableLoadMore(true), so paging turned off by a failed refresh stays off until a later
     * refresh succeeds.
     */
    @Override
    public void getAllGoodsListErr(DaqianResponse reponse) {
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
    public void showNormal() {

    }

    @Override
    public void showError(DaqianResponse reponse) {

    }

    @Override
    public void showEmpty() {

    }

    /**
     * Binds one goods row in list mode, with name, sales volume, price, picture and sold-out or
     * invalid marking, and opens the goods page on a click.
     */
    public class TransactionAdapter extends BaseQuickAdapter<StoreAllGoodsItemBean, BaseViewHolder> {

        private static final String TAG = "TransactionAdapter";
        private static final String PRICE_FORMAT = "%s";

        public TransactionAdapter(int layoutResId, @Nullable List<StoreAllGoodsItemBean> data) {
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
        protected void convert(BaseViewHolder helper, StoreAllGoodsItemBean item) {
            // Holders are reused across positions, so the label, circle background and red price
            // colours are reset first. Otherwise a normal row could keep the grey "sold out" look
            // of a row bound earlier.
            QMUIRadiusImageView iv_consignment_goods_logo;
            TextView tv_consignment_goods_price;

            TextView tv_rmb_flag;

            tv_rmb_flag = helper.getView(R.id.tv_rmb_flag);
            tv_consignment_goods_price = helper.getView(R.id.tv_consignment_goods_price);
            helper.setText(R.id.goods_state, "");

            helper.getView(R.id.goods_state).setBackground(null);
            helper.getView(R.id.tv_circle).setBackground(null);

            tv_rmb_flag.setTextColor(getResources().getColor(R.color.red));
            tv_consignment_goods_price.setTextColor(getResources().getColor(R.color.red));

            if (item != null) {
                // Only "OUTOFSTOCK" and "INVALID" get a label and grey prices; any other status,
                // null included, keeps the reset state.
                if ("OUTOFSTOCK".equals(item.goodsStats)) {
                    if ( helper.getView(R.id.goods_state) != null){
                        helper.setText(R.id.goods_state, "售空");
                        helper.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                    }
                    helper.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                    tv_rmb_flag.setTextColor(getResources().getColor(R.color.txt_color_09));
                    tv_consignment_goods_price.setTextColor(getResources().getColor(R.color.txt_color_09));
                } else if ("INVALID".equals(item.goodsStats)) {
                    if ( helper.getView(R.id.goods_state) != null){
                        helper.setText(R.id.goods_state, "失效");
                        helper.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                    }
                    helper.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                    tv_rmb_flag.setTextColor(getResources().getColor(R.color.txt_color_09));
                    tv_consignment_goods_price.setTextColor(getResources().getColor(R.color.txt_color_09));
                }

                helper.setText(R.id.tv_consignment_goods_name, item.goodsName);
                helper.setText(R.id.tv_good_sale_num, item.salesVolume);
                // The price goes through Utils.amountUnitFenToYuan, and PRICE_FORMAT "%s" passes
                // its text through unchanged.
                helper.setText(R.id.tv_consignment_goods_price, String.format(PRICE_FORMAT,
                        Utils.amountUnitFenToYuan(item.getGoodsCurrentPrice(),false)));
                iv_consignment_goods_logo = helper.getView(R.id.iv_consignment_goods_logo);
                Utils.showImageOnImageView(iv_consignment_goods_logo, item.goodsPicture);

                // The layout position is read when the click happens, not at bind time. The row's
                // cardCode is taken from storeAllGoodsItemBeans and sent as "param1" to
                // NewGoodsInfoActivity.
                helper.getView(R.id.rl_template_goods).setOnClickListener((View view) -> {
                    Intent intent = new Intent(_mActivity, NewGoodsInfoActivity.class);
                    Logger.t(TAG).d(">>>  Position:"+helper.getLayoutPosition()+ "  goodsId" + storeAllGoodsItemBeans.get(helper.getLayoutPosition()).cardCode );
                    intent.putExtra("param1", storeAllGoodsItemBeans.get(helper.getLayoutPosition()).cardCode);
                    Utils.toActivity(_mActivity, intent);
                });
            }
        }
    }

    /**
     * Binds grid cells the same way as TransactionAdapter but with the grid template. Its TAG
     * string is also "TransactionAdapter".
     */
    public class TransactionGridAdapter extends BaseQuickAdapter<StoreAllGoodsItemBean, BaseViewHolder> {

        private static final String TAG = "TransactionAdapter";
        private static final String PRICE_FORMAT = "%s";

        public TransactionGridAdapter(int layoutResId, @Nullable List<StoreAllGoodsItemBean> data) {
            super(layoutResId, data);
        }


        @Override
        protected int getDefItemViewType(int position) {
            return super.getDefItemViewType(position);
        }

        @Override
        protected void convert(BaseViewHolder helper, StoreAllGoodsItemBean item) {
            QMUIRadiusImageView iv_consignment_goods_logo;
            TextView tv_consignment_goods_price;

            TextView tv_rmb_flag;

            tv_rmb_flag = helper.getView(R.id.tv_rmb_flag);
            tv_consignment_goods_price = helper.getView(R.id.tv_consignment_goods_price);
            helper.setText(R.id.goods_state, "");

            helper.getView(R.id.goods_state).setBackground(null);
            helper.getView(R.id.tv_circle).setBackground(null);

            tv_rmb_flag.setTextColor(getResources().getColor(R.color.red));
            tv_consignment_goods_price.setTextColor(getResources().getColor(R.color.red));

            if (item != null) {
                if ("OUTOFSTOCK".equals(item.goodsStats)) {
                    if ( helper.getView(R.id.goods_state) != null){
                        helper.setText(R.id.goods_state, "售空");
                        helper.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                    }
                    helper.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                    tv_rmb_flag.setTextColor(getResources().getColor(R.color.txt_color_09));
                    tv_consignment_goods_price.setTextColor(getResources().getColor(R.color.txt_color_09));
                } else if ("INVALID".equals(item.goodsStats)) {
                    if ( helper.getView(R.id.goods_state) != null){
                        helper.setText(R.id.goods_state, "失效");
                        helper.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                    }
                    helper.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                    tv_rmb_flag.setTextColor(getResources().getColor(R.color.txt_color_09));
                    tv_consignment_goods_price.setTextColor(getResources().getColor(R.color.txt_color_09));
                }

                helper.setText(R.id.tv_consignment_goods_name, item.goodsName);
                helper.setText(R.id.tv_good_sale_num, item.salesVolume);
                helper.setText(R.id.tv_consignment_goods_price, String.format(PRICE_FORMAT,
                        Utils.amountUnitFenToYuan(item.getGoodsCurrentPrice(),false)));
                iv_consignment_goods_logo = helper.getView(R.id.iv_consignment_goods_logo);
                Utils.showImageOnImageView(iv_consignment_goods_logo, item.goodsPicture);

                helper.getView(R.id.rl_template_goods).setOnClickListener((View view) -> {
                    Intent intent = new Intent(_mActivity, NewGoodsInfoActivity.class);
                    Logger.t(TAG).d(">>>  Position:"+helper.getLayoutPosition()+ "  goodsId" + storeAllGoodsItemBeans.get(helper.getLayoutPosition()).cardCode );
                    intent.putExtra("param1", storeAllGoodsItemBeans.get(helper.getLayoutPosition()).cardCode);
                    Utils.toActivity(_mActivity, intent);
                });
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Disposes the RxBus subscriptions before the view goes away, so the layout handler cannot
        // rebuild a RecyclerView that no longer exists.
        mDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with register() in onCreate. Until then, a sticky StoreBaseInfoEvent can still
        // reach onStoreBaseInfo.
        EventBus.getDefault().unregister(this);
    }
}
