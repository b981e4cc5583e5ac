/*
 * Shows the recently viewed goods as a paged, pull-to-refresh list, with an overlay for the empty
 * and error states. Every refresh path funnels into onRefreshData, which asks the presenter for
 * the first page. These paths are pull-down, lazyLoad, the login, logout and favorite-select
 * events, and the error overlay's button. The presenter answers through getFavoriteGoodsListOk or
 * getFavoriteGoodsListErr. Load-more requests from the adapter footer go to the presenter's
 * loadMore and come back through the same callbacks with isRehfresh false. favoriteGoodItemBeans
 * is the list the adapter displays, and row clicks index into it by position.
 */
package com.evbetro.magicmall.ui.favorite.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.fragment.SNewBaseFragment;
import com.evbetro.magicmall.contract.favorite.goods.SFavoriteGoodsRecentContract;
import com.evbetro.magicmall.model.favorite.FavoriteGoodItemBean;
import com.evbetro.magicmall.model.homepager.goods.FavoriteGoodBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.presenter.favorite.goods.SFavoriteGoodsRecentPresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.FravoriteSelectEvent;
import com.evbetro.magicmall.rxbus.event.LogoutEvent;
import com.evbetro.magicmall.rxbus.event.MainSwitchTabEvent;
import com.evbetro.magicmall.rxbus.event.PhoneLoginEvent;
import com.evbetro.magicmall.rxbus.event.QQLoginEvent;
import com.evbetro.magicmall.rxbus.event.WeChartLoginEvent;
import com.evbetro.magicmall.ui.homepager.activity.NewGoodsInfoActivity;
import com.evbetro.magicmall.ui.main.activity.SMainActivity;
import com.evbetro.magicmall.ui.mine.activity.LoginPhoneActivity;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observer;

/**
 * 收藏
 * 最近浏览页面
 * MVP基本框架
 */
public class SGoodsRecentFragement extends SNewBaseFragment<SFavoriteGoodsRecentPresenter> implements SFavoriteGoodsRecentContract.SView {

    private static final String TAG = "SGoodsRecentFragement";

