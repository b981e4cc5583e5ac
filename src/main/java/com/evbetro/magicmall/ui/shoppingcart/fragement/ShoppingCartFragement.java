/*
 * Shows the logged-in user's shopping cart as one flat list made of shop entries, their cards, and
 * an expired-cards section, and keeps the select-all box and the total price in step with the
 * checks. updateCartData fetches the cart. sortCartItems splits it into validCartItemList and
 * invalidCartItemList, and addValidCart then addInvalidCartShop copy those into mListData, which
 * the adapter shows. Row binders call back through the listener methods to check, recount, delete
 * or clear cards. Login, logout and pay events from RxBus trigger fetches. Checkout hands the
 * checked items to the order screen through a sticky EventBus post.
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
import com.evbetro.magicmall.base.fragment.BaseRootFragment;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.shoppingcart.ShoppingCartContract;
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
import com.evbetro.magicmall.presenter.shoppingcart.ShoppingCartPresenter;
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
 * Serves as the cart view for its presenter and as the listener for every row binder registered in
 * initView, so row actions come back to the methods below.
 */
public class ShoppingCartFragement extends BaseRootFragment<ShoppingCartPresenter> implements ShoppingCartContract.View, ICartModifyListener, ICartClearExpiredListener {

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

    private static final String PRICE_FORMAT = "¥%s";
    private static final String TAG = "ShoppingCartFragement";

    private MultiTypeAdapter mAdapter;

    /**
     * Handed to the adapter in initView. Afterwards it is only cleared and refilled in place,
     * followed by notify calls, so the adapter and this fragment see the same rows.
     */
    private List<Object> mListData = new ArrayList<>();

    /**
     * Holds shop entries and their non-expired cards in display order, each shop placed once right
     * before its cards. Positions received in onCheckedChanged and startDelete index into this
     * list.
     */
    private List<ICartItem> validCartItemList = new ArrayList<>();
    /**
     * Holds expired cards only; they are shown after a single CartExpiredHeader row.
     */
    private List<ICartItem> invalidCartItemList = new ArrayList<>();

    /**
     * Total of the checked cards with two decimals and no currency sign, set by updatePrice and
     * passed as "totalCount" to the order screen.
     */
    private String cartPrice;

    /**
     * 点击全选
     */
    private boolean isClickChecked = true;

    /**
     * Set to true by startOpenMerchantOrCard.
     */
    private boolean isSelfOpen;

    /**
     * Holds the RxBus subscriptions made in initEventAndData so onDestroyView can release them
     * together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Stores the flag under "param1" and the source under "param2" in the fragment arguments.
     */
    public static ShoppingCartFragement getInstance(boolean isSlef, String from) {
        ShoppingCartFragement fragement = new ShoppingCartFragement();
        Bundle bundle = new Bundle();
        bundle.putBoolean("param1", isSlef);
        bundle.putString("param2", from);
        fragement.setArguments(bundle);
        return fragement;
    }

    /**
     * Creates the fragment with no arguments bundle.
     */
    public static ShoppingCartFragement getInstance() {
        return new ShoppingCartFragement();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping_cart;
    }

    @Override
    protected void initView() {
        super.initView();

        // Each item class gets its own binder. The shop, card and expired-card binders report to
        // the modify callbacks, and the header binder reports to startRemoveExpiredCards.
        mAdapter = new MultiTypeAdapter();

        mAdapter.register(CartCardItem.class, updateCartCardViewBinder());
        mAdapter.register(CartShopItem.class, updateCartShopViewBinder());
        mAdapter.register(CartExpiredHeader.class, updateCartExpiredHeaderViewBinder());
        mAdapter.register(DirtyCartCardItem.class, updateExpiredCartCardViewBinder());

        recyclerView.setAdapter(mAdapter);
        initListener();

        mAdapter.setItems(mListData);
        // EventBus registration must stay paired with the unregister in onDestroyView, or a
        // destroyed view keeps receiving MessageEvents.
        EventBus.getDefault().register(this);

        Logger.t("ShoppingCartFragement").d(">>>  initView");

    }

