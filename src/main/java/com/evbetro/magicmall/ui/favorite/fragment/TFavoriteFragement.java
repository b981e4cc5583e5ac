/*
 * Shows a two-page favorites pager (goods and shops) driven by a radio group, alongside a shopping
 * cart list in a RecyclerView backed by a MultiTypeAdapter. When logged in, updateCartData fetches
 * cart items with CartGetOptimizeProto. sortCartItems splits them into valid rows (each shop row
 * followed by its cards) and invalid DirtyCartCardItem rows. mListData is then rebuilt as the
 * valid rows, an expired header if any invalid rows exist, and the invalid rows, and updatePrice
 * recomputes the total and the select-all box. The view binders call back with adapter positions
 * for checking, count changes, deletes and clearing expired cards. Checked items are grouped and
 * posted as a sticky ShoppingEvent before ConfirmOrderActivity opens. RxBus and EventBus
 * subscriptions made in initView are released in onDestroyView.
 */
package com.evbetro.magicmall.ui.favorite.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.fragment.SNewBaseFragment;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.favorite.SFavoriteContract;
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
import com.evbetro.magicmall.presenter.favorite.SFavoritePresenter;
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
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the cart listener interfaces so every registered view binder reports user actions
 * back here, using positions in mListData.
 */
public class TFavoriteFragement  extends SNewBaseFragment<SFavoritePresenter> implements SFavoriteContract.SView ,ICartModifyListener, ICartClearExpiredListener {
    @BindView(R.id.empty_shop_cart)
    LinearLayout mEmptyShopCart;
    @BindView(R.id.error_group)
    LinearLayout mErrorView;
    /**
     * Given mListData itself through setItems, so editing that list and then calling a notify
     * method is what refreshes the rows.
     */
    private MultiTypeAdapter mAdapter;
    /**
     * The formatted total from DecimalFormat is placed after the currency sign, e.g. "12.50"
     * becomes "¥12.50".
     */
    private static final String PRICE_FORMAT = "¥%s";
    /**
     * Layout is valid rows, then a CartExpiredHeader, then invalid rows; the header is only
     * present when invalid rows exist, so a position below validCartItemList.size() is the same
     * index in validCartItemList.
     */
    private List<Object> mListData = new ArrayList<>();
    /**
     * Holds each shop row once, immediately followed by its valid card rows; a shop row is only
     * added when it has at least one valid card.
     */
    private List<ICartItem> validCartItemList = new ArrayList<>();
    /**
     * Only DirtyCartCardItem rows go here; they carry no shop rows of their own.
     */
    private List<ICartItem> invalidCartItemList = new ArrayList<>();
    /**
     * Holds the RxBus subscriptions from initView; cleared in onDestroyView.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    @BindView(R.id.cart_optimize)
    RecyclerView recyclerView;
    @BindView(R.id.cb_all)
    CheckBox cb;
    @BindView(R.id.tv_total_price)
    TextView tvPrice;
    @BindView(R.id.normal_view)
    LinearLayout mNormalView;
    @BindView(R.id.viewStub)
    ViewStub viewStub;
    @BindView(R.id.ll_cart_bottom)
    LinearLayout mCartBottom;
    /**
     * Set to false while updatePrice changes the select-all box, so the change listener does not
     * treat that as a user tap and run checkAll.
     */
    private boolean isClickChecked = true;
    /**
     * Set to true on login and on MessageEvent codes 5 and 3.
     */
    public boolean needUpdateCartData = true;
    /**
     * Last total produced by updatePrice; sent to ConfirmOrderActivity as the "totalCount" extra.
     */
    private String cartPrice;

    @BindView(R.id.vp_main_favorite)
    ViewPager mViewPager;

    @BindView(R.id.radiogroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_goods)
    RadioButton mRBGood;
    @BindView(R.id.rb_store)
    RadioButton mRBStore;

