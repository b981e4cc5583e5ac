/*
 * Shows the user's collected stores in a paged, pull-to-refresh list, and swaps in an empty,
 * not-logged-in or error panel when there is nothing to show. Every refresh goes through
 * onRefreshData to the presenter's autoRefresh: a swipe, the first lazy load, any login or logout
 * bus event, or the error panel's refresh button. Scrolling to the end of the list calls the
 * presenter's loadMore instead. Results come back through getFavoriteStoreListOk or
 * getFavoriteStoreListErr. Both paths share collectStoreItemBeans and the adapter's load-more
 * switch, which is turned off for a refresh and turned back on only by a successful refresh.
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
import com.evbetro.magicmall.contract.favorite.store.SFavoriteStoreCollectContract;
import com.evbetro.magicmall.model.favorite.CollectStoreItemBean;
import com.evbetro.magicmall.model.homepager.ClickAction;
import com.evbetro.magicmall.model.homepager.store.CollectStoreBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.presenter.favorite.store.SFavoriteStoreCollectPresenter;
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

public class SStoreCollectedFragement extends SNewBaseFragment<SFavoriteStoreCollectPresenter> implements SFavoriteStoreCollectContract.SView{

    private static final String TAG = "SStoreCollectedFragement";

    /**
     * Puts the two values into the fragment's arguments bundle under the keys "param1" and
     * "param2", so they travel with the fragment instead of through a constructor.
     */
    public static SStoreCollectedFragement getInstance(boolean param1, String param2) {
        SStoreCollectedFragement fragment = new SStoreCollectedFragement();
        Bundle args = new Bundle();
        args.putBoolean("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holds the rows currently shown. A refresh replaces it with the response's content list, and
     * each later page is appended to it and handed to the adapter again.
     */
    private List<CollectStoreItemBean> collectStoreItemBeans = new ArrayList<>();

    @BindView(R.id.refresh_view) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.normal_view) RecyclerView mRecyclerView;
    @BindView(R.id.default_view_group) RelativeLayout mDefaultViewGroup;

    @BindView(R.id.iv_default_image) ImageView mDefaultViewImg;
    @BindView(R.id.tv_default_text) TextView mDefaultViewText;
    @BindView(R.id.tv_default_function) TextView mDefaultFunction;

    private TransactionAdapter mAdapter;


    private List<Object> mListData;
    private SFavoriteStoreCollectPresenter mPresenter = new SFavoriteStoreCollectPresenter(this, _mActivity);
    /**
     * Holds the event-bus subscriptions made in initView. onDestroyView clears it, which disposes
     * them but keeps the container usable for the next initView.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void onDestroyView() {
        // Stops login and logout events from starting refreshes once the views are gone.
        mDisposables.clear();
        super.onDestroyView();
    }


    public void getData() {
        // Asks the presenter to reload the first page of collected items of kind "STORE".
        this.mPresenter.autoRefresh("STORE");
    }

    /**
     * Shared refresh entry point. Load-more is turned off so a page request cannot run alongside
     * the reload; only a successful refresh turns it back on. The spinner is started only if it is
     * not already spinning, so a swipe (already spinning) and a refresh started from code (lazy
     * load, bus event, retry button) both end up spinning.
     */
    private void onRefreshData(){
        if(mAdapter != null){
            mAdapter.setEnableLoadMore(false);
        }
        if (null != mSwipeRefreshLayout && !mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(true);
        getData();
    }
    private void initRefreshLayout() {
        // Sets the spinner colour and routes a user's swipe through the same path as every other
        // refresh.
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(0xFF, 0xA5, 0x00));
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
        initRefreshLayout();
        initRecyclerView();
        // A login by any method, or a logout, changes whose favourites apply, so each of these
        // events reloads the list. They are observed on the main thread because onRefreshData
        // touches views.
        mDisposables.add(RxBus.getDefault().observe(PhoneLoginEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PhoneLoginEvent>() {
            @Override
            public void accept(PhoneLoginEvent event) throws Exception {
                onRefreshData();
            }
        }));
        mDisposables.add(RxBus.getDefault().observe(QQLoginEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<QQLoginEvent>() {
            @Override
            public void accept(QQLoginEvent event) throws Exception {
                onRefreshData();
            }
        }));
        mDisposables.add(RxBus.getDefault().observe(WeChartLoginEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<WeChartLoginEvent>() {
            @Override
            public void accept(WeChartLoginEvent event) throws Exception {
                onRefreshData();
            }
        }));
        mDisposables.add(RxBus.getDefault().observe(LogoutEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LogoutEvent>() {
            @Override
            public void accept(LogoutEvent event) throws Exception {
                onRefreshData();
            }
        }));
        Logger.t(TAG).d(" initView ");
    }


    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setHasFixedSize(true);
        // The adapter starts with no data and gets its rows through setNewData. The load-more
        // listener asks the presenter for the next page.
        mAdapter = new TransactionAdapter(R.layout.item_paid_store, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Logger.t(TAG).d(" other transaction list load more");
                mPresenter.loadMore();
            }
        } , mRecyclerView);

        Logger.t(TAG).d(">>> initRecyclerView ");
    }


    @Override
    public void getFavoriteStoreListOk(CollectStoreBean storeList, boolean isRefresh) {
        // A null result leaves the list, the spinner and the panels unchanged.
        if (null != storeList) {
            // On a refresh: re-enable load-more, stop the spinner and replace the rows.
            // contentSize then picks the list or the empty panel; for example, contentSize 0 shows
            // the empty panel.
            if (isRefresh) {
                mAdapter.setEnableLoadMore(true);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                collectStoreItemBeans.clear();
                collectStoreItemBeans = storeList.content;
                mAdapter.setNewData(collectStoreItemBeans);
                if (storeList.contentSize > 0) {
                    showNormal();
                } else {
                    showEmpty();
                }
            } else {
                // A later page is appended to the rows already shown, and the whole list is handed
                // back to the adapter.
                collectStoreItemBeans.addAll(storeList.content);
                mAdapter.setNewData(collectStoreItemBeans);
            }
            // last marks the final page. loadMoreEnd stops further page requests, while
            // loadMoreComplete lets the next scroll to the end request another page.
            if (storeList.last) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void getFavoriteStoreListErr(DaqianResponse response) {
        // Read before the spinner is stopped below, because after that it would always be false. A
        // true value means the failed request was a refresh, which shows the error panel even when
        // old rows exist.
        boolean refreshing = mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing();
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mAdapter.loadMoreFail();
        // A failed later page keeps the rows shown; the footer offers the retry.
        if (refreshing || collectStoreItemBeans == null || collectStoreItemBeans.isEmpty()) {
            showError(response);
        }
    }

    @Override
    protected int setContentView() {
        Logger.t(TAG).d(" setContentView ");
        return R.layout.frag_favorite_store_collect;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.t(TAG).d(" onCreate ");
    }

    @Override
    protected void lazyLoad() {
        Logger.t(TAG).d(" lazyLoad ");
        onRefreshData();
    }

    @Override
    public void showNormal() {
        // Hides the placeholder panel so the list beneath it shows.
        if (null != mDefaultViewGroup) {
            mDefaultViewGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        if (mDefaultViewGroup != null) {
            mDefaultViewGroup.setVisibility(View.VISIBLE);
        }

        if (mDefaultViewImg != null) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_empty_thing);
        }

        if (mDefaultViewText != null) {
            mDefaultViewText.setText("这里是空的");
        }

        if (mDefaultFunction != null) {
            mDefaultFunction.setText("去逛逛");
            // throttleFirst passes the first tap and drops further taps for 3 seconds, so a double
            // tap opens the main screen only once.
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
                            // Opens the main screen with param1 set to 0, and also posts a tab
                            // switch to index 0 on the bus.
                            Intent intent = new Intent(_mActivity, SMainActivity.class);
                            intent.putExtra("param1", 0);
                            startActivity(intent);
                            RxBus.getDefault().send(new MainSwitchTabEvent<>(0));
                        }
                    });
            mDefaultFunction.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks the panel from the error code. The login codes get a login button; 20001 gets a
     * refresh button plus a toast; any other code gets failure text plus a toast. The panel is
     * made visible in every branch.
     */
    @Override
    public void showError(DaqianResponse response) {
        // 20000 and 1700795 mean the user is not logged in, 20001 is a network error
        if (mDefaultViewGroup == null) {
            // Returns early when the views are not bound, for example when a result arrives after
            // the view was destroyed and its fields were nulled.
            return;
        }
        if (response.getErrorCode() == 20000 || response.getErrorCode() == 1700795) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_not_login);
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
                            // Opens the phone login screen. A login event that follows reloads
                            // this list through the subscriptions made in initView.
                            Utils.toActivity(_mActivity, LoginPhoneActivity.class);
                        }
                    });
            mDefaultFunction.setVisibility(View.VISIBLE);
        } else if(response.getErrorCode() == 20001){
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
                            // A retry reuses the normal refresh path, including the spinner and
                            // turning load-more off.
                            onRefreshData();
                        }
                    });
            mDefaultFunction.setVisibility(View.VISIBLE);
            ToastHelper.showShortToast(_mActivity, response.getErrorMsg());
        } else {
            // Other codes change only the image and text. The button keeps the text, listener and
            // visibility that an earlier call gave it.
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载失败了╮(╯_╰)╭");
            ToastHelper.showShortToast(_mActivity, response.getErrorMsg());
        }
        mDefaultViewGroup.setVisibility(View.VISIBLE);
    }


    /**
     * Binds one collected store per row: its logo, name, on-sale and collector counts,
     * certification label, and up to three clickable goods previews.
     */
    public class TransactionAdapter extends BaseQuickAdapter<CollectStoreItemBean, BaseViewHolder> {

        private static final String TAG = "TransactionAdapter";
        private static final String PRICE_FORMAT = "%s";

        public TransactionAdapter(int layoutResId, @Nullable List<CollectStoreItemBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CollectStoreItemBean item) {
            Utils.showImageOnImageView((ImageView) helper.getView(R.id.iv_preview_merchant_logo), item.storeLogo);
            helper.setText(R.id.iv_preview_merchant_name, item.storeName);

            ImageView cardPic1 = helper.getView(R.id.iv_template_store_left);
            ImageView cardPic2 = helper.getView(R.id.iv_template_store_center);
            ImageView cardPic3 = helper.getView(R.id.iv_template_store_right);

            helper.setText(R.id.tv_sale_num , "在售商品:"+item.onSaleNum+"件");
            helper.setText(R.id.tv_collect_num ,item.collectNum+"人已收藏");
            // Only the "bus" and "pre" audit types set the certification label; any other value
            // leaves the label as it is.
            if("bus".equals(item.auditType)){
                helper.setText(R.id.tv_certificate_style ,"企业认证");
            }
            else if("pre".equals(item.auditType)){
                helper.setText(R.id.tv_certificate_style ,"个人认证");
            }


            Logger.t(TAG).d(">>> 000000000000000 begin" + item.storeName +" ");
            // The preview slots map to goodsLists indexes 0, 1 and 2. Rows are recycled, so a slot
            // with no good is blanked; for example, two goods fill the left and centre slots and
            // blank the right one. The left slot loads only when its first element is non-null.
            if (item.goodsLists.size() > 0) {
                if (item.goodsLists.get(0) != null) {
                    Utils.showImageOnImageView(cardPic1, item.goodsLists.get(0).goodsPicture);
                    Logger.t(TAG).d(">>> 000000000000000 " + item.goodsLists.get(0).goodsPicture);
                }
            } else {
                cardPic1.setImageDrawable(null);
            }
            if (item.goodsLists.size() >= 2) {
                Utils.showImageOnImageView(cardPic2, item.goodsLists.get(1).goodsPicture);
                Logger.t(TAG).d(">>> 11111111111111111111 " + item.goodsLists.get(1).goodsPicture);
            } else {
                cardPic2.setImageDrawable(null);
            }
            if (item.goodsLists.size() >= 3) {
                Utils.showImageOnImageView(cardPic3, item.goodsLists.get(2).goodsPicture);
                Logger.t(TAG).d(">>> 222222222222222222222222 " + item.goodsLists.get(2).goodsPicture);
            } else {
                cardPic3.setImageDrawable(null);
            }
            // The store's id and name are written into the row's action before it runs, so the
            // action carries this store's identity. A null action makes the tap do nothing.
            helper.getView(R.id.jump_storeinfo).setOnClickListener(v -> {
                if (null != item.mAction) {
                    item.mAction.setMerchantId(item.storeId);
                    item.mAction.setMerchantName(item.storeName);
                    item.mAction.display(v.getContext());
                }
            });
            // Each preview's click runs that good's action tagged with its cardCode. Slots beyond
            // the list size have their listener cleared.
            if (item.goodsLists.size() >= 1) {
                helper.getView(R.id.iv_template_store_left).setOnClickListener(v -> clickAction(v, item.goodsLists.get(0).mClickAction, item.goodsLists.get(0).cardCode));
            } else {
                cardPic1.setOnClickListener(null);
            }
            if (item.goodsLists.size() >= 2) {
                helper.getView(R.id.iv_template_store_center).setOnClickListener(v -> clickAction(v, item.goodsLists.get(1).mClickAction, item.goodsLists.get(1).cardCode));
            } else {
                cardPic2.setOnClickListener(null);
            }
            if (item.goodsLists.size() >= 3) {
                helper.getView(R.id.iv_template_store_right).setOnClickListener(v -> clickAction(v, item.goodsLists.get(2).mClickAction, item.goodsLists.get(2).cardCode));
            } else {
                cardPic3.setOnClickListener(null);
            }
        }

        /**
         * Ignores a null action; otherwise tags the action with the card code and runs it against
         * the clicked view's context.
         */
        private void clickAction(View v, ClickAction action, String cardId) {
            Logger.d("templetGoods2 click action=" + action);
            if (action != null) {
                Logger.d("templetGoods2 click action exec");
                action.setCardId(cardId);
                action.display(v.getContext());
            }
        }
    }
}