    private CartCardViewBinder updateCartCardViewBinder() {
        CartCardViewBinder mCartCardViewBinder = new CartCardViewBinder();
        mCartCardViewBinder.setCartModifyListener(this);
        return mCartCardViewBinder;
    }

    private CartShopViewBinder2 updateCartShopViewBinder() {
        CartShopViewBinder2 mCartShopViewBinder = new CartShopViewBinder2();
        mCartShopViewBinder.setCartModifyListener(this);
        return mCartShopViewBinder;
    }

    private CartExpiredHeaderViewBinder updateCartExpiredHeaderViewBinder() {
        CartExpiredHeaderViewBinder mCartExpiredHeaderViewBinder = new CartExpiredHeaderViewBinder();
        mCartExpiredHeaderViewBinder.setCartClearExpiredListener(this);
        return mCartExpiredHeaderViewBinder;
    }

    private CartExpiredCardViewBinder updateExpiredCartCardViewBinder() {
        CartExpiredCardViewBinder mCartExpiredCardViewBinder = new CartExpiredCardViewBinder();
        mCartExpiredCardViewBinder.setCartModifyListener(this);
        return mCartExpiredCardViewBinder;
    }

    private void initListener() {
        // updatePrice also calls setChecked and lowers isClickChecked around that call, so only a
        // user tap reaches checkAll.
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isClickChecked) {
                checkAll(isChecked);
            }
        });
    }

    /**
     * Gives the new state to shop entries only; the price pass that follows reads the checks of
     * the card entries.
     */
    private void checkAll(boolean checked) {
        for (ICartItem shoppingCartItem : validCartItemList) {
            if(shoppingCartItem.isCartContainer()){
                shoppingCartItem.setChecked(checked);
            }
        }
        mAdapter.notifyDataSetChanged();
        updatePrice();
    }

    /**
     * Adds count times unit price over the checked cards in validCartItemList and skips shop
     * entries. For example, two checked cards of 2 × 9.50 and 1 × 3.00 give 22.00 and the label
     * "已选2". The box is checked when the checked count equals the card count, which also holds
     * when there are no cards.
     */
    private void updatePrice() {

        double price = 0;
        int checkNum = 0;
        int totalnum = 0;
        for (ICartItem shoppingCartItem : validCartItemList) {
            if (!shoppingCartItem.isCartContainer()) {
                totalnum++;
                if (shoppingCartItem.getChecked()) {
                    checkNum++;
                    price += shoppingCartItem.getCartCardInfo().mCount * shoppingCartItem.getCartCardInfo()
                            .mCardModel.getCardPriceDouble();
                }
            }
        }
        // Without lowering the flag, the setChecked below would fire the listener and re-run
        // checkAll, which calls back into this method.
        isClickChecked = false;
        cb.setChecked(checkNum == totalnum ? true : false);
        cb.setText(checkNum == 0 ? "全选" : "已选" + checkNum);
        // "#0.00" keeps at least one integer digit and exactly two decimals, so 0.5 shows as
        // "¥0.50".
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        isClickChecked = true;
        cartPrice = decimalFormat.format(price);
        tvPrice.setText(String.format(PRICE_FORMAT, cartPrice));
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();

        Logger.t("ShoppingCartFragement").d(">>> initEventAndData");

        // Login marks data as stale and reloads. Logout shows a toast and reloads, leaving the
        // login check in updateCartData to decide what is shown.
        mDisposables.add(RxBus.getDefault().observe(LoginEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginEvent>() {
                    @Override
                    public void accept(LoginEvent loginEvent) throws Exception {
                        needUpdateCartData = true;
                        Logger.t("ShoppingCartFragement").d(" initEventAndData  LoginEvent >>>");
                        reload();
                    }
                }));

        mDisposables.add(RxBus.getDefault().observe(LogoutEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LogoutEvent>() {
                    @Override
                    public void accept(LogoutEvent logoutEvent) throws Exception {
                        Logger.t("ShoppingCartFragement").d(" initEventAndData  LogoutEvent >>>");

                        ToastHelper.showShortToast(_mActivity, "已退出登录");
                        reload();
                    }
                }));

        // Any pay event refetches the cart.
        mDisposables.add(RxBus.getDefault().observe(WeChartPayEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeChartPayEvent>() {
                    @Override
                    public void accept(WeChartPayEvent weChartPayEvent) throws Exception {
                        updateCartData();
                    }
                }));

        // First fetch when the view is set up; setUserVisibleHint also fetches each time the tab
        // becomes visible.
        updateCartData();

    }

    /**
     * Set to true by the login event, by MessageEvent code 5 and by MessageEvent code 3.
     */
    public boolean needUpdateCartData = true;

    /**
     * Runs on the main thread for every MessageEvent; this handler acts only on code 5, and
     * onGetCartDataChanged receives the same events for code 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.code) {
            case 5:
                Logger.t("ShoppingCartFragement").d(" ADD_SHOPPING_CART >>>");
                needUpdateCartData = true;
                break;
        }
    }

    /**
     * When logged out, no request is sent: the list is emptied, the bottom bar is hidden and the
     * empty view is shown. Otherwise the fetched list is rebuilt in onSuccess.
     */
    private void updateCartData() {
        if (!WalletPreferences.isLogin(_mActivity)) {
            Logger.t("ShoppingCartFragement").d(" updateCartData 未登录");
            mListData.clear();
            // The adapter and views may still be null if this runs before initView or after the
            // views are released, for example from setUserVisibleHint.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            if (mCartBottom != null) {
                mCartBottom.setVisibility(View.GONE);
            }
            showEmpty();
            return;
        }

        Logger.t("ShoppingCartFragement").d(" updateCartData 已经登录");

        ProtoRequestTask<List<ICartItem>> cartTask = new ProtoRequestTask<List<ICartItem>>(new CartGetOptimizeProto(getContext(),
                WalletPreferences.getSession(getContext()))) {
            @Override
            public void onSuccess(List<ICartItem> data) {
                // If the view is gone when the response arrives, the bound views are null, so the
                // result is dropped.
                if (mCartBottom == null) return;


                Logger.t("ShoppingCartFragement").d(" 购物数量 >>>" + (data == null ? 0 : data.size()));

                // Clears the old rows first so an empty result leaves nothing behind.
                mListData.clear();
                mAdapter.notifyDataSetChanged();

                if (data != null && data.size() > 0) {

                    // A result of exactly one entry with an empty shop name is shown as an empty
                    // cart.
                    if (data.size() == 1 && "".equals(data.get(0).getCartShopName())) {
                        mListData.clear();
                        Logger.t("ShoppingCartFragement").d(">>> 购物数量 1 删除");
                        showEmpty();
                        mCartBottom.setVisibility(View.GONE);
                        return;
                    }

                    hideEmpty();
                    mCartBottom.setVisibility(View.VISIBLE);

                    // Order matters: sortCartItems rebuilds both lists, the two add steps append
                    // them to the freshly cleared mListData, and updatePrice reads the rebuilt
                    // validCartItemList.
                    sortCartItems(data);
                    addValidCart();
                    addInvalidCartShop();

                    updatePrice();

                    Logger.t("ShoppingCartFragement").d(" updateCartData mListData " + String.valueOf(mListData));

                    mAdapter.notifyDataSetChanged();
                    Log.d(TAG, " 不为空  >>>");
                } else {
                    Log.d(TAG, "  为空  >>>");
                    showEmpty();
                    mCartBottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(DaqianResponse response) {
                // For the one error code compared here, the base failure handling is skipped and
                // only the log runs.
                if (response.getErrorCode() != 166828) {
                    Logger.t("ShoppingCartFragement").d(">>>  CartGetOptimizeProto onFail");
                    super.onFail(response);
                }
                Logger.t("ShoppingCartFragement").d(">>>  CartGetOptimizeProto onFail end");
            }

            // Overridden with only a log, so session expiry triggers no further handling for this
            // request.
            @Override
            public void onSessionExpired(DaqianResponse response) {
                Logger.t("ShoppingCartFragement").d(">>> CartGetOptimizeProto onSessionExpired");
            }
        };
        cartTask.execute();
    }

    /**
     * 筛选商家和商品
     *
     * @param data
     */
    private void sortCartItems(List<ICartItem> data) {
        Log.d(TAG, " sortCartItems   >>>" + data.size());

        validCartItemList.clear();
        invalidCartItemList.clear();

        CartShopItem cartShopModel = null;

        // Relies on each shop entry coming before its cards, because cartShopModel holds the last
        // shop seen and valid cards are attached to it. For example, [A, a1, a2, B, b1 expired]
        // gives valid [A, a1, a2] and invalid [b1]; B is left out because no valid card follows
        // it.
        for (ICartItem shoppingCartItem : data) {
            if (shoppingCartItem.isCartContainer()) {
                //商家信息
                cartShopModel = (CartShopItem) shoppingCartItem;
            } else {

                //商品信息
                CartCardItem cartCardModel = (CartCardItem) shoppingCartItem;
                if (cartCardModel instanceof DirtyCartCardItem) {
                    //过期商品
                    DirtyCartCardItem expiredCartCardModel = (DirtyCartCardItem) cartCardModel;
                    invalidCartItemList.add(expiredCartCardModel);
                } else {
                    // The contains check keeps a shop from being added again when several of its
                    // cards follow it.
                    if (!validCartItemList.contains(cartShopModel)) {
                        validCartItemList.add(cartShopModel);
                    }
                    cartShopModel.addChild(cartCardModel);
                    cartCardModel.setParentCart(cartShopModel);  // 建立商品和商家的联系
                    validCartItemList.add(cartCardModel);
                }
            }
        }

        Logger.t("ShoppingCartFragement").d(" sortCartItems   validCartItemList :" + validCartItemList.size()
                + " invalidCartItemList:" + invalidCartItemList.size());
    }

    /**
     * 添加有效的购物车中任务
     */
    private void addValidCart() {
        mListData.addAll(validCartItemList);
        Logger.t("ShoppingCartFragement").d(">>> addValidCart " + mListData.size());
    }

    /**
     * 添加清除过期商品标题和过期商品
     */
    private void addInvalidCartShop() {
        if (invalidCartItemList.size() > 0) {

            Logger.t("ShoppingCartFragement").d(">>> invalidCartItemList.size() > 0   ");

            // The header is added only when at least one expired card exists, so the expired
            // section is either the header followed by its cards, or absent.
            mListData.add(new CartExpiredHeader());
            mListData.addAll(invalidCartItemList);
        }

        Logger.t("ShoppingCartFragement").d(" >>> addInvalidCartShop end " + mListData.size());
    }

    @Override
    public void showEmpty() {
        Logger.t("ShoppingCartFragement").d(">>> showEmpty ");
        if (mEmptyShopCart != null) {
            mEmptyShopCart.setVisibility(View.VISIBLE);
        }
        if (mErrorView != null){
            mErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * hide empty view
     */
    public void hideEmpty() {
        Logger.t("ShoppingCartFragement").d(">>> showEmpty ");
        if (mEmptyShopCart != null) {
            mEmptyShopCart.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(DaqianResponse response) {
        Logger.t("ShoppingCartFragement").d(">>> showError");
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
        Logger.t("ShoppingCartFragement").d(">>> reload");
    }

    /**
     * Wired to the error view and the pay button; tapping the error view reloads the cart.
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

    /**
     * Builds a fresh grouping of the checked items. Every shop entry resets cartShopModel, and a
     * checked shop becomes the current group. A checked card under an unchecked shop falls back to
     * its parent. Each checked card also yields a BuyCardModel made from its goods number and
     * count.
     */
    private void jumpConfirmOrderActivity() {

        List<ICartItem> icartItems = new ArrayList<>();
        ArrayList<BuyCardModel> buyCardModels = new ArrayList<BuyCardModel>();

        CartShopItem cartShopModel = null;
        for (ICartItem shoppingCartItem : validCartItemList) {
            if (shoppingCartItem.isCartContainer()) {
                cartShopModel = null;
            }
            if (shoppingCartItem.getChecked()) {
                if (shoppingCartItem.isCartContainer()) {
                    //商家信息
                    cartShopModel = (CartShopItem) shoppingCartItem;
                } else {
                    CartCardItem cartCardModel = (CartCardItem) shoppingCartItem;
                    // If the card's own shop is not checked, the card is still grouped under that
                    // shop's entry (its parent).
                    if(cartShopModel == null){
                        cartShopModel = cartCardModel.getParentCart();
                    }
                    if (!icartItems.contains(cartShopModel)) {
                        icartItems.add(cartShopModel);
                    }
                    cartShopModel.addChild(cartCardModel);
                    cartCardModel.setParentCart(cartShopModel);  // 建立商品和商家的联系
                    icartItems.add(cartCardModel);

                    int count = cartCardModel.getCartCardInfo().mCount;
                    String goodsNo = cartCardModel.getCartCardInfo().mCardModel.mGoodsNo;
                    BuyCardModel buyCardModel = new BuyCardModel(goodsNo, count);
                    buyCardModels.add(buyCardModel);
                }
            }
        }

        // An empty list means no card was checked, so a toast is shown instead of navigating.
        if (icartItems.size() == 0) {
            ToastHelper.showShortToast(_mActivity, getResources().getString(R.string.not_selected));
            return;
        }

        Intent intent = new Intent(_mActivity, ConfirmOrderActivity.class);
        // The total sent is the string from the last updatePrice run, not a recount of the
        // selection gathered here.
        intent.putExtra("totalCount", cartPrice);
        intent.putExtra("isShoppingCart", true);
        startActivity(intent);

        // Posted as sticky so the order screen receives it when it registers, even though it
        // starts after the post is made.
        EventBus.getDefault().postSticky(new ShoppingEvent(icartItems,buyCardModels));
    }

    @Override
    public void startRemoveExpiredCards() {

        List<String> cartIds = new ArrayList<>();
        for (ICartItem shoppingCartItem : invalidCartItemList) {
            if (!shoppingCartItem.isCartContainer()) {
                cartIds.add(shoppingCartItem.getCartCardInfo().mCartId);
            }
        }
        ProtoRequestTask<Void> delTask = new ProtoRequestTask<Void>(new DelShoppingCartProto(getActivity(), WalletPreferences.getSession(getContext()),
                DelTypeEnum.EMPTY.getValue(), cartIds)) {
            @Override
            public void onSuccess(Void data) {
                invalidCartItemList.clear();
                mListData.clear();
                mListData.addAll(validCartItemList);
                mAdapter.notifyDataSetChanged();
            }
        };
        delTask.execute();

    }


    @Override
    public void onCardNumChanged(int position, int cardNum) {
        updatePrice();
    }

    @Override
    public void onCheckedChanged(int position, boolean checked) {
        // Stores the check on the entry at that position, then redraws every row and recomputes
        // the total and the select-all box.
        validCartItemList.get(position).setChecked(checked);
        mAdapter.notifyDataSetChanged();
        updatePrice();
    }

    @Override
    public void startDelete(int position) {
        List<String> cartIds = new ArrayList<>();
        if (position < validCartItemList.size()) {
            Logger.t("ShoppingCartFragement").d(" mCartId >>>  " + (validCartItemList.get(position).getCartCardInfo().mCartId));
            cartIds.add(validCartItemList.get(position).getCartCardInfo().mCartId);
        } else {
            cartIds.add(invalidCartItemList.get(position - 1 - validCartItemList.size()).getCartCardInfo().mCartId);
        }

        String[] ids = cartIds.toArray(new String[cartIds.size()]);

        Logger.t("ShoppingCartFragement").d(" i >>>" + ids.length);

        ProtoRequestTask<Void> delTask = new ProtoRequestTask<Void>(new DelShoppingCartProto(getActivity(), WalletPreferences.getSession(getContext()),
                DelTypeEnum.DELETE.getValue(), ids)) {
            @Override
            public void onSuccess(Void data) {
                // Local lists change only after the server confirms the delete.
                deletePosition(position);
            }

            @Override
            public void onFail(DaqianResponse response) {
                super.onFail(response);

            }
        };
        delTask.execute();
    }

    @Override
    public void startOpenMerchantOrCard() {
        isSelfOpen = true;
    }

    /**
     * Removes the card from every list, then removes its shop if that shop has no children left,
     * and then removes the expired header if the card was the last expired one. Each removal is
     * reported to the adapter separately.
     */
    private void deletePosition(int position) {

        // Rows at or past the end of the valid list belong to the expired section.
        boolean isExpired = position >= validCartItemList.size() ? true : false;
        CartCardItem cartCardModel = (CartCardItem) mListData.get(position);
        CartShopItem cartShopModel = cartCardModel.getParentCart();
        if (cartShopModel != null) {
            cartShopModel.delChild(cartCardModel);
        }
        validCartItemList.remove(cartCardModel);
        invalidCartItemList.remove(cartCardModel);
        mListData.remove(cartCardModel);
        mAdapter.notifyItemRemoved(position);
        if (cartShopModel != null && cartShopModel.getChildren().size() <= 0) {
            // Looks up the shop's own index because its row sits above the removed card, at a
            // different position.
            position = mListData.indexOf(cartShopModel);
            validCartItemList.remove(cartShopModel);
            invalidCartItemList.remove(cartShopModel);
            mListData.remove(cartShopModel);
            mAdapter.notifyItemRemoved(position);
        }
        // Once the last expired card is gone the header is the final row, so removing the last
        // element drops it.
        if (isExpired && invalidCartItemList.size() == 0) {
            position--;

            mListData.remove(mListData.size() - 1);
            mAdapter.notifyItemRemoved(position);
        }
        // Rebinds rows from position to the end so the positions those rows report to the
        // listeners match the new layout.
        mAdapter.notifyItemRangeChanged(position, mAdapter.getItemCount() - position);
        // Price and check-all state only change when the removed card was a valid one.
        if (!isExpired) {
            updatePrice();
        }

        // If nothing is left, the empty view replaces the list and the bottom bar is hidden.
        if (mListData.size() == 0) {
            showEmpty();
            mCartBottom.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCartDataChanged(MessageEvent messageEvent) {
        switch (messageEvent.code) {
            case 3:
                Logger.t("ShoppingCartFragement").d(" onGetCartDataChanged  CART_REFRESH >>>");
                needUpdateCartData = true;
                break;
        }
    }

    /**
     * 对用户可见时重新加载购物车数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.t("ShoppingCartFragement").d(">>> osetUserVisibleHint ");
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches each time the tab becomes visible, whatever needUpdateCartData holds.
        if (isVisibleToUser) {
            Logger.t("ShoppingCartFragement").d(" >>> cart fragment start load...");
            updateCartData();
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the RxBus subscriptions and the EventBus registration made during view setup
        // before the views are torn down.
        mDisposables.clear();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

}