    /**
     * Page titles indexed by pager position, in the same order as fragments.
     */
    private List<String> listTitle = new ArrayList<>(Arrays.asList("商品", "店铺"));
    /**
     * Position 0 is the goods page and 1 the shop page; the radio ids in initEvent map to these
     * indexes.
     */
    private SNewBaseFragment[] fragments = {TGoodsFragement.getInstance(false,null), TShopFragement.getInstance(false,null)};

    private SFavoritePresenter mPresenter = new SFavoritePresenter(this,_mActivity);
    private boolean isSelfOpen;//是否是本人点开的店铺信息
    private static final String TAG = "SFavoriteFragement";


    /**
     * Stores the two values in the arguments bundle under "param1" and "param2"; the no-argument
     * overload below creates the fragment without a bundle.
     */
    public static TFavoriteFragement getInstance(boolean param1, String param2) {
        TFavoriteFragement fragment = new TFavoriteFragement();
        Bundle args = new Bundle();
        args.putBoolean("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }



    public static TFavoriteFragement getInstance() {
        return new TFavoriteFragement();
    }

    /**
     * Only logs; the cart is loaded by initView and again in setUserVisibleHint.
     */
    @Override
    protected void lazyLoad() {
        Logger.t(TAG).d(" lazyLoad ");
    }

    /**
     * Uses the child fragment manager because the pages are nested inside this fragment.
     */
    private void initViewPagerAndTabLayout() {

        FragmentAdapter mAdapter = new FragmentAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // A limit of 3 is above the page count of 2, so both pages stay created once the pager is
        // set up.
        mViewPager.setOffscreenPageLimit(3);  //缓存预加载


    }
    /**
     * Keeps the radio group and pager in sync both ways. The loop stops because re-checking an
     * already checked button, or selecting the page already shown, does not fire the listener
     * again.
     */
    private void initEvent() {

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Checked ids other than the two buttons are ignored.
                switch (checkedId) {
                    case R.id.rb_goods:
                        mViewPager.setCurrentItem(0);  //设置ViewPager展示对应的界面
                        break;
                    case R.id.rb_store:
                        mViewPager.setCurrentItem(1); //设置ViewPager展示对应的界面

                        break;
                }
            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Pages beyond index 1 have no matching button and are ignored.
                switch (i) {
                    case 0:
                        mRBGood.setChecked(true);
                        break;
                    case 1:
                        mRBStore.setChecked(true);

                        break;
                }
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
        }});

    }


    @Override
    protected int setContentView() {
        Logger.t(TAG).d(" setContentView ");

        return R.layout.t_fragment_favorite;
    }

    /**
     * The order matters: initRecyclerView creates mAdapter and registers with EventBus before
     * updateCartData runs, and the request callbacks call mAdapter.notifyDataSetChanged directly.
     */
    @Override
    public void initView() {
        super.initView();
        initViewPagerAndTabLayout();
        initRecyclerView();
        initEvent();

        Logger.t(TAG).d(">>> initEventAndData");

        // All three RxBus subscriptions are delivered on the main thread because their handlers
        // touch views.
        mDisposables.add(RxBus.getDefault()
                .observe(LoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginEvent>() {
                    @Override
                    public void accept(LoginEvent loginEvent) throws Exception {
                        needUpdateCartData = true;
                        Logger.t(TAG).d(" initEventAndData  LoginEvent >>>");
                        // reload re-runs updateCartData.
                        reload();
                    }
                }));

        mDisposables.add(RxBus.getDefault()
                .observe(LogoutEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LogoutEvent>() {
                    @Override
                    public void accept(LogoutEvent logoutEvent) throws Exception {
                        Logger.t(TAG).d(" initEventAndData  LogoutEvent >>>");
                        ToastHelper.showShortToast(_mActivity, "已退出登录");
                        // After logout, reload runs the branch of updateCartData for
                        // WalletPreferences.isLogin being false, which empties the cart views
                        // without a request.
                        reload();
                    }
                }));
        mDisposables.add(RxBus.getDefault()
                .observe(WeChartPayEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeChartPayEvent>() {
                    @Override
                    public void accept(WeChartPayEvent weChartPayEvent) throws Exception {
                        // A pay event refetches the cart.
                        updateCartData();
                    }
                }));
        updateCartData();
        Logger.t(TAG).d(" initView ");

    }

    /**
     * Each model class is mapped to its own binder. DirtyCartCardItem, which sortCartItems treats
     * as a CartCardItem subtype, gets a separate binder for expired rows.
     */
    private void initRecyclerView() {
        mAdapter = new MultiTypeAdapter();
        mAdapter.register(CartCardItem.class, updateCartCardViewBinder());
        mAdapter.register(CartShopItem.class, updateCartShopViewBinder());
        mAdapter.register(CartExpiredHeader.class, updateCartExpiredHeaderViewBinder());
        mAdapter.register(DirtyCartCardItem.class, updateExpiredCartCardViewBinder());
        recyclerView.setAdapter(mAdapter);

        initListener();
        mAdapter.setItems(mListData);
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        Logger.t(TAG).d(">>>  initView");
    }


    /**
     * Each binder factory passes this fragment as the binder's listener, so row actions arrive at
     * the ICartModifyListener or ICartClearExpiredListener methods below.
     */
    private CartCardViewBinder updateCartCardViewBinder() {
        CartCardViewBinder cartCardViewBinder = new CartCardViewBinder();
        cartCardViewBinder.setCartModifyListener(this);
        return cartCardViewBinder;
    }

    private CartShopViewBinder2 updateCartShopViewBinder() {
        CartShopViewBinder2 cartShopViewBinder = new CartShopViewBinder2();
        cartShopViewBinder.setCartModifyListener(this);
        return cartShopViewBinder;
    }

    private CartExpiredHeaderViewBinder updateCartExpiredHeaderViewBinder() {
        CartExpiredHeaderViewBinder cartExpiredHeaderViewBinder = new CartExpiredHeaderViewBinder();
        cartExpiredHeaderViewBinder.setCartClearExpiredListener(this);
        return cartExpiredHeaderViewBinder;
    }

    private CartExpiredCardViewBinder updateExpiredCartCardViewBinder() {
        CartExpiredCardViewBinder cartExpiredCardViewBinder = new CartExpiredCardViewBinder();
        cartExpiredCardViewBinder.setCartModifyListener(this);
        return cartExpiredCardViewBinder;
    }

    private void initListener() {
        //全选
        cb.setOnCheckedChangeListener((compoundButton, b) -> {
            if (isClickChecked) {
                checkAll(b);
            }
        });

    }

    /**
     * 全选的逻辑
     */
    private void checkAll(boolean checkAll) {
        // Only rows whose isCartContainer is true are set here; updatePrice then reads the checked
        // state of the card rows to build the total and the select-all state.
        for (ICartItem groupItem : validCartItemList) {
            if (groupItem.isCartContainer()) {
                groupItem.setChecked(checkAll);
            }
        }
        mAdapter.notifyDataSetChanged();
        updatePrice();
    }


    /**
     * 更新价格
     */
    private void updatePrice() {
        double price = 0;
        double priceD = 0;
        int count = 0; //全选时，要排除店铺头部
        int allCount = 0; //统计总数，当选择数量和总数量相等时，则全选
        for (ICartItem groupItem : validCartItemList) {
            if (!groupItem.isCartContainer()) {
                allCount++;
                if (groupItem.getChecked()) {
                    count++;
                    priceD = groupItem.getCartCardInfo().mCount * groupItem.getCartCardInfo().mCardModel.getCardPriceDouble();
                    price += priceD;
                }
            }
        }
        // Suppresses the checkbox listener for the programmatic setChecked below; it is turned
        // back on right after.
        isClickChecked = false;
        // Views may already be unbound when this runs from a request callback, hence the null
        // checks.
        if (cb != null) {
            cb.setChecked(count == allCount);
            cb.setText(count == 0 ? "全选" : "已选" + count);
        }

        // "#0.00" always gives two decimals and at least one integer digit, e.g. 0.5 becomes
        // "0.50".
        String priceStr = "#0.00";
        DecimalFormat df = new DecimalFormat(priceStr);
        isClickChecked = true;

        cartPrice = df.format(price);
        if (tvPrice != null) {
            tvPrice.setText(String.format(PRICE_FORMAT, cartPrice));
        }
    }

    //EventBus
    /**
     * 添加进购物车事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only code 5 is handled here; it only sets the flag and does not refetch.
        if (event.code == 5) {
            Logger.t(TAG).d(" ADD_SHOPPING_CART >>>");
            needUpdateCartData = true;
        }
    }

    /**
     * 更新购物车数据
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

        new ProtoRequestTask<List<ICartItem>>(new CartGetOptimizeProto(getContext(), WalletPreferences.getSession(getContext()))) {

            @Override
            public void onSuccess(List<ICartItem> iCartItems) {
                Logger.t(TAG).d(" 购物数量 >>>" + (iCartItems == null ? 0 : iCartItems.size()));
                // mListData is emptied first, so addValidCart and addInvalidCartShop append to an
                // empty list.
                mListData.clear();
                if (null != iCartItems && iCartItems.size() > 0) {
                    //只剩一个无效店商品
                    if (iCartItems.size() == 1 && "".equals(iCartItems.get(0).getCartShopName())) {
                        mListData.clear();
                        Logger.t(TAG).d(">>> 购物数量 1 删除");
                        validCartItemList.clear();
                        invalidCartItemList.clear();
                        mAdapter.notifyDataSetChanged();
                        showEmpty();
                        mCartBottom.setVisibility(View.GONE);
                    } else {
                        hideEmpty();
                        if (mCartBottom != null) {
                            mCartBottom.setVisibility(View.VISIBLE);
                        }

                        // Order: group the raw items, append valid rows, append the header and
                        // invalid rows, then recompute the price before refreshing.
                        sortCartItems(iCartItems);

                        addValidCart();

                        addInvalidCartShop();

                        updatePrice();

                        Logger.t(TAG).d(" updateCartData mListData " + mListData);
                        mAdapter.notifyDataSetChanged();

                        Log.d(TAG, " 不为空  >>>");
                    }
                } else {
                    validCartItemList.clear();
                    invalidCartItemList.clear();
                    mAdapter.notifyDataSetChanged();
                    showEmpty();
                    if (mCartBottom != null) {
                        mCartBottom.setVisibility(View.GONE);
                    }
                    Log.d(TAG, "  为空  >>>");
                }
            }

            @Override
            public void onFail(DaqianResponse response) {
                // A response with error code 166828 skips super.onFail, so the default failure
                // handling only runs for other codes; both paths log the end line.
                if (response.getErrorCode() != 166828) {
                    Logger.t(TAG).d(">>>  CartGetOptimizeProto onFail");
                    super.onFail(response);
                }
                Logger.t(TAG).d(">>>  CartGetOptimizeProto onFail end");
            }

            // Overrides the default session-expired handling with a log line only.
            @Override
            public void onSessionExpired(DaqianResponse response) {
                Logger.t(TAG).d(">>> CartGetOptimizeProto onSessionExpired");
            }
        }.execute();
    }

    /**
     * 重新排序购物车数据
     */
    private void sortCartItems(List<ICartItem> iCartItems) {
        Log.d(TAG, " sortCartItems   >>>" + iCartItems.size());
        validCartItemList.clear();
        invalidCartItemList.clear();
        CartShopItem cartShopItem = null;
        CartCardItem cartCardItem;
        //将购物车的数据放入Group中
        for (ICartItem item : iCartItems) {
            if (item.isCartContainer()) {
                cartShopItem = (CartShopItem) item;
            } else {
                cartCardItem = (CartCardItem) item;
                if (cartCardItem instanceof DirtyCartCardItem) {
                    DirtyCartCardItem dirtyCartCardItem = (DirtyCartCardItem) cartCardItem;
                    invalidCartItemList.add(dirtyCartCardItem);
                } else {
                    // Adds the shop row only on its first valid card, so it appears once and
                    // directly before its cards.
                    if (!validCartItemList.contains(cartShopItem)) {
                        validCartItemList.add(cartShopItem);
                    }
                    cartShopItem.addChild(cartCardItem);
                    cartCardItem.setParentCart(cartShopItem);
                    validCartItemList.add(cartCardItem);
                }
            }
        }

        Logger.t(TAG).d(" sortCartItems   validCartItemList :"
                + validCartItemList.size()
                + " invalidCartItemList:"
                + invalidCartItemList.size());
    }

    //将有效卡加入到购物车
    private void addValidCart() {
        mListData.addAll(validCartItemList);

        Logger.t(TAG).d(">>> addValidCart " + mListData.size());
    }

    /**
     * Because the header precedes them, invalid row i sits at mListData index
     * validCartItemList.size() + 1 + i.
     */
    private void addInvalidCartShop() {
        //将无效卡加入到购物车
        if (invalidCartItemList.size() > 0) {
            Logger.t(TAG).d(">>> invalidCartItemList.size() > 0   ");
            mListData.add(new CartExpiredHeader());
            mListData.addAll(invalidCartItemList);
        }
        Logger.t(TAG).d(" >>> addInvalidCartShop end " + mListData.size());
    }



    /**
     * Also hides the error group, so the empty view and the error view are never both shown by
     * this call.
     */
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
     * Hides only the empty view; the error group keeps its current visibility.
     */
    public void hideEmpty(){
        Logger.t(TAG).d(">>> showEmpty ");
        if (mEmptyShopCart != null) {
            mEmptyShopCart.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the error group, whose tap is routed to reload by Click.
     */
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


    /**
     * bt_pay opens order confirmation; tapping the error group retries the cart request.
     */
    @OnClick({R.id.bt_pay, R.id.error_group})
    void Click(View view) {
        switch (view.getId()) {
            //提交订单按钮
            case R.id.bt_pay:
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
     * 跳转到订单确认界面
     */
    private void jumpConfirmOrderActivity() {
        //发送选中的购物车数据到下一个界面
        List<ICartItem> shoppingList = new ArrayList<>();
        //购买卡的原始数据
        ArrayList<BuyCardModel> buyCardList = new ArrayList<>();

        //由于之前的顺序在点装过一次，现在要重新拍一次顺序
        CartShopItem tempCartShowItem = null;
        CartCardItem cartCardItem;
        // Rebuilds the groups from the checked rows. An unchecked shop row resets the current
        // group, a checked shop row becomes the group, and a checked card with no group uses its
        // parent. Example: [S1 checked, c1 checked, c2 unchecked, S2 unchecked, c3 checked] gives
        // shoppingList [S1, c1, S2, c3] and buyCardList entries for c1 and c3.
        for (ICartItem iCartItem : validCartItemList) {
            if (iCartItem.isCartContainer() && !iCartItem.getChecked()) {
                tempCartShowItem = null;
            }
            if (iCartItem.getChecked()) {
                if (iCartItem.isCartContainer()) {
                    tempCartShowItem = (CartShopItem) iCartItem;
                } else {
                    cartCardItem = (CartCardItem) iCartItem;

                    // A checked card with no checked shop row before it is grouped under its own
                    // shop row (its parent).
                    if (null == tempCartShowItem){
                        tempCartShowItem = cartCardItem.getParentCart();
                    }

                    // Each shop row is added once, before its first selected card.
                    if (!shoppingList.contains(tempCartShowItem)) {
                        shoppingList.add(tempCartShowItem);
                    }

                    // The contains check keeps a card from being added twice to its group's
                    // children.
                    if (!tempCartShowItem.getChildren().contains(cartCardItem)) {
                        tempCartShowItem.addChild(cartCardItem);
                    }
                    cartCardItem.setParentCart(tempCartShowItem);
                    shoppingList.add(cartCardItem);

                    int mCount = cartCardItem.getCartCardInfo().mCount;
                    String mGoodsNo = cartCardItem.getCartCardInfo().mCardModel.mGoodsNo;

                    // Only the goods number and count of each selected card are sent as purchase
                    // data.
                    buyCardList.add(new BuyCardModel(mGoodsNo,mCount));
                }
            }
        }
        // With nothing checked, a toast is shown and no screen opens.
        if (shoppingList.size() == 0) {
            ToastHelper.showShortToast(_mActivity, getResources().getString(R.string.not_selected));
        } else {
            Intent intent = new Intent(_mActivity, ConfirmOrderActivity.class);
            intent.putExtra("totalCount", cartPrice);
            intent.putExtra("isShoppingCart", true);
            startActivity(intent);

            //发送订单
            EventBus.getDefault().postSticky(new ShoppingEvent(shoppingList,buyCardList));
        }
    }

    //清空无效订单列表
    @Override
    public void startRemoveExpiredCards() {
        // Collects the cart ids of all non-container invalid rows and sends one EMPTY request.
        // Local state changes only on success, where mListData is rebuilt from the valid rows
        // alone, dropping the header too.
        List<String> cartIds = new ArrayList<>();

        for (ICartItem item : invalidCartItemList) {
            if (!item.isCartContainer()) {
                cartIds.add(item.getCartCardInfo().mCartId);
            }
        }
        new ProtoRequestTask<Void>(
                new DelShoppingCartProto(
                        getActivity(),
                        WalletPreferences.getSession(getContext()),
                        DelTypeEnum.EMPTY.getValue(),
                        cartIds
                )) {
            @Override
            public void onSuccess(Void aVoid) {
                invalidCartItemList.clear();
                mListData.clear();
                mListData.addAll(validCartItemList);
                mAdapter.notifyDataSetChanged();
            }
        }.execute();
    }

    //数量改变
    @Override
    public void onCardNumChanged(int groupPosition, int x) {
        // updatePrice reads mCount from each checked card's CartCardInfo, so the total follows
        // whatever count the item now holds.
        updatePrice();
    }

    //选择按钮更新
    @Override
    public void onCheckedChanged(int position, boolean isCheck) {
        // Indexes validCartItemList with an adapter position; this matches only for valid rows,
        // which come first in mListData.
        validCartItemList.get(position).setChecked(isCheck);
        mAdapter.notifyDataSetChanged();
        updatePrice();
    }

    /**
     * 卡点击删除按纽，删除一个卡
     */
    @Override
    public void startDelete(int position) {
        // Turns an adapter position into a cart id. Valid rows map directly; otherwise the header
        // and the valid rows are subtracted, e.g. with 4 valid rows, position 6 is invalid index 6
        // - 1 - 4 = 1. The row is removed locally only after the DELETE request succeeds.
        List<String> cartIds = new ArrayList<>();
        if (position < validCartItemList.size()) {
            Logger.t(TAG).d(" mCartId >>>  " + validCartItemList.get(position).getCartCardInfo().mCartId);
            cartIds.add(validCartItemList.get(position).getCartCardInfo().mCartId);
        } else {
            cartIds.add(invalidCartItemList.
                    get(position - 1 - validCartItemList.size()).
                    getCartCardInfo().
                    mCartId);
        }
        String[] i = cartIds.toArray(new String[cartIds.size()]);
        Logger.t(TAG).d(" i >>>" + i.length);
        new ProtoRequestTask<Void>(
                new DelShoppingCartProto(
                        getActivity(),
                        WalletPreferences.getSession(getContext()),
                        DelTypeEnum.DELETE.getValue(),
                        i)) {
            @Override
            public void onSuccess(Void aVoid) {
                deletePosition(position);
            }

            @Override
            public void onFail(DaqianResponse response) {
                super.onFail(response);
            }
        }.execute();
    }

    /*标示是从购物车点开的店铺的链接还是本人点开的*/
    @Override
    public void startOpenMerchantOrCard() {
        // Only sets the flag; nothing else in this class reads it.
        isSelfOpen = true;
    }

    //删除指定位置的卡
    private void deletePosition(int position) {
        // A position at or past the valid row count means an expired card was removed, which
        // decides the header removal and skips the price update below.
        boolean shouldRemoveExpiredHeader = false;
        if (position >= validCartItemList.size()) {
            shouldRemoveExpiredHeader = true;
        }
        // Example: mListData [S1, c1, S2, c2] and position 3: c2 is removed. If S2 then has no
        // children, position becomes S2's index 2 and S2 is removed too, leaving [S1, c1].
        CartCardItem cartCardItem = (CartCardItem) mListData.get(position);
        CartShopItem shopCartItem = cartCardItem.getParentCart();
        if (shopCartItem != null) {
            shopCartItem.delChild(cartCardItem);
        }

        //从缓存的集合中移除
        validCartItemList.remove(cartCardItem);
        invalidCartItemList.remove(cartCardItem);

        mListData.remove(cartCardItem);
        mAdapter.notifyItemRemoved(position);
        // getParentCart here is the same item as shopCartItem read above, checked after delChild
        // has run.
        if (shopCartItem != null && cartCardItem
                .getParentCart()
                .getChildren()
                .size() <= 0) {
            //如果父item没有孩子了，要移除父的Item
            //如果移除父item，则从缓存中移除
            position = mListData.indexOf(shopCartItem);
            validCartItemList.remove(shopCartItem);
            invalidCartItemList.remove(shopCartItem);
            mListData.remove(shopCartItem);
            mAdapter.notifyItemRemoved(position);
        }

        // Once no invalid rows remain, the expired header is the last element of mListData, so the
        // last index is removed.
        if (shouldRemoveExpiredHeader && invalidCartItemList.size() == 0) {
            //如果删除的是失效的卡，并且失效卡的组的数量为0，则需要也将组移除
            position -= 1;
            mListData.remove(mListData.size() - 1);
            mAdapter.notifyItemRemoved(position);
        }

        // Rebinds every row from position to the end so binders get the shifted positions they
        // report back through the listener methods.
        mAdapter.notifyItemRangeChanged(position, mAdapter.getItemCount() - position);

        //如果删除的是有效的卡，要重新计算价格和全选状态
        if (!shouldRemoveExpiredHeader) {
            updatePrice();
        }
        // Deleting the last row switches to the empty view and hides the bottom bar.
        if (mListData.size() == 0) {
            showEmpty();
            mCartBottom.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCartDataChanged(MessageEvent event) {
        // Both subscriber methods receive every MessageEvent and filter by code; code 3 only sets
        // the flag.
        if (event.code == 3) {
            Logger.t(TAG).d(" onGetCartDataChanged  CART_REFRESH >>>");
            needUpdateCartData = true;
        }
    }
    @Override
    public void onDestroyView() {
        // Stops the RxBus handlers and EventBus delivery so no callback touches views after they
        // are unbound.
        mDisposables.clear();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.t(TAG).d(">>> osetUserVisibleHint ");
        super.setUserVisibleHint(isVisibleToUser);
        // Refetches each time the fragment becomes visible to the user, in addition to the load in
        // initView.
        if (isVisibleToUser) {
            Logger.t(TAG).d(" >>> cart fragment start load...");
            updateCartData();
        }
    }
    /**
     * Serves the instances created in fragments rather than creating new ones, so the pager always
     * shows those two fragments.
     */
    private class FragmentAdapter extends FragmentStatePagerAdapter {
        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from listTitle using the same index as fragments.
            return listTitle.get(position);
        }
    }
}
