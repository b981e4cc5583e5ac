/*
 * Shows the user's favorite stores as a paged, pull-to-refresh list, with an overlay for the
 * empty, error and not-logged-in states. Every refresh path (swipe, lazyLoad, a login or logout
 * bus event, a ShopSelectEvent, the overlay's refresh button) ends in
 * mPresenter.autoRefresh("STORE"), and the adapter's load-more footer calls mPresenter.loadMore().
 * The presenter answers through getFavoriteStoreListOk or getFavoriteStoreListErr, which update
 * favoriteStoreBeans, the adapter, the spinner and the overlay. Bus subscriptions made in initView
 * are cleared in onDestroyView, while the ShopSelectEvent subscription lasts from onCreate to
 * onDestroy.
 */
package com.evbetro.magicmall.ui.favorite.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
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
import com.evbetro.magicmall.contract.favorite.store.SFavoriteStoreRecentContract;
import com.evbetro.magicmall.model.favorite.FavoriteStoreItemBean;
import com.evbetro.magicmall.model.homepager.ClickAction;
import com.evbetro.magicmall.model.homepager.store.FavoriteStoreBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.presenter.favorite.store.SFavoriteStoreRecentPresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.LogoutEvent;
import com.evbetro.magicmall.rxbus.event.MainSwitchTabEvent;
import com.evbetro.magicmall.rxbus.event.PhoneLoginEvent;
import com.evbetro.magicmall.rxbus.event.QQLoginEvent;
import com.evbetro.magicmall.rxbus.event.ShopSelectEvent;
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
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observer;

public class SStoreRecentFragement extends SNewBaseFragment<SFavoriteStoreRecentPresenter> implements SFavoriteStoreRecentContract.SView {

    private static final String TAG = "SStoreRecentFragement";
    /**
     * Created in initRecyclerView, so it is null until the view has been set up; onRefreshData
     * checks for that.
     */
    private TransactionAdapter mAdapter;
    /**
     * Filled by SStoreRecentFragement_ViewBinding and set back to null on unbind, which is why the
     * overlay methods check these view fields for null.
     */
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
    @BindView(R.id.tv_default_function)
    TextView mDefaultFunction;


    /**
     * Built in the constructor with this fragment as its view, so it exists before any lifecycle
     * callback.
     */
    private SFavoriteStoreRecentPresenter mPresenter;
    /**
     * clear() rather than dispose() keeps the container usable, so initView can add fresh
     * subscriptions when the view is recreated.
     */
    private final CompositeDisposable mViewDisposables = new CompositeDisposable();
    private Disposable mShopSelectDisposable;
    /**
     * Rows currently in the adapter: a refresh makes this field point at the response's list, and
     * a later page is appended to it.
     */
    private List<FavoriteStoreItemBean> favoriteStoreBeans = new ArrayList<>();
    private List<Object> mListData;

    /**
     * Stores the two values in the argument bundle under the keys "param1" and "param2".
     */
    public static SStoreRecentFragement getInstance(boolean param1, String param2) {
        SStoreRecentFragement fragment = new SStoreRecentFragement();
        Bundle args = new Bundle();
        args.putBoolean("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    public SStoreRecentFragement() {
        mPresenter = new SFavoriteStoreRecentPresenter(this, _mActivity);
    }

    /**
     * Unlike onRefreshData, this only sends the request and leaves the spinner and load-more state
     * as they are.
     */
    public void getData() {

        mPresenter.autoRefresh("STORE");

    }

    /**
     * Load-more is switched off so a footer request can't run alongside the refresh;
     * getFavoriteStoreListOk switches it back on. The spinner is turned on here (a swipe has
     * already turned it on), and getFavoriteStoreListErr later reads it to tell a failed refresh
     * from a failed later page.
     */
    private void onRefreshData() {
        if (mAdapter != null) {
            mAdapter.setEnableLoadMore(false);
        }

        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }

        getData();
    }

