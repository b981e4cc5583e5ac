/*
 * Shows the cart as an expandable list of stores and their goods plus a card of unbuyable goods,
 * and sends reloads, deletes and quantity changes to SecondShoppingCartPresenter. Reload results
 * arrive in getShoppingCartListOk or getShoppingCartListErr, which refill both lists, post a
 * RefreshCartShopPhoto flag and show either the list or a default view for empty, error or
 * not-logged-in states. Dialog deletes reshape the local store list first; delCartGoodsOK and
 * delCartGoodsErr then reload the cart. RxBus events also reload until onDestroyView clears the
 * subscriptions. A separate loading dialog can be shown, marked success or error, and closed after
 * a countdown.
 */
package com.evbetro.magicmall.ui.shoppingcart.fragement;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.fragment.SNewBaseFragment;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.shoppingcart.SecondShoppingCartContract;
import com.evbetro.magicmall.model.mine.cartopt.GetShoppingCartsBean;
import com.evbetro.magicmall.model.mine.cartopt.GetShoppingCartsGoodBean;
import com.evbetro.magicmall.model.mine.cartopt.GetShoppingCartsResultBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.presenter.shoppingcart.SecondShoppingCartPresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.LogoutEvent;
import com.evbetro.magicmall.rxbus.event.MainSwitchTabEvent;
import com.evbetro.magicmall.rxbus.event.PayResultEvent;
import com.evbetro.magicmall.rxbus.event.PhoneLoginEvent;
import com.evbetro.magicmall.rxbus.event.QQLoginEvent;
import com.evbetro.magicmall.rxbus.event.RefreshCartShopPhoto;
import com.evbetro.magicmall.rxbus.event.ShoppingCartRefreshEvent;
import com.evbetro.magicmall.rxbus.event.WeChartLoginEvent;
import com.evbetro.magicmall.shoppingcart.adapter.ShoppingCarAdapter;
import com.evbetro.magicmall.shoppingcart.bean.ShoppingCarDataBean;
import com.evbetro.magicmall.shoppingcart.customview.RoundCornerDialog;
import com.evbetro.magicmall.ui.mine.activity.LoginPhoneActivity;
import com.evbetro.magicmall.ui.shoppingcart.adapter.ICartClearExpiredListener;
import com.evbetro.magicmall.ui.shoppingcart.adapter.ICartModifyListener;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.evbetro.magicmall.widget.NestedExpandaleListView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import rx.Observer;

