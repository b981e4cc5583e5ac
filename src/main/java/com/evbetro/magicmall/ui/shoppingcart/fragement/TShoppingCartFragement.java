/*
 * Shows the logged-in user's shopping cart in a RecyclerView and sends the checked cards to order
 * confirmation. updateCartData fetches the rows from the server, then sortCartItems splits them
 * into validCartItemList and invalidCartItemList. addValidCart and addInvalidCartShop rebuild
 * mListData in display order, and updatePrice recomputes the check-all box and the total. The row
 * binders call back into this fragment to check, recount, delete or clear expired rows, and those
 * callbacks edit the same three lists and the adapter. mListData is the list handed to the
 * adapter, so it is only cleared and refilled, never replaced.
 */
package com.evbetro.magicmall.ui.shoppingcart.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.evbetro.magicmall.base.fragment.NewBaseFragment;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.shoppingcart.TShoppingCartContract;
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
import com.evbetro.magicmall.presenter.shoppingcart.TShoppingCartPresenter;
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

public class TShoppingCartFragement extends NewBaseFragment<TShoppingCartPresenter> implements TShoppingCartContract.View, ICartModifyListener, ICartClearExpiredListener {

    private static final String TAG = "ShoppingCartFragement";
    @BindView(R.id.cart_optimize)
    RecyclerView recyclerView;
    @BindView(R.id.cb_all)
    CheckBox cb;
    private MultiTypeAdapter mAdapter;
    @BindView(R.id.tv_total_price)
    TextView tvPrice;
    @BindView(R.id.normal_view)
    LinearLayout mNormalView;
    @BindView(R.id.ll_cart_bottom)
    LinearLayout mCartBottom;
    @BindView(R.id.empty_shop_cart)
    LinearLayout mEmptyShopCart;
    @BindView(R.id.error_group)
    LinearLayout mErrorView;
    @BindView(R.id.viewStub)
    ViewStub viewStub;

    /**
     * Backing list of the adapter, in display order: every valid row, then, only when expired
     * cards exist, one CartExpiredHeader followed by the expired cards. Binder positions index
     * this list.
     */
    private List<Object> mListData = new ArrayList<>();

    /**
     * Holds each shop row followed by its valid cards, in server order. A shop row appears only if
     * at least one non-expired card follows it. Because these rows come first in mListData, an
     * index below this list's size means the same row in both lists.
     */
    private List<ICartItem> validCartItemList = new ArrayList<>();//有效购物车里面的数据
    private List<ICartItem> invalidCartItemList = new ArrayList<>();//失效购物车里面的数据


    /**
     * Puts a currency sign before the two-decimal string built in updatePrice.
     */
    private static final String PRICE_FORMAT = "\u00A5%s";


    /**
     * Packs showTool and title into the arguments Bundle under the keys param1 and param2.
     */
    public static TShoppingCartFragement getInstance(boolean showTool, String title) {
        TShoppingCartFragement cartFragement = new TShoppingCartFragement();
        Bundle args = new Bundle();
        args.putBoolean("param1", showTool);
        args.putString("param2", title);
        cartFragement.setArguments(args);
        return cartFragement;
    }

    /**
     * Creates the fragment with no arguments Bundle.
     */
    public static TShoppingCartFragement getInstance() {
        TShoppingCartFragement cartFragement = new TShoppingCartFragement();
        return cartFragement;
    }


    private boolean isSelfOpen;//是否在本页面打开了商户或者卡密

    /**
     * Holds the RxBus subscriptions made in initRxListener. clear() disposes them on view teardown
     * but leaves the container usable, so a recreated view can add new ones.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Last total formatted by updatePrice, passed to the confirmation screen as totalCount. It is
     * null until updatePrice has run once.
     */
    private String cartPrice;
    /**
     * While this is false, the check-all listener ignores changes. updatePrice sets the box itself
     * and must not trigger checkAll.
     */
    private boolean isClickChecked = true;

    /**
     * The adapter must exist before initRxListener runs, because initRxListener ends with a fetch
     * whose result notifies the adapter.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化
        initRecyclerView();
        initRxListener();
    }

    @Override
    public void onDestroyView() {
        mDisposables.clear();
        super.onDestroyView();
    }

    /**
     * Refetches the cart through updateCartData.
     */
    @Override
    protected void lazyLoad() {
        updateCartData();
    }

