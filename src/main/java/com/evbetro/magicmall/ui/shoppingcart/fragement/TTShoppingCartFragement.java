/*
 * Shows the logged-in user's shopping cart as a single RecyclerView list, driven by a
 * MultiTypeAdapter over mListData. updateCartData fetches cart rows through CartGetOptimizeProto.
 * sortCartItems then splits them into validCartItemList (shop containers followed by their cards)
 * and invalidCartItemList (expired cards), and mListData is rebuilt as the valid rows, then an
 * expired header and the expired cards. Check, count and delete callbacks from the row binders
 * change these lists, and updatePrice recomputes the total and the check-all box from the valid
 * cards. Login, logout and WeChat pay events, becoming visible and tapping the error view all
 * trigger a reload. Checkout collects the checked cards and hands them to ConfirmOrderActivity
 * through a sticky EventBus event.
 */
package com.evbetro.magicmall.ui.shoppingcart.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.fragment.TTBaseRootFragment;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.shoppingcart.TTShoppingCartContract;
import com.evbetro.magicmall.data.shoppingcart.CartGetOptimizeProto;
import com.evbetro.magicmall.data.shoppingcart.DelShoppingCartProto;
import com.evbetro.magicmall.model.MessageEvent;
import com.evbetro.magicmall.model.shoppingcart.CartCardItem;
import com.evbetro.magicmall.model.shoppingcart.CartExpiredHeader;
import com.evbetro.magicmall.model.shoppingcart.CartShopItem;
import com.evbetro.magicmall.model.shoppingcart.DelTypeEnum;
import com.evbetro.magicmall.model.shoppingcart.DirtyCartCardItem;
import com.evbetro.magicmall.model.shoppingcart.ICartItem;
import com.evbetro.magicmall.model.shoppingcart.ShoppingEvent;
import com.evbetro.magicmall.model.shoppingcart.pay.BuyCardModel;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.presenter.shoppingcart.TTShoppingCartPresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.LoginEvent;
import com.evbetro.magicmall.rxbus.event.LogoutEvent;
import com.evbetro.magicmall.rxbus.event.WeChartPayEvent;
import com.evbetro.magicmall.ui.shoppingcart.activity.ConfirmOrderActivity;
import com.evbetro.magicmall.ui.shoppingcart.adapter.CartCardViewBinder;
import com.evbetro.magicmall.ui.shoppingcart.adapter.CartExpiredCardViewBinder;
import com.evbetro.magicmall.ui.shoppingcart.adapter.CartExpiredHeaderViewBinder;
import com.evbetro.magicmall.ui.shoppingcart.adapter.CartShopViewBinder2;
import com.evbetro.magicmall.ui.shoppingcart.adapter.ICartClearExpiredListener;
import com.evbetro.magicmall.ui.shoppingcart.adapter.ICartModifyListener;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the listener for every row binder, so all list mutations happen here on the three lists
 * kept below.
 */