    // 默认界面
    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;
    /**
     * Message text in the overlay; showEmpty and showError overwrite it for each state.
     */
    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;
    /**
     * The overlay's action button; its text and click behaviour depend on which state was shown
     * last.
     */
    @BindView(R.id.tv_default_function)
    TextView mDefaultFunction;
    /**
     * The overlay that covers the list for the empty and error states; showNormal hides it.
     */
    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.normal_view)
    RecyclerView mRecyclerView;
    /**
     * Assigned in initView, so refreshes and load-more requests work only after the view has been
     * built.
     */
    private SFavoriteGoodsRecentPresenter mPresenter;
    private TransactionAdapter mAdapter;

    private List<Object> mListData;

    /**
     * Holds the event subscriptions that initView makes; they live only as long as the view.
     */
    private final CompositeDisposable mViewDisposables = new CompositeDisposable();
    /**
     * The favorite-select subscription, which lives from onCreate to onDestroy, longer than any
     * single view.
     */
    private Disposable mSelectDisposable;


    /**
     * The same list object is handed to the adapter through setNewData, so row positions map
     * straight to entries here.
     */
    private List<FavoriteGoodItemBean> favoriteGoodItemBeans = new ArrayList<>();

    /**
     * Returns the live list the adapter shows, not a snapshot.
     */
    public List<FavoriteGoodItemBean> getFavoriteGoodItemBeans() {
        return favoriteGoodItemBeans;
    }

    /**
     * Stores both values in the arguments Bundle, which survives fragment recreation.
     */
    public static SGoodsRecentFragement getInstance(boolean param1, String param2) {
        SGoodsRecentFragement fragement = new SGoodsRecentFragement();
        Bundle args = new Bundle();
        args.putBoolean("param1", param1);
        args.putString("param2", param2);
        fragement.setArguments(args);
        return fragement;
    }


    /**
     * Requests the first page for the "GOODS" kind; the result comes back asynchronously through
     * the contract callbacks.
     */
    public void getData() {
        mPresenter.autoRefresh("GOODS");
    }

    /**
     * Turns off the load-more footer during a refresh so a page request cannot run alongside it;
     * getFavoriteGoodsListOk turns it back on when the refresh result arrives.
     */
    private void onRefreshData() {
        if (mAdapter != null )
        {
            mAdapter.setEnableLoadMore(false);
        }
        // Shows the spinner for refreshes that did not start from a pull-down, such as lazyLoad or
        // bus events; a pull is already spinning.
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing())
        {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        getData();
    }

    /**
     * Colours the refresh spinner orange, rgb(255, 165, 0), and routes each pull-down into
     * onRefreshData.
     */
    private void initRefreshLayout() {
        // 设置刷新时动画的颜色
        mSwipeRefreshLayout.setColorSchemeColors(
                Color.rgb(255, 165, 0));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshData();
            }
        });
    }

    /**
     * Sets up a vertical list whose adapter starts with no rows. When the footer is reached, the
     * adapter calls the load-more listener bound to mRecyclerView, which asks the presenter for
     * the next page.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // RecyclerView 自身尺寸固定,优化
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new TransactionAdapter(R.layout.item_favorite_good, null);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Logger.t(TAG).d(" other transaction list load more");
                mPresenter.loadMore();
            }
        },mRecyclerView);
        Logger.t(TAG).d(">>> initRecyclerView " );

    }

    /**
     * Refresh layout and list are set up before the presenter exists. The event handlers
     * registered next all call onRefreshData, so they rely on mPresenter being set by the time an
     * event arrives.
     */
    @Override
    public void initView() {
        super.initView();
        initRefreshLayout();
        initRecyclerView();
        mPresenter = new SFavoriteGoodsRecentPresenter(this, _mActivity);
        Logger.t(TAG).d(" initView ");

        // 登录成功后进行刷新
        mViewDisposables.add(RxBus.getDefault().observe(PhoneLoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PhoneLoginEvent>() {
                    @Override
                    public void accept(PhoneLoginEvent phoneLoginEvent) throws Exception {
                        onRefreshData();
                    }
                }));

        // 登录成功后进行刷新
        mViewDisposables.add(RxBus.getDefault().observe(QQLoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<QQLoginEvent>() {
                    @Override
                    public void accept(QQLoginEvent qqLoginEvent) throws Exception {
                        onRefreshData();
                    }
                }));

        // 登录成功后进行刷新
        mViewDisposables.add(RxBus.getDefault().observe(WeChartLoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeChartLoginEvent>() {
                    @Override
                    public void accept(WeChartLoginEvent weChartLoginEvent) throws Exception {
                        onRefreshData();
                    }
                }));

        // 退出登录后刷新页面
        mViewDisposables.add(RxBus.getDefault().observe(LogoutEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LogoutEvent>() {
                    @Override
                    public void accept(LogoutEvent logoutEvent) throws Exception {
                        onRefreshData();
                    }
                }));
    }

    @Override
    protected int setContentView() {
        Logger.t(TAG).d(" setContentView ");
        return R.layout.frag_favorite_goods_recent;
    }

    /**
     * Subscribes at creation rather than in initView, so the favorite-select refresh stays
     * registered across view rebuilds until onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.t(TAG).d(" onCreate ");

        // 收到收藏选择事件后进行刷新
        mSelectDisposable = RxBus.getDefault().observe(FravoriteSelectEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FravoriteSelectEvent>() {
                    @Override
                    public void accept(FravoriteSelectEvent fravoriteSelectEvent) throws Exception {
                        onRefreshData();
                    }
                });
    }

    /**
     * clear() disposes every view subscription but keeps the container usable, which lets initView
     * add fresh ones when the view is rebuilt; dispose() would make later additions be disposed at
     * once.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewDisposables.clear();
    }

    /**
     * Ends the creation-scoped subscription before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (mSelectDisposable != null) {
            mSelectDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        // Performs the page's first load through the shared refresh path.
        Logger.t(TAG).d(" lazyLoad ");
        onRefreshData();
    }

    @Override
    public void getFavoriteGoodsListOk(FavoriteGoodBean goodList, boolean isRehfresh) {
        if (null != goodList) {
            if (isRehfresh) {
                mAdapter.setEnableLoadMore(true);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // Empties the previous list object, which the adapter still holds, before the
                // field points at the new page.
                favoriteGoodItemBeans.clear();
                favoriteGoodItemBeans = goodList.content;
                mAdapter.setNewData(favoriteGoodItemBeans);
                // The empty check uses the response's contentSize count, not the length of
                // content.
                if (0 < goodList.contentSize) {
                    showNormal();
                } else {
                    showEmpty();
                }
            } else {
                favoriteGoodItemBeans.addAll(goodList.content);
                mAdapter.setNewData(favoriteGoodItemBeans);
            }
            // last decides whether the footer may ask for another page or shows its end state.
            if (goodList.last) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void getFavoriteGoodsListErr(DaqianResponse response) {
        // 请求接口错误
        boolean refreshing = mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing();
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mAdapter != null) {
            mAdapter.loadMoreFail();
        }
        // A failed later page keeps the rows shown; the footer offers the retry.
        if (refreshing || favoriteGoodItemBeans == null || favoriteGoodItemBeans.isEmpty()) {
            showError(response);
        }
    }

    /**
     * 界面正常状态逻辑处理
     */
    @Override
    public void showNormal() {
        // Hides the overlay so the list beneath is visible; null checks cover calls made when no
        // view is bound.
        if (mDefaultViewGroup != null)
        {
            mDefaultViewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * 界面为空时状态逻辑处理
     */
    @Override
    public void showEmpty() {

        // Shows the empty image and text and a button that opens SMainActivity with param1 0 and
        // broadcasts MainSwitchTabEvent(0). throttleFirst passes the first click and drops further
        // clicks for 3 seconds.
        if (mDefaultViewGroup != null)
        {
            mDefaultViewGroup.setVisibility(View.VISIBLE);
        }

        if (mDefaultViewImg != null)
        {
            mDefaultViewImg.setImageResource(R.mipmap.ic_empty_thing);
        }
        if (mDefaultViewText != null)
        {
            mDefaultViewText.setText("这里是空的");
        }
        if (mDefaultFunction != null)
        {
            mDefaultFunction.setText("去逛逛");

            RxView.clicks(mDefaultFunction)
                    .throttleFirst(3,TimeUnit.SECONDS)
                    .subscribe(new Observer<Void>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Void aVoid) {
                            Logger.t(TAG).d("点击事件  " + System.currentTimeMillis());
                            Intent intent = new Intent(_mActivity, SMainActivity.class);
                            intent.putExtra("param1", 0);
                            startActivity(intent);
                            RxBus.getDefault().send(new MainSwitchTabEvent<MainSwitchTabEvent>(0));
                        }
                    });
            mDefaultFunction.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 请求过程中产生错误时逻辑处理
     */
    @Override
    public void showError(final DaqianResponse response) {
        // Does nothing when the overlay is not bound; past this point the other overlay views are
        // used without null checks.
        if (mDefaultViewGroup == null)
        {
            return;
        }
        // The error code picks one of three layouts. The 20001 branch shows the network-error
        // image with a refresh button and a toast of the server message.
        if (response.getErrorCode() == 20001)
        {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载出错，请检查网络设置！");
            mDefaultFunction.setText("刷新");

            RxView.clicks(mDefaultFunction)
                    .throttleFirst(3,TimeUnit.SECONDS)
                    .subscribe(new Observer<Void>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Void aVoid) {
                            Logger.t(TAG).d("点击事件  " + System.currentTimeMillis());
                            // 重新刷新界面
                            onRefreshData();

                        }
                    });
            mDefaultFunction.setVisibility(View.VISIBLE);
            ToastHelper.showShortToast(_mActivity, response.getErrorMsg());
        }

        else if (response.getErrorCode() == 20000 ||
                response.getErrorCode() == 1700795)
        {
            // Codes 20000 and 1700795 show the not-logged-in image and a button that opens
            // LoginPhoneActivity; a later successful login fires an event that refreshes this
            // page.
            mDefaultViewImg.setImageResource(R.mipmap.ic_not_login);
            mDefaultViewText.setText("您还未登录");
            mDefaultFunction.setText("去登录");

            RxView.clicks(mDefaultFunction)
                    .throttleFirst(3,TimeUnit.SECONDS)
                    .subscribe(new Observer<Void>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Void aVoid) {
                            Logger.t(TAG).d("点击事件  " + System.currentTimeMillis());
                            Utils.toActivity(_mActivity,LoginPhoneActivity.class);
                        }
                    });

            mDefaultFunction.setVisibility(View.VISIBLE);
        }
        else
        {
            // Any other code shows a generic failure image and text plus a toast, and does not set
            // the action button's text or click handling.
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载失败了╮(╯_╰)╭");
            ToastHelper.showShortToast(_mActivity, response.getErrorMsg());
        }

        // Shown last, once every branch has filled in the overlay.
        mDefaultViewGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Binds each FavoriteGoodItemBean to one row of item_favorite_good, with styling that depends
     * on the goods status.
     */
    public class TransactionAdapter extends BaseQuickAdapter<FavoriteGoodItemBean, BaseViewHolder> {
        /**
         * A plain %s, so the formatted price string is inserted unchanged.
         */
        private static final String PRICE_FORMAT = "%s";
        private static final String TAG = "TransactionAdapter";
        public TransactionAdapter(int layoutResId, @Nullable List<FavoriteGoodItemBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FavoriteGoodItemBean item) {

            TextView good_state = helper.getView(R.id.tv_consignment_goods_name);
            TextView rmb_flag = helper.getView(R.id.tv_rmb_flag);
            TextView consignment_price = helper.getView(R.id.tv_consignment_goods_price);
            TextView tv_sell_out = helper.getView(R.id.goods_state);
            TextView tv_circle = helper.getView(R.id.tv_circle);
            helper.setText(R.id.goods_state,"");
            helper.getView(R.id.goods_state).setBackground(null);
            helper.getView(R.id.tv_circle).setBackground(null);
            rmb_flag.setTextColor(getResources().getColor(R.color.red));
            consignment_price.setTextColor(getResources().getColor(R.color.red));
            if (null != item) {
                // OUTOFSTOCK and INVALID differ only in label text (售空 vs 失效); both grey the
                // currency sign and price and show the circle badge. Any other status keeps the
                // red, unlabelled look.
                if ("OUTOFSTOCK".equals(item.goodsStats)){
                    if (helper.getView(R.id.goods_state) != null) {
                        helper.setText(R.id.goods_state,"售空");
                        helper.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                    }
                    helper.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                    rmb_flag.setTextColor(getResources().getColor(R.color.txt_color_09));
                    consignment_price.setTextColor(getResources().getColor(R.color.txt_color_09));
                }else if ("INVALID".equals(item.goodsStats)){
                    if (helper.getView(R.id.goods_state) != null) {
                        helper.setText(R.id.goods_state,"失效");
                        helper.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                    }
                    helper.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                    rmb_flag.setTextColor(getResources().getColor(R.color.txt_color_09));
                    consignment_price.setTextColor(getResources().getColor(R.color.txt_color_09));
                }

                helper.setText(R.id.tv_consignment_goods_name, item.goodsName);
                // The current price is converted by Utils.amountUnitFenToYuan, with false as its
                // flag, and inserted through PRICE_FORMAT.
                helper.setText(R.id.tv_consignment_goods_price,
                        String.format(PRICE_FORMAT, Utils.amountUnitFenToYuan(item.getGoodsCurrentPrice(),false)));
                Utils.showImageOnImageView((QMUIRadiusImageView) helper.getView(R.id.iv_consignment_goods_logo),
                        item.goodsPicture);


                // The click reads the item at the row's layout position when tapped, not the item
                // bound here, and passes its cardCode as param1 to NewGoodsInfoActivity.
                helper.getView(R.id.rl_template_goods).setOnClickListener(v -> {

                    Intent intent1 = new Intent(_mActivity, NewGoodsInfoActivity.class);
                    Logger.t(TAG).d(">>>  Position:" + helper.getLayoutPosition() + "  " + "goodsId" + favoriteGoodItemBeans.get(helper.getLayoutPosition()).cardCode);
                    intent1.putExtra("param1",favoriteGoodItemBeans.get(helper.getLayoutPosition()).cardCode);
                    Utils.toActivity(_mActivity,intent1);
                });
            }
        }

        /**
         * Each position becomes its own view type, so a view holder is reused only at the position
         * it was created for.
         */
        @Override
        protected int getDefItemViewType(int position) {
            // 以位置作为 itemViewType
            return position;
        }
    }
}