    /**
     * Subscribes on the main thread to login, logout and WeChat-pay events, then fetches once.
     * Login sets needUpdateCartData and calls reload. Logout shows a toast and calls reload. A pay
     * event refetches the cart directly.
     */
    private void initRxListener() {
        mDisposables.add(RxBus.getDefault().observe(LoginEvent.class)//订阅一个消息
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginEvent>() {
                    @Override
                    public void accept(LoginEvent loginEvent) throws Exception {
                        needUpdateCartData = true;
                        Logger.t(TAG).d(" initEventAndData  LoginEvent >>>");
                        reload();
                    }
                }));

        mDisposables.add(RxBus.getDefault().observe(LogoutEvent.class)//订阅一个消息
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LogoutEvent>() {
                    @Override
                    public void accept(LogoutEvent logoutEvent) throws Exception {
                        Logger.t(TAG).d(" initEventAndData  LogoutEvent >>>");
                        ToastHelper.showShortToast(_mActivity, "已退出登录");
                        reload();
                    }
                }));

        mDisposables.add(RxBus.getDefault().observe(WeChartPayEvent.class)//微信支付成功刷新数据
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeChartPayEvent>() {
                    @Override
                    public void accept(WeChartPayEvent weChartPayEvent) throws Exception {
                        updateCartData();
                    }
                }));
        //更新
        updateCartData();
    }

    /**
     * Registers one binder per row class. DirtyCartCardItem rows are also CartCardItem instances
     * (sortCartItems casts them so), yet they get their own binder. setItems receives mListData
     * itself, so later edits to that list appear after each notify call.
     */
    private void initRecyclerView() {
        mAdapter = new MultiTypeAdapter();
        mAdapter.register(CartCardItem.class, updateCartCardViewBinder());//购物车数据
        mAdapter.register(CartShopItem.class, updateCartShopViewBinder());//购物店铺数据
        mAdapter.register(CartExpiredHeader.class, updateCartExpiredHeaderViewBinder());//失效店铺数据
        mAdapter.register(DirtyCartCardItem.class, updateExpiredCartCardViewBinder());//失效购物车数据
        recyclerView.setAdapter(mAdapter);
        initListener();
        mAdapter.setItems(mListData);
    }

    /**
     * Each binder factory sets this fragment as its listener. Row check, count, delete and
     * clear-expired actions therefore come back to the callback methods below.
     */
    private CartCardViewBinder updateCartCardViewBinder() {
        CartCardViewBinder cartCardViewBinder = new CartCardViewBinder();
        cartCardViewBinder.setCartModifyListener(this);//有效商品卡片
        return cartCardViewBinder;
    }

    private CartShopViewBinder2 updateCartShopViewBinder() {
        CartShopViewBinder2 cartShopViewBinder = new CartShopViewBinder2();
        cartShopViewBinder.setCartModifyListener(this);//有效商户信息
        return cartShopViewBinder;
    }

    private CartExpiredHeaderViewBinder updateCartExpiredHeaderViewBinder() {
        CartExpiredHeaderViewBinder cartExpiredHeaderViewBinder = new CartExpiredHeaderViewBinder();
        cartExpiredHeaderViewBinder.setCartClearExpiredListener(this);//失效商户
        return cartExpiredHeaderViewBinder;
    }

    private CartExpiredCardViewBinder updateExpiredCartCardViewBinder() {
        CartExpiredCardViewBinder cartExpiredCardViewBinder = new CartExpiredCardViewBinder();
        cartExpiredCardViewBinder.setCartModifyListener(this);//失效商品
        return cartExpiredCardViewBinder;
    }

    //全选，全不选监听
    private void initListener() {
        // Acts only on user toggles; updatePrice turns isClickChecked off while it sets the box.
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isClickChecked)
                checkAll(isChecked);
        });
    }

    /**
     * Sets the flag only on shop rows in the valid list; expired rows are untouched. It then
     * redraws every row and recomputes the total.
     */
    private void checkAll(boolean isChecked) {
        for (ICartItem cartItem : validCartItemList) {
            if (cartItem.isCartContainer()) {
                cartItem.setChecked(isChecked);
            }
        }
        mAdapter.notifyDataSetChanged();
        updatePrice();
    }

    /**
     * Counts only card rows and sums count times price over the checked ones. Example: a checked
     * card of 2 at 5.00 and an unchecked card of 1 at 3.00 give total 2, check 1 and totalPrice
     * 10.0. The box is then unchecked, the label shows one selected and the price reads 10.00.
     * With no valid cards, check equals total (0), so the box is checked.
     */
    private void updatePrice() {
        double totalPrice = 0;
        int total = 0;
        int check = 0;
        for (ICartItem cartItem : validCartItemList) {
            if (!cartItem.isCartContainer()) {
                total++;
                if (cartItem.getChecked()) {
                    check++;
                    totalPrice += (cartItem.getCartCardInfo().mCount * cartItem.getCartCardInfo().mCardModel.getCardPriceDouble());
                }
            }
        }
        // Without this guard, setChecked would fire the listener and checkAll would overwrite
        // every shop row's state.
        isClickChecked = false;
        cb.setChecked(check == total);
        cb.setText(check == 0 ? "全选" : ("已选" + check));

        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        isClickChecked = true;
        cartPrice = decimalFormat.format(totalPrice);
        tvPrice.setText(String.format(PRICE_FORMAT, cartPrice));
    }


    /**
     * Receives every MessageEvent on the main thread. Only code 5 sets needUpdateCartData; no
     * fetch starts here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // 5: 加入购物车
        if (event.code == 5) {
            Logger.t(TAG).d(" ADD_SHOPPING_CART >>>");
            needUpdateCartData = true;
        }
    }

    /**
     * Set true by the login handler and by the code 3 and code 5 message handlers.
     */
    public boolean needUpdateCartData = true;


    //更新购物车数据

    private void updateCartData() {
        if (!WalletPreferences.isLogin(_mActivity)) {
            Logger.t(TAG).d(" updateCartData 未登录");
            mListData.clear();
            validCartItemList.clear();
            invalidCartItemList.clear();
            if (mAdapter != null)
                mAdapter.notifyDataSetChanged();
            if (mCartBottom != null)
                mCartBottom.setVisibility(View.GONE);
            showEmpty();
            return;
        } else {
            Logger.t(TAG).d(" updateCartData 已经登录");
            CartGetOptimizeProto cartGetOptimizeProto = new CartGetOptimizeProto(getContext(), WalletPreferences.getSession(getContext()));
            new ProtoRequestTask<List<ICartItem>>(cartGetOptimizeProto) {

                @Override
                public void onSuccess(List<ICartItem> cartItemList) {
                    // mCartBottom is null once the views are unbound, so a late response is
                    // dropped.
                    if (mCartBottom == null) return;
                    // 请求后台的更新购物车列表数据
                    Logger.t(TAG).d(" 购物数量 >>>" + (cartItemList == null ? 0 : cartItemList.size()));
                    // The old rows are cleared and redrawn before the refill, so the adapter never
                    // sees rows that have left the lists.
                    mListData.clear();
                    validCartItemList.clear();
                    invalidCartItemList.clear();
                    mAdapter.notifyDataSetChanged();
                    if (cartItemList != null && cartItemList.size() > 0) {
                        // A one-row response whose shop name equals the empty string is shown as
                        // an empty cart.
                        if (cartItemList.size() == 1 && "".equals(cartItemList.get(0).getCartShopName())) {
                            mListData.clear();
                            Logger.t(TAG).d(">>> 购物数量 1 删除");
                            showEmpty();
                            mCartBottom.setVisibility(View.GONE);
                            return;
                        }
                        hideEmpty();
                        mCartBottom.setVisibility(View.VISIBLE);
                        // The order matters: sortCartItems fills the two lists, the two add
                        // methods then build mListData from them, and updatePrice reads the valid
                        // list only after it is filled.
                        sortCartItems(cartItemList);
                        addValidCart();
                        addInvalidCartShop();
                        updatePrice();
                        Logger.t(TAG).d(" updateCartData mListData " + String.valueOf(mListData));
                        mAdapter.notifyDataSetChanged();
                        Log.d(TAG, " 不为空  >>>");
                    } else {
                        Log.d(TAG, "  为空  >>>");
                        showEmpty();
                        mCartBottom.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFail(DaqianResponse daqianResponse) {
                    // A response with this one error code skips the base failure handling and only
                    // logs.
                    if (daqianResponse.getErrorCode() != 166828) {
                        Logger.t(TAG).d(">>>  CartGetOptimizeProto onFail");
                        super.onFail(daqianResponse);
                    }
                    Logger.t(TAG).d(">>>  CartGetOptimizeProto onFail end");
                }

                // Replaces the base session-expiry handling with a log line.
                @Override
                public void onSessionExpired(DaqianResponse daqianResponse) {
                    Logger.t(TAG).d(">>> CartGetOptimizeProto onSessionExpired");
                }
            }.execute();
        }
    }


    /**
     * Walks the server rows in order, so each shop row becomes the owner of the valid cards after
     * it. Expired cards go to the invalid list with no shop row and no parent. Each valid card
     * must come after a shop row; otherwise currentShopItem is null at addChild. Example: [ShopA,
     * c1, expired d1, ShopB, expired d2] gives valid [ShopA, c1] and invalid [d1, d2], and ShopB
     * is dropped.
     */
    private void sortCartItems(List<ICartItem> cartItems) {//排序数据
        Log.d(TAG, " sortCartItems   >>>" + cartItems.size());
        validCartItemList.clear();
        invalidCartItemList.clear();
        CartShopItem currentShopItem = null;
        for (ICartItem cartItem : cartItems) {
            if (cartItem.isCartContainer()) {
                currentShopItem = (CartShopItem) cartItem;
            } else {
                CartCardItem cartCardItem = (CartCardItem) cartItem;
                if (cartCardItem instanceof DirtyCartCardItem) {
                    DirtyCartCardItem dirtyCartCardItem = (DirtyCartCardItem) cartCardItem;
                    invalidCartItemList.add(dirtyCartCardItem);
                } else {
                    // contains keeps a shop row to a single entry when several valid cards follow
                    // it.
                    if (!validCartItemList.contains(currentShopItem)) {
                        validCartItemList.add(currentShopItem);
                    }
                    currentShopItem.addChild(cartCardItem);
                    cartCardItem.setParentCart(currentShopItem);
                    validCartItemList.add(cartCardItem);
                }
            }
        }
        Logger.t(TAG).d(" sortCartItems   validCartItemList :" + validCartItemList.size() + " invalidCartItemList:" + invalidCartItemList.size());
    }

    private void addValidCart() {//有效的购物车

        mListData.addAll(validCartItemList);
        Logger.t(TAG).d(">>> addValidCart " + mListData.size());
    }

    /**
     * The header goes in only when expired cards exist. startDelete and deletePosition rely on
     * this layout: the header sits at index validCartItemList.size().
     */
    private void addInvalidCartShop() {//不能购买的商品（失效）
        if (invalidCartItemList.size() > 0) {
            Logger.t(TAG).d(">>> invalidCartItemList.size() > 0   ");
            mListData.add(new CartExpiredHeader());
            mListData.addAll(invalidCartItemList);

        }
        Logger.t(TAG).d(" >>> addInvalidCartShop end " + mListData.size());
    }

    public void showEmpty() {
        Logger.t(TAG).d(">>> showEmpty ");
        if (mEmptyShopCart != null)
            mEmptyShopCart.setVisibility(View.VISIBLE);
        if (mErrorView != null)
            mErrorView.setVisibility(View.GONE);
    }

    /**
     * Hides only the empty view and leaves the error view as it is.
     */
    public void hideEmpty() {

        Logger.t(TAG).d(">>> showEmpty ");
        if (mEmptyShopCart != null)
            mEmptyShopCart.setVisibility(View.GONE);
    }


    public void showError() {
        super.showError();
        Logger.t(TAG).d(">>> showError");
        if (mEmptyShopCart != null)
            mEmptyShopCart.setVisibility(View.GONE);
        if (mErrorView != null)
            mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNormal() {
        super.showNormal();
        if (mEmptyShopCart != null)
            mEmptyShopCart.setVisibility(View.GONE);
        if (mErrorView != null)
            mErrorView.setVisibility(View.GONE);
    }

    /**
     * Writes only a log line. The error-group click and the login and logout handlers call it.
     */
    public void reload() {
        Logger.t(TAG).d(">>> reload");
    }


    /**
     * The binding class routes both clicks here.
     */
    @OnClick({R.id.bt_pay, R.id.error_group})
    void Click(View view) {
        switch (view.getId()) {
            case R.id.bt_pay://购买
                jumpConfirmOrderActivity();
                break;
            case R.id.error_group://错误界面
                reload();
                break;
        }
    }

    /**
     * Walks the valid rows in display order. Checked cards are grouped under their own shop row
     * when it is checked. One BuyCardModel is made per card, holding its goods number and count.
     */
    private void jumpConfirmOrderActivity() {
        List<ICartItem> cartItemList = new ArrayList<>();
        ArrayList<BuyCardModel> buyCardlist = new ArrayList<>();
        CartShopItem currentShopItem = null;
        for (ICartItem cartItem : validCartItemList) {
            if (cartItem.isCartContainer()) {
                // Resetting at every shop row keeps a checked card from being grouped under an
                // earlier shop.
                currentShopItem = null;
            }
            if (cartItem.getChecked()) {
                if (cartItem.isCartContainer()) {
                    currentShopItem = (CartShopItem) cartItem;
                } else {
                    CartCardItem cartCardItem = (CartCardItem) cartItem;
                    // If the card's own shop row is not checked, the card is still grouped under
                    // that row (its parent).
                    if (currentShopItem == null) {
                        currentShopItem = cartCardItem.getParentCart();
                    }
                    // contains keeps each shop to one entry ahead of its first checked card.
                    if (!cartItemList.contains(currentShopItem)) {
                        cartItemList.add(currentShopItem);
                    }
                    currentShopItem.addChild(cartCardItem);
                    cartCardItem.setParentCart(currentShopItem);
                    cartItemList.add(cartCardItem);

                    // One BuyCardModel per checked card, built from its goods number and count.
                    int buyCardNum = cartCardItem.getCartCardInfo().mCount;
                    String cardGoodNo = cartCardItem.getCartCardInfo().mCardModel.mGoodsNo;
                    BuyCardModel buyCardModel = new BuyCardModel(cardGoodNo, buyCardNum);
                    buyCardlist.add(buyCardModel);

                }
            }
        }
        // With nothing checked, a toast is shown and no screen opens.
        if (cartItemList.size() == 0) {
            ToastHelper.showShortToast(_mActivity, getResources().getString(R.string.not_selected));
            return;
        }
        // The total passed here is the last string built by updatePrice.
        Intent intent = new Intent(_mActivity, ConfirmOrderActivity.class);
        intent.putExtra("totalCount", cartPrice);
        intent.putExtra("isShoppingCart", true);
        startActivity(intent);
        // The event is posted sticky, so the confirmation screen can still receive it after it
        // registers, even though it is posted after startActivity.
        EventBus.getDefault().postSticky(new ShoppingEvent(cartItemList, buyCardlist));
    }


    /**
     * Sends the cart ids of every expired card in a single EMPTY-type delete. On success,
     * mListData is rebuilt from the valid rows alone, which also drops the expired header.
     */
    @Override
    public void startRemoveExpiredCards() {//移除失效卡片
        List<String> cartIds = new ArrayList<>();
        for (ICartItem cartItem : invalidCartItemList) {
            if (!cartItem.isCartContainer()) {
                cartIds.add(cartItem.getCartCardInfo().mCartId);
            }
        }
        ProtoRequestTask<Void> voidProtoRequestTask = new ProtoRequestTask<Void>(new DelShoppingCartProto(getActivity(), WalletPreferences.getSession(getContext()), DelTypeEnum.EMPTY.getValue(), cartIds)) {
            @Override
            public void onSuccess(Void aVoid) {
                invalidCartItemList.clear();
                mListData.clear();
                mListData.addAll(validCartItemList);
                mAdapter.notifyDataSetChanged();
            }
        };
        voidProtoRequestTask.execute();
    }

    /**
     * Ignores both arguments and recomputes the total from the items' current counts.
     */
    @Override
    public void onCardNumChanged(int position, int number) {
        updatePrice();
    }


    /**
     * Indexes validCartItemList by the adapter position. This holds because valid rows occupy the
     * first positions of mListData.
     */
    @Override
    public void onCheckedChanged(int position, boolean isChecked) {
        validCartItemList.get(position).setChecked(isChecked);
        mAdapter.notifyDataSetChanged();
        updatePrice();
    }

    /**
     * position is an mListData index. Below the valid size it names a valid row; otherwise the
     * header is skipped. Example: 3 valid rows, header at 3, expired cards at 4 and 5; position 5
     * maps to expired index 5 - 1 - 3 = 1. Local rows are removed only after the server reports
     * success.
     */
    @Override
    public void startDelete(final int position) {
        List<String> cartIds = new ArrayList<>();
        if (position < validCartItemList.size()) {
            Logger.t(TAG).d(" mCartId >>>  " + validCartItemList.get(position).getCartCardInfo().mCartId);
            cartIds.add(validCartItemList.get(position).getCartCardInfo().mCartId);
        } else {
            cartIds.add(invalidCartItemList.get(position - 1 - validCartItemList.size()).getCartCardInfo().mCartId);
        }
        String[] ids = new String[cartIds.size()];
        String[] idArray = cartIds.toArray(ids);
        Logger.t(TAG).d(" i >>>" + idArray.length);
        ProtoRequestTask<Void> voidProtoRequestTask = new ProtoRequestTask<Void>(new DelShoppingCartProto(getActivity(), WalletPreferences.getSession(getContext()), DelTypeEnum.DELETE.getValue(), idArray)) {
            @Override
            public void onSuccess(Void aVoid) {
                deletePosition(position);
            }

            @Override
            public void onFail(DaqianResponse daqianResponse) {
                super.onFail(daqianResponse);
            }
        };
        voidProtoRequestTask.execute();
    }


    @Override
    public void startOpenMerchantOrCard() {
        isSelfOpen = true;
    }


    /**
     * isExpire is taken before any removal, while the position still maps onto the valid size. The
     * card leaves its parent and all three lists. A shop row left with no children is removed
     * next, and position moves to that shop's old index. Example: valid [S, c1], deleting c1 at 1
     * removes index 1, then S at index 0.
     */
    private void deletePosition(int position) {
        boolean isExpire = position >= validCartItemList.size();
        CartCardItem currCartCardItem = (CartCardItem) mListData.get(position);
        CartShopItem shopItem = currCartCardItem.getParentCart();
        if (shopItem != null)
            shopItem.delChild(currCartCardItem);

        validCartItemList.remove(currCartCardItem);
        invalidCartItemList.remove(currCartCardItem);
        mListData.remove(currCartCardItem);
        mAdapter.notifyItemRemoved(position);

        if (shopItem != null && shopItem.getChildren().size() <= 0) {
            position = mListData.indexOf(shopItem);
            validCartItemList.remove(shopItem);
            invalidCartItemList.remove(shopItem);
            mListData.remove(shopItem);
            mAdapter.notifyItemRemoved(position);
        }

        // 最后一个失效商品删除后，同时移除失效列表头
        if (isExpire && invalidCartItemList.size() == 0) {
            position = position - 1;
            mListData.remove(mListData.size() - 1);
            mAdapter.notifyItemRemoved(position);
        }

        // Rebinds every row from position to the end so that the positions held by the binders
        // match the shortened list.
        mAdapter.notifyItemRangeChanged(position, mAdapter.getItemCount() - position);

        // Removing a valid card can change the total and the check-all state.
        if (!isExpire) {
            updatePrice();
        }
        if (mListData.size() == 0) {
            showEmpty();
            mCartBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Also receives every MessageEvent; only code 3 sets needUpdateCartData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCartDataChanged(MessageEvent messageEvent) {
        // 3: 刷新购物车
        if (messageEvent.code == 3) {
            Logger.t(TAG).d(" onGetCartDataChanged  CART_REFRESH >>>");
            needUpdateCartData = true;
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.t_fragment_shopping_cart;
    }

    /**
     * Refetches each time the fragment becomes visible. This can run before the view exists, which
     * updateCartData's null checks allow for.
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
}
