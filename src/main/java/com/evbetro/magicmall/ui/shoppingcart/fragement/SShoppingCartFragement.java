/*
 * Shows the logged-in user's cart as a list of shop rows, each followed by its valid cards, then
 * an expired section, and lets the user check items, delete them and go to order confirmation.
 * updateCartData fetches the cart with a proto request. sortCartItems splits the flat response
 * into validCartItemList and invalidCartItemList, and addValidCart and addInvalidCartShop rebuild
 * mListData, the same list object the MultiTypeAdapter shows. Binder callbacks for check, count
 * change, delete and clear-expired come back through the listener methods and change these lists,
 * so adapter positions must stay in step with them. updatePrice recomputes the total and the
 * check-all box after each selection change.
 */
package com.evbetro.magicmall.ui.shoppingcart.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.evbetro.magicmall.base.fragment.SNewBaseFragment;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.shoppingcart.SShoppingCartContract;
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
import com.evbetro.magicmall.model.shoppingcart.pay.CardListModel;
import com.evbetro.magicmall.model.shoppingcart.pay.PayWayType;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.presenter.shoppingcart.SShoppingCartPresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.LoginEvent;
import com.evbetro.magicmall.rxbus.event.LogoutEvent;
import com.evbetro.magicmall.rxbus.event.WeChartPayEvent;
import com.evbetro.magicmall.ui.shoppingcart.activity.NewConfirmOrderActivity;
import com.evbetro.magicmall.ui.shoppingcart.adapter.CartCardViewBinder;
import com.evbetro.magicmall.ui.shoppingcart.adapter.CartExpiredCardViewBinder;
import com.evbetro.magicmall.ui.shoppingcart.adapter.CartExpiredHeaderViewBinder;
import com.evbetro.magicmall.ui.shoppingcart.adapter.CartShopViewBinder2;
import com.evbetro.magicmall.ui.shoppingcart.adapter.ICartClearExpiredListener;
import com.evbetro.magicmall.ui.shoppingcart.adapter.ICartModifyListener;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.widget.RecyclerViewNoBugLinearLayoutManager;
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

public class SShoppingCartFragement extends SNewBaseFragment<SShoppingCartPresenter> implements SShoppingCartContract.SView , ICartModifyListener, ICartClearExpiredListener {

    /**
     * Total of the checked valid cards, formatted with two decimals by updatePrice;
     * jumpConfirmOrderActivity passes it to the confirm screen as is.
     */
    private String cartPrice;
    @BindView(R.id.tv_total_price)
    TextView tvPrice;
    @BindView(R.id.normal_view)
    LinearLayout mNormalView;
    @BindView(R.id.empty_shop_cart)
    LinearLayout mEmptyShopCart;
    @BindView(R.id.ll_cart_bottom)
    LinearLayout mCartBottom;
    @BindView(R.id.error_group)
    LinearLayout mErrorView;
    private SShoppingCartPresenter mPresenter;
    @BindView(R.id.cart_optimize)
    RecyclerView recyclerView;
    @BindView(R.id.cb_all)
    CheckBox cb;
    @BindView(R.id.viewStub)
    ViewStub viewStub;

    /**
     * Backed by mListData itself (setItems is given that instance), so callers mutate mListData
     * and then call a notify method.
     */
    private MultiTypeAdapter mAdapter;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Display order is every entry of validCartItemList, then, only if expired cards exist, one
     * CartExpiredHeader followed by invalidCartItemList.
     */
    private List<Object> mListData = new ArrayList<>();
    /**
     * Shop containers and their valid cards, in display order. Because they are placed first in
     * mListData, an index here equals the adapter position, which onCheckedChanged and startDelete
     * rely on.
     */
    private List<ICartItem> validCartItemList = new ArrayList<>();
    /**
     * Expired (DirtyCartCardItem) cards only. sortCartItems never adds a shop row to this list.
     */
    private List<ICartItem> invalidCartItemList = new ArrayList<>();

