/*
 * Shows the signed-in user's shopping cart as one mixed list of shop rows, card rows, an
 * expired-items header and expired card rows, and lets the user select items, see the total,
 * delete items and check out. updateCartData fetches a flat item list from the server.
 * sortCartItems splits it into validCartItemList (each shop followed by its valid cards) and
 * invalidCartItemList, and addValidCart and addInvalidCartShop then copy both into mListData, the
 * list the adapter displays. The view binders call back into this fragment, which edits those
 * lists, notifies the adapter and recomputes the total through updatePrice. Login, logout and
 * payment events on RxBus trigger a reload, while the EventBus MessageEvent handlers only set
 * needUpdateCartData.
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
 * 购物车界面
 */

public class NewShoppingCartFragement extends SNewBaseFragment<SShoppingCartPresenter>
        implements SShoppingCartContract.SView, ICartModifyListener, ICartClearExpiredListener {

    @BindView(R.id.cart_optimize)
    RecyclerView recyclerView;
    @BindView(R.id.normal_view)
    LinearLayout mNormalView;
    @BindView(R.id.empty_shop_cart)
    LinearLayout mEmptyShopCart;
    @BindView(R.id.error_group)
    LinearLayout mErrorView;
    @BindView(R.id.viewStub)
    ViewStub viewStub;
    @BindView(R.id.ll_cart_bottom)
    LinearLayout mCartBottom;
    /**
     * Select-all box at the bottom. Its listener ignores changes made while isClickChecked is
     * false, which is how updatePrice sets it from code.
     */
    @BindView(R.id.cb_all)
    CheckBox cb;
    @BindView(R.id.tv_total_price)
    TextView tvPrice;

    private static final String TAG = "SShoppingCartFragement";
    private static final String PRICE_FORMAT = "¥%s";

    /**
     * Formatted total from the last updatePrice call, such as "22.00". It is sent to the order
     * screen as "totalCount".
     */
    private String cartPrice;
    /**
     * Set to true by startOpenMerchantOrCard when the user opens a shop or card from the list.
     */
    private boolean isSelfOpen;

    // 数据源
    private MultiTypeAdapter mAdapter;
    /**
     * Rows shown by the adapter: every valid row first, then, only if there are expired items, one
     * CartExpiredHeader and the expired rows. Binder positions index into this layout.
     */
    private List<Object> mListData = new ArrayList<>();

    // 有效购物车
    private List<ICartItem> validCartItemList = new ArrayList<>();
    // 不可用购物车
    private List<ICartItem> invalidCartItemList = new ArrayList<>();

    // 是否是点击选中，还是代码选中
    private boolean isClickChecked = true;

    // 是否要更新
    public boolean needUpdateCartData = true;

    private List<CartShopItem> mCartShopItems = new ArrayList<>();
    private List<CardListModel> mBuyList = new ArrayList<>();

    /**
     * Holds the RxBus subscriptions made in initView. They are cleared in onDestroyView.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * MVP
     */
    private SShoppingCartPresenter mPresenter = new SShoppingCartPresenter(this,_mActivity);

    /**
     * Stores the two values in the arguments Bundle under the keys "param1" and "param2".
     */
    public static NewShoppingCartFragement getInstance(boolean param1, String param2) {
        NewShoppingCartFragement fragment = new NewShoppingCartFragement();
        Bundle args = new Bundle();
        args.putBoolean("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    public static NewShoppingCartFragement getInstance() {
        NewShoppingCartFragement fragment = new NewShoppingCartFragement();
        return fragment;
    }

    /**
     * Only logs. Loading is started from initView and setUserVisibleHint instead.
     */
    @Override
    protected void lazyLoad() {
        Logger.t(TAG).d(" lazyLoad ");
    }

    /**
     * 初始化
     */
    @Override
    public void initView() {
        super.initView();
        // Runs first so that mAdapter and the bound list exist before any event handler or
        // updateCartData touches them.
        initRecyclerView();
        //登录事件  注册 接收
        Logger.t(TAG).d(">>> initEventAndData");
        // Each subscription is observed on the main thread because its handler updates views.
        mDisposables.add(RxBus.getDefault().observe(LoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginEvent>() {
                    @Override
                    public void accept(LoginEvent loginEvent) throws Exception {
                        needUpdateCartData = true;
                        Logger.t(TAG).d(" initEventAndData  LoginEvent >>>");
                        reload();
                    }
                }));

        //登出事件  注册 接收
        mDisposables.add(RxBus.getDefault().observe(LogoutEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LogoutEvent>() {
                    @Override
                    public void accept(LogoutEvent logoutEvent) throws Exception {
                        Logger.t(TAG).d(" initEventAndData  LogoutEvent >>>");
                        // After logout, reload goes through updateCartData's not-logged-in path,
                        // which clears the lists and shows the empty view.
                        ToastHelper.showShortToast(_mActivity, "已退出登录");
                        reload();
                    }
                }));

        //微信 支付 结果  注册 接收
        mDisposables.add(RxBus.getDefault().observe(WeChartPayEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeChartPayEvent>() {
                    @Override
                    public void accept(WeChartPayEvent weChartPayEvent) throws Exception {
                        // Reloads from the server once a payment result arrives.
                        updateCartData();
                    }
                }));

        // First load, made as soon as the view is set up.
        updateCartData();

        Logger.t(TAG).d(" initView ");
    }

    private void initRecyclerView() {
        mAdapter = new MultiTypeAdapter();
        // The adapter chooses a binder by the item's class. DirtyCartCardItem, a CartCardItem
        // subtype, is registered separately so expired cards get the expired binder.
        mAdapter.register(CartCardItem.class, updateCartCardViewBinder());
        mAdapter.register(CartShopItem.class, updateCartShopViewBinder());
        mAdapter.register(CartExpiredHeader.class, updateCartExpiredHeaderViewBinder());
        mAdapter.register(DirtyCartCardItem.class, updateExpiredCartCardViewBinder());
        recyclerView.setAdapter(mAdapter);

        initListener();

        // mListData is handed over only here. Later refreshes edit it in place and then call the
        // adapter's notify methods.
        mAdapter.setItems(mListData);

        //注册EventBus
        EventBus.getDefault().register(this);

        Logger.t(TAG).d(">>>  initView");
    }

    /**
     * 定义布局内容
     */
    @Override
    protected int setContentView() {
        Logger.t(TAG).d(" setContentView ");
        return R.layout.s_fragment_shopping_cart;
    }

    /**
     * Each binder factory sets this fragment as the callback listener, so row actions come back to
     * onCheckedChanged, onCardNumChanged, startDelete and the other listener methods.
     */
    private CartCardViewBinder updateCartCardViewBinder() {
        CartCardViewBinder viewBinder = new CartCardViewBinder();
        viewBinder.setCartModifyListener(this);
        return viewBinder;
    }

    private CartShopViewBinder2 updateCartShopViewBinder() {
        CartShopViewBinder2 viewBinder = new CartShopViewBinder2();
        viewBinder.setCartModifyListener(this);
        return viewBinder;
    }

    private CartExpiredHeaderViewBinder updateCartExpiredHeaderViewBinder() {
        CartExpiredHeaderViewBinder viewBinder = new CartExpiredHeaderViewBinder();
        viewBinder.setCartClearExpiredListener(this);
        return viewBinder;
    }

    private CartExpiredCardViewBinder updateExpiredCartCardViewBinder() {
        CartExpiredCardViewBinder viewBinder = new CartExpiredCardViewBinder();
        viewBinder.setCartModifyListener(this);
        return viewBinder;
    }

    /**
     * 全选监听
     */
    private void initListener() {
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Without this guard, updatePrice setting the box to unchecked after a single card was
            // unchecked would run checkAll(false) and clear every shop.
            if (!isClickChecked) {
                return;
            }
            checkAll(isChecked);
        });
    }

    /**
     * 目前最底部的全选
     *
     * @param checked
     */
    private void checkAll(boolean checked) {
        // Only shop (container) rows are set here. updatePrice then counts the checked card rows
        // to rebuild the total and the box state.
        for (ICartItem item : validCartItemList) {
            if (item.isCartContainer()) {
                item.setChecked(checked);
            }
        }
        mAdapter.notifyDataSetChanged();
        updatePrice();
    }

    /**
     * 更新价格信息
     */
    private void updatePrice() {
        // Only card rows in validCartItemList count. sum is all cards, count is checked cards, and
        // price adds quantity times unit price. For example, checked cards 2 × 9.5 and 1 × 3 give
        // a price of 22.0, shown as "¥22.00" with "已选2".
        double price = 0;
        int sum = 0;
        int count = 0;
        for (ICartItem item : validCartItemList) {
            if (!item.isCartContainer()) {
                sum++;
                if (item.getChecked()) {
                    count++;
                    price += item.getCartCardInfo().mCount * item.getCartCardInfo().mCardModel.getCardPriceDouble();
                }
            }
        }
        // While isClickChecked is false, the setChecked call below does not trigger checkAll.
        isClickChecked = false;

        if (cb != null) {
            // With no card rows at all, count and sum are both 0, so the box shows checked with
            // the text "全选" and the total is "0.00".
            cb.setChecked(count == sum);
            cb.setText(count == 0 ? "全选" : "已选" + count);
        }
        // The pattern always prints at least one integer digit and exactly two decimals: 0.5
        // becomes "0.50".
        DecimalFormat df = new DecimalFormat("#0.00");
        isClickChecked = true;
        cartPrice = df.format(price);
        if (tvPrice != null) {
            tvPrice.setText(String.format(PRICE_FORMAT, cartPrice));
        }
    }

    /**
     * MessageEvent
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // 5: 加入购物车
        if (event.code == 5) {
            Logger.t(TAG).d(" ADD_SHOPPING_CART >>>");
            // Only marks the data as stale. Nothing reloads here.
            needUpdateCartData = true;
        }
    }


    /**
     * 获取购物车物品
     */
    private void updateCartData() {
        // Signed-out path: clears all three lists and shows the empty state without a request. The
        // adapter and bottom bar are null-checked because this can run before the view is bound.
        if (!WalletPreferences.isLogin(_mActivity)) {
            Logger.t(TAG).d(" updateCartData 未登录");
            mListData.clear();
            validCartItemList.clear();
            invalidCartItemList.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            if (mCartBottom != null){
                mCartBottom.setVisibility(View.GONE);
            }
            showEmpty();
            return;
        }
        Logger.t(TAG).d(" updateCartData 已经登录");
        // Fetches the cart with the stored session. The anonymous callbacks below rebuild the
        // lists from the result.
        ProtoRequestTask<List<ICartItem>> task = new ProtoRequestTask<List<ICartItem>>(new CartGetOptimizeProto(getContext(), WalletPreferences.getSession(getContext()))) {
            @Override
            public void onSuccess(List<ICartItem> result) {
                // Stops when the bottom bar is not bound, since everything below updates views.
                if (mCartBottom == null) return;
                Logger.t(TAG).d(" 购物数量 >>>" + (result == null ? 0 : result.size()));
                // Clears the displayed rows before rebuilding, so an empty or failed-to-parse
                // result never leaves stale rows.
                mListData.clear();
                mAdapter.notifyDataSetChanged();

                if (result != null && result.size() > 0) {
                    // A one-item result whose shop name is "" is shown as an empty cart.
                    if (result.size() == 1 && "".equals(result.get(0).getCartShopName())) {
                        mListData.clear();
                        Logger.t(TAG).d(">>> 购物数量 1 删除");
                        showEmpty();
                        mCartBottom.setVisibility(View.GONE);

                    } else {
                        hideEmpty();
                        if (mCartBottom != null){
                            mCartBottom.setVisibility(View.VISIBLE);
                        }
                        // Order matters. sortCartItems fills the valid and invalid lists, the two
                        // add methods append them to the cleared mListData, and updatePrice runs
                        // before the adapter redraws.
                        sortCartItems(result);
                        addValidCart();
                        addInvalidCartShop();

                        updatePrice();
                        Logger.t(TAG).d(" updateCartData mListData " + mListData);
                        mAdapter.notifyDataSetChanged();
                        Log.d(TAG, " 不为空  >>>");
                    }
                } else {
                    // Covers both a null result and an empty list.
                    Log.d(TAG, "  为空  >>>");
                    showEmpty();
                    if (mCartBottom != null){
                        mCartBottom.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFail(DaqianResponse daqianResponse) {

                // For error code 166828 the default failure handling is skipped and only the log
                // line runs. Every other code goes to super.onFail.
                if (daqianResponse.getErrorCode() != 166828) {
                    Logger.t(TAG).d(">>>  CartGetOptimizeProto onFail");
                    super.onFail(daqianResponse);
                }
                Logger.t(TAG).d(">>>  CartGetOptimizeProto onFail end");
            }

            @Override
            public void onSessionExpired(DaqianResponse daqianResponse) {
                // Overrides the default session-expired handling so that it only logs.
                Logger.t(TAG).d(">>> CartGetOptimizeProto onSessionExpired");
            }
        };
        task.execute();
    }

    /**
     * 整理购物车物品
     *
     * @param list
     */
    private void sortCartItems(List<ICartItem> list) {
        // The input must be non-null, with each valid card coming after its shop row. curCartItem
        // is the most recent shop seen.
        Log.d(TAG, " sortCartItems   >>>" + list.size());

        validCartItemList.clear();
        invalidCartItemList.clear();
        /**
         * 分两类，有效和无效
         * 添加到validCartItemList，invalidCartItemList
         * 如果是DirtyCartCardItem，则添加到invalidCartItemList
         */
        CartShopItem curCartItem = null;
        // Example: [ShopA, c1, expired d1, c2, ShopB, expired d2] gives valid [ShopA, c1, c2] and
        // invalid [d1, d2]. ShopB is dropped because it has no valid card.
        for (ICartItem item : list) {
            if (item.isCartContainer()) {
                // Container rows are cast to CartShopItem and all other rows to CartCardItem, so
                // any other item type would throw here.
                curCartItem = (CartShopItem) item;
                continue;
            }
            CartCardItem curCartCardItem = (CartCardItem) item;
            if (curCartCardItem instanceof DirtyCartCardItem) {
                DirtyCartCardItem dirtyCartItem = (DirtyCartCardItem) curCartCardItem;
                invalidCartItemList.add(dirtyCartItem);
            } else {
                // The contains check adds a shop only once, just before its first valid card.
                if (!validCartItemList.contains(curCartItem)) {
                    validCartItemList.add(curCartItem);
                }
                // Links each valid card both ways. deletePosition and jumpConfirmOrderActivity
                // rely on getParentCart.
                curCartItem.addChild(curCartCardItem);
                curCartCardItem.setParentCart(curCartItem);
                validCartItemList.add(curCartCardItem);
            }
        }

        Logger.t(TAG).d(" sortCartItems   validCartItemList :" +
                validCartItemList.size() + " invalidCartItemList:" + invalidCartItemList.size());
    }

    /**
     * 刷新商品信息
     */
    private void addValidCart() {
        // Appends to mListData, so the caller must clear it first, as updateCartData does.
        mListData.addAll(validCartItemList);
        Logger.t(TAG).d(">>> addValidCart " + mListData.size());
    }

    /**
     * 添加过期失效的
     */
    private void addInvalidCartShop() {
        // The header is added only when there are expired items. The first expired row therefore
        // sits at validCartItemList.size() + 1, which startDelete relies on.
        if (invalidCartItemList.size() > 0) {
            Logger.t(TAG).d(">>> invalidCartItemList.size() > 0   ");
            mListData.add(new CartExpiredHeader());
            mListData.addAll(invalidCartItemList);
        }
        Logger.t(TAG).d(" >>> addInvalidCartShop end " + mListData.size());
    }


    @Override
    public void showEmpty() {
        // Empty and error views are exclusive, so showing one hides the other.
        Logger.t(TAG).d(">>> showEmpty ");
        if (mEmptyShopCart != null) {
            mEmptyShopCart.setVisibility(View.VISIBLE);
        }
        if (mErrorView != null){
            mErrorView.setVisibility(View.GONE);
        }
    }

    public void hideEmpty(){
        Logger.t(TAG).d(">>> showEmpty ");
        if (mEmptyShopCart != null) {
            mEmptyShopCart.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(DaqianResponse response) {
        // Runs the base error handling first, then swaps the empty view for the error view, which
        // reloads when tapped.
        super.showError(response);

        Logger.t(TAG).d(">>> showError");
        if (mEmptyShopCart != null) {
            mEmptyShopCart.setVisibility(View.GONE);
        }
        if (mErrorView != null){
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

    /**
     * Error 再次尝试
     */
    @Override
    public void reload() {
        // Used by the error view tap and by the login and logout events.
        updateCartData();
        Logger.t(TAG).d(">>> reload");
    }

    @OnClick({R.id.bt_pay, R.id.error_group})
    void Click(View view) {
        // The pay button goes to checkout, and a tap on the error view retries the load.
        switch (view.getId()) {
            case R.id.bt_pay:   //支付
                jumpConfirmOrderActivity();
                break;
            case R.id.error_group:
                reload();
                break;
            default:
                break;
        }
    }

    /**
     * 收集选中商品，跳转确认订单
     */
    private void jumpConfirmOrderActivity() {
        // Walks the valid rows and collects the checked cards grouped under their shops for the
        // order screen. At the same time it builds one BuyCardModel(goodsNo, count) per checked
        // card.
        List<ICartItem> realList = new ArrayList<>();
        ArrayList<BuyCardModel> mBuyCardModels = new ArrayList<>();
        CartShopItem curItem = null;
        for (ICartItem item : validCartItemList) {
            if (item.isCartContainer()) {
                // Each shop row resets the grouping. The shop is then kept as curItem below only
                // if it is checked itself.
                curItem = null;
            }
            // A checked shop is added to realList only together with a checked card. A checked
            // shop with no checked cards leads to the "not selected" toast.
            if (item.getChecked()) {
                if (item.isCartContainer()) {
                    curItem = (CartShopItem) item;
                    continue;
                }
                CartCardItem cardItem = (CartCardItem) item;
                // When the card's own shop entry is not checked, the card is still grouped under
                // that entry (its parent).
                if (curItem == null) {
                    curItem = cardItem.getParentCart();
                }
                if (!realList.contains(curItem)) {
                    realList.add(curItem);
                }
                curItem.addChild(cardItem);
                cardItem.setParentCart(curItem);
                realList.add(cardItem);
                int count = cardItem.getCartCardInfo().mCount;
                String goodsNo = cardItem.getCartCardInfo().mCardModel.mGoodsNo;
                mBuyCardModels.add(new BuyCardModel(goodsNo, count));
            }
        }
        // An empty realList means no card is checked, so the user is told and nothing opens.
        if (realList.size() == 0) {
            ToastHelper.showShortToast(_mActivity, getResources().getString(R.string.not_selected));
            return;
        }

        Intent intent = new Intent(_mActivity, NewConfirmOrderActivity.class);
        // Passes the string total from the last updatePrice call, not a value recomputed here.
        intent.putExtra("totalCount", cartPrice);
        intent.putExtra("isShoppingCart", true);
        startActivity(intent);

        // 数据封装
        ShoppingEvent shoppingEvent = new ShoppingEvent(realList, mBuyCardModels);
        // The event is posted as sticky after startActivity, so the new activity still receives it
        // when it registers later.
        EventBus.getDefault().postSticky(shoppingEvent);
    }


    @Override
    public void startRemoveExpiredCards() {
        //失效购物车
        List<String> tempCartId = new ArrayList<>();
        // Collects the cart ids of the expired cards and asks the server to remove them with the
        // EMPTY delete type.
        for (ICartItem item : invalidCartItemList) {
            if (!item.isCartContainer()) {
                tempCartId.add(item.getCartCardInfo().mCartId);
            }
        }
        ProtoRequestTask<Void> task = new ProtoRequestTask<Void>(new DelShoppingCartProto(getActivity(),
                WalletPreferences.getSession(getContext()), DelTypeEnum.EMPTY.getValue(), tempCartId)) {
            @Override
            public void onSuccess(Void result) {
                // After success, the list is rebuilt from valid rows only, which also drops the
                // expired header.
                invalidCartItemList.clear();
                mListData.clear();
                mListData.addAll(validCartItemList);
                mAdapter.notifyDataSetChanged();
            }
        };
        task.execute();

    }

    /**
     * 数量变化
     * @param position
     * @param count
     */
    @Override
    public void onCardNumChanged(int position, int count) {
        // Only recomputes the total. updatePrice reads mCount from the items, so the new quantity
        // must already be stored there.
        updatePrice();
    }

    @Override
    public void onCheckedChanged(int position, boolean isChecked) {
        // The position indexes validCartItemList, which matches mListData for valid rows because
        // they come first. The whole list is redrawn because a shop's state can affect how its
        // cards are shown.
        validCartItemList.get(position).setChecked(isChecked);
        mAdapter.notifyDataSetChanged();
        updatePrice();
    }

    @Override
    public void startDelete(int position) {
        List<String> needDeleteCarts = new ArrayList<>();
        // Positions below the valid size are valid rows. Anything else is an expired row, and the
        // header is subtracted out. Example: with 5 valid rows, position 7 maps to expired index 7
        // - 1 - 5 = 1.
        if (position < validCartItemList.size()) {
            Logger.t(TAG).d(" mCartId >>>  " + validCartItemList.get(position).getCartCardInfo().mCartId);
            needDeleteCarts.add(validCartItemList.get(position).getCartCardInfo().mCartId);
        } else {
            // 跳过失效列表的头部
            needDeleteCarts.add(invalidCartItemList.get(position - 1 - validCartItemList.size()).getCartCardInfo().mCartId);
        }

        String[] array = needDeleteCarts.toArray(new String[needDeleteCarts.size()]);
        Logger.t(TAG).d(" i >>>" + array.length);

        ProtoRequestTask<Void> task = new ProtoRequestTask<Void>(new DelShoppingCartProto(getActivity(),
                WalletPreferences.getSession(getContext()), DelTypeEnum.DELETE.getValue(), array)) {
            @Override
            public void onSuccess(Void result) {
                // The row is removed locally only after the server confirms the delete.
                deletePosition(position);
            }

            @Override
            public void onFail(DaqianResponse daqianResponse) {
                super.onFail(daqianResponse);
            }
        };
        task.execute();
    }

    /**
     * 点击商品进入商品详情
     */
    @Override
    public void startOpenMerchantOrCard() {
        isSelfOpen = true;
    }

    /**
     * 删除 商品 刷新
     * @param position
     */
    private void deletePosition(int position) {
        // Rows at or past the valid size are expired ones. The flag is taken before the removals
        // change the sizes.
        boolean isDirtyCartCardItem = position >= validCartItemList.size();
        CartCardItem deleteItem = (CartCardItem) mListData.get(position);
        CartShopItem parentCart = deleteItem.getParentCart();
        if (parentCart != null) {
            parentCart.delChild(deleteItem);
        }
        validCartItemList.remove(deleteItem);
        // The item is in only one of the two lists. Removing from both avoids checking which one
        // holds it.
        invalidCartItemList.remove(deleteItem);
        mListData.remove(deleteItem);
        mAdapter.notifyItemRemoved(position);

        //判断当前商家是否还有商品，没有刷新商家位置
        if (parentCart != null && parentCart.getChildren().size() <= 0) {
            // A shop left with no children is removed too, and its own index is looked up because
            // it sits above the deleted card.
            position = mListData.indexOf(parentCart);
            validCartItemList.remove(parentCart);
            invalidCartItemList.remove(parentCart);
            mListData.remove(parentCart);
            mAdapter.notifyItemRemoved(position);
        }

        // Deleting the last expired card leaves the header as the final row. Example: valid [v0,
        // v1, v2], header at 3 and one expired card at 4. Deleting position 4 leaves the header at
        // 3, so position becomes 3 and the last row is removed.
        if (isDirtyCartCardItem && invalidCartItemList.size() == 0) {
            position--;
            mListData.remove(mListData.size() - 1);
            mAdapter.notifyItemRemoved(position);
        }
        //刷新当前位置
        mAdapter.notifyItemRangeChanged(position, mAdapter.getItemCount() - position);
        //刷新价格
        if (!isDirtyCartCardItem) {
            // Expired cards are not in the total, so only deleting a valid card changes it.
            updatePrice();
        }

        //显示没有商品的情况
        if (mListData.size() == 0) {
            // Once the last row is gone, the empty view replaces the list and the bottom bar is
            // hidden.
            showEmpty();
            mCartBottom.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCartDataChanged(MessageEvent event) {
        // 3: 购物车刷新
        if (event.code == 3) {
            Logger.t(TAG).d(" onGetCartDataChanged  CART_REFRESH >>>");
            needUpdateCartData = true;
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.t(TAG).d(">>> osetUserVisibleHint ");
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time the fragment becomes visible, whatever needUpdateCartData says. It can
        // run before the view is bound, which is why updateCartData null-checks views.
        if (isVisibleToUser) {
            Logger.t(TAG).d(" >>> cart fragment start load...");
            updateCartData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes the RxBus subscriptions but leaves the container usable if a new view is
        // created. The unregister call matches the registration in initRecyclerView.
        mDisposables.clear();
        EventBus.getDefault().unregister(this);
    }
}
