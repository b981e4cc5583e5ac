/*
 * Lists one seller's goods in a pull-to-refresh, load-more view that switches between a
 * single-column list and a two-column staggered grid. The seller id arrives in a sticky EventBus
 * event. The presenter fetches pages, and getAllGoodsListOk or getAllGoodsListErr then updates the
 * shared storeAllGoodsItemBeans list and the load-more state of whichever adapter isGridView
 * selects. A LayoutChangeEvent sent over RxBus rebuilds the adapter around that same list. Both
 * adapters bind rows the same way and open a goods detail screen when a row is tapped.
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

/**
 * 代售所有商品列表界面
 *
 */
public class StoreAllVolumeFragment extends TTNewBaseFragment<StoreAllGoodsPresenter> implements StoreAllGoodsContract.View {

    private static final String  TAG = "StoreAllVolumeFragment";

    @BindView(R.id.normal_view)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.transaction_detail_list_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.view_stub)
    View viewStub;

    /**
     * Set only by onStoreBaseInfo and passed as the last argument of GoodsRequestBean in refresh;
     * it stays null if no StoreBaseInfoEvent has been delivered by then.
     */
    private String sellerId;

    /**
     * Read from argument "param2" in onCreate only when "param1" is non-zero, otherwise left null;
     * it is only used in a log message.
     */
    private String mStradeStatus;
    /**
     * Created in onCreate, before initView wires the load-more listeners that call loadMore on it.
     */
    private StoreAllGoodsPresenter mPresenter;
    /**
     * List-mode adapter; created by initRecyclerView(false), which initView runs first, so refresh
     * can rely on it being non-null.
     */
    private TransactionAdapter mAdapter;
    /**
     * Grid-mode adapter; stays null until a LayoutChangeEvent switches to grid, and is replaced on
     * each switch.
     */
    private TransactionGridAdapter mGridAdapter;

    private List<Transaction> transactionList = new ArrayList<>(21);
    /**
     * Backing list handed to whichever adapter is current. A refresh replaces the reference with
     * the response's content list, and load-more appends to it; the row click handlers index into
     * this field, so it must stay the same list the adapter shows.
     */
    private List<StoreAllGoodsItemBean> storeAllGoodsItemBeans =new ArrayList<>(21);

    /**
     * True when the last refresh call actually issued a request, false when its preconditions
     * failed.
     */
    private boolean isRefrash=false;
    /**
     * Selects which adapter the presenter callbacks and refresh drive; updated by initRecyclerView
     * and by LayoutChangeEvent.
     */
    private boolean isGridView=false;
    /**
     * Holds the RxBus subscriptions made in initView; cleared in onDestroyView.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void getTransactionListOk(List<Transaction> transactions, boolean isRefresh) {

    }
    /**
     * Stops the spinner, re-enables load-more on the list adapter and marks the pending page as
     * failed, which lets the adapter show its retry footer.
     */
    @Override
    public void getTransactionListErr(DaqianResponse err) {
        Logger.t(TAG).d(">>> getTransactionListErr ");
        if (mSwipeRefreshLayout != null ) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mAdapter.setEnableLoadMore(true);
        mAdapter.loadMoreFail();
    }

    /**
     * The null check covers a callback that arrives after the view bindings are cleared; the
     * failure is reported to the adapter that matches the current layout.
     */
    @Override
    public void getAllGoodsListErr(DaqianResponse daqianResponse) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (isGridView) {
            mGridAdapter.loadMoreFail();
        } else {
            mAdapter.loadMoreFail();
        }
    }

    /**
     * On refresh, replaces the rows with the response page; otherwise appends the page. Then the
     * last flag ends or re-arms load-more. Example: 20 rows shown, next page of 20 with last=false
     * gives 40 rows and load-more stays on; with last=true the adapter shows its end footer. A
     * null response changes nothing, so the spinner is not stopped.
     */
    @Override
    public void getAllGoodsListOk(StoreAllGoodBean storeAllGoodBean, boolean isRefresh) {
        if (storeAllGoodBean != null) {
            if (isRefresh) {
                if (isGridView){
                    mGridAdapter.setEnableLoadMore(true);
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    // clear() empties the old list object first, then the field is pointed at the
                    // response content, so the adapter's new data is the response list itself.
                    storeAllGoodsItemBeans.clear();
                    storeAllGoodsItemBeans = storeAllGoodBean.content;
                    mGridAdapter.setNewData(storeAllGoodsItemBeans);
                }else {
                    mAdapter.setEnableLoadMore(true);
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    storeAllGoodsItemBeans.clear();
                    storeAllGoodsItemBeans = storeAllGoodBean.content;
                    mAdapter.setNewData(storeAllGoodsItemBeans);
                }
            } else {
                if (isGridView){
                    // After a refresh this field is the response's content list, so later pages
                    // are appended into that object.
                    storeAllGoodsItemBeans.addAll(storeAllGoodBean.content);
                    mGridAdapter.setNewData(storeAllGoodsItemBeans);
                }else {
                    storeAllGoodsItemBeans.addAll(storeAllGoodBean.content);
                    mAdapter.setNewData(storeAllGoodsItemBeans);
                }
            }
            // last marks the final page: loadMoreEnd stops further onLoadMoreRequested calls,
            // while loadMoreComplete allows the next one.
            if (storeAllGoodBean.last) {
                if (isGridView){
                    mGridAdapter.loadMoreEnd();
                }else {
                    mAdapter.loadMoreEnd();
                }
            } else {
                if (isGridView){
                    mGridAdapter.loadMoreComplete();
                }else {
                    mAdapter.loadMoreComplete();
                }
            }

        }
    }

    /**
     * Type goes into "param1" and status into "param2". onCreate keeps the status only for a
     * non-zero type, so getInstance(0, "x") leaves mStradeStatus null.
     */
    public static StoreAllVolumeFragment getInstance(int type, String status) {
        StoreAllVolumeFragment fragment = new StoreAllVolumeFragment();
        //封装参数
        Bundle bundle = new Bundle();
        bundle.putInt("param1", type);
        bundle.putString("param2", status);
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    protected int setContentView() {
        Logger.t(TAG).d(" setContentView ");
        return R.layout.frag_srore_all_volume;
    }

    /**
     * Sticky, so a StoreBaseInfoEvent posted before register() in initView is delivered during
     * registration, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStoreBaseInfo(StoreBaseInfoEvent event){
        if (event!=null){
            sellerId = event.getSellerId();
        }

    }

    /**
     * Registers for EventBus before anything else, so the sticky seller id is applied as early as
     * possible. The isRegistered check matters because initView can run again for a recreated view
     * while registration lasts until onDetach, and EventBus rejects a second register of the same
     * subscriber.
     */
    @Override
    public void initView() {
        super.initView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initRecyclerView(isGridView);
        initRefreshLayout();
        Logger.t(TAG).d(" onViewCreated ");
        // Pay-result events are only logged here and trigger no reload.
        mDisposables.add(RxBus.getDefault().observe(PayResultEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PayResultEvent>() {
            @Override
            public void accept(PayResultEvent payResultEvent) throws Exception {
                Logger.t(TAG).d(">>> PayResultEvent autoRefresh mStradeStatus:"+mStradeStatus);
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
        // true means grid: the grid drops the list background drawable, the list restores it, and
        // the recycler is rebuilt around the existing rows.
        mDisposables.add(RxBus.getDefault().observe(LayoutChangeEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LayoutChangeEvent>() {
            @Override
            public void accept(LayoutChangeEvent layoutChangeEvent) throws Exception {
                isGridView=layoutChangeEvent.getmLayoutType();
                if (layoutChangeEvent.getmLayoutType()){
                    if (mSwipeRefreshLayout!=null)
                        mSwipeRefreshLayout.setBackground(null);
                }else {
                    if (mSwipeRefreshLayout!=null)
                        mSwipeRefreshLayout.setBackgroundResource(R.drawable.bg_list_style);
                }
                initRecyclerView(layoutChangeEvent.getmLayoutType());
            }
        }));
    }

    /**
     * Does nothing until the RecyclerView is bound. Each call builds a new adapter over
     * storeAllGoodsItemBeans, so the previous adapter's load-more state is not carried over. In
     * both modes a load-more request goes to the presenter.
     */
    public void initRecyclerView(boolean isGridView){
        if (mRecyclerView!=null){
            this.isGridView=isGridView;
            if (isGridView){
                mGridAdapter = new TransactionGridAdapter(R.layout.template_store_goods_view_grild, storeAllGoodsItemBeans);
                // Two columns laid out vertically; cells may differ in height.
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

            }
            else {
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
    private void loadMore(){

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The presenter is built here, before any view exists. getArguments() is assumed to hold the
     * bundle from getInstance.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new StoreAllGoodsPresenter(this, _mActivity);
        Logger.t(TAG).d(" onCreate ");
        //获取fragment对应参数
        Bundle bundle = getArguments();
        // Type 0 returns early and leaves mStradeStatus null.
        if (bundle.getInt("param1") == 0){
            return;
        }
        mStradeStatus = bundle.getString("param2");
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(DaqianResponse err) {

    }

    @Override
    public void showNormal() {

    }

    /**
     * 初始化下来刷新组件
     */
    private void initRefreshLayout() {
        //设置刷新时动画的颜色，可以设置4个
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(255, 165, 0));
        // Pulling down the list triggers the same refresh that lazyLoad uses.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * Requires mAdapter even in grid mode, along with the spinner and the presenter. Load-more is
     * disabled so a page request cannot overlap the refresh; getAllGoodsListOk turns it back on.
     * The request carries "salesVolume", "DESC" and the current sellerId.
     */
    private void refresh(){
        if (mAdapter != null && mSwipeRefreshLayout != null && mPresenter != null) {
            if (isGridView) {
                mGridAdapter.setEnableLoadMore(false);
            } else {
                mAdapter.setEnableLoadMore(false);
            }
            mSwipeRefreshLayout.setRefreshing(true);
            GoodsRequestBean goodsRequestBean = new GoodsRequestBean("salesVolume", "",
                 "", "DESC",sellerId);

            mPresenter.autoRefresh(goodsRequestBean);
            isRefrash=true;
        }else {
            isRefrash=false;
        }
    }


    /**
     * List-only setup with an adapter that holds no data; unlike the boolean overload, it does not
     * share storeAllGoodsItemBeans.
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
     * The first data load is a full refresh, not a page append.
     */
    @Override
    protected void lazyLoad() {
        Logger.t(TAG).d(" lazyLoad ");
        refresh();
    }

    /**
     * Only logs; no reload is issued.
     */
    @Override
    public void reload() {
        Logger.t(TAG).d(">>> reload ");
    }

    /**
     * Inner class, so it can reach _mActivity, getResources() and the fragment's
     * storeAllGoodsItemBeans; it binds the grid cell layout.
     */
    public class TransactionGridAdapter extends BaseQuickAdapter<StoreAllGoodsItemBean, BaseViewHolder> {

        private static final String TAG = "TransactionAdapter";
        /**
         * "%s" passes the converted price string through unchanged.
         */
        private static final String PRICE_FORMAT = "%s";

        public TransactionGridAdapter(int layoutResId, @Nullable List<StoreAllGoodsItemBean> data) {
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
         * Holders are reused, so the status label, circle and red price colors are reset before
         * the status check; otherwise a greyed recycled cell would keep its old look.
         */
        @Override
        protected void convert(BaseViewHolder helper, StoreAllGoodsItemBean storeAllGoodsItemBean) {

            TextView tv_rmb_flag = helper.getView(R.id.tv_rmb_flag);
            TextView tv_consignment_goods_price = helper.getView(R.id.tv_consignment_goods_price);

            //判断库存状态的样式添加

            helper.setText(R.id.goods_state,"");
            helper.getView(R.id.goods_state).setBackground(null);
            helper.getView(R.id.tv_circle).setBackground(null);
            tv_rmb_flag.setTextColor(getResources().getColor(R.color.red));
            tv_consignment_goods_price.setTextColor(getResources().getColor(R.color.red));

            if (storeAllGoodsItemBean!=null){
                // "OUTOFSTOCK" and "INVALID" each get a label, a circle marker and grey price
                // text; any other status keeps the red defaults.
                if ("OUTOFSTOCK".equals(storeAllGoodsItemBean.goodsStats)){
                    if (helper.getView(R.id.goods_state)!=null) {
                        helper.setText(R.id.goods_state, "售空");
                        helper.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                    }
                    helper.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                    tv_rmb_flag.setTextColor(getResources().getColor(R.color.txt_color_09));
                    tv_consignment_goods_price.setTextColor(getResources().getColor(R.color.txt_color_09));
                }else if ("INVALID".equals(storeAllGoodsItemBean.goodsStats)){
                    if (helper.getView(R.id.goods_state)!=null) {
                        helper.setText(R.id.goods_state, "失效");
                        helper.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                    }
                    helper.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                    tv_rmb_flag.setTextColor(getResources().getColor(R.color.txt_color_09));
                    tv_consignment_goods_price.setTextColor(getResources().getColor(R.color.txt_color_09));
                }

                helper.setText(R.id.tv_consignment_goods_name, storeAllGoodsItemBean.goodsName);
                helper.setText(R.id.tv_good_sale_num, (storeAllGoodsItemBean.salesVolume));
                // The price shown is the goods' current price as returned by
                // Utils.amountUnitFenToYuan with false.
                helper.setText(R.id.tv_consignment_goods_price,
                        String.format(PRICE_FORMAT, Utils.amountUnitFenToYuan(storeAllGoodsItemBean.getGoodsCurrentPrice(), false)));

                QMUIRadiusImageView goodsImg =helper.getView(R.id.iv_consignment_goods_logo);
                Utils.showImageOnImageView(goodsImg, storeAllGoodsItemBean.goodsPicture);
                // The clicked item is looked up by the holder's current layout position in the
                // fragment's list, not taken from the item bound here; its cardCode is sent as the
                // "param1" extra.
                helper.getView(R.id.rl_template_goods).setOnClickListener(v -> {
                    Intent intent = new Intent(_mActivity, NewGoodsInfoActivity.class);
                    Logger.t(TAG).d(">>> "+" Position:"+helper.getLayoutPosition()+"  goodsId"+storeAllGoodsItemBeans.get(helper.getLayoutPosition()).cardCode);
                    intent.putExtra("param1", storeAllGoodsItemBeans.get(helper.getLayoutPosition()).cardCode);
                    Utils.toActivity(_mActivity, intent);
                });
            }
        }

    }

    /**
     * Same binding as TransactionGridAdapter but for the list row layout; a change to one convert
     * usually needs the same change in the other.
     */
    public class TransactionAdapter extends BaseQuickAdapter<StoreAllGoodsItemBean, BaseViewHolder> {

        private static final String TAG = "TransactionAdapter";
        private static final String PRICE_FORMAT = "%s";

        public TransactionAdapter(int layoutResId, @Nullable List<StoreAllGoodsItemBean> data) {
            super(layoutResId, data);
        }

        /**
         * Resets the reused holder's status label, circle and red price colors, greys them for
         * "OUTOFSTOCK" or "INVALID", then fills the name, sales count, price and image.
         */
        @Override
        protected void convert(BaseViewHolder helper, StoreAllGoodsItemBean storeAllGoodsItemBean) {

            TextView tv_rmb_flag = helper.getView(R.id.tv_rmb_flag);
            TextView tv_consignment_goods_price = helper.getView(R.id.tv_consignment_goods_price);

            //判断库存状态的样式添加

             helper.setText(R.id.goods_state,"");
            helper.getView(R.id.goods_state).setBackground(null);
            helper.getView(R.id.tv_circle).setBackground(null);
            tv_rmb_flag.setTextColor(getResources().getColor(R.color.red));
            tv_consignment_goods_price.setTextColor(getResources().getColor(R.color.red));

            if (storeAllGoodsItemBean!=null){
                if ("OUTOFSTOCK".equals(storeAllGoodsItemBean.goodsStats)){
                    if (helper.getView(R.id.goods_state)!=null) {
                        helper.setText(R.id.goods_state, "售空");
                        helper.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                    }
                    helper.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                    tv_rmb_flag.setTextColor(getResources().getColor(R.color.txt_color_09));
                    tv_consignment_goods_price.setTextColor(getResources().getColor(R.color.txt_color_09));
                }else if ("INVALID".equals(storeAllGoodsItemBean.goodsStats)){
                    if (helper.getView(R.id.goods_state)!=null) {
                        helper.setText(R.id.goods_state, "失效");
                        helper.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                    }
                    helper.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                    tv_rmb_flag.setTextColor(getResources().getColor(R.color.txt_color_09));
                    tv_consignment_goods_price.setTextColor(getResources().getColor(R.color.txt_color_09));
                }

                helper.setText(R.id.tv_consignment_goods_name, storeAllGoodsItemBean.goodsName);
                helper.setText(R.id.tv_good_sale_num, (storeAllGoodsItemBean.salesVolume));
                helper.setText(R.id.tv_consignment_goods_price,
                        String.format(PRICE_FORMAT, Utils.amountUnitFenToYuan(storeAllGoodsItemBean.getGoodsCurrentPrice(), false)));

                QMUIRadiusImageView goodsImg =helper.getView(R.id.iv_consignment_goods_logo);
                Utils.showImageOnImageView(goodsImg, storeAllGoodsItemBean.goodsPicture);
                helper.getView(R.id.rl_template_goods).setOnClickListener(v -> {
                    Intent intent = new Intent(_mActivity, NewGoodsInfoActivity.class);
                    Logger.t(TAG).d(">>> "+" Position:"+helper.getLayoutPosition()+"  goodsId"+storeAllGoodsItemBeans.get(helper.getLayoutPosition()).cardCode);
                    intent.putExtra("param1", storeAllGoodsItemBeans.get(helper.getLayoutPosition()).cardCode);
                    Utils.toActivity(_mActivity, intent);
                });
            }
        }

    }

    /**
     * Runs before super so that no RxBus callback touches views after they are unbound. clear()
     * rather than dispose() keeps the final CompositeDisposable usable for the subscriptions the
     * next initView adds.
     */
    @Override
    public void onDestroyView() {
        mDisposables.clear();
        super.onDestroyView();
    }

    /**
     * EventBus registration spans from the first initView to detach, so it outlives view
     * recreation.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

}