    /**
     * Set to false while updatePrice changes the check-all box in code, so the box listener does
     * not call checkAll again.
     */
    private boolean isClickChecked = true;
    public boolean needUpdateCartData = true;
    private static final String PRICE_FORMAT = "¥%s";
    private static final String TAG = "SShoppingCartFragement";

    private List<CartShopItem> mCartShopItems = new ArrayList<>();
    private List<CardListModel> mBuyList = new ArrayList<>();

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private boolean isSelfOpen;

    public SShoppingCartFragement() {
        // Required public no-arg constructor
        mPresenter = new SShoppingCartPresenter(this, _mActivity);

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SShoppingCartFragement.
     */
    public static SShoppingCartFragement getInstance(boolean param1, String param2) {
        SShoppingCartFragement fragment = new SShoppingCartFragement();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public static SShoppingCartFragement getInstance(){
        SShoppingCartFragement fragement = new SShoppingCartFragement();
        return fragement;
    }

    @Override
    protected void lazyLoad() {
        Logger.t(TAG).d(" lazyLoad ");
        updateCartData();
    }

    @Override
    public void initView() {
        super.initView();
        initRecyclerView();
        Logger.t(TAG).d(">>> initEventAndData");

        // Login, logout and WeChat pay events each trigger a cart refresh on the main thread. The
        // subscriptions are held in mDisposables and cleared in onDestroyView.
        mDisposables.add(RxBus.getDefault().observe(LoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginEvent>() {
                    @Override
                    public void accept(LoginEvent loginEvent) throws Exception {
                        Logger.t(TAG).d(" initEventAndData  LoginEvent >>>");
                        reload();
                    }
                }));
        mDisposables.add(RxBus.getDefault().observe(LogoutEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LogoutEvent>() {
            @Override
            public void accept(LogoutEvent event) throws Exception {
                Logger.t(TAG).d(" initEventAndData  LogoutEvent >>>");
                ToastHelper.showShortToast(_mActivity, "已退出登录");
                reload();
            }
        }));

        mDisposables.add(RxBus.getDefault().observe(WeChartPayEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<WeChartPayEvent>() {
            @Override
            public void accept(WeChartPayEvent weChartPayEvent) throws Exception {
                updateCartData();
            }
        }));
        updateCartData();
        Logger.t(TAG).d(" initView ");
    }

    @Override
    public void onDestroyView() {
        mDisposables.clear();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * MultiTypeAdapter chooses a binder by the item's class. DirtyCartCardItem is a subclass of
     * CartCardItem, so expired cards need their own registration to get the expired binder.
     */
    private void initRecyclerView() {
        mAdapter = new MultiTypeAdapter();
        mAdapter.register(CartCardItem.class, updateCartCardViewBinder());
        mAdapter.register(CartShopItem.class, updateCartShopViewBinder());
        mAdapter.register(CartExpiredHeader.class, updateCartExpiredHeaderViewBinder());
        mAdapter.register(DirtyCartCardItem.class, updateExpiredCartCardViewBinder());

        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false));
        initListener();
        mAdapter.setItems(mListData);
        // Needed for the two @Subscribe methods; onDestroyView undoes it.
        EventBus.getDefault().register(this);
        Logger.t(TAG).d(">>>  initView");
    }

    @Override
    protected int setContentView() {
        Logger.t(TAG).d(" setContentView ");
        return R.layout.s_fragment_shopping_cart;
    }

    private CartCardViewBinder updateCartCardViewBinder() {
        CartCardViewBinder viewBinder = new CartCardViewBinder();
        viewBinder.setCartModifyListener(this);
        return viewBinder;
    }

    //商户
    private CartShopViewBinder2 updateCartShopViewBinder() {
        CartShopViewBinder2 binder = new CartShopViewBinder2();
        binder.setCartModifyListener(this);
        return binder;
    }

    private CartExpiredHeaderViewBinder updateCartExpiredHeaderViewBinder() {
        CartExpiredHeaderViewBinder binder = new CartExpiredHeaderViewBinder();
        binder.setCartClearExpiredListener(this);

        return binder;
    }

    private CartExpiredCardViewBinder updateExpiredCartCardViewBinder() {
        CartExpiredCardViewBinder binder = new CartExpiredCardViewBinder();
        binder.setCartModifyListener(this);
        return binder;
    }

    private void initListener() {
        // Fires for user taps and for programmatic setChecked alike; the isClickChecked test
        // filters out the calls updatePrice makes.
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isClickChecked) {
                checkAll(isChecked);
            }
        });
    }

    /**
     * Calls setChecked only on shop container items and skips the cards, then redraws the whole
     * list and recomputes the total from the cards' checked state.
     */
    private void checkAll(boolean isChecked) {
        for (ICartItem item : validCartItemList) {
            if (!item.isCartContainer()) {
                continue;
            }
            item.setChecked(isChecked);
        }
        mAdapter.notifyDataSetChanged();
        updatePrice();
    }

    /**
     * Counts only non-container items. Example: two valid cards, one checked with mCount 3 at
     * price 12.5 and one unchecked, gives price 37.5, cartPrice "37.50", the box unchecked and the
     * label showing one selected. With no valid cards both counts are 0, so the check-all box ends
     * up checked.
     */
    private void updatePrice() {
        double price = 0.00;
        int allCheckedNum = 0;
        int totalNum = 0;
        for (ICartItem item : validCartItemList) {
            if (item.isCartContainer()) {
                continue;
            }
            totalNum++;
            if (!item.getChecked()) {
                continue;
            }
            allCheckedNum++;
            price = price + item.getCartCardInfo().mCount * item.getCartCardInfo().mCardModel.getCardPriceDouble();
        }
        // Calling setChecked runs the box listener synchronously, so the guard must be lowered
        // before it and raised after it.
        isClickChecked = false;
        if (cb != null) {
            cb.setChecked(allCheckedNum == totalNum);
            cb.setText(allCheckedNum == 0 ? "全选" : "已选" + allCheckedNum);
        }

        DecimalFormat df = new DecimalFormat("#0.00");
        isClickChecked = true;
        cartPrice = df.format(price);
        if (tvPrice != null){
            tvPrice.setText(String.format(PRICE_FORMAT, cartPrice));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.code) {
            case 5:
                Logger.t(TAG).d(" ADD_SHOPPING_CART >>>");
                break;
        }
    }

    private void updateCartData() {
        // A logged-out user never triggers a request: the list is cleared and the empty view
        // shown. Null checks are needed because this can run before the views are bound.
        if (!WalletPreferences.isLogin(_mActivity)){
            Logger.t(TAG).d(" updateCartData 未登录");
            mListData.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            if (mCartBottom !=null){
                mCartBottom.setVisibility(View.GONE);
            }
            showEmpty();
            return;
        }
        Logger.t(TAG).d(" updateCartData 已经登录");

        ProtoRequestTask<List<ICartItem>> task = new ProtoRequestTask<List<ICartItem>>(new CartGetOptimizeProto(getContext(), WalletPreferences.getSession(getContext()))) {
            @Override
            public void onSuccess(List<ICartItem> cartItems) {
                Logger.t(TAG).d(" 购物数量 >>>" + (cartItems == null ? 0 : cartItems.size()));
                // Cleared up front, so every branch below starts from an empty display list.
                mListData.clear();

                if (cartItems != null && cartItems.size() > 0) {
                    // A response of exactly one item whose shop name equals the empty string is
                    // handled the same as an empty cart.
                    if (cartItems.size() == 1 && "".equals(cartItems.get(0).getCartShopName())){
                        mListData.clear();
                        mAdapter.notifyDataSetChanged();
                        Logger.t(TAG).d(">>> 购物数量 1 删除");
                        showEmpty();
                        if (mCartBottom !=null){
                            mCartBottom.setVisibility(View.GONE);
                        }
                        return;
                    }
                    hideEmpty();
                    if (mCartBottom !=null){
                        mCartBottom.setVisibility(View.VISIBLE);
                    }

                    // The order matters: sortCartItems must fill the two lists before addValidCart
                    // and addInvalidCartShop copy them into mListData, and updatePrice reads
                    // validCartItemList.
                    sortCartItems(cartItems);
                    addValidCart();
                    addInvalidCartShop();
                    updatePrice();
                    Logger.t(TAG).d(" updateCartData mListData " + String.valueOf(mListData));
                    mAdapter.notifyDataSetChanged();
                    Log.d(TAG, " 不为空  >>>");
                }else {
                    mAdapter.notifyDataSetChanged();
                    showEmpty();
                    if (mCartBottom !=null){
                        mCartBottom.setVisibility(View.GONE);
                    }
                    Log.d(TAG, "  为空  >>>");
                }
            }

            @Override
            public void onFail(DaqianResponse response) {
                // For this one error code the base failure handling is skipped and the failure is
                // only logged.
                if (response.getErrorCode() != 166828) {
                    Logger.t(TAG).d(">>>  CartGetOptimizeProto onFail");
                    super.onFail(response);
                }
                Logger.t(TAG).d(">>>  CartGetOptimizeProto onFail end");
            }

            @Override
            public void onSessionExpired(DaqianResponse response) {
                Logger.t(TAG).d(">>> CartGetOptimizeProto onSessionExpired");
            }
        };
        task.execute();
    }

    /**
     * Expects the flat list in server order, with each shop container followed by its cards. Each
     * valid card is attached to the most recent container, and that container is added to the
     * valid list once, just before its first valid card. A shop whose cards are all expired
     * therefore gets no row. A valid card with no container before it would leave lastContainer
     * null.
     */
    private void sortCartItems(List<ICartItem> cartItems) {
        Log.d(TAG, " sortCartItems   >>>" + cartItems.size());
        validCartItemList.clear();
        invalidCartItemList.clear();
        CartShopItem lastContainer = null;

        for (ICartItem item : cartItems) {
            if (item.isCartContainer()) {
                lastContainer = (CartShopItem) item;
            } else {
                CartCardItem card = (CartCardItem) item;

                if (card instanceof DirtyCartCardItem) {
                    //失效商品
                    invalidCartItemList.add((DirtyCartCardItem)card);
                } else {
                    //有效商品
                    if (!validCartItemList.contains(lastContainer)) {
                        validCartItemList.add(lastContainer);
                    }
                    lastContainer.addChild(card);
                    card.setParentCart(lastContainer);
                    validCartItemList.add(card);
                }
            }

        }
        Logger.t(TAG).d(" sortCartItems   validCartItemList :" + validCartItemList.size() + " invalidCartItemList:" + invalidCartItemList.size());
    }


    private void addValidCart() {
        mListData.addAll(validCartItemList);
        Logger.t(TAG).d(">>> addValidCart " + mListData.size());
    }

    private void addInvalidCartShop() {
        if (invalidCartItemList.size() > 0) {
            Logger.t(TAG).d(">>> invalidCartItemList.size() > 0   ");
            // One header row marks the start of the expired section; startDelete and
            // deletePosition both depend on it sitting directly after the valid entries.
            mListData.add(new CartExpiredHeader());
            mListData.addAll(invalidCartItemList);
        }
        Logger.t(TAG).d(" >>> addInvalidCartShop end " + mListData.size());
    }

    @Override
    public void showEmpty() {
        Logger.t(TAG).d(">>> showEmpty ");
        if (mEmptyShopCart != null) {
            mEmptyShopCart.setVisibility(View.VISIBLE);
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides only the empty view; the error view keeps its state.
     */
    public void hideEmpty() {
        Logger.t(TAG).d(">>> showEmpty ");
        if (mEmptyShopCart != null) {
            mEmptyShopCart.setVisibility(View.GONE);
        }
    }


    @Override
    public void showError(DaqianResponse response) {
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

    @OnClick({R.id.error_group, R.id.bt_pay})
    void Click(View view) {
        switch (view.getId()) {
            case R.id.error_group:
                reload();
                break;
            // Opens confirmation with the current selection, then refetches the cart right away.
            case R.id.bt_pay:
                jumpConfirmOrderActivity();
                updateCartData();
                break;
        }
    }


    /**
     * Walks the valid list in display order and collects, for the checked entries, the shop list
     * (one per shop id), the checked items with their shop ahead of their cards, and one
     * BuyCardModel per checked card with its goods number and count. tempCartShopItem carries the
     * shop of the group being walked, so a card adds itself to the shop that was last checked or
     * listed.
     */
    private void jumpConfirmOrderActivity() {
        List<ICartItem> checkedItemList = new ArrayList<>();
        ArrayList<BuyCardModel> buyCardList = new ArrayList<>();
        List<CartShopItem> shopList = new ArrayList<>();
        CartShopItem tempCartShopItem = null;
        for (ICartItem item : validCartItemList) {
            if (!item.getChecked()) {
                continue;
            }

            if (item.isCartContainer()) {
                tempCartShopItem = (CartShopItem) item;
                int index = -1;
                for (int i = 0; i < shopList.size(); i++) {
                    if (shopList.get(i).getCartShopId().equals(tempCartShopItem.getCartShopId())) {
                        index = i;
                    }
                }
                if (index < 0) {
                    shopList.add(tempCartShopItem);
                }
            } else {
                CartCardItem card = (CartCardItem) item;
                int index = -1;
                // shopList keeps one entry per shop id. A shop not yet listed is listed as the
                // card's own shop entry (its parent).
                for (int i = 0; i < shopList.size(); i++) {
                    if (shopList.get(i).getCartShopId().equals(card.getParentCart().getCartShopId())) {
                        index = i;
                    }
                }
                if (index < 0) {
                    tempCartShopItem = card.getParentCart();
                    shopList.add(tempCartShopItem);
                }

                if (!checkedItemList.contains(tempCartShopItem)) {
                    checkedItemList.add(tempCartShopItem);
                }
                tempCartShopItem.addChild(card);
                card.setParentCart(tempCartShopItem);
                checkedItemList.add(card);

                int buyCount = card.getCartCardInfo().mCount;
                String goodNum = card.getCartCardInfo().mCardModel.mGoodsNo;
                buyCardList.add(new BuyCardModel(goodNum, buyCount));
            }
        }

        // Fails with a toast when nothing in the valid list is checked.
        if (checkedItemList.size() == 0) {
            ToastHelper.showShortToast(_mActivity, getResources().getString(R.string.not_selected));
            return;
        }
        Intent intent = new Intent(_mActivity, NewConfirmOrderActivity.class);
        intent.putExtra("totalCount", cartPrice);
        intent.putExtra("paymentStyle",PayWayType.Main_Order_Payment.getValue());
        intent.putExtra("isShoppingCart",true);

        startActivity(intent);
        // Sent as a sticky event after the activity start, so the confirm screen can still read
        // the selection after it registers.
        EventBus.getDefault().postSticky(new ShoppingEvent(checkedItemList, buyCardList, shopList));

    }

    /**
     * Gathers the cart ids of every expired card and sends them in one request with the EMPTY
     * delete type. On success the header and expired rows go away because mListData is rebuilt
     * from the valid list alone.
     */
    @Override
    public void startRemoveExpiredCards() {
        List<String> cartIdList = new ArrayList<>();
        ProtoRequestTask<Void> task;
        for (ICartItem item : invalidCartItemList) {
            if (item.isCartContainer()) {
                continue;
            }
            cartIdList.add(item.getCartCardInfo().mCartId);
        }

        task = new ProtoRequestTask<Void>(new DelShoppingCartProto(getActivity(), WalletPreferences.getSession(getContext()), DelTypeEnum.EMPTY.getValue(), cartIdList)) {
            @Override
            public void onSuccess(Void aVoid) {
                invalidCartItemList.clear();
                mListData.clear();
                mListData.addAll(validCartItemList);
                mAdapter.notifyDataSetChanged();
            }
        };
        task.execute();

    }

    @Override
    public void onCardNumChanged(int position, int count) {
        updatePrice();
    }

    /**
     * Here position is an adapter position, which matches the index in validCartItemList for valid
     * rows.
     */
    @Override
    public void onCheckedChanged(int position, boolean isChecked) {
        validCartItemList.get(position).setChecked(isChecked);
        mAdapter.notifyDataSetChanged();
        updatePrice();
    }


    @Override
    public void startDelete(int position) {

        List<String> cartIdList = new ArrayList<>();
        ProtoRequestTask<Void> task;

        if (position < validCartItemList.size()) {
            Logger.t(TAG).d(" mCartId >>>  " + validCartItemList.get(position).getCartCardInfo().mCartId);
            cartIdList.add(validCartItemList.get(position).getCartCardInfo().mCartId);
        } else {
            cartIdList.add(invalidCartItemList.get(position - 1 - validCartItemList.size()).getCartCardInfo().mCartId);
        }
        int size = cartIdList.size();
        String[] cartId = cartIdList.toArray(new String[size]);
        Logger.t(TAG).d(" i >>>"+cartId.length);

        task = new ProtoRequestTask<Void>(new DelShoppingCartProto(getActivity(), WalletPreferences.getSession(getContext()), DelTypeEnum.DELETE.getValue(), cartId)) {
            @Override
            public void onSuccess(Void aVoid) {
                deletePosition(position);
            }

            @Override
            public void onFail(DaqianResponse response) {
                super.onFail(response);
            }
        };
        task.execute();
    }

    @Override
    public void startOpenMerchantOrCard() {
        // Only records the flag.
        isSelfOpen = true;
    }

    /**
     * Removes the card from its parent shop and from all three lists, then removes the shop row
     * too if it has no children left. Must run before any other change to mListData, since
     * adapterPosition is read against the current layout.
     */
    private void deletePosition(int adapterPosition) {
        boolean isInvalidCart = false;
        // Decided before anything is removed, while validCartItemList still has its full size.
        if (adapterPosition >= validCartItemList.size()) {
            isInvalidCart = true;
        }

        CartCardItem card = (CartCardItem) mListData.get(adapterPosition);
        CartShopItem cart = card.getParentCart();
        if (cart != null) {
            cart.delChild(card);
        }
        validCartItemList.remove(card);
        invalidCartItemList.remove(card);
        mListData.remove(card);
        mAdapter.notifyItemRemoved(adapterPosition);

        // When the shop row is removed, adapterPosition moves to that row's index, so the range
        // refresh below starts there.
        if (cart != null && cart.getChildren().size() <= 0) {
            adapterPosition = mListData.indexOf(cart);
            validCartItemList.remove(cart);
            invalidCartItemList.remove(cart);
            mListData.remove(cart);
            mAdapter.notifyItemRemoved(adapterPosition);
        }

        // After the last expired card is removed, the header is the final element. Example: 3
        // valid rows, header at 3, one expired card at 4. Deleting position 4 leaves the header
        // last, so index 3 is removed and position 3 is notified.
        if (isInvalidCart && invalidCartItemList.size() == 0) {
            adapterPosition--;
            mListData.remove(mListData.size() - 1);
            mAdapter.notifyItemRemoved(adapterPosition);
        }
        // Rebinds every row from the removal point to the end, because binders report adapter
        // positions back in their callbacks and these have shifted.
        mAdapter.notifyItemRangeChanged(adapterPosition, mAdapter.getItemCount() - adapterPosition);
        // Removing a valid card can change the total and the check-all state.
        if (!isInvalidCart) {
            updatePrice();
        }

        // Once the list is empty the cart bottom bar is hidden along with the empty view shown,
        // the same as an empty server response.
        if (mListData.size() == 0) {
            showEmpty();
            mCartBottom.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCartDataChanged(MessageEvent event){
        if (event.code == 3){
            Logger.t(TAG).d(" onGetCartDataChanged  CART_REFRESH >>>");
        }
    }
}