public class TestShoppingCartFragement extends SNewBaseFragment<SecondShoppingCartPresenter> implements SecondShoppingCartContract.SView, ICartModifyListener, ICartClearExpiredListener {
    @BindView(R.id.tv_titlebar_left)
    TextView tvTitlebarLeft;
    @BindView(R.id.tv_titlebar_center)
    TextView tvTitlebarCenter;
    @BindView(R.id.tv_titlebar_right)
    TextView tvTitlebarRight;
    @BindView(R.id.iv_select_all)
    ImageView ivSelectAll;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.btn_order)
    Button btnOrder;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.elv_shopping_car)
    NestedExpandaleListView elvShoppingCar;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.ll_select_all)
    LinearLayout llSelectAll;
    @BindView(R.id.rl_total_price)
    RelativeLayout rlTotalPrice;
    private static final String TAG = "TestShoppingCartFragement";
    private static final String PRICE_FORMAT = "¥%s";
    private Context context;
    private List<ShoppingCarDataBean.DatasBean> datas;
    @BindView(R.id.rv_not_pay_results)
    RecyclerView mNotPayRecyclerView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Adapter for the unbuyable-goods card; its data is replaced on each successful load.
     */
    private NotPayGoodsListAdapter goodsListAdapter;
    View headerView;
    /**
     * Set in initView; every reload, delete and quantity change in this class goes through this
     * presenter.
     */
    private SecondShoppingCartPresenter mPresenter;
    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;

    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;
    @BindView(R.id.tv_default_function)
    TextView mDefaultFunction;
    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;
    @BindView(R.id.cv_not_pay_result)
    CardView cvNotPayResult;
    private boolean hasGood = false;

    /**
     * Stores isShowBack and title under the keys "param1" and "param2" in the fragment arguments;
     * the no-argument overload below sets no arguments at all.
     */
    public static TestShoppingCartFragement getInstance(boolean isShowBack, String title) {
        TestShoppingCartFragement fragment = new TestShoppingCartFragement();
        final Bundle bundle = new Bundle();
        bundle.putBoolean("param1", isShowBack);
        bundle.putString("param2", title);
        fragment.setArguments(bundle);
        return fragment;
    }
    public static TestShoppingCartFragement getInstance() {
        TestShoppingCartFragement fragment = new TestShoppingCartFragement();
        return fragment;
    }
    /**
     * Holds the RxBus subscriptions made in initRxBus; onDestroyView clears it.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * The presenter is created before any view is wired, because the refresh listener, adapter
     * callbacks and RxBus handlers registered next all call it. The expandable list adapter is
     * also built here, before data arrives, since initExpandableListViewData uses it.
     */
    @Override
    public void initView() {
        super.initView();
        mPresenter = new SecondShoppingCartPresenter(this, _mActivity);
        initRefreshLayout();
        initExpandableListView();
        initRecycleView();
        initRxBus();
    }

    /**
     * Each subscription delivers on the main thread and ends in getShoppingCartList. The three
     * login events reload only when WalletPreferences reports a login, LogoutEvent reloads
     * unconditionally, ShoppingCartRefreshEvent needs both a login and a presenter, and
     * PayResultEvent needs only the presenter.
     */
    private void initRxBus() {
        mDisposables.add(RxBus.getDefault().observe(PhoneLoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PhoneLoginEvent>() {
                    @Override
                    public void accept(PhoneLoginEvent phoneLoginEvent) throws Exception {
                        if (WalletPreferences.isLogin(_mActivity)) {
                            mPresenter.getShoppingCartList();
                        }

                    }
                }));
        mDisposables.add(RxBus.getDefault().observe(ShoppingCartRefreshEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShoppingCartRefreshEvent>() {
                    @Override
                    public void accept(ShoppingCartRefreshEvent shoppingCartRefreshEvent) throws Exception {
                        if (WalletPreferences.isLogin(_mActivity) && mPresenter != null) {
                            mPresenter.getShoppingCartList();
                        }
                    }
                }));

        mDisposables.add(RxBus.getDefault().observe(QQLoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<QQLoginEvent>() {
                    @Override
                    public void accept(QQLoginEvent qqLoginEvent) throws Exception {
                        if (WalletPreferences.isLogin(_mActivity)) {
                            mPresenter.getShoppingCartList();
                        }
                    }
                }));
        mDisposables.add(RxBus.getDefault().observe(WeChartLoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeChartLoginEvent>() {
                    @Override
                    public void accept(WeChartLoginEvent weChartLoginEvent) throws Exception {
                        if (WalletPreferences.isLogin(_mActivity)) {
                            mPresenter.getShoppingCartList();
                        }
                    }
                }));


        mDisposables.add(RxBus.getDefault().observe(LogoutEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LogoutEvent>() {
                    @Override
                    public void accept(LogoutEvent logoutEvent) throws Exception {
                        mPresenter.getShoppingCartList();
                    }
                }));

        mDisposables.add(RxBus.getDefault().observe(PayResultEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PayResultEvent>() {
                    @Override
                    public void accept(PayResultEvent payResultEvent) throws Exception {
						if(mPresenter != null) {
                            mPresenter.getShoppingCartList();
                        }

                    }
                }));



    }
    @Override
    public void onDestroyView() {
        // clear, not dispose, keeps the container usable, so a recreated view can add fresh
        // subscriptions through initRxBus.
        mDisposables.clear();
        super.onDestroyView();
    }

    private void initRecycleView() {
        mNotPayRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mNotPayRecyclerView.setNestedScrollingEnabled(false);
        mNotPayRecyclerView.setHasFixedSize(true);
        // The adapter starts with no data; getShoppingCartListOk fills it through setNewData.
        goodsListAdapter = new NotPayGoodsListAdapter(R.layout.item_unable_paid,null);
        mNotPayRecyclerView.setAdapter(goodsListAdapter);
        // The header's clear button reads the notPayResults field at click time, so it offers the
        // list stored by the most recent successful load.
        headerView = getHeaderView(0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_clear) {
                    showNoPaidDeleteDialog(null, notPayResults);
                }
            }
        });
        goodsListAdapter.addHeaderView(headerView);

    }

    private void initRefreshLayout() {
        // A pull-to-refresh reloads the whole cart; the spinner is stopped again in
        // getShoppingCartListOk or getShoppingCartListErr.
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(255, 165, 0));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getShoppingCartList();
            }
        });
    }

    /**
     * Latest list of unbuyable goods as sent by the server; it becomes null when a response
     * carries none.
     */
    public List<GetShoppingCartsGoodBean> notPayResults = new ArrayList<>();

    @Override
    public void getShoppingCartListOk(GetShoppingCartsBean resultBean) {


        Logger.t(TAG).d("getShoppingCartListOk  ");
        // The badge count is rebuilt from zero on every load.
        shopcartTotalNum = 0;
        // && binds tighter than ||, so this reads resultBean == null || (both lists null); a
        // response with only one list null goes on to the normal path.
        if (resultBean == null || resultBean.results == null && resultBean.notPayResults == null) {
            RxBus.getDefault().send(new RefreshCartShopPhoto(0));
            Logger.t(TAG).d("0122222222222222222222222222  ");
            showEmpty();
            return;
        }
        Logger.t(TAG).d("333333333333333333333  ");
        // Stored before rendering so initDelete and the delete dialog work on the same list that
        // is shown.
        getShoppingCartsStoreBeans = resultBean.results;
        if (resultBean.results != null) {
            // Sums the quantity strings of every good in every store, e.g. stores holding
            // quantities {2, 1} and {3} give 6. Integer.parseInt throws NumberFormatException on a
            // quantity that is not a plain integer.
            int number = 0;
            for (int i = 0; i < resultBean.results.size(); i++) {
                for (int j = 0; j < resultBean.results.get(i).cardResults.size(); j++) {
                    number = number + Integer.parseInt(resultBean.results.get(i).cardResults.get(j).number);
                }
            }
            shopcartTotalNum = number;
        }
        initExpandableListViewData(getShoppingCartsStoreBeans);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // notPayResults is replaced together with the adapter data, keeping the header's clear
        // action in step with what the card shows.
        if (goodsListAdapter != null) {
            goodsListAdapter.setNewData(resultBean.notPayResults);
            notPayResults = resultBean.notPayResults;
        }
        // Unbuyable goods add one per entry, not their quantities: 6 from above plus two entries
        // gives 8. When the list is null the card keeps its previous visibility and nothing is
        // added.
        if (cvNotPayResult != null && resultBean.notPayResults != null) {
            if (resultBean.notPayResults.size() > 0) {
                cvNotPayResult.setVisibility(View.VISIBLE);
            } else {
                cvNotPayResult.setVisibility(View.GONE);
            }
            shopcartTotalNum = shopcartTotalNum + resultBean.notPayResults.size();
        }
        // Only a 0 or 1 flag is posted, never the count itself.
        if (shopcartTotalNum == 0) {
            RxBus.getDefault().send(new RefreshCartShopPhoto(0));
        } else if (shopcartTotalNum > 0) {
            RxBus.getDefault().send(new RefreshCartShopPhoto(1));
        }
        // The empty view needs both lists present and empty; one null list with the other empty
        // still calls showNormal.
        if (resultBean.results != null && resultBean.results.size() == 0 &&
                resultBean.notPayResults != null && resultBean.notPayResults.size() == 0) {
            showEmpty();
        } else {
            showNormal();
        }
    }

    @Override
    public void getShoppingCartListErr(DaqianResponse responseError) {
        // Stops the pull-to-refresh spinner, then lets showError pick the default view from the
        // error code.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        showError(responseError);
    }

    @Override
    public void delCartGoodsOK() {
        // Reloads so the list matches the server after the local removal already done in
        // showDeleteDialog.
        mPresenter.getShoppingCartList();
    }

    @Override
    public void delCartGoodsErr(DaqianResponse responseError) {
        // Shows the error and reloads, which brings back any goods the dialog already dropped from
        // the local list.
        ToastHelper.showShortToast(_mActivity, responseError.getErrorMsg());
        mPresenter.getShoppingCartList();
    }

    @Override
    public void delSwipeCartGoodsOK() {
        // Reloads after a swipe delete; the error path below only shows a toast.
        ToastHelper.showShortToast(_mActivity, "删除成功");
        mPresenter.getShoppingCartList();

    }

    @Override
    public void delSwipeCartGoodsErr(DaqianResponse responseError) {
        ToastHelper.showShortToast(_mActivity, responseError.getErrorMsg());
    }

    @Override
    protected int setContentView() {
        return R.layout.frag_shopping_cart_new;
    }

    @Override
    protected void lazyLoad() {
        // Requests the cart from the server, then initData re-renders whatever
        // getShoppingCartsStoreBeans already holds until the response arrives.
        mPresenter.getShoppingCartList();
        initData();
    }


    /**
     * 不可购买商品列表适配器
     */
    public static class NotPayGoodsListAdapter extends BaseQuickAdapter<GetShoppingCartsGoodBean, BaseViewHolder> {

        /**
         * Binds each unbuyable good to item_unable_paid: picture, name, price, quantity and a
         * state label.
         */
        public NotPayGoodsListAdapter(int layoutResId, @Nullable List<GetShoppingCartsGoodBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetShoppingCartsGoodBean item) {
            // The price is shown as the bean's string with no currency format, and the quantity as
            // "x" plus its string, e.g. "x2".
            QMUIRadiusImageView qmuiRadiusImageView = helper.getView(R.id.iv_consignment_goods_logo);
            TextView tvGoodsState = helper.getView(R.id.goods_state);
            Utils.showImageOnImageView(qmuiRadiusImageView, item.cardPicture);
            helper.setText(R.id.tv_consignment_goods_name, item.cardName);
            helper.setText(R.id.tv_consignment_goods_price, item.price);
            helper.setText(R.id.tv_consignment_goods_number, "x" + item.number);
            // "outOfstock" shows 售空; any other status shows 失效.
            if ("outOfstock".equals(item.cardStatus)) {
                if (tvGoodsState != null) {
                    tvGoodsState.setText("售空");
                }
            } else {
                if (tvGoodsState != null) {
                    tvGoodsState.setText("失效");
                }
            }
        }
    }


    private View getHeaderView(int position, View.OnClickListener listener) {
        // Inflated with the list's parent for layout params but not attached, since addHeaderView
        // adds it to the adapter.
        View view = getLayoutInflater().inflate(R.layout.item_shopping_not_pay_head, (ViewGroup) mNotPayRecyclerView.getParent(), false);
        TextView tvClear = view.findViewById(R.id.tv_clear);
        tvClear.setOnClickListener(listener);
        return view;
    }

    @Override
    public void showNormal() {
        // Only hides the default view; the lists' own visibility is set by
        // initExpandableListViewData and the card logic in getShoppingCartListOk.
        if (mDefaultViewGroup != null) {
            mDefaultViewGroup.setVisibility(View.GONE);
        }

    }

    @Override
    public void showEmpty() {
        // The button switches to the first main tab through MainSwitchTabEvent(0). RxView.clicks
        // yields an RxJava 1 observable, hence rx.Observer, and throttleFirst lets one click
        // through per three-second window.
        if (mDefaultViewGroup != null) {
            mDefaultViewGroup.setVisibility(View.VISIBLE);
        }
        if (mDefaultViewImg != null) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_empty_shop_cart);
        }
        if (mDefaultViewText != null) {
            mDefaultViewText.setText("购物车空空如也");
        }
        if (mDefaultFunction != null) {
            mDefaultFunction.setText("去逛逛");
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
                            RxBus.getDefault().send(new MainSwitchTabEvent(0));
                        }
                    });
            mDefaultFunction.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(DaqianResponse response) {
        Logger.t(TAG).d("showError  " + response.getErrorMsg());
        // Chooses by error code: 20001 gets the network-error image, a toast and a button that
        // reloads; 20000, 166706 and 1700795 get the not-logged-in image and a button that opens
        // LoginPhoneActivity; any other code gets a failure message and a toast but leaves the
        // button's text, visibility and click handling as they were.
        if (response.getErrorCode() == 20001) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载出错，请检查网络设置！");
            mDefaultFunction.setText("刷新");
            mDefaultFunction.setVisibility(View.VISIBLE);
            Logger.t(TAG).d("showError  refush");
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
                            mPresenter.getShoppingCartList();

                        }
                    });
            ToastHelper.showShortToast(_mActivity, response.getErrorMsg());
        } else if (response.getErrorCode() == 20000 || response.getErrorCode() == 166706 || response.getErrorCode() == 1700795) {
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
                            Utils.toActivity(_mActivity, LoginPhoneActivity.class);
                        }
                    });
            mDefaultFunction.setVisibility(View.VISIBLE);
        } else {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载失败了╮(╯_╰)╭");
            ToastHelper.showShortToast(_mActivity, response.getErrorMsg());
        }
        // The default view is made visible on every branch.
        mDefaultViewGroup.setVisibility(View.VISIBLE);

    }

    /**
     * These five overrides have empty bodies; cart edits arrive instead through the
     * ShoppingCarAdapter listeners set in initExpandableListView.
     */
    @Override
    public void onCardNumChanged(int cardId, int num) {

    }

    @Override
    public void onCheckedChanged(int cardId, boolean check) {

    }

    @Override
    public void startRemoveExpiredCards() {

    }

    @Override
    public void startOpenMerchantOrCard() {

    }

    @Override
    public void startDelete(int cardId) {

    }


    /**
     * JSON text with a code and a datas array of stores, each with store_id, store_name and a
     * goods list; initData parses it into ShoppingCarDataBean.
     */
    private String shoppingCarData = "" +
            "{\n" +
            "    \"code\": 200,\n" +
            "    \"datas\": [\n" +
            "        {\n" +
            "            \"goods\": [\n" +
            "                {\n" +
            "                    \"goods_id\": \"111111\",\n" +
            "                    \"goods_image\": \"http://pic.58pic.com/58pic/15/62/69/34K58PICbmZ_1024.jpg\",\n" +
            "                    \"goods_name\": \"习近平谈治国理政(第二卷)(平装)\",\n" +
            "                    \"goods_num\": \"1\",\n" +
            "                    \"goods_price\": \"18.00\"\n" +
            "                }\n" +
            "            ],\n" +
            "            \"store_id\": \"1\",\n" +
            "            \"store_name\": \"一号小书店\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"goods\": [\n" +
            "                {\n" +
            "                    \"goods_id\": \"222221\",\n" +
            "                    \"goods_image\": \"http://file06.16sucai.com/2016/0511/9711205e4c003182edeed83355e6f1c7.jpg\",\n" +
            "                    \"goods_name\": \"马克思传\",\n" +
            "                    \"goods_num\": \"2\",\n" +
            "                    \"goods_price\": \"28.00\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"goods_id\": \"222222\",\n" +
            "                    \"goods_image\": \"http://img01.taopic.com/150424/240473-1504240U13615.jpg\",\n" +
            "                    \"goods_name\": \"我和霍金的生活\",\n" +
            "                    \"goods_num\": \"2\",\n" +
            "                    \"goods_price\": \"228.00\"\n" +
            "                }\n" +
            "            ],\n" +
            "            \"store_id\": \"2\",\n" +
            "            \"store_name\": \"二号中书店\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"goods\": [\n" +
            "                {\n" +
            "                    \"goods_id\": \"333331\",\n" +
            "                    \"goods_image\": \"http://pic22.nipic.com/20120718/8002769_100147127333_2.jpg\",\n" +
            "                    \"goods_name\": \"心的重建\",\n" +
            "                    \"goods_num\": \"3\",\n" +
            "                    \"goods_price\": \"38.00\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"goods_id\": \"333332\",\n" +
            "                    \"goods_image\": \"http://pic.58pic.com/58pic/14/71/50/40e58PICy54_1024.jpg\",\n" +
            "                    \"goods_name\": \"福尔摩斯\",\n" +
            "                    \"goods_num\": \"3\",\n" +
            "                    \"goods_price\": \"338.00\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"goods_id\": \"333333\",\n" +
            "                    \"goods_image\": \"http://img01.taopic.com/150518/318750-15051PS40671.jpg\",\n" +
            "                    \"goods_name\": \"书法常识\",\n" +
            "                    \"goods_num\": \"3\",\n" +
            "                    \"goods_price\": \"3.80\"\n" +
            "                }\n" +
            "            ],\n" +
            "            \"store_id\": \"3\",\n" +
            "            \"store_name\": \"三号大书店\"\n" +
            "        }\n" +
            "    ]\n" +
            "}";

    /**
     * Built once in initExpandableListView, where it is handed the select-all, total-price and
     * button views; setData replaces its stores.
     */
    private ShoppingCarAdapter shoppingCarAdapter;

    /*初始化数据*/
    private void initData() {
        // Parses shoppingCarData into datas, then renders getShoppingCartsStoreBeans, which is
        // still the empty list made with the field unless a load has replaced it.
        Gson gson = new Gson();
        ShoppingCarDataBean shoppingCarDataBean = gson.fromJson(shoppingCarData, ShoppingCarDataBean.class);
        datas = shoppingCarDataBean.getDatas();
        initExpandableListViewData(getShoppingCartsStoreBeans);
    }

    @OnClick({R.id.tv_titlebar_left, R.id.tv_titlebar_right})
    public void onViewClicked(View view) {
        // The right title button toggles edit mode using its own text as the state: "编辑" becomes
        // "完成" with the total and order button hidden and the delete button shown, and any other
        // text switches back.
        switch (view.getId()) {
            case R.id.tv_titlebar_right:
                if (tvTitlebarRight.getText().toString().trim().equals("编辑")) {
                    tvTitlebarRight.setText("完成");
                    rlTotalPrice.setVisibility(View.GONE);
                    btnOrder.setVisibility(View.GONE);
                    btnDelete.setVisibility(View.VISIBLE);
                } else {
                    tvTitlebarRight.setText("编辑");
                    rlTotalPrice.setVisibility(View.VISIBLE);
                    btnOrder.setVisibility(View.VISIBLE);
                    btnDelete.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void initExpandableListView() {
        shoppingCarAdapter = new ShoppingCarAdapter(_mActivity, llSelectAll, ivSelectAll, btnOrder, btnDelete, rlTotalPrice, tvTotalPrice);
        elvShoppingCar.setAdapter(shoppingCarAdapter);
        // This listener toggles a group open or closed and consumes the click;
        // initExpandableListViewData later replaces it with one that only consumes, so loaded
        // groups stay open.
        elvShoppingCar.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                if (expandableListView.isGroupExpanded(i)) {       //判断组列表是否处于展开状态
                    expandableListView.collapseGroup(i);  //关闭组列表
                } else {
                    expandableListView.expandGroup(i, false);         //展开组列表
                }
                return true;
            }
        });
        // 设置删除事件
        shoppingCarAdapter.setOnDeleteListener(new ShoppingCarAdapter.OnDeleteListener() {
            // Runs initDelete, which may open the confirm dialog, then requests a reload right
            // away without waiting for the dialog's answer.
            @Override
            public void onDelete() {
                initDelete();
                mPresenter.getShoppingCartList();
            }
        });
        // 设置滑动删除事件
        shoppingCarAdapter.setOnSwipeDeleteListener(new ShoppingCarAdapter.OnSwipeDeleteListener() {
            // Swipe deletes go straight to the server with the given ids; delSwipeCartGoodsOK
            // reloads afterwards.
            @Override
            public void onDelete(String[] pids) {
                mPresenter.delSwipeCartGoods(pids);
            }
        });
        //设置添加数量事件
        shoppingCarAdapter.setOnChangeCountListener(new ShoppingCarAdapter.OnChangeCountListener() {
            // Each count change is sent at once; modifyCartNumberErr reloads so the list shows the
            // server's numbers.
            @Override
            public void onChangeCount(String pid, int count) {
                /*修改购物车数量*/
                mPresenter.modifyCartNumber(pid, count);
            }
        });
        //设置总价和删除图片点击事件
        shoppingCarAdapter.setOnComputeCountListener(new ShoppingCarAdapter.OnComputeCountListener() {
            // Appends the selected count to both labels, e.g. 3 gives "结算3" and "删除3".
            @Override
            public void onComputeCount(long count) {
                btnOrder.setText("结算" + count);
                btnDelete.setText("删除" + count);
            }
        });

    }

    /**
     * Current store list shared by getShoppingCartListOk, initDelete and the delete dialog; it
     * holds the server's results, which may be null, or the kept stores after a confirmed delete.
     */
    private List<GetShoppingCartsResultBean> getShoppingCartsStoreBeans = new ArrayList<>();

    private void initExpandableListViewData(List<GetShoppingCartsResultBean> datas) {
        //请求到的数据
		if (datas != null && datas.size() > 0) {
            // A non-empty list fills the adapter, opens every group and resets the bar to non-edit
            // mode with "编辑" shown; a null or empty list hides the title button, the list and the
            // bottom bar.
            shoppingCarAdapter.setData(datas);
            //默认展开
            for (int i = 0; i < shoppingCarAdapter.getGroupCount(); i++) {
                if (elvShoppingCar != null) {
                    elvShoppingCar.expandGroup(i);
                }
            }
            // Replaces the toggle listener from initExpandableListView: returning true consumes
            // group clicks, so the groups opened above cannot be collapsed.
            elvShoppingCar.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                    return true;
                }
            });
            tvTitlebarRight.setVisibility(View.VISIBLE);
            tvTitlebarRight.setText("编辑");
            elvShoppingCar.setVisibility(View.VISIBLE);
            rl.setVisibility(View.VISIBLE);
			rlTotalPrice.setVisibility(View.VISIBLE);
            btnOrder.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.GONE);
        } else {
            tvTitlebarRight.setVisibility(View.GONE);
            elvShoppingCar.setVisibility(View.GONE);
            rl.setVisibility(View.GONE);
        }
    }

    @Override
    public void delCartNoPaidGoodsOK() {
        // Shows the spinner and hides the card at once; the reload's getShoppingCartListOk stops
        // the spinner and sets the card's visibility again from the new data.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        if (mPresenter != null) {
            mPresenter.getShoppingCartList();
        }

        if (cvNotPayResult != null) {
            cvNotPayResult.setVisibility(View.GONE);
        }


    }

    @Override
    public void delCartNoPaidGoodsErr(DaqianResponse responseError) {

    }

    @Override
    public void modifyCartNumberOK() {

    }

    @Override
    public void modifyCartNumberErr(DaqianResponse responseError) {
        // Reloads so the displayed quantities match the server after a failed change.
        mPresenter.getShoppingCartList();
    }

    private void initDelete() {
        // Splits the stores into clones holding goods to keep (datasTemp) and goods to delete
        // (datasSelectTemp). Example: store A checked as a whole, store B with b1 checked and b2
        // not, gives delete [A, B{b1}] and keep [B{b2}]. Stores with nothing checked still get an
        // empty entry in the delete list.
        List<GetShoppingCartsResultBean> datasTemp = new ArrayList<>();
        List<GetShoppingCartsResultBean> datasSelectTemp = new ArrayList<>();
        boolean isDelete = false;

        //遍历店铺数量
        for (int w = 0; w < getShoppingCartsStoreBeans.size(); w++) {
            //商品数据
            List<GetShoppingCartsGoodBean> goodsBeen = getShoppingCartsStoreBeans.get(w).cardResults;
            // A store checked as a whole goes into the delete list with its goods and is left out
            // of the keep list entirely.
            if (getShoppingCartsStoreBeans.get(w).isSelect_shop()) {//店铺编辑是否勾选
                datasSelectTemp.add(getShoppingCartsStoreBeans.get(w).clone());
                isDelete = true;
            } else {
                datasSelectTemp.add(getShoppingCartsStoreBeans.get(w).clone());
                // Each list gets a clone with a fresh empty goods list, and every good below is
                // added to exactly one of them by isSelect.
                datasSelectTemp.get(datasSelectTemp.size() - 1).setCardResults(new ArrayList<GetShoppingCartsGoodBean>());//设置为空的集合
                datasTemp.add(getShoppingCartsStoreBeans.get(w).clone());
                datasTemp.get(datasTemp.size() - 1).setCardResults(new ArrayList<GetShoppingCartsGoodBean>());
                for (int i = 0; i < goodsBeen.size(); i++) {
                    GetShoppingCartsGoodBean goodsBean = goodsBeen.get(i);
                    if (goodsBean.isSelect()) {
                        datasSelectTemp.get(datasSelectTemp.size() - 1).cardResults.add(goodsBean);
                        isDelete = true;
                    } else {
                        datasTemp.get(datasTemp.size() - 1).cardResults.add(goodsBean);
                    }
                }
            }
        }

        // With no checked store or good there is no dialog, only a toast.
        if (isDelete) {
            showDeleteDialog(datasTemp, datasSelectTemp);
        } else {
            ToastHelper.showShortToast(_mActivity, "请选择要删除的商品");
        }

    }

	/**
	 * Confirms clearing every unbuyable good: accept sends the shoppingCartId of each entry in
	 * datasSelectTemp, which is the notPayResults list at click time, to delCartNoPaidGoods.
	 */
	private void showNoPaidDeleteDialog(List<GetShoppingCartsGoodBean> datasTemp, final List<GetShoppingCartsGoodBean> datasSelectTemp) {
        View dialogView = View.inflate(_mActivity, R.layout.dialog_not_paid_delect_confirm, null);
        final RoundCornerDialog roundCornerDialog = new RoundCornerDialog(_mActivity,
                0, 0, dialogView, R.style.RoundCornerDialog);
        // 显示悬浮框
        roundCornerDialog.show();
        /*点击窗口外围不消失并拦截返回键*/
        roundCornerDialog.setCanceledOnTouchOutside(false);
        // With keylistener the back key does not close the dialog, so the two buttons close it.
        roundCornerDialog.setOnKeyListener(keylistener);
        final TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_title);
        final TextView tv_dialog_accept = (TextView) dialogView.findViewById(R.id.tv_dialog_accept);
        final TextView tv_dialog_refused = (TextView) dialogView.findViewById(R.id.tv_dialog_refused);
        tv_title.setText("是否清空所有不可购买的商品");
        tv_dialog_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				roundCornerDialog.dismiss();
                List<String> ids = new ArrayList<>();
                for (int i = 0; i < datasSelectTemp.size(); i++) {
                    ids.add(datasSelectTemp.get(i).shoppingCartId);
                }
                String[] idArrays = ids.toArray(new String[ids.size()]);
                mPresenter.delCartNoPaidGoods(idArrays);

            }
        });
        tv_dialog_refused.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				roundCornerDialog.dismiss();
            }
        });
    }


    /*删除弹窗*/
    private void showDeleteDialog(final List<GetShoppingCartsResultBean> datasTemp, final List<GetShoppingCartsResultBean> datasSelectTemp) {

        // Accept collects the shoppingCartId of every good in the delete list, including whole
        // checked stores, sends them to delCartGoods and redraws with the kept stores at once;
        // refuse only closes the dialog.
        View dialogView = View.inflate(_mActivity, R.layout.dialog_delect_confirm, null);

        final RoundCornerDialog roundCornerDialog = new RoundCornerDialog(_mActivity, 0, 0, dialogView, R.style.RoundCornerDialog);
        // 显示悬浮框
        roundCornerDialog.show();
        /*点击窗口外围不消失并拦截返回键*/
        roundCornerDialog.setCanceledOnTouchOutside(false);
        roundCornerDialog.setOnKeyListener(keylistener);
        final TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_title);
        final TextView tv_dialog_accept = (TextView) dialogView.findViewById(R.id.tv_dialog_accept);
        final TextView tv_dialog_refused = (TextView) dialogView.findViewById(R.id.tv_dialog_refused);
        tv_title.setText("确定要删除商品吗？");
        tv_dialog_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roundCornerDialog.dismiss();
                // The local list becomes the kept stores before the server answers. delCartGoodsOK
                // or delCartGoodsErr then reloads the real state.
                getShoppingCartsStoreBeans = datasTemp;
                List<String> ids = new ArrayList<>();
                for (int i = 0; i < datasSelectTemp.size(); i++) {
                    for (int j = 0; j < datasSelectTemp.get(i).cardResults.size(); j++) {
                        ids.add(datasSelectTemp.get(i).cardResults.get(j).shoppingCartId);
                    }
                }
                String[] idArrays = ids.toArray(new String[ids.size()]);
                mPresenter.delCartGoods(idArrays);
                // If every store was checked as a whole, datasTemp is empty and the list hides
                // itself until the reload answers.
                initExpandableListViewData(getShoppingCartsStoreBeans);
            }
        });
        tv_dialog_refused.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roundCornerDialog.dismiss();
            }
        });
    }


    /**
     * Badge total from the last load: quantities of buyable goods plus the number of unbuyable
     * entries.
     */
    private int shopcartTotalNum = 0;

    /**
     * Returns true for the first back-key event (repeat count 0), consuming it; repeated events
     * and other keys fall through to the dialog's default handling.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        public boolean onKey(DialogInterface dialog,
                             int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                return true;
            }
            return false;
        }
    };

    //*******************************弹框***********************************

    public Dialog loadingDialog;
    /**
     * Set by defaultLoadingDialog; showStateDialog and showErrDialog change these and do nothing
     * before it has run.
     */
    public ProgressBar progressBar;
    public TextView tipTextView;

    /**
     * Holds the countdown subscription made in splash.
     */
    Subscription subscription;
    /**
     * Number of one-second ticks splash takes before it completes.
     */
    long TIME = 3;//计时秒数

    /**
     * Turns the loading dialog into a success state: drops the spinner drawable, uses the success
     * image as background and shows "操作成功". The dialog stays open; splash closes it.
     */
    public void showStateDialog() {
        Logger.t(TAG).d("   showStateDialog  11111 >>> ");
        if (progressBar != null) {
            progressBar.clearAnimation();
            progressBar.setIndeterminateDrawable(null);
            progressBar.setBackgroundResource(R.mipmap.dialog_success);
            Logger.t(TAG).d("   showStateDialog  222222 >>> ");
        }
        if (tipTextView != null) {
            Logger.t(TAG).d("   showStateDialog  333333333 >>> ");
            tipTextView.setText("操作成功");
        }
        Logger.t(TAG).d("   showStateDialog  444444444 >>> ");
    }

    /**
     * Same as showStateDialog but with the clear image and the given error text.
     */
    public void showErrDialog(String error) {
        if (progressBar != null) {
            progressBar.clearAnimation();
            progressBar.setIndeterminateDrawable(null);
            progressBar.setBackgroundResource(R.mipmap.ic_input_clear);
        }
        if (tipTextView != null) {
            tipTextView.setText(error);
        }
    }

    /**
     * Builds a non-cancelable dialog that fills the width and is centered, stores its progress bar
     * and text in fields for the two state methods, and shows it only while the activity exists
     * and is not finishing. The dialog is also kept in loadingDialog for dismissLoadingDialog.
     */
    public Dialog defaultLoadingDialog(Context context, String txt) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.app_dialog_loading, null);// 得到加载view
        LinearLayout layout = view.findViewById(R.id.dialog_loading_view);// 加载布局
        progressBar = view.findViewById(R.id.progressBar1);
        tipTextView = view.findViewById(R.id.tipTextView);// 提示文字
        tipTextView.setText(txt);
        loadingDialog = new Dialog(context, R.style.MyLodingDialogStyle);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        // 设置布局
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));

        Window window = loadingDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.FILL_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.PopWindowAnimStyle);
        }
        if (_mActivity != null && !_mActivity.isFinishing() && loadingDialog != null) {
            loadingDialog.show();
        }
        return loadingDialog;
    }

    public void dismissLoadingDialog() {
        // Uses the same activity guard as showing, so a finishing activity skips the dismiss.
        if (_mActivity != null && !_mActivity.isFinishing() && loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Ticks TIME times one second apart, starting at once: ticks 0, 1, 2 map to 3, 2, 1 and then
     * to "3s", "2s", "1s". onNext ignores them; onComplete fires after the third tick, about two
     * seconds in, and dismisses the loading dialog when param is 1 or 2, doing nothing for other
     * values.
     */
    public void splash(int param) {
        Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(TIME)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return TIME - (aLong);
                    }
                })
                .map(new Function<Long, String>() {
                    @Override
                    public String apply(Long aLong) throws Exception {
                        return aLong + "s";
                    }
                })
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        subscription = s;
                        // Requests without limit, so the interval is never held back by
                        // backpressure.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(String str) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {
                        switch (param) {
                            case 1:
                                dismissLoadingDialog();
                                break;
                            case 2:
                                dismissLoadingDialog();
                                break;
                        }
                    }
                });
    }


}
