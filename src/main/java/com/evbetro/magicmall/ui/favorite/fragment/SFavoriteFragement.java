/*
 * Shows a two-tab favorites screen whose pager holds a goods page and a shop page, and also
 * carries shopping-cart list handling: fetching the cart, splitting it into valid and expired
 * entries, totalling the checked cards, deleting entries and passing the checked cards to
 * ConfirmOrderActivity. The cart state is held in three lists: mListData backs the adapter, while
 * validCartItemList and invalidCartItemList keep the two sections. mListData always lists the
 * valid entries first, then an expired header, then the expired cards, so adapter positions can be
 * mapped back into the two lists by index. mAdapter is created only in initRecyclerView, so the
 * list-updating methods rely on that having run first.
 */
package com.evbetro.magicmall.ui.favorite.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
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
import com.evbetro.magicmall.contract.favorite.SFavoriteContract;
import com.evbetro.magicmall.data.shoppingcart.DelShoppingCartProto;
import com.evbetro.magicmall.data.shoppingcart.CartGetOptimizeProto;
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
import com.evbetro.magicmall.presenter.favorite.SFavoritePresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.FravoriteSelectEvent;
import com.evbetro.magicmall.rxbus.event.ShopSelectEvent;
import com.evbetro.magicmall.ui.shoppingcart.activity.ConfirmOrderActivity;
import com.evbetro.magicmall.ui.shoppingcart.adapter.CartCardViewBinder;
import com.evbetro.magicmall.ui.shoppingcart.adapter.CartExpiredCardViewBinder;
import com.evbetro.magicmall.ui.shoppingcart.adapter.CartExpiredHeaderViewBinder;
import com.evbetro.magicmall.ui.shoppingcart.adapter.CartShopViewBinder2;
import com.evbetro.magicmall.ui.shoppingcart.adapter.ICartClearExpiredListener;
import com.evbetro.magicmall.ui.shoppingcart.adapter.ICartModifyListener;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.orhanobut.logger.Logger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view and as the listener that the cart view binders call back with
 * adapter positions.
 */