    private void initRefreshLayout() {

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(255, 165, 0));

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                onRefreshData();
            }
        });
    }

    private void initRecyclerView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setHasFixedSize(true);
        // Starts with no data; rows arrive only through setNewData in getFavoriteStoreListOk.
        mAdapter = new TransactionAdapter(R.layout.item_favorite_store, null);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                Logger.t(TAG).d(" other transaction list load more");
                // The next page comes back through getFavoriteStoreListOk with mIsRefresh false,
                // so it is appended.
                mPresenter.loadMore();
            }
        }, mRecyclerView);
        Logger.t(TAG).d(">>> initRecyclerView ");
    }


    @Override
    public void initView() {
        super.initView();
        // These setup calls dereference the bound views without null checks, so they need the
        // views to be bound already.
        initRefreshLayout();
        initRecyclerView();
        // Each of the four login and logout events triggers a full refresh; observeOn(mainThread)
        // is needed because onRefreshData changes views.
        mViewDisposables.add(RxBus.getDefault().observe(PhoneLoginEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PhoneLoginEvent>() {
            @Override
            public void accept(@NonNull PhoneLoginEvent o) throws Exception {
                onRefreshData();
            }
        }));
        mViewDisposables.add(RxBus.getDefault().observe(QQLoginEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<QQLoginEvent>() {
            @Override
            public void accept(@NonNull QQLoginEvent o) throws Exception {
                onRefreshData();
            }
        }));
        mViewDisposables.add(RxBus.getDefault().observe(WeChartLoginEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<WeChartLoginEvent>() {
            @Override
            public void accept(@NonNull WeChartLoginEvent o) throws Exception {
                onRefreshData();
            }
        }));
        mViewDisposables.add(RxBus.getDefault().observe(LogoutEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LogoutEvent>() {
            @Override
            public void accept(@NonNull LogoutEvent o) throws Exception {
                onRefreshData();
            }
        }));
        Logger.t(TAG).d(" initView ");

    }

    /**
     * Hides the overlay so the list underneath shows.
     */
    @Override
    public void showNormal() {
        if (null != mDefaultViewGroup) {
            mDefaultViewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the overlay with the empty-list image and text and a "go browse" button.
     */
    @Override
    public void showEmpty() {
        if (null != mDefaultViewGroup) {
            mDefaultViewGroup.setVisibility(View.VISIBLE);
        }

        if (null != mDefaultViewImg) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_empty_thing);
        }
        if (null != mDefaultViewText) {
            mDefaultViewText.setText("这里是空的");
        }
        if (null != mDefaultFunction) {
            mDefaultFunction.setText("去逛逛");
            // Subscribing to RxView.clicks installs the button's click listener, replacing one
            // left by showError; throttleFirst drops repeat taps within 3 seconds. These are
            // RxJava 1 types (rx.Observer), unlike the RxJava 2 bus subscriptions.
            RxView.clicks(mDefaultFunction).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Observer<Void>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Void aVoid) {
                    Logger.t(TAG).d("点击事件  " + System.currentTimeMillis());
                    // Opens SMainActivity with param1 = 0 and also posts MainSwitchTabEvent(0).
                    Intent intent = new Intent(_mActivity, SMainActivity.class);
                    intent.putExtra("param1", 0);
                    startActivity(intent);
                    RxBus.getDefault().send(new MainSwitchTabEvent(0));
                }
            });
            mDefaultFunction.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showError(DaqianResponse response) {

        // Like showNormal and showEmpty, this does nothing while the views are not bound.
        // 20001 gives a refresh button and a toast. 20000 and
        // 1700795 give a login button and no toast. Any other code only changes the image and
        // text, and the function button keeps whatever text, listener and visibility an earlier
        // call left.
        if (null == mDefaultViewGroup) {
            return;
        }
        if (response.getErrorCode() == 20001) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载出错，请检查网络设置！");
            mDefaultFunction.setText("刷新");

            RxView.clicks(mDefaultFunction).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Observer<Void>() {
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
            mDefaultViewImg.setImageResource(R.mipmap.ic_not_login);
            mDefaultViewText.setText("您还未登录");
            mDefaultFunction.setText("去登录");
            RxView.clicks(mDefaultFunction).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Observer<Void>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Void aVoid) {
                    Logger.t(TAG).d("点击事件  " + System.currentTimeMillis());
                    Utils.toActivity(_mActivity, LoginPhoneActivity.class);
                }
            });
            mDefaultFunction.setVisibility(View.VISIBLE);
        } else {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载失败了╮(╯_╰)╭");
            ToastHelper.showShortToast(_mActivity, response.getErrorMsg());

        }

        // Shown last, after the branch has set the image and text, in all three cases.
        mDefaultViewGroup.setVisibility(View.VISIBLE);

    }

    @Override
    protected int setContentView() {
        Logger.t(TAG).d(" setContentView ");
        return R.layout.frag_favorite_store_recent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.t(TAG).d(" onCreate ");
        // This subscription lasts for the fragment's whole life, not the view's, so an event can
        // arrive while no view is bound; onRefreshData null-checks the views it touches.
        mShopSelectDisposable = RxBus.getDefault().observe(ShopSelectEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShopSelectEvent>() {
                    @Override
                    public void accept(@NonNull ShopSelectEvent o) throws Exception {

                        onRefreshData();
                    }
                });


    }

    @Override
    public void onDestroyView() {
        // Clears the view-scoped subscriptions before the base class tears down the view, so no
        // bus event reaches views that are being released.
        mViewDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mShopSelectDisposable != null) {
            mShopSelectDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        Logger.t(TAG).d(" lazyLoad ");
        mPresenter.autoRefresh("STORE");
    }


    /**
     * A null bean changes nothing, and the spinner and footer stay in their current state.
     */
    @Override
    public void getFavoriteStoreListOk(FavoriteStoreBean mStoreBean, boolean mIsRefresh) {
        if (mStoreBean != null) {
            if (mIsRefresh) {
                // Turns load-more back on after onRefreshData turned it off, and stops the
                // spinner.
                mAdapter.setEnableLoadMore(true);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // Empties the old list, which the adapter also holds, before the field is pointed
                // at the response's list.
                favoriteStoreBeans.clear();
                favoriteStoreBeans = mStoreBean.content;
                mAdapter.setNewData(favoriteStoreBeans);

                // The empty state is chosen by the server's contentSize, not by the list's size:
                // contentSize 0 calls showEmpty even if content has rows.
                if (mStoreBean.contentSize > 0) {
                    showNormal();
                } else {
                    showEmpty();
                }

            } else {
                // Appends to the same list and hands it to the adapter again, so the adapter shows
                // old and new rows together.
                favoriteStoreBeans.addAll(mStoreBean.content);
                mAdapter.setNewData(favoriteStoreBeans);

            }
            // last == true calls loadMoreEnd, so the footer stops asking for pages; otherwise
            // loadMoreComplete lets it ask again.
            if (mStoreBean.last) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void getFavoriteStoreListErr(DaqianResponse mError) {
        // Read before setRefreshing(false) below, which would otherwise erase whether this was a
        // refresh.
        boolean refreshing = mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing();
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mAdapter != null) {
            mAdapter.loadMoreFail();
        }
        // A failed later page keeps the rows shown; the footer offers the retry.
        if (refreshing || favoriteStoreBeans == null || favoriteStoreBeans.isEmpty()) {
            showError(mError);
        }
    }

    /**
     * 收藏店铺列表适配器
     */
    public class TransactionAdapter extends BaseQuickAdapter<FavoriteStoreItemBean, BaseViewHolder> {

        private static final String TAG = "TransactionAdapter";
        private static final String PRICE_FORMAT = "%s";

        public TransactionAdapter(@LayoutRes int layoutResId, @Nullable List<FavoriteStoreItemBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FavoriteStoreItemBean item) {

            Utils.showImageOnImageView((ImageView) helper.getView(R.id.iv_preview_merchant_logo), item.storeLogo);
            helper.setText(R.id.iv_preview_merchant_name, item.storeName);


            ImageView iv_template_store_left = (ImageView) helper.getView(R.id.iv_template_store_left);
            ImageView iv_template_store_center = (ImageView) helper.getView(R.id.iv_template_store_center);
            ImageView iv_template_store_right = (ImageView) helper.getView(R.id.iv_template_store_right);
            helper.setText(R.id.tv_sale_num, "在售商品:" + item.onSaleNum + "件");
            helper.setText(R.id.tv_collect_num, item.collectNum + "人已收藏");


            // auditType "bus" shows the business-certified label and "pre" shows the
            // personal-certified label.
            if ("bus".equals(item.auditType)) {
                helper.setText(R.id.tv_certificate_style, "企业认证");

            } else if ("pre".equals(item.auditType)) {
                helper.setText(R.id.tv_certificate_style, "个人认证");

            }
            Logger.t(TAG).d(">>> 000000000000000 begin" + item.storeName + " ");

            // Up to three goods previews: index 0 goes left, 1 center, 2 right. Slots without
            // goods have their image and click listener cleared.
            if (item.goodsLists .size()>0 && item.goodsLists.get(0) != null) {
                Utils.showImageOnImageView(iv_template_store_left, item.goodsLists.get(0).goodsPicture);
                Logger.t(TAG).d(">>> 000000000000000 " + item.goodsLists.get(0).goodsPicture);
            } else {
                iv_template_store_left.setImageDrawable(null);
            }
            if (item.goodsLists.size() >= 2) {
                Utils.showImageOnImageView(iv_template_store_center, item.goodsLists.get(1).goodsPicture);
                Logger.t(TAG).d(">>> 11111111111111111111 " + item.goodsLists.get(1).goodsPicture);
            } else {
                iv_template_store_center.setImageDrawable(null);
            }
            if (item.goodsLists.size() >= 3) {
                Utils.showImageOnImageView(iv_template_store_right, item.goodsLists.get(2).goodsPicture);
                Logger.t(TAG).d(">>> 222222222222222222222222 " + item.goodsLists.get(2).goodsPicture);
            } else {
                iv_template_store_right.setImageDrawable(null);
            }

            View jump_storeinfo=helper.getView(R.id.jump_storeinfo);
            // Copies storeId and storeName into the item's ClickAction before display; a null
            // action makes the tap do nothing.
            jump_storeinfo.setOnClickListener(v ->   {
                            ClickAction mAction=item.mAction;
                            if (mAction != null) {
                                mAction.setMerchantId(item.storeId);
                                mAction.setMerchantName(item.storeName);
                                mAction.display(v.getContext());
                            }
                        }
                );


            // Listeners follow the image slots: a slot with a goods entry opens that entry's
            // action with its cardCode, and an empty slot loses its listener.
            if (item.goodsLists.size() >= 1) {
                helper.getView(R.id.iv_template_store_left).setOnClickListener(v ->   clickAction(v, item.goodsLists.get(0).mClickAction, item.goodsLists.get(0).cardCode)
                );

            } else {
                iv_template_store_left.setOnClickListener(null);
            }

            if (item.goodsLists.size() >= 2) {
                helper.getView(R.id.iv_template_store_center).setOnClickListener(v ->   clickAction(v, item.goodsLists.get(1).mClickAction, item.goodsLists.get(1).cardCode)
                );
            } else {
                iv_template_store_center.setOnClickListener(null);
            }

            if (item.goodsLists.size() >= 3) {
                helper.getView(R.id.iv_template_store_right).setOnClickListener(v ->   clickAction(v, item.goodsLists.get(2).mClickAction, item.goodsLists.get(2).cardCode)
                );
            } else {
                iv_template_store_right.setOnClickListener(null);
            }

        }

        /**
         * Stamps the card code on the action, then runs it with the view's context; a null action
         * is ignored after logging.
         */
        private void clickAction(View v, ClickAction act, String cardId) {
            Logger.d("templetGoods2 click action=" + act);
            if (null != act) {
                Logger.d("templetGoods2 click action exec");
                act.setCardId(cardId);
                act.display(v.getContext());
            }
        }

    }

}
