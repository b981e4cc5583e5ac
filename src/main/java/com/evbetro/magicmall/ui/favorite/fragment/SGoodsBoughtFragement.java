/*
 * Shows the user's bought goods in a paginated list with pull-to-refresh, backed by
 * SFavoriteGoodsBoughtPresenter. Lazy loading, a swipe, the RxBus login and logout events and the
 * retry button all refresh through onRefreshData, which asks the presenter for the "GOODS" list.
 * The presenter's results arrive in getFavoriteGoodsListOk and getFavoriteGoodsListErr.
 * favoriteGoodItemBeans is both the adapter's data and the list that item clicks read from, so the
 * two must stay in step. When the list is empty or a load fails, a default panel with an image, a
 * message and an action button is shown.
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
import com.evbetro.magicmall.contract.favorite.goods.SFavoriteGoodsBoughtContract;
import com.evbetro.magicmall.model.favorite.FavoriteGoodBoughtItemBean;
import com.evbetro.magicmall.model.homepager.goods.FavoriteGoodBoughtBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.presenter.favorite.goods.SFavoriteGoodsBoughtPresenter;
import com.evbetro.magicmall.rxbus.RxBus;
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
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/*
    已购商品
 */
public class SGoodsBoughtFragement extends SNewBaseFragment<SFavoriteGoodsBoughtPresenter> implements
        SFavoriteGoodsBoughtContract.SView {
    private static final String TAG = "SGoodsBoughtFragement";

    @BindView(R.id.refresh_view)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.normal_view)
    RecyclerView mRecyclerView;

    /**
     * Created in initView, so methods that can run before that point check it for null.
     */
    private TransactionAdapter mAdapter;
    private List<Object> mListData;
    /**
     * Replaced wholesale on a refresh and appended to on load-more. Row clicks index into it by
     * layout position.
     */
    private List<FavoriteGoodBoughtItemBean> favoriteGoodItemBeans = new ArrayList<>();

    /**
     * These default panel widgets are shared by the empty, error and not-logged-in states, and
     * showEmpty and showError rewrite their image, text and button on each call.
     */
    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;
    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;
    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;
    @BindView(R.id.tv_default_function)
    TextView mDefaultFunction;

    private SFavoriteGoodsBoughtPresenter mPresenter;

    /**
     * Collects the RxBus subscriptions made in initView so that onDestroyView can drop them all at
     * once.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public SGoodsBoughtFragement() {
        // The presenter is made once per fragment instance, before any view exists, and it keeps
        // this fragment as its view.
        mPresenter = new SFavoriteGoodsBoughtPresenter(this, _mActivity);
    }

    /**
     * Stores param1 and param2 in the fragment arguments, which Android keeps when it recreates
     * the fragment.
     */
    public static SGoodsBoughtFragement  getInstance(boolean param1, String param2) {
        SGoodsBoughtFragement fragment = new SGoodsBoughtFragement();
        Bundle args = new Bundle();
        args.putBoolean("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    public void getData() {

        // Only sends the request. The spinner switched on in onRefreshData stays on until a list
        // callback turns it off.
        mPresenter.autoRefresh("GOODS");
    }

    /**
     * 显示刷新状态并重新加载数据
     */
    private void onRefreshData() {
        // Load-more is switched off during a refresh so that a page request cannot overlap it.
        // getFavoriteGoodsListOk switches it back on after a refreshed result.
        if (mAdapter != null) {
            mAdapter.setEnableLoadMore(false);
        }
        // A swipe gesture already shows the spinner, so it is switched on here only for refreshes
        // started in code, such as lazy loading or login events.
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        getData();
    }

    /**
     * 初始化下拉刷新控件
     */
    private void initRefreshLayout() {
        // The refresh spinner is drawn in orange, rgb(255, 165, 0).
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(255, 165, 0));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshData();
            }
        });
    }

    /**
     * 初始化recycleView数据
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Tells RecyclerView that changes to its content do not change its own size, so it can
        // skip relayout of itself.
        mRecyclerView.setHasFixedSize(true);

        // The adapter starts with no data, and rows appear once a list callback calls setNewData.
        mAdapter = new TransactionAdapter(R.layout.item_favorite_good_paid, null);
        mRecyclerView.setAdapter(mAdapter);

        /**
         * 加载更多
         */
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Logger.t("SGoodsBoughtFragement").d(" other transaction list load more");
                mPresenter.loadMore();
            }
        }, mRecyclerView);

        Logger.t("SGoodsBoughtFragement").d(">>> initRecyclerView ");
    }

    @Override
    public void initView() {
        super.initView();

        // The refresh layout and the list are set up before the RxBus subscriptions because every
        // handler calls onRefreshData, which uses both.
        initRefreshLayout();
        initRecyclerView();

        // Each login path (phone, QQ, WeChart) and logout reload the list on the main thread, so
        // the goods shown follow the current account.
        mDisposables.add(RxBus.getDefault().observe(PhoneLoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PhoneLoginEvent>() {
                    @Override public void accept(PhoneLoginEvent event) throws Exception {
                        onRefreshData();
                    }
                }));

        mDisposables.add(RxBus.getDefault().observe(QQLoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<QQLoginEvent>() {
                    @Override public void accept(QQLoginEvent event) throws Exception {
                        onRefreshData();
                    }
                }));

        mDisposables.add(RxBus.getDefault().observe(WeChartLoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeChartLoginEvent>() {
                    @Override public void accept(WeChartLoginEvent event) throws Exception {
                        onRefreshData();
                    }
                }));

        //退出登录
        mDisposables.add(RxBus.getDefault().observe(LogoutEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LogoutEvent>() {
                    @Override public void accept(LogoutEvent event) throws Exception {
                        onRefreshData();
                    }
                }));
        Logger.t("SGoodsBoughtFragement").d(" initView ");
    }

    @Override
    public void onDestroyView() {
        // Clearing here stops RxBus events from calling onRefreshData once the views are unbound.
        // clear keeps the container usable, so initView can add new subscriptions if the view is
        // created again.
        mDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void showNormal() {
        // The null check covers calls that arrive after the views were unbound.
        if(mDefaultViewGroup != null){
            mDefaultViewGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        if(mDefaultViewGroup != null){
            mDefaultViewGroup.setVisibility(View.VISIBLE);
        }
        if(mDefaultViewImg != null){
            mDefaultViewImg.setImageResource(R.mipmap.ic_empty_thing);
        }
        if(mDefaultViewText != null){
            mDefaultViewText.setText("这里是空的");
        }
        if(mDefaultFunction != null){
            mDefaultFunction.setText("去逛逛");
            // Clicks are throttled to one per three seconds. A click opens SMainActivity with
            // param1 set to 0 and sends MainSwitchTabEvent(0) so that the main screen switches to
            // tab index 0.
            RxView.clicks(mDefaultFunction)
                    .throttleFirst(3, TimeUnit.SECONDS)
                    .subscribe(new rx.Observer<Void>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Void aVoid) {
                            // 执行事件
                            Logger.t("SGoodsBoughtFragement").d("点击事件  " + System.currentTimeMillis());

                            Intent intent = new Intent(_mActivity, SMainActivity.class);
                            intent.putExtra("param1", 0);
                            startActivity(intent);
                            //通知主页切换tab
                            RxBus.getDefault().send(new MainSwitchTabEvent<Integer>(0));
                        }
                    });
            mDefaultFunction.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(DaqianResponse daqianResponse) {
        // Only the group is checked because the image, text and button are set and cleared
        // together with it by the view binding.
        if(mDefaultViewGroup == null){
            return;
        }
        // Code 20001 shows the network-error image and a throttled "刷新" button that calls
        // onRefreshData, and it also toasts the server message.
        if(daqianResponse.getErrorCode() == 20001){
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载出错，请检查网络设置！");
            mDefaultFunction.setText("刷新");
            RxView.clicks(mDefaultFunction)
                    .throttleFirst(3, TimeUnit.SECONDS)
                    .subscribe(new rx.Observer<Void>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Void aVoid) {
                            // 执行事件
                            Logger.t("SGoodsBoughtFragement").d("点击事件  " + System.currentTimeMillis());
                            onRefreshData();
                        }
                    });
            mDefaultFunction.setVisibility(View.VISIBLE);
            ToastHelper.showShortToast(_mActivity, daqianResponse.getErrorMsg());
        }else if(daqianResponse.getErrorCode() == 20000 || daqianResponse.getErrorCode() == 1700795){//未登录
            mDefaultViewImg.setImageResource(R.mipmap.ic_not_login);
            mDefaultViewText.setText("您还未登录");
            mDefaultFunction.setText("去登录");
            RxView.clicks(mDefaultFunction)
                    .throttleFirst(3, TimeUnit.SECONDS)
                    .subscribe(new rx.Observer<Void>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Void aVoid) {
                            // 执行事件
                            Logger.t("SGoodsBoughtFragement").d("点击事件  " + System.currentTimeMillis());
                            Utils.toActivity(_mActivity, LoginPhoneActivity.class);
                        }
                    });
            mDefaultFunction.setVisibility(View.VISIBLE);
        }else{
            // Any other code sets the image and message and toasts the server message. It leaves
            // the button text and visibility as an earlier state set them.
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载失败了╮(╯_╰)╭");
            ToastHelper.showShortToast(_mActivity, daqianResponse.getErrorMsg());
        }

        // The group is made visible only after whichever branch ran has filled it in.
        mDefaultViewGroup.setVisibility(View.VISIBLE);
    }

    @Override
    protected int setContentView() {
        Logger.t("SGoodsBoughtFragement").d(" setContentView ");
        return R.layout.frag_favorite_goods_bought;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.t("SGoodsBoughtFragement").d(" onCreate ");

    }

    /**
     * 懒加载时刷新数据
     */
    @Override
    protected void lazyLoad() {
        Logger.t("SGoodsBoughtFragement").d(" lazyLoad ");
        // Each lazy load starts from scratch through onRefreshData, which also switches the
        // spinner on.
        onRefreshData();
    }

    public class TransactionAdapter extends BaseQuickAdapter<FavoriteGoodBoughtItemBean, BaseViewHolder> {
        private static final String TAG = "TransactionAdapter";
        private static final String PRICE_FORMAT = "%s";

        public TransactionAdapter(int layoutResId, @Nullable List<FavoriteGoodBoughtItemBean> data) {
            super(layoutResId, data);
        }

        /**
         * Returning the position as the view type gives every row its own type, so RecyclerView
         * reuses a holder only for the same position.
         */
        protected int getDefItemViewType(int position) {
            return position;
        }

        @Override
        protected void convert(BaseViewHolder holder, FavoriteGoodBoughtItemBean item) {
            TextView tvName = holder.getView(R.id.tv_consignment_goods_name);
            TextView tvSign = holder.getView(R.id.tv_rmb_flag);
            TextView tvPrice = holder.getView(R.id.tv_consignment_goods_price);
            TextView tvState = holder.getView(R.id.goods_state);
            TextView tvCircle = holder.getView(R.id.tv_circle);
            // Holders are reused, so the state label, the circle background and the price colours
            // are reset to the normal look before each bind. Without this reset, a sold-out row's
            // grey label could carry over to a normal item.
            holder.setText(R.id.goods_state, "");
            holder.getView(R.id.goods_state).setBackground(null);
            holder.getView(R.id.tv_circle).setBackground(null);
            tvSign.setTextColor(getResources().getColor(R.color.red));
            tvPrice.setTextColor(getResources().getColor(R.color.red));
            if(item != null) {
                // "OUTOFSTOCK" and "INVALID" both grey out the price and add a label, and they
                // differ only in the label text. Any other goodsStats, including null, keeps the
                // reset look.
                if ("OUTOFSTOCK".equals(item.goodsStats)) {
                    if(holder.getView(R.id.goods_state) != null) {
                        holder.setText(R.id.goods_state, "售空");
                        holder.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                    }
                    holder.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                    tvSign.setTextColor(getResources().getColor(R.color.txt_color_09));
                    tvPrice.setTextColor(getResources().getColor(R.color.txt_color_09));
                } else if ("INVALID".equals(item.goodsStats)) {
                    if(holder.getView(R.id.goods_state) != null) {
                        holder.setText(R.id.goods_state, "失效");
                        holder.getView(R.id.goods_state).setBackgroundResource(R.drawable.fg_pic_lable);
                    }
                    holder.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
                    tvSign.setTextColor(getResources().getColor(R.color.txt_color_09));
                    tvPrice.setTextColor(getResources().getColor(R.color.txt_color_09));

                }
                holder.setText(R.id.tv_consignment_goods_name, item.goodsName);
                // getGoodsCurrentPrice goes through amountUnitFenToYuan before display, and
                // PRICE_FORMAT "%s" adds nothing around the result.
                holder.setText(R.id.tv_consignment_goods_price, String.format(PRICE_FORMAT,
                        Utils.amountUnitFenToYuan(item.getGoodsCurrentPrice(), false)));
                // 商品图片
                QMUIRadiusImageView itemView = holder.getView(R.id.iv_consignment_goods_logo);
                Utils.showImageOnImageView(itemView, item.goodsPicture);

                // The click reads favoriteGoodItemBeans at the holder's current layout position
                // rather than the bound item, so that list must match the adapter's rows. The
                // row's cardCode is passed to NewGoodsInfoActivity as "param1".
                holder.getView(R.id.rl_template_goods).setOnClickListener(v -> {
                    Intent intent = new Intent(_mActivity, NewGoodsInfoActivity.class);
                    Logger.t(TAG).d(">>>  Position:" + holder.getLayoutPosition() +
                            "  goodsId" + favoriteGoodItemBeans.get(holder.getLayoutPosition()).cardCode);
                    intent.putExtra("param1", favoriteGoodItemBeans.get(holder.getLayoutPosition()).cardCode);
                    Utils.toActivity(_mActivity, intent);
                });
            }
        }
    }

    @Override
    public void getFavoriteGoodsListOk(FavoriteGoodBoughtBean bean, boolean isrefresh) {
        // A null result is ignored, which leaves the spinner and the load-more state untouched.
        if (bean == null) {
            return;
        }
        if (isrefresh) {
            mAdapter.setEnableLoadMore(true);
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            // favoriteGoodItemBeans is then replaced by bean.content and the adapter receives that
            // same list, so later load-more appends change the adapter's data too.
            favoriteGoodItemBeans.clear();
            favoriteGoodItemBeans = bean.content;
            mAdapter.setNewData(favoriteGoodItemBeans);

            // The choice between the list and the empty panel follows contentSize, not the length
            // of bean.content.
            if(bean.contentSize > 0){
                showNormal();
            }else{
                showEmpty();
            }
        } else {
            // A load-more result is appended to the shared list, which is then set again on the
            // adapter to redraw it.
            favoriteGoodItemBeans.addAll(bean.content);
            mAdapter.setNewData(favoriteGoodItemBeans);
        }

        // bean.last marks the final page. loadMoreEnd stops further page requests, while
        // loadMoreComplete lets the next scroll ask for another page.
        if (bean.last) {
            mAdapter.loadMoreEnd();

        } else {
            mAdapter.loadMoreComplete();

        }
    }

    @Override
    public void getFavoriteGoodsListErr(DaqianResponse daqianResponse) {
        // Errors from refreshes, or while the list is empty, go to showError.
        boolean refreshing = mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing();
        // refreshing is read above, before the spinner is switched off here, because afterwards it
        // would always be false.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mAdapter != null) {
            // Marks the pending page request as failed so that the adapter leaves its loading
            // state.
            mAdapter.loadMoreFail();
        }
        // A load-more failure while rows are already listed keeps the list untouched. For example,
        // with the spinner off and 20 rows shown, showError is skipped.
        if (refreshing || favoriteGoodItemBeans == null || favoriteGoodItemBeans.isEmpty()) {
            showError(daqianResponse);
        }
    }
}