public class SFavoriteFragement extends SNewBaseFragment<SFavoritePresenter> implements SFavoriteContract.SView,
    ICartModifyListener, ICartClearExpiredListener {
    private static final String TAG = "SFavoriteFragement";
    /**
     * Total price label pattern; for example, a cartPrice of "19.00" is shown as "¥19.00".
     */
    private static final String PRICE_FORMAT = "¥%s";
    @BindView(R.id.tab_main_favorite)
    TabLayout mTabLayout;   //顶部菜单tab

    @BindView(R.id.vp_main_favorite)
    ViewPager mViewPager;

    @BindView(R.id.error_group)
    LinearLayout mErrorView;
    @BindView(R.id.empty_shop_cart)
    LinearLayout mEmptyShopCart;
    @BindView(R.id.ll_cart_bottom)
    LinearLayout mCartBottom;
    @BindView(R.id.normal_view)
    LinearLayout mNormalView;

    @BindView(R.id.cart_optimize)
    RecyclerView recyclerView;

    @BindView(R.id.cb_all)
    CheckBox cb;

    @BindView(R.id.tv_total_price)
    TextView tvPrice;

    /**
     * Last total formatted by updatePrice, sent to the order screen as the "totalCount" extra.
     */
    private String cartPrice;

    private MultiTypeAdapter mAdapter;
    /**
     * Backing list handed to the adapter once through setItems, so it is only ever mutated in
     * place and followed by a notify call.
     */
    private List<Object> mListData = new ArrayList<>();
    /**
     * Shop entries, each followed by its non-expired cards, in display order; because they lead
     * mListData, an index here equals the adapter position.
     */
    private List<ICartItem> validCartItemList = new ArrayList<>();
    /**
     * Expired (dirty) cards only, with no shop entries; shown after the expired header.
     */
    private List<ICartItem> invalidCartItemList = new ArrayList<>();
    /**
     * False while updatePrice sets the select-all box from code, so the change listener does not
     * treat that as a user tap and run checkAll.
     */
    private boolean isClickChecked = true;
    /**
     * Starts true and is set true again by MessageEvent codes 5 and 3.
     */
    public boolean needUpdateCartData = true;
    @BindView(R.id.viewStub)
    ViewStub viewStub;

    /**
     * Packs both values into the arguments bundle under "param1" and "param2"; the no-argument
     * overload below attaches no bundle.
     */
    public static SFavoriteFragement getInstance(boolean param1,String param2) {
        SFavoriteFragement fragment = new SFavoriteFragement();
        Bundle args = new Bundle();
        args.putBoolean("param1",param1);
        args.putString("param2",param2);
        fragment.setArguments(args);
        return fragment;
    }

    public static SFavoriteFragement getInstance() {
        return  new SFavoriteFragement();
    }

    /**
     * Selects the first tab and announces it on RxBus; nothing is sent if the tab layout has no
     * first tab.
     */
    @Override
    protected void lazyLoad() {
        Logger.t(TAG).d(" lazyLoad ");
        TabLayout.Tab tab = mTabLayout.getTabAt(0);//默认第一个被选中
        if (tab != null) {
            tab.select();
            RxBus.getDefault().send(new FravoriteSelectEvent<>(0));
        }
    }

    /**
     * Pages come from the outer fragments array and titles from listTitle, paired by position, so
     * both must keep the same length and order.
     */
    private class FragmentAdapter extends FragmentStatePagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        /**
         * A null array yields an empty pager rather than an exception.
         */
        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.length;
        }



        /**重写ViewPagerAdapter中的此方法，设置TabLayout标题*/
        @Override
        public CharSequence getPageTitle(int position) {
            // Throws if position exceeds the title list, hence the pairing with fragments.
            return listTitle.get(position);
        }
    }


    private void initViewPagerAndTabLayout() {
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());//初始化Adapter
        mViewPager.setAdapter(adapter);
        // With only two pages, a limit of 3 keeps both child fragments alive when switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);
        // Only selection of the second (shop) tab sends an event here; selection of the first tab
        // is announced in lazyLoad instead.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //主要是打开为店铺的时候
                if (tab != null && (tab.getPosition() == 1)) {
                    Logger.t(TAG).d(">>> getPosition 1");
                    RxBus.getDefault().send(new ShopSelectEvent<>(0));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Sets up only the pager and tabs; the cart list is built separately in initRecyclerView.
     */
    @Override
    public void initView() {
        super.initView();
        initViewPagerAndTabLayout();
        Logger.t(TAG).d(">>> initEventAndData");
        Logger.t(TAG).d(" initView ");
    }

    /**
     * Maps each cart item class to its binder and wires this fragment in as their callback target.
     */
    private void initRecyclerView() {
        mAdapter = new MultiTypeAdapter();
        mAdapter.register(CartCardItem.class, updateCartCardViewBinder());
        mAdapter.register(CartShopItem.class, updateCartShopViewBinder());
        mAdapter.register(CartExpiredHeader.class, updateCartExpiredHeaderViewBinder());
        mAdapter.register(DirtyCartCardItem.class, updateExpiredCartCardViewBinder());
        recyclerView.setAdapter(mAdapter);
        initListener();
        // The adapter keeps this list reference, which is why later code clears and refills
        // mListData instead of replacing it.
        mAdapter.setItems(mListData);
        // Registers both @Subscribe methods; neither receives MessageEvent posts before this call.
        EventBus.getDefault().register(this);
        Logger.t(TAG).d(">>>  initView");
    }

    @Override
    protected int setContentView() {
        Logger.t(TAG).d(" setContentView ");
        return R.layout.s_fragment_favorite;
    }

    /**
     * The binder factories each attach this fragment as listener so row actions reach
     * onCheckedChanged, startDelete and related callbacks.
     */
    private CartCardViewBinder updateCartCardViewBinder() {
        CartCardViewBinder binder = new CartCardViewBinder();
        binder.setCartModifyListener(this);
        return binder;
    }

    private CartShopViewBinder2 updateCartShopViewBinder() {
        CartShopViewBinder2 binder2 = new CartShopViewBinder2();
        binder2.setCartModifyListener(this);
        return binder2;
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
        cb.setOnCheckedChangeListener((checkBox, isChecked) -> {
            // Skips the reaction when updatePrice is the one changing the box.
            if (isClickChecked) {
                checkAll(isChecked);
            }
        });
    }

    /**
     * Flags only shop entries directly; updatePrice then reads each card's getChecked to total the
     * selection.
     */
    private void checkAll(boolean isChecked) {
        for (ICartItem validCartItem : validCartItemList) {
            if (validCartItem.isCartContainer()) {
                validCartItem.setChecked(isChecked);
            }
        }
        mAdapter.notifyDataSetChanged();
        updatePrice();
    }

    /**
     * 更新全选和价格
     */
    private void updatePrice() {
        // Counts cards only: sum is all valid cards, count the checked ones, money the checked
        // mCount times price. Example: two cards, one checked with mCount 2 at 9.5, gives count 1,
        // sum 2, box unchecked, text "已选1" and price "¥19.00".
        double money = 0;
        int count = 0;
        int sum = 0;
        for (ICartItem cartItem : validCartItemList) {
            if (!cartItem.isCartContainer()) {
                sum++;
                if (cartItem.getChecked()) {
                    count++;
                    money += (double) cartItem.getCartCardInfo().mCount * cartItem.getCartCardInfo().mCardModel
                            .getCardPriceDouble();
                }
            }
        }
        // Mutes the listener around setChecked so the programmatic change does not fire checkAll.
        isClickChecked = false;
        if (cb != null) {
            // With no valid cards, count and sum are both 0, so the box shows as checked with the
            // "全选" label.
            cb.setChecked(count == sum);
            cb.setText(count == 0 ? "全选" : "已选" + count);
        }
        DecimalFormat format = new DecimalFormat("#0.00");
        isClickChecked = true;
        cartPrice = format.format(money);
        if (tvPrice != null) {
            tvPrice.setText(String.format(PRICE_FORMAT, cartPrice));
        }
    }

    /**
     * Receives every MessageEvent, as does onGetCartDataChanged; each one reacts only to its own
     * code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // 5: 加入购物车
        if (messageEvent.code == 5) {
            Logger.t(TAG).d(" ADD_SHOPPING_CART >>>");
            needUpdateCartData = true;
        }
    }

    /**
     * 更新购物车数据
     */
    private void updateCartData() {
        // Logged-out users get an emptied list and the empty view without any request.
        if (!WalletPreferences.isLogin(_mActivity)) {
            Logger.t(TAG).d(" updateCartData 未登录");
            mListData.clear();
            if (mCartBottom != null) {
                mCartBottom.setVisibility(View.GONE);
            }
            showEmpty();
            return;
        }
        Logger.t(TAG).d(" updateCartData 已经登录");
        new ProtoRequestTask<List<ICartItem>>(new CartGetOptimizeProto(getContext(), WalletPreferences
                .getSession(getContext()))) {
            @Override
            public void onSuccess(List<ICartItem> iCartItems) {
                Logger.t(TAG).d(" 购物数量 >>>" + iCartItems.size());
                mListData.clear();
                // A response holding one entry whose shop name equals "" is handled like an empty
                // cart.
                if (iCartItems!= null && iCartItems.size() > 0) {
                    if (iCartItems.size() == 1 && "".equals(iCartItems.get(0).getCartShopName())) {
                        mListData.clear();
                        Logger.t(TAG).d(">>> 购物数量 1 删除");
                        showEmpty();
                        mCartBottom.setVisibility(View.GONE);
                    } else {
                        hideEmpty();
                        if (mCartBottom != null) {
                            mCartBottom.setVisibility(View.VISIBLE);
                        }
                        // Sorting must precede the add calls, which copy from the two lists it
                        // fills; updatePrice then reads the new valid list.
                        sortCartItems(iCartItems);
                        addValidCart();
                        addInvalidCartShop();
                        updatePrice();
                        Logger.t(TAG).d(" updateCartData mListData " + String.valueOf(mListData));
                        mAdapter.notifyDataSetChanged();
                        Log.d(TAG, " 不为空  >>>");

                    }
                } else {
                    Log.d(TAG, "  为空  >>>");
                }
            }


            @Override
            public void onFail(DaqianResponse FEResponse) {
                // 166828: 购物车为空，不按失败处理
                if (FEResponse.getErrorCode() != 166828) {
                    Logger.t(TAG).d(">>>  CartGetOptimizeProto onFail");
                    super.onFail(FEResponse);
                }
                Logger.t(TAG).d(">>>  CartGetOptimizeProto onFail end");
            }

            // Replaces the task's session-expired handling with logging only.
            @Override
            public void onSessionExpired(DaqianResponse result) {
                Logger.t(TAG).d(">>> CartGetOptimizeProto onSessionExpired");
            }
        }.execute();
    }

    /**
     * Relies on the server list being flat, each shop followed by its cards. Example: [ShopA, c1,
     * c2 dirty, ShopB, c3 dirty] gives valid [ShopA, c1] and invalid [c2, c3], so ShopB, having no
     * live card, appears in neither list.
     */
    private void sortCartItems(List<ICartItem> iCartItems) {
        Log.d(TAG, " sortCartItems   >>>" + iCartItems.size());

        validCartItemList.clear();
        invalidCartItemList.clear();
        CartShopItem currentCartShopItem = null;
        for (ICartItem item : iCartItems) {
            if (item.isCartContainer()) {
                currentCartShopItem = (CartShopItem) item;
            } else {
                CartCardItem card = (CartCardItem) item;
                if (!(card instanceof DirtyCartCardItem)) {
                    // Adds the shop once, just before its first live card, so shops with only
                    // expired cards stay out.
                    if (!validCartItemList.contains(currentCartShopItem)) {
                        validCartItemList.add(currentCartShopItem);
                    }
                    currentCartShopItem.addChild(card);
                    card.setParentCart(currentCartShopItem);
                    validCartItemList.add(card);
                } else {
                    // Expired cards are not attached to the current shop entry.
                    DirtyCartCardItem dirtyCartCardItem = (DirtyCartCardItem) card;
                    invalidCartItemList.add(dirtyCartCardItem);
                }
            }
        }
        Logger.t(TAG).d(" sortCartItems   validCartItemList :" + validCartItemList.size() + " invalidCartItemList:" +
            invalidCartItemList.size());
    }

    private void addValidCart() {
        mListData.addAll(validCartItemList);
        Logger.t(TAG).d(">>> addValidCart " + mListData.size());
    }

    /**
     * The header is added only when expired cards exist, and always sits directly after the valid
     * section.
     */
    private void addInvalidCartShop() {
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
        // Null checks cover calls made before the views are bound.
        if (mEmptyShopCart != null) {
            mEmptyShopCart.setVisibility(View.VISIBLE);
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike showEmpty, leaves the error view's visibility as it is.
     */
    public void hideEmpty() {
        Logger.t(TAG).d(">>> showEmpty ");
        if (mEmptyShopCart != null) {
            mEmptyShopCart.setVisibility(View.GONE);
        }
    }


    @Override
    public void showError(DaqianResponse error) {
        super.showError(error);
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
        Logger.t(TAG).d(">>> reload");
    }

    /**
     * Tapping the error view only calls reload; the pay button starts checkout.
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
     * 跳转到确认订单
     */
    private void jumpConfirmOrderActivity() {
        //order List
        List<ICartItem> iCartItems = new ArrayList<>();
        //真实的order List
        ArrayList<BuyCardModel> totalBuyCardList = new ArrayList<>();
        // Holds the current shop entry if it is checked; cleared at each shop entry. A checked
        // card whose shop is not checked is grouped under its own shop entry (its parent).
        CartShopItem shopItem = null;
        // Walks the valid list in display order; each checked card is emitted with its shop entry,
        // plus a BuyCardModel of goods number and count.
        for (ICartItem validCartItem : validCartItemList) {
            if (validCartItem.isCartContainer()) {
                shopItem = null;
            }
            if (validCartItem.getChecked()) {
                if (validCartItem.isCartContainer()) {
                    shopItem = (CartShopItem) validCartItem;
                } else {
                    CartCardItem card = (CartCardItem) validCartItem;
                    if (shopItem == null) {
                        shopItem = card.getParentCart();
                    }
                    // Adds each shop once, before the first checked card that belongs to it.
                    if (!iCartItems.contains(shopItem)) {
                        iCartItems.add(shopItem);
                    }
                    shopItem.addChild(card);
                    card.setParentCart(shopItem);
                    iCartItems.add(card);
                    //真实 购买item
                    int count = card.getCartCardInfo().mCount;
                    String goodsNo = card.getCartCardInfo().mCardModel.mGoodsNo;
                    totalBuyCardList.add(new BuyCardModel(goodsNo, count));
                }
            }
        }

        // Only checked cards add entries, so a checked shop with no checked cards still leads to
        // the toast.
        if (iCartItems.size() == 0) {
            ToastHelper.showShortToast(_mActivity, getResources().getString(R.string.not_selected));
        } else {
            Intent it = new Intent(_mActivity, ConfirmOrderActivity.class);
            it.putExtra("totalCount", cartPrice);
            it.putExtra("isShoppingCart", true);
            startActivity(it);
            // Posted sticky, so the started activity can still receive it after subscribing later
            // than this post.
            EventBus.getDefault().postSticky(new ShoppingEvent(iCartItems, totalBuyCardList));
        }
    }

    /**
     * Sends the cart IDs of all expired cards in one EMPTY request.
     */
    @Override
    public void startRemoveExpiredCards() {
        List<String> mCartIds = new ArrayList<>();
        for (ICartItem invalidCartItem : invalidCartItemList) {
            if (!invalidCartItem.isCartContainer()) {
                mCartIds.add(invalidCartItem.getCartCardInfo().mCartId);
            }
        }

        new ProtoRequestTask<Void>(new DelShoppingCartProto(getActivity(), WalletPreferences.getSession(getContext()),
            DelTypeEnum.EMPTY.getValue(), mCartIds)) {
            @Override
            public void onSuccess(Void result) {
                // Rebuilding from the valid list alone drops both the expired header and the
                // expired cards; the total is unaffected because it only reads valid cards.
                invalidCartItemList.clear();
                mListData.clear();
                mListData.addAll(validCartItemList);
                mAdapter.notifyDataSetChanged();
            }
        }.execute();
    }

    /**
     * The new count is read back from each card's mCount when the total is recomputed.
     */
    @Override
    public void onCardNumChanged(int pos, int cardNum) {
        updatePrice();
    }

    @Override
    public void onCheckedChanged(int pos, boolean isChecked) {
        // pos works as an index here only because valid items occupy the leading adapter
        // positions.
        validCartItemList.get(pos).setChecked(isChecked);
        mAdapter.notifyDataSetChanged();
        updatePrice();
    }

    @Override
    public void startDelete(final int position) {
        List<String> mCartIds = new ArrayList<>();
        // Adapter positions past the valid section skip the header. Example: 5 valid items put the
        // header at 5, so position 6 maps to invalid index 6 - 1 - 5 = 0.
        if (position < validCartItemList.size()) {
            Logger.t(TAG).d(" mCartId >>>  " + validCartItemList.get(position).getCartCardInfo().mCartId);
            mCartIds.add(validCartItemList.get(position).getCartCardInfo().mCartId);
        } else {
            mCartIds.add(invalidCartItemList.get(position - 1 - validCartItemList.size()).getCartCardInfo().mCartId);
        }
        String[] manys = mCartIds.toArray(new String[mCartIds.size()]);
        Logger.t(TAG).d(" i >>>"+manys.length);
        new ProtoRequestTask<Void>(new DelShoppingCartProto(getActivity(), WalletPreferences.getSession(getContext()),
            DelTypeEnum.DELETE.getValue(), manys)) {

            @Override
            public void onSuccess(Void result) {
                // Local removal waits for server success, so a failed request leaves the list
                // unchanged.
                deletePosition(position);
            }

            @Override
            public void onFail(DaqianResponse FEResponse) {
                super.onFail(FEResponse);
            }
        }.execute();
    }

    private boolean isSelfOpen;

    @Override
    public void startOpenMerchantOrCard() {
        isSelfOpen = true;
    }

    /**
     * 删除指定位置的item
     *
     * @param position adapter的position
     */
    private void deletePosition(int position) {
        // Decided before any removal, while the section sizes still match the adapter positions.
        boolean isDirty = position >= validCartItemList.size();

        CartCardItem item = (CartCardItem) mListData.get(position);
        CartShopItem mShopItem = item.getParentCart();

        mShopItem.delChild(item);
        validCartItemList.remove(item);
        invalidCartItemList.remove(item);
        mListData.remove(item);
        mAdapter.notifyItemRemoved(position);


        //如果店铺里没有卡则删除店铺
        if (item.getParentCart().getChildren().size() <= 0) {
            position = mListData.indexOf(mShopItem);
            validCartItemList.remove(mShopItem);
            invalidCartItemList.remove(mShopItem);
            mListData.remove(mShopItem);
            mAdapter.notifyItemRemoved(position);
        }

        //如果是脏掉的卡并且数组中没有脏卡了，则删除"以下卡已经失效的hearder"
        if (isDirty && invalidCartItemList.size() == 0) {
            position = position - 1;
            mListData.remove(mListData.size() - 1);
            mAdapter.notifyItemRemoved(position);
        }

        // Rebinds every row from the removal point to the end so rows after it pick up their
        // shifted positions, which the binder callbacks use as indexes.
        mAdapter.notifyItemRangeChanged(position, mAdapter.getItemCount() - position);

        // Only a checked card changes the selected count and money, so the total is recomputed
        // just then.
        if (item.getChecked()) { //更新已选数目和价格
            updatePrice();
        }

        // An emptied list switches to the empty view and hides the checkout bar.
        if (mListData.size() == 0) {
            showEmpty();
            mCartBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Code 3 marks the cart for reload; MessageEvents with other codes are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCartDataChanged(MessageEvent messageEvent) {
        // 3: 购物车刷新
        if (messageEvent.code == 3) {
            Logger.t(TAG).d(" onGetCartDataChanged  CART_REFRESH >>>");
            needUpdateCartData = true;
        }
    }

    /**
     * 当切换Fragment时, setUserVisibleHint()在 onCreateView()之前调用
     * 因此, 如果要执行View相关操作, 需要先判断View是否初始化
     *
     * @param isVisibleToUser : 是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.t(TAG).d(">>> osetUserVisibleHint ");
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            Logger.t(TAG).d(" >>> cart fragment start load...");
        }
    }

    /**
     * Field initializers run in textual order, so both child fragments exist before the fragments
     * array below is built.
     */
    private SGoodsFragement sGoodsFragement = new SGoodsFragement();
    private SShopFragement sShopFragement = new SShopFragement();

    /**顶部的标题*/
    private List<String> listTitle = new ArrayList<>(Arrays.asList("商品", "店铺"));
    /**SFragment 被TabLayout分成2个页面*/
    private SNewBaseFragment[] fragments = {sGoodsFragement,  sShopFragement};
    /**
     * Built during construction with this fragment as the view and the current value of
     * _mActivity.
     */
    private SFavoritePresenter mPresenter = new SFavoritePresenter(this, _mActivity);
}