public class TTShoppingCartFragement extends TTBaseRootFragment<TTShoppingCartPresenter>
        implements TTShoppingCartContract.TTView, ICartModifyListener, ICartClearExpiredListener {

    @BindView(R.id.viewStub)
    ViewStub viewStub;
    @BindView(R.id.normal_view)
    LinearLayout mNormalView;
    @BindView(R.id.cart_optimize)
    RecyclerView recyclerView;
    @BindView(R.id.cb_all)
    CheckBox cb;
    @BindView(R.id.tv_total_price)
    TextView tvPrice;
    @BindView(R.id.empty_shop_cart)
    LinearLayout mEmptyShopCart;
    @BindView(R.id.ll_cart_bottom)
    LinearLayout mCartBottom;
    @BindView(R.id.error_group)
    LinearLayout mErrorView;

    private static final String TAG = "ShoppingCartFragement";
    /**
     * Created once in initView and given the mListData reference itself, so the screen changes by
     * mutating mListData and then notifying.
     */
    private MultiTypeAdapter mAdapter;
    /**
     * Rendered rows in adapter order: all of validCartItemList, then a CartExpiredHeader and the
     * expired cards when there are any.
     */
    private List<Object> mListData = new ArrayList<>();
    /**
     * Adapter positions of the valid part match indexes here, because mListData starts with this
     * list in the same order.
     */
    private List<ICartItem> validCartItemList = new ArrayList<>();    //可用购物车列表
    private List<ICartItem> invalidCartItemList = new ArrayList<>();  //失效购物车列表
    private CompositeDisposable mRxDisposables = new CompositeDisposable();

    /**
     * Guard for the check-all listener; updatePrice clears it while setting the box from code, so
     * that does not re-run checkAll.
     */
    private boolean isClickChecked = true;
    /**
     * With cartPrice "19.00" the label reads "¥19.00".
     */
    private static final String PRICE_FORMAT = "¥%s";

    /**
     * Last total formatted by updatePrice; jumpConfirmOrderActivity passes it on as the
     * "totalCount" extra.
     */
    private String cartPrice;
    private boolean isSelfOpen;

    /**
     * Set true on login and on the two MessageEvent codes handled below.
     */
    public boolean needUpdateCartData = true;

    /**
     * Stores both values in the arguments Bundle under the keys "param1" and "param2".
     */
    public static TTShoppingCartFragement getInstance(boolean param1, String param2) {
        TTShoppingCartFragement fragement = new TTShoppingCartFragement();
        Bundle args = new Bundle();
        args.putBoolean("param1", param1);
        args.putString("param2", param2);
        fragement.setArguments(args);
        return fragement;
    }

    /**
     * Creates the fragment without an arguments Bundle.
     */
    public static TTShoppingCartFragement getInstance() {
        TTShoppingCartFragement fragment = new TTShoppingCartFragement();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping_cart;
    }

    /**
     * The adapter picks the binder by each row object's class, so every class put into mListData
     * must be registered here first.
     */
    @Override
    protected void initView() {
        super.initView();
        mAdapter = new MultiTypeAdapter();

        mAdapter.register(CartCardItem.class, updateCartCardViewBinder());
        mAdapter.register(CartShopItem.class, updateCartShopViewBinder());
        mAdapter.register(CartExpiredHeader.class, updateCartExpiredHeaderViewBinder());
        mAdapter.register(DirtyCartCardItem.class, updateExpiredCartCardViewBinder());

        recyclerView.setAdapter(mAdapter);
        initListener();
        mAdapter.setItems(mListData);

        // Must stay paired with the unregister in onDestroyView; EventBus throws if the same
        // subscriber is registered twice.
        EventBus.getDefault().register(this);
        Logger.t(TAG).d(">>>  initView");
    }

    //购物车卡片项
    private CartCardViewBinder updateCartCardViewBinder() {
        CartCardViewBinder viewBinder = new CartCardViewBinder();
        viewBinder.setCartModifyListener(this);
        return viewBinder;
    }

    //店铺属性设置
    private CartShopViewBinder2 updateCartShopViewBinder() {
        CartShopViewBinder2 viewBinder = new CartShopViewBinder2();
        viewBinder.setCartModifyListener(this);
        return viewBinder;
    }

    //设置失效物品的删事件
    private CartExpiredHeaderViewBinder updateCartExpiredHeaderViewBinder() {
        CartExpiredHeaderViewBinder viewBinder = new CartExpiredHeaderViewBinder();
        viewBinder.setCartClearExpiredListener(this);
        return viewBinder;
    }

    //失效卡片项
    private CartExpiredCardViewBinder updateExpiredCartCardViewBinder() {
        CartExpiredCardViewBinder viewBinder = new CartExpiredCardViewBinder();
        viewBinder.setCartModifyListener(this);
        return viewBinder;
    }

    /**
     * Programmatic setChecked calls also fire this listener, hence the isClickChecked check.
     */
    private void initListener() {

        //仅在用户点击时全选/取消全选，代码设置选中状态时不触发
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isClickChecked) {
                checkAll(isChecked);
            }
        });
    }

    /**
     * Only container (shop) rows are set here; updatePrice then recounts from the cards' own
     * checked state.
     */
    private void checkAll(boolean b) {
        for (ICartItem icitem : validCartItemList) {
            if (icitem.isCartContainer()) {
                icitem.setChecked(b);
            }
        }
        mAdapter.notifyDataSetChanged();
        updatePrice();
    }

    //根据列表状况，决定CB是否选中，价格是否满足购买
    private void updatePrice() {

        // Example: two valid cards, one checked with mCount 2 at price 9.5, give cartCount 1,
        // allCartCount 2 and price 19.0, so the box is unchecked, its text is "已选1" and the total
        // is "¥19.00".
        int allCartCount = 0;
        int cartCount = 0;
        double price = 0.00;

        for (ICartItem citem : validCartItemList) {

            // Containers are skipped, so only cards count toward the totals and the check-all
            // state.
            if (citem.isCartContainer()) {
                continue;
            } else {

                allCartCount = allCartCount + 1;

                //判断商品是否选中 Container
                if (citem.getChecked()) {
                    cartCount = cartCount + 1;
                    //价格累加
                    price = price + citem.getCartCardInfo().mCount * citem.getCartCardInfo().mCardModel.getCardPriceDouble();
                }
            }
        }
        // With no valid cards both counts are 0, so the box ends up checked and labelled "全选".
        isClickChecked = false;
        cb.setChecked(cartCount == allCartCount);
        cb.setText(cartCount == 0 ? "全选" : "已选" + cartCount);
        // The "#0.00" pattern keeps at least one integer digit and exactly two decimals, so 0.5
        // becomes "0.50".
        DecimalFormat format = new DecimalFormat("#0.00");
        isClickChecked = true;
        cartPrice = format.format(price);
        tvPrice.setText(String.format(PRICE_FORMAT, cartPrice));
    }

    /**
     * Each subscription goes into mRxDisposables so onDestroyView can drop it, and observes on the
     * main thread because the handlers touch views. The final updateCartData performs the first
     * load.
     */
    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        Logger.t(TAG).d(">>> initEventAndData");
        mRxDisposables.add(RxBus.getDefault().observe(LoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginEvent>() {
                    @Override
                    public void accept(LoginEvent loginEvent) throws Exception {

                        needUpdateCartData = true;
                        Logger.t(TAG).d(" initEventAndData  LoginEvent >>>");
                        reload();
                    }
                }));

        //登录过了又退出
        mRxDisposables.add(RxBus.getDefault().observe(LogoutEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LogoutEvent>() {
                    @Override
                    public void accept(LogoutEvent logoutEvent) throws Exception {

                        Logger.t(TAG).d(" initEventAndData  LogoutEvent >>>");
                        ToastHelper.showShortToast(_mActivity, "已退出登录");
                        // reload rechecks login, so after logout the not-logged-in branch of
                        // updateCartData clears the lists.
                        reload();
                    }
                }));

        //收到微信支付通知后刷新列表
        mRxDisposables.add(RxBus.getDefault().observe(WeChartPayEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeChartPayEvent>() {
                    @Override
                    public void accept(WeChartPayEvent weChartPayEvent) throws Exception {

                        updateCartData();
                    }
                }));

        updateCartData();
    }

    /**
     * Only marks the cart as stale; no reload starts from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        //添加购物车
        if (event.code == 5) {
            Logger.t(TAG).d(" ADD_SHOPPING_CART >>>");
            needUpdateCartData = true;
        }
    }

    /**
     * When not logged in, all three lists are cleared and the empty view is shown. mAdapter and
     * views can still be null here, because setUserVisibleHint may call this before initView has
     * run.
     */
    private void updateCartData() {

        if (!WalletPreferences.isLogin(_mActivity)) {
            Logger.t(TAG).d(" updateCartData 未登录");
            mListData.clear();
            validCartItemList.clear();
            invalidCartItemList.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            if (mCartBottom != null) {
                mCartBottom.setVisibility(View.GONE);
            }
            showEmpty();
            return;
        }

        Logger.t(TAG).d(" updateCartData 已经登录");
        // The request answers asynchronously, so the callbacks below may run after the view is
        // gone.
        new ProtoRequestTask<List<ICartItem>>(new CartGetOptimizeProto(getContext(), WalletPreferences.getSession(getContext()))) {
            @Override
            public void onSuccess(List<ICartItem> cartItems) {
                // mCartBottom is nulled when the bindings are cleared, which makes this an early
                // exit once the view has been destroyed.
                if (mCartBottom == null) return;
                Logger.t(TAG).d(" 购物数量 >>>" + (cartItems == null ? 0 : cartItems.size()));
                // Lists are emptied before each rebuild so that repeated loads do not duplicate
                // rows.
                mListData.clear();
                validCartItemList.clear();
                invalidCartItemList.clear();
                mAdapter.notifyDataSetChanged();
                if (cartItems != null && cartItems.size() > 0) {
                    //只有一条且店铺名为空时购物车为空
                    if (cartItems.size() == 1 && "".equals(cartItems.get(0).getCartShopName())) {
                        mListData.clear();
                        Logger.t(TAG).d(">>> 购物数量 1 删除");
                        showEmpty();
                        mCartBottom.setVisibility(View.GONE);
                    } else {
                        // The steps below must run in order: sortCartItems fills the two lists
                        // that addValidCart and addInvalidCartShop copy into mListData.
                        hideEmpty();
                        mCartBottom.setVisibility(View.VISIBLE);

                        //进行排序、分组
                        sortCartItems(cartItems);
                        //满足条件的添加进去
                        addValidCart();
                        //不满足条件的添加进去
                        addInvalidCartShop();

                        // Runs after the lists are filled so that the total and the check-all box
                        // reflect the new data.
                        updatePrice();

                        Logger.t(TAG).d(" updateCartData mListData " + mListData);
                        mAdapter.notifyDataSetChanged();
                        Log.d(TAG, " 不为空  >>>");
                    }
                } else {
                    Log.d(TAG, "  为空  >>>");
                    showEmpty();
                    mCartBottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(DaqianResponse daqianResponse) {
                // Error code 166828 skips the base task's failure handling; every other code falls
                // through to it.
                if (daqianResponse.getErrorCode() != 166828) {
                    Logger.t(TAG).d(">>>  CartGetOptimizeProto onFail");
                    super.onFail(daqianResponse);
                }
                Logger.t(TAG).d(">>>  CartGetOptimizeProto onFail end");
            }

            // Replaces the base task's session-expired handling with a log line only.
            @Override
            public void onSessionExpired(DaqianResponse daqianResponse) {

                Logger.t(TAG).d(">>> CartGetOptimizeProto onSessionExpired");
            }
        }.execute();
    }

    //按店铺分组，拆分为可用和失效两个列表
    private void sortCartItems(List<ICartItem> input) {
        Log.d(TAG, " sortCartItems   >>>" + input.size());
        validCartItemList.clear();
        invalidCartItemList.clear();
        // Tracks the most recent container; input must list each shop container before its cards.
        CartShopItem lastCartShop = null;

        for (ICartItem item : input) {

            //是不是容器
            if (item.isCartContainer()) {
                // Containers are CartShopItem instances.
                lastCartShop = (CartShopItem) item;
            } else {
                //类型转换
                CartCardItem currentCart = (CartCardItem) item;
                //非失效卡片归入可用列表
                if (!(currentCart instanceof DirtyCartCardItem)) {
                    // A shop is added once even when it has several valid cards. A shop whose
                    // cards are all expired never enters the valid list, and expired cards are not
                    // attached to a shop. Example: [S1, C1, D1, S2, D2] gives valid [S1, C1] and
                    // invalid [D1, D2].
                    if (!validCartItemList.contains(lastCartShop)) {
                        validCartItemList.add(lastCartShop);
                    }
                    lastCartShop.addChild(currentCart);
                    currentCart.setParentCart(lastCartShop);
                    validCartItemList.add(currentCart);
                } else {
                    DirtyCartCardItem thisobj = (DirtyCartCardItem) currentCart;
                    invalidCartItemList.add(thisobj);
                }
            }
        }
        Logger.t(TAG).d(" sortCartItems   validCartItemList :" + validCartItemList.size() + " invalidCartItemList:" + invalidCartItemList.size());
    }

    //满足条件物品添加
    private void addValidCart() {
        mListData.addAll(validCartItemList);
        Logger.t(TAG).d(">>> addValidCart " + mListData.size());
    }

    //不符合要求的物品添加
    private void addInvalidCartShop() {
        // The header is added only when expired cards exist, and then it sits at index
        // validCartItemList.size() in mListData.
        if (invalidCartItemList.size() > 0) {
            Logger.t(TAG).d(">>> invalidCartItemList.size() > 0   ");
            mListData.add(new CartExpiredHeader());
            mListData.addAll(invalidCartItemList);
        }
        Logger.t(TAG).d(" >>> addInvalidCartShop end " + mListData.size());
    }

    @Override
    public void showEmpty() {
        Logger.t(TAG).d(">>> showEmpty ");
        // Views are null-checked because this can run before binding or after unbinding.
        if (mEmptyShopCart != null) {
            mEmptyShopCart.setVisibility(View.VISIBLE);
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    public void hideEmpty() {
        Logger.t(TAG).d(">>> showEmpty ");
        if (mEmptyShopCart != null) {
            mEmptyShopCart.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(DaqianResponse response) {
        // The error view replaces the empty view, so only one of them is visible at a time.
        super.showError(response);
        Logger.t(TAG).d(">>> showError");
        if (mEmptyShopCart != null) {
            mEmptyShopCart.setVisibility(View.GONE);
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNormal() {
        super.showNormal();
        if (mEmptyShopCart != null) {
            mEmptyShopCart.setVisibility(View.GONE);
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void reload() {
        updateCartData();
        Logger.t(TAG).d(">>> reload");
    }

    /**
     * The error view doubles as a retry button; the pay button starts checkout.
     */
    @OnClick({R.id.error_group, R.id.bt_pay})
    void Click(View view) {
        switch (view.getId()) {

            case R.id.error_group:
                reload();
                break;

            case R.id.bt_pay:
                jumpConfirmOrderActivity();
                break;
        }
    }

    //desc 跳转到确认订单界面
    private void jumpConfirmOrderActivity() {
        // dataItems repeats the shop/card grouping for the order screen, and buyCards pairs each
        // checked card's mGoodsNo with its mCount.
        List<ICartItem> dataItems = new ArrayList<>();
        ArrayList<BuyCardModel> buyCards = new ArrayList<>();

        // A checked card attaches to its own shop's container (its parent), whether or not that
        // container is checked.
        CartShopItem parentCart = null;
        for (ICartItem item : validCartItemList) {
            if (item.isCartContainer()) {
                // Reset at every container, so a checked card under an unchecked shop falls back
                // to its own getParentCart.
                parentCart = null;
            }
            // Only checked cards add entries; a checked shop alone only sets parentCart.
            if (item.getChecked()) {
                if (item.isCartContainer()) {
                    parentCart = (CartShopItem) item;
                } else {
                    //没有店铺项时取卡片所属的店铺项
                    CartCardItem currentCart = (CartCardItem) item;
                    if (parentCart == null) {
                        parentCart = currentCart.getParentCart();
                    }
                    // The contains check adds each shop once, ahead of its first checked card.
                    if (!dataItems.contains(parentCart)) {
                        dataItems.add(parentCart);
                    }
                    parentCart.addChild(currentCart);
                    currentCart.setParentCart(parentCart);
                    dataItems.add(currentCart);

                    int count = currentCart.getCartCardInfo().mCount;
                    String id = currentCart.getCartCardInfo().mCardModel.mGoodsNo;
                    buyCards.add(new BuyCardModel(id, count));
                }
            }
        }

        // parentCart有可能为空  不需要判空操作，当成数组数量来做判断，size 为0即为没有选中商品
        if (dataItems.size() == 0) {
            ToastHelper.showShortToast(_mActivity, getResources().getString(R.string.not_selected));
            return;
        }
        //跳转到确认订单的
        Intent intent = new Intent(_mActivity, ConfirmOrderActivity.class);
        // Passes the string total from the last updatePrice, such as "19.00".
        intent.putExtra("totalCount", cartPrice);
        intent.putExtra("isShoppingCart", true);
        startActivity(intent);
        // Posted as sticky so that ConfirmOrderActivity, started just before, still receives the
        // event when it registers.
        EventBus.getDefault().postSticky(new ShoppingEvent(dataItems, buyCards));
    }

    /**
     * 清除失效的数据
     */
    @Override
    public void startRemoveExpiredCards() {
        // Collects the mCartId of each non-container expired row for a single EMPTY-type delete
        // request.
        List<String> ids = new ArrayList<>();
        for (ICartItem frontItem : invalidCartItemList) {
            if (frontItem.isCartContainer()) {
                continue;
            } else {
                ids.add(frontItem.getCartCardInfo().mCartId);
            }
        }
        new ProtoRequestTask<Void>(new DelShoppingCartProto(getActivity(), WalletPreferences.getSession(getContext()), DelTypeEnum.EMPTY.getValue(), ids)) {
            @Override
            public void onSuccess(Void aVoid) {
                // Only on success: the expired rows and the header are dropped by rebuilding
                // mListData from the valid list alone.
                invalidCartItemList.clear();
                mListData.clear();
                mListData.addAll(validCartItemList);
                mAdapter.notifyDataSetChanged();
            }
        }.execute();
    }

    /**
     * Position and new number are not used here; the total is recomputed from each card's current
     * mCount.
     */
    @Override
    public void onCardNumChanged(int position, int newFrontNum) {
        updatePrice();
    }

    @Override
    public void onCheckedChanged(int position, boolean isChecked) {
        // Position is an adapter position, which indexes validCartItemList because the valid rows
        // come first in mListData.
        validCartItemList.get(position).setChecked(isChecked);
        mAdapter.notifyDataSetChanged();
        updatePrice();
    }

    @Override
    public void startDelete(final int position) {

        List<String> cardIdArray = new ArrayList<>();
        //判定一部分是有效代金卡，一部分是无效代金卡
        String[] i_cardId;
        // Positions below the valid size are valid rows. Otherwise the expired index skips the
        // header: with 3 valid rows, the header is at 3, so position 5 maps to expired index 1.
        if (position < validCartItemList.size()) {
            Logger.t(TAG).d(" mCartId >>>  " + validCartItemList.get(position).getCartCardInfo().mCartId);
            cardIdArray.add(validCartItemList.get(position).getCartCardInfo().mCartId);
        } else {
            cardIdArray.add(invalidCartItemList.get(position - 1 - validCartItemList.size()).getCartCardInfo().mCartId);
        }
        i_cardId = cardIdArray.toArray(new String[cardIdArray.size()]);
        Logger.t(TAG).d(" i >>>" + i_cardId.length);
        // The local rows change only after the server confirms the delete, in deletePosition.
        new ProtoRequestTask<Void>(new DelShoppingCartProto(getActivity(), WalletPreferences.getSession(getContext()), DelTypeEnum.DELETE.getValue(), i_cardId)) {
            @Override
            public void onSuccess(Void response) {
                //删除成功
                deletePosition(position);
            }

            @Override
            public void onFail(DaqianResponse daqianResponse) {
                super.onFail(daqianResponse);
            }
        }.execute();
    }

    @Override
    public void startOpenMerchantOrCard() {
        isSelfOpen = true;
    }

    /**
     * Removes the card, then its shop row if the shop has no children left, then the expired
     * header if no expired cards remain, notifying the adapter for each removal.
     */
    private void deletePosition(int position) {
        boolean delFromInvalidCartList = false;
        if (position < validCartItemList.size()) {
            delFromInvalidCartList = false;
        } else {
            delFromInvalidCartList = true;
        }
        CartCardItem cartCard = (CartCardItem) mListData.get(position);
        // Can be null, because sortCartItems attaches only valid cards to a shop.
        CartShopItem parent = cartCard.getParentCart();
        if (parent != null) {
            parent.delChild(cartCard);
        }
        // 删除购物车小项
        validCartItemList.remove(cartCard);
        invalidCartItemList.remove(cartCard);

        mListData.remove(cartCard);
        mAdapter.notifyItemRemoved(position);

        // A shop row without children is removed too; its own index is looked up because it sits
        // before the card.
        if (parent != null && parent.getChildren().size() <= 0) {
            //删除头列表项
            position = mListData.indexOf(parent);
            validCartItemList.remove(parent);
            invalidCartItemList.remove(parent);

            mListData.remove(parent);
            mAdapter.notifyItemRemoved(position);
        }
        if (delFromInvalidCartList && invalidCartItemList.size() == 0) {
            //删除失效项头
            position = position - 1;
            // Once every expired card is gone, the last row of mListData is the CartExpiredHeader.
            mListData.remove(mListData.size() - 1);
            mAdapter.notifyItemRemoved(position);
        }
        // Rebinds the rows from position to the end so that their bound positions match mListData
        // again.
        mAdapter.notifyItemRangeChanged(position, mAdapter.getItemCount() - position);
        // Removing a valid card can change the total and the check-all state.
        if (!delFromInvalidCartList) {
            //重新计算价格
            updatePrice();
        }

        // Empty only after the last valid and expired rows are both gone.
        if (mListData.size() == 0) {
            showEmpty();
            mCartBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Both this method and onMessageEvent subscribe to MessageEvent, so each event reaches both,
     * and each reacts to its own code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCartDataChanged(MessageEvent event) {
        //购物车的更新
        if (event.code == 3) {
            Logger.t(TAG).d(" onGetCartDataChanged  CART_REFRESH >>>");
            needUpdateCartData = true;
        }
    }

    /**
     * Reloads every time the fragment becomes visible, for example when its page is selected. This
     * can happen before initView, which is why updateCartData null-checks.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.t(TAG).d(">>> osetUserVisibleHint ");
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Logger.t(TAG).d(" >>> cart fragment start load...");
            updateCartData();
        }
    }

    @Override
    public void onDestroyView() {
        // clear rather than dispose, so the same CompositeDisposable accepts new subscriptions if
        // initEventAndData runs again for a new view. The unregister pairs with the register in
        // initView.
        mRxDisposables.clear();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
