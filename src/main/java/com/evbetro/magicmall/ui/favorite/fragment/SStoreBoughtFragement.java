/*
 * Shows a paged, pull-to-refresh list of paid stores in the favorites area. Each row shows the
 * store's logo, name, counts, certification label and up to three goods thumbnails. A refresh can
 * start from a swipe, from lazy load, from the retry action, or from any login or logout event on
 * the RxBus. Each refresh turns on the spinner and asks the presenter for the "STORE" list, and
 * scrolling to the end asks the presenter for the next page. The presenter answers through
 * getFavoriteStoreListOk or getFavoriteStoreListErr. These replace or extend paidStoreItemBeans,
 * drive the adapter's load-more footer, and switch the overlay between hidden, empty and error
 * states.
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
import com.evbetro.magicmall.contract.favorite.store.SFavoriteStoreBoughtContract;
import com.evbetro.magicmall.model.favorite.PaidStoreItemBean;
import com.evbetro.magicmall.model.homepager.ClickAction;
import com.evbetro.magicmall.model.homepager.store.PaidStoreBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.presenter.favorite.store.SFavoriteStoreBoughtPresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.LogoutEvent;
import com.evbetro.magicmall.rxbus.event.MainSwitchTabEvent;
import com.evbetro.magicmall.rxbus.event.PhoneLoginEvent;
import com.evbetro.magicmall.rxbus.event.QQLoginEvent;
import com.evbetro.magicmall.rxbus.event.WeChartLoginEvent;
import com.evbetro.magicmall.ui.main.activity.SMainActivity;
import com.evbetro.magicmall.ui.mine.activity.LoginPhoneActivity;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observer;

public class SStoreBoughtFragement extends SNewBaseFragment<SFavoriteStoreBoughtPresenter> implements SFavoriteStoreBoughtContract.SView{

    private static final String TAG =  "SStoreBoughtFragement";

    /**
     * ButterKnife fills these view fields through SStoreBoughtFragement_ViewBinding and sets them
     * back to null on unbind, which is why most view access below checks for null.
     */
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.normal_view)
    RecyclerView mRecyclerView;


    /**
     * This overlay group sits over the list for the empty and error states. showEmpty and
     * showError reconfigure the image, text and action button below it.
     */
    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;

    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;

    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;


    @BindView(R.id.tv_default_function)
    TextView mDefaultFunction;

    /**
     * Created in initRecyclerView, so it stays null until initView has run; onRefreshData checks
     * for that.
     */
    private TransactionAdapter mAdapter;

    /**
     * Backs the adapter. A first page replaces it with the server's content list and later pages
     * append to it, after which setNewData hands the same instance to the adapter.
     */
    private List<PaidStoreItemBean> paidStoreItemBeans = new ArrayList<PaidStoreItemBean>();




    private List<Object> mListData;

    /**
     * Holds the four RxBus login and logout subscriptions made in initView. onDestroyView clears
     * them so no bus event refreshes the list after the view is gone.
     */
    private final CompositeDisposable mBusDisposables = new CompositeDisposable();

    /**
     * Created once per fragment instance, with this fragment as the view that receives its
     * callbacks.
     */
    private SFavoriteStoreBoughtPresenter mPresenter = new SFavoriteStoreBoughtPresenter(this,_mActivity);


    /**
     * Stores column under "param1" and title under "param2" in the fragment arguments.
     */
    public static SStoreBoughtFragement getInstance(boolean column, String title) {
        SStoreBoughtFragement signFragment = new SStoreBoughtFragement();
        Bundle args = new Bundle();
        args.putBoolean("param1", column);
        args.putString("param2", title);
        signFragment.setArguments(args);
        return signFragment;
    }

    /**
     * Always asks for the "STORE" list from its first page. The result arrives through
     * getFavoriteStoreListOk or getFavoriteStoreListErr.
     */
    public void getData() {
        mPresenter.autoRefresh("STORE");
    }

    /**
     * 刷新数据
     */
    private void onRefreshData() {
        // Load-more is turned off during a full refresh so that scrolling to the end cannot start
        // a next-page request while page one reloads. getFavoriteStoreListOk turns it back on for
        // a first page.
        if (mAdapter!=null){
            mAdapter.setEnableLoadMore(false);
        }

        // The spinner is set here because refreshes from events, lazy load or retry don't come
        // from a swipe. The isRefreshing check skips it when the swipe gesture has already started
        // it.
        if (mSwipeRefreshLayout != null && (!mSwipeRefreshLayout.isRefreshing())) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        getData();
    }


    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        // 设置主题颜色
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(255,165,0));
        // 设置刷新监听
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe takes the same path as every other refresh trigger.
                onRefreshData();
            }
        });

    }

    @Override
    public void initView() {
        super.initView();
        initRefreshLayout();
        // The refresh layout and adapter are set up before the bus subscriptions, so an
        // event-driven refresh finds both in place.
        initRecyclerView();

        // Phone, QQ and WeChat login and logout each trigger a full refresh, because showError
        // shows a login prompt for some error codes, so the list depends on login state. observeOn
        // moves each handler to the main thread, since it touches views.
        mBusDisposables.add(RxBus.getDefault().observe(PhoneLoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PhoneLoginEvent>() {
                    @Override
                    public void accept(PhoneLoginEvent phoneLoginEvent) throws Exception {
                        onRefreshData();
                    }
                }));

        mBusDisposables.add(RxBus.getDefault().observe(QQLoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<QQLoginEvent>() {
                    @Override
                    public void accept(QQLoginEvent qqLoginEvent) throws Exception {
                        onRefreshData();
                    }
                }));

        mBusDisposables.add(RxBus.getDefault().observe(WeChartLoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeChartLoginEvent>() {
                    @Override
                    public void accept(WeChartLoginEvent weChartLoginEvent) throws Exception {
                        onRefreshData();
                    }
                }));

        mBusDisposables.add(RxBus.getDefault().observe(LogoutEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LogoutEvent>() {
                    @Override
                    public void accept(LogoutEvent logoutEvent) throws Exception {
                        onRefreshData();
                    }
                }));

        Logger.t(TAG).d(" initView ");
    }

    @Override
    public void getFavoriteStoreListOk(PaidStoreBean paidStoreBean, boolean firstPage) {
        // A null bean leaves the spinner, the footer and the overlay untouched.
        if (paidStoreBean!=null){
            // On a first page the spinner stops, the new content is swapped in, and the normal or
            // empty state is chosen. Later pages append to the current list instead.
            if (firstPage){//第一页数据
                mAdapter.setEnableLoadMore(true);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                paidStoreItemBeans.clear();
                // From here the field refers to the server's content list, so later pages' addAll
                // calls grow that same list.
                paidStoreItemBeans = paidStoreBean.content;
                mAdapter.setNewData(paidStoreItemBeans);


                // For example, a contentSize of 0 shows the empty overlay with its shopping
                // action, and a contentSize of 5 hides the overlay.
                if (paidStoreBean.contentSize>0){
                    showNormal();
                }else {
                    showEmpty();
                }
            }else {
                paidStoreItemBeans.addAll(paidStoreBean.content);
                mAdapter.setNewData(paidStoreItemBeans);
            }

            // last marks the final page. loadMoreEnd shows the end footer and stops further
            // onLoadMoreRequested calls, while loadMoreComplete lets the next scroll to the end
            // request another page.
            if (paidStoreBean.last){
                mAdapter.loadMoreEnd();
            }else {
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void getFavoriteStoreListErr(DaqianResponse daqianResponse) {
        // Read before the spinner is stopped. A spinning refresh means the failure belongs to a
        // full refresh and not to a later page, because load-more is off while refreshing.
        boolean refreshing = mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing();
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mAdapter != null) {
            mAdapter.loadMoreFail();
        }
        // A failed later page keeps the rows shown; the footer offers the retry.
        if (refreshing || paidStoreItemBeans == null || paidStoreItemBeans.isEmpty()) {
            // For example, a failed swipe refresh, or any failure with no rows loaded, shows the
            // error overlay. A failed page 3 with 20 rows already shown only marks the footer as
            // failed.
            showError(daqianResponse);
        }
    }

    @Override
    public void onDestroyView() {
        // Disposes the bus subscriptions before the base class tears down the view, so no event
        // handler runs against views that have been unbound.
        mBusDisposables.clear();
        super.onDestroyView();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setHasFixedSize(true);
        // Starts with no data; rows arrive through setNewData in getFavoriteStoreListOk.
        mAdapter = new TransactionAdapter(R.layout.item_paid_store, null);
        mRecyclerView.setAdapter(mAdapter);
        // Passing mRecyclerView lets the adapter detect a scroll to the last item and call
        // onLoadMoreRequested, which asks the presenter for the next page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        Logger.t(TAG).d(" other transaction list load more");
                        mPresenter.loadMore();
                    }
                },
                mRecyclerView);
        Logger.t(TAG).d(">>> initRecyclerView ");
    }


    @Override
    protected int setContentView() {
        Logger.t(TAG).d(" setContentView ");
        // The layout must contain every id that SStoreBoughtFragement_ViewBinding requires, or
        // binding throws.
        return  R.layout.frag_favorite_store_bought;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.t(TAG).d(" onCreate ");
    }

    @Override
    public void showNormal() {
        // The null check covers calls that arrive after the bindings are cleared.
        if (mDefaultViewGroup!=null){
            mDefaultViewGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        if (mDefaultViewGroup!=null){
            mDefaultViewGroup.setVisibility(View.VISIBLE);
        }
        if (mDefaultViewImg!=null){
            mDefaultViewImg.setImageResource(R.mipmap.ic_empty_thing);
        }

        if (mDefaultViewText!=null){
            mDefaultViewText.setText("这里是空的");
        }

        if (mDefaultFunction!=null){
            mDefaultFunction.setText("去逛逛");

            // throttleFirst lets at most one click through every 3 seconds. Each click that passes
            // opens SMainActivity with param1 set to 0 and posts MainSwitchTabEvent with index 0.
            RxView.clicks(mDefaultFunction)
                    .throttleFirst(3, TimeUnit.SECONDS)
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
                            RxBus.getDefault().send(new MainSwitchTabEvent<>(0));
                        }
                    });

            mDefaultFunction.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(DaqianResponse response) {
        // Returns before touching any default view once the bindings are cleared. Only the group
        // is checked because all six fields are bound and cleared together.
        if (mDefaultViewGroup == null) {
            return;
        }
        // Code 20001 shows the network-error image and a throttled refresh action that reruns
        // onRefreshData, and it toasts the server message.
        if (response.getErrorCode() == 20001) {
            //服务器异常
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载出错，请检查网络设置！");
            mDefaultFunction.setText("刷新");

            RxView.clicks(mDefaultFunction)
                    .throttleFirst(3, TimeUnit.SECONDS)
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
                            onRefreshData();
                        }
                    });

            mDefaultFunction.setVisibility(View.VISIBLE);
            ToastHelper.showShortToast(_mActivity, response.getErrorMsg());

        } else if (response.getErrorCode() == 20000 || response.getErrorCode() == 1700795) {
            //未登录
            mDefaultViewImg.setImageResource(R.mipmap.ic_not_login);
            // Codes 20000 and 1700795 show the login prompt, whose action opens
            // LoginPhoneActivity. A later login event then refreshes the list through the initView
            // subscriptions.
            mDefaultViewText.setText("您还未登录");
            mDefaultFunction.setText("去登录");

            RxView.clicks(mDefaultFunction)
                    .throttleFirst(3, TimeUnit.SECONDS)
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
                            //启动登录 页面
                            Utils.toActivity(_mActivity,
                                    LoginPhoneActivity.class);
                        }
                    });

            mDefaultFunction.setVisibility(View.VISIBLE);
        } else {
            //其他错误
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            // Any other code sets the failure image and text and toasts the message. The action
            // button's text, listener and visibility keep whatever the last state set.
            mDefaultViewText.setText("加载失败了╮(╯_╰)╭");

            ToastHelper.showShortToast(_mActivity, response.getErrorMsg());
        }
        // Made visible last so that every branch ends with the overlay shown.
        mDefaultViewGroup.setVisibility(View.VISIBLE);
    }

    @Override
    protected void lazyLoad() {
        // Runs a full refresh through the same path as a swipe.
        Logger.t(TAG).d(" lazyLoad ");
        //加载显示
        onRefreshData();
    }


    /**
     * Binds each PaidStoreItemBean to one item_paid_store row. It also wires the whole row to open
     * the store and each filled thumbnail to open its own good.
     */
    public class TransactionAdapter extends BaseQuickAdapter<PaidStoreItemBean, BaseViewHolder> {

        private static final String TAG = "TransactionAdapter";

        private static final String PRICE_FORMAT = "%s";

        public TransactionAdapter(int layoutResId,
                                  @Nullable List<PaidStoreItemBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper,
                               final PaidStoreItemBean item) {

            Utils.showImageOnImageView((ImageView) helper.getView(R.id.iv_preview_merchant_logo),item.storeLogo);
            helper.setText(R.id.iv_preview_merchant_name, item.storeName);
            ImageView iv_shop_number_one = helper.getView(R.id.iv_template_store_left);
            ImageView iv_shop_number_two = helper.getView(R.id.iv_template_store_center);
            ImageView iv_shop_number_three = helper.getView(R.id.iv_template_store_right);

            helper.setText(R.id.tv_sale_num, "在售商品:"+item.onSaleNum + "件");
            helper.setText(R.id.tv_collect_num, item.collectNum + "人已收藏");

            // An auditType of "bus" shows the enterprise label and "pre" shows the personal label.
            // Any other value leaves tv_certificate_style unchanged.
            if ("bus".equals(item.auditType)) {
                helper.setText(R.id.tv_certificate_style, "企业认证");
            }else if ("pre".equals(item.auditType)){
                helper.setText(R.id.tv_certificate_style, "个人认证");
            }

            Logger.t(TAG).d(">>> 000000000000000 begin" +item.storeName+" ");
            // Rows are recycled, so all three thumbnails and their listeners are cleared first. A
            // store with fewer goods then shows blank, unclickable slots rather than another
            // store's images.
            iv_shop_number_one.setImageDrawable(null);
            iv_shop_number_two.setImageDrawable(null);
            iv_shop_number_three.setImageDrawable(null);
            iv_shop_number_one.setOnClickListener(null);
            iv_shop_number_two.setOnClickListener(null);
            iv_shop_number_three.setOnClickListener(null);
            // goodsLists must not be null, since size() is called on it. For example, with two
            // goods the left and center slots get images and listeners while the right slot stays
            // cleared. Only the first slot also checks its element for null.
            if (item.goodsLists.size()>0&&item.goodsLists.get(0)!=null){
                Utils.showImageOnImageView(iv_shop_number_one,item.goodsLists.get(0).goodsPicture);
                Logger.t(TAG).d(">>> 000000000000000 "+item.goodsLists.get(0).goodsPicture);
            }

            if (item.goodsLists.size()>=2){
                Utils.showImageOnImageView(iv_shop_number_two,item.goodsLists.get(1).goodsPicture);
                Logger.t(TAG).d(">>> 11111111111111111111 "+item.goodsLists.get(1).goodsPicture);
            }

            if (item.goodsLists.size()>=3){
                Utils.showImageOnImageView(iv_shop_number_three,item.goodsLists.get(2).goodsPicture);

                Logger.t(TAG).d(">>> 222222222222222222222222 "+item.goodsLists.get(2).goodsPicture);
            }

            // Tapping the row gives the item's ClickAction the storeId and storeName, then
            // displays it. A null action makes the tap do nothing.
            helper.getView(R.id.jump_storeinfo).setOnClickListener(view -> {
                ClickAction mAction = item.mAction;
                if (mAction!=null){
                    mAction.setMerchantId(item.storeId);
                    mAction.setMerchantName(item.storeName);
                    mAction.display(view.getContext());
                }
            });

            //点击事件
            if (item.goodsLists.size()>=1){
                // Each thumbnail tap passes that good's ClickAction and cardCode to clickAction.
                helper.getView(R.id.iv_template_store_left).setOnClickListener(v -> clickAction(v,item.goodsLists.get(0).mClickAction,item.goodsLists.get(0).cardCode));
            }

            if (item.goodsLists.size()>=2){
                helper.getView(R.id.iv_template_store_center).setOnClickListener(v -> clickAction(v,item.goodsLists.get(1).mClickAction,item.goodsLists.get(1).cardCode));
            }

            if (item.goodsLists.size()>=3){
                helper.getView(R.id.iv_template_store_right).setOnClickListener(v -> clickAction(v,item.goodsLists.get(2).mClickAction,item.goodsLists.get(2).cardCode));
            }

        }


        /**
         * Sets the good's card code on the action, then displays it from the tapped view's
         * context. A null action only logs.
         */
        private void clickAction(View rootView,
                                 ClickAction action,
                                 String goodId) {
            Logger.d("templetGoods2 click action=" + action);
            if (action != null) {
                Logger.d("templetGoods2 click action exec");
                action.setCardId(goodId);
                action.display(rootView.getContext());
            }
        }
    }


}
