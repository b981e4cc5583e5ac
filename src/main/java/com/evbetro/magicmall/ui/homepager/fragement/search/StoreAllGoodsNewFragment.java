/*
 * Hosts a three-page store goods screen: a TabLayout tied to a ViewPager whose pages are fixed
 * child fragments built in the constructor, with titles in listTitle at the same indices. initView
 * reads the store id from the arguments, then wires the pager, the tabs, the custom tab views and
 * the tab listeners in that order, because the custom views can only be attached once the tabs
 * exist. Tapping or re-tapping the third tab flips a shared ascending/descending flag and
 * broadcasts the order over RxBus. The layout-toggle icon broadcasts a grid/list flag the same
 * way, and the subscription made in initView is disposed in onDestroyView.
 */
package com.evbetro.magicmall.ui.homepager.fragement.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.fragment.TTNewBaseFragment;
import com.evbetro.magicmall.contract.store.StoreAllGoodsContract;
import com.evbetro.magicmall.model.homepager.goods.StoreAllGoodBean;
import com.evbetro.magicmall.model.homepager.store.TemplateStoreGoods;
import com.evbetro.magicmall.model.mine.OrderTradeStatusEnum;
import com.evbetro.magicmall.model.mine.Transaction;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.presenter.homepager.AllGoodsPresenter;
import com.evbetro.magicmall.presenter.store.StoreAllGoodsPresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.LayoutChangeEvent;
import com.evbetro.magicmall.rxbus.event.StoreAllOrderEvent;
import com.evbetro.magicmall.ui.homepager.activity.GoodsInfoActivity;
import com.evbetro.magicmall.ui.homepager.adapter.AllGoodsAdapter;
import com.evbetro.magicmall.ui.homepager.adapter.AllGoodsGridAdapter;
import com.evbetro.magicmall.ui.mine.fragement.StoreAllPriceFragment;
import com.evbetro.magicmall.ui.mine.fragement.StoreAllVolumeFragment;
import com.evbetro.magicmall.ui.mine.fragement.TotalAllFragment;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StoreAllGoodsNewFragment extends TTNewBaseFragment<StoreAllGoodsPresenter> implements StoreAllGoodsContract.View {

    @BindView(R.id.ic_change_view)
    ImageView ivChangeView;

    /**
     * Flips isGrildView, shows the icon of the mode you would switch to next, and broadcasts the
     * new flag. Starting from false, the first tap shows the grid icon and sends true; the second
     * shows the list icon and sends false.
     */
    @OnClick({R.id.ic_change_view})
    void click(View view) {
        if (view.getId() == R.id.ic_change_view) {
            if (isGrildView) {
                ivChangeView.setImageResource(R.mipmap.ic_search_list);
                isGrildView = false;
            } else {
                ivChangeView.setImageResource(R.mipmap.ic_search_grid);
                isGrildView = true;
            }
            RxBus.getDefault().send(new LayoutChangeEvent<Boolean>(isGrildView));
        }
    }


    @BindView(R.id.view_main_tab)
    TabLayout mTabLayout;

    private List<Fragment> mFragments;




    @BindView(R.id.normal_view)
    ViewPager mViewPager;


    /**
     * Starts false, so the first tap on the change-view icon sends true.
     */
    private boolean isGrildView = false;

    /**
     * Starts true, and every tap on the price tab flips it before sending, so the first order sent
     * is "DESC", then "ASC", and so on.
     */
    private boolean searchOrder = true;

    private List<String> listTitle;


    /**
     * Indexed by tab position, but getTabView only reads index 2.
     */
    private int[] tabIcons = {R.mipmap.ic_hot_sale_unselect, R.mipmap.ic_tab_favorite, R.mipmap.ic_default_order};

    private int[] tabIconsPressed = {R.mipmap.main_hot_sale, R.mipmap.ic_tab_favorite_selected, R.mipmap.iv_search_order_asc};


    /**
     * 0 综合
     * 1 销量
     * 2 价格
     */

    public StoreAllGoodsNewFragment() {
        // Arrays.asList gives a fixed-size list of three pages. Pager position i shows
        // mFragments[i] with the title listTitle[i], so the two lists must keep the same length
        // and order.
        mFragments = Arrays.asList(
                TotalAllFragment.getInstance(1, OrderTradeStatusEnum.PENDINGDUSED.getValue()),
                StoreAllVolumeFragment.getInstance(1, OrderTradeStatusEnum.PENDINGRECEIVE.getValue()),
                StoreAllPriceFragment.getInstance(1, OrderTradeStatusEnum.RECEIVED.getValue())
        );
        listTitle = new ArrayList<>(
                Arrays.asList("综合", "销量", "价格")
        );
    }

    /**
     * Reads the outer lists directly, and getItem hands back the same prebuilt instance for a
     * position every time.
     */
    private class FragmentAdapter extends FragmentStatePagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments == null ? 0 : mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return listTitle.get(position);
        }
    }

    /**
     * Inflates one custom tab with its title and, for position 2, the default-order icon;
     * inflating with a null parent leaves layout params to the tab.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(_mActivity).inflate(R.layout.item_search_tab, null);
        TextView tv = (TextView) v.findViewById(R.id.txt_title);
        tv.setText(listTitle.get(position));
        ImageView img = (ImageView) v.findViewById(R.id.img_title);
        // only the price tab shows an icon
        switch (position) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                img.setImageResource(tabIcons[position]);
                break;
            default:
                break;
        }
        return v;
    }

    /**
     * getTabAt returns null for a missing index, so this needs all three tabs already created from
     * the adapter.
     */
    private void setupTabIcons() {
        mTabLayout.getTabAt(0).setCustomView(getTabView(0));
        mTabLayout.getTabAt(1).setCustomView(getTabView(1));
        mTabLayout.getTabAt(2).setCustomView(getTabView(2));
    }


    /**
     * Switches the pager to the tapped tab. For the price tab it first toggles searchOrder,
     * updates the arrow icon and sends the order. For example, tapping price sends DESC,
     * re-tapping it sends ASC, and going to another tab and back sends DESC again.
     */
    private void changeTabSelect(TabLayout.Tab tab) {

        View v = tab.getCustomView();
        ImageView img = (ImageView) v.findViewById(R.id.img_title);
        switch (tab.getPosition()) {
            case 0:
                mViewPager.setCurrentItem(0);
                break;
            case 1:
                mViewPager.setCurrentItem(1);
                break;
            case 2:

                searchOrder = !searchOrder;
                if (!searchOrder) {
                    img.setImageResource(R.mipmap.ic_order_desc);
                    Logger.t(TAG).d(">>> changeTabSelect  DESC");
                    RxBus.getDefault().send(new StoreAllOrderEvent<String>("DESC"));
                } else {
                    Logger.t(TAG).d(">>> changeTabSelect  ASC");
                    img.setImageResource(R.mipmap.iv_search_order_asc);
                    RxBus.getDefault().send(new StoreAllOrderEvent<String>("ASC"));
                }
                mViewPager.setCurrentItem(2);
                break;

            default:
                break;
        }

    }

    /**
     * Same steps as changeTabSelect, but reached only when the tapped tab is already the current
     * one, so repeated taps on price keep toggling the order.
     */
    private void changeTabReSelect(TabLayout.Tab tab) {

        View v = tab.getCustomView();
        ImageView img = (ImageView) v.findViewById(R.id.img_title);
        switch (tab.getPosition()) {
            case 0:
                mViewPager.setCurrentItem(0);
                break;
            case 1:
                mViewPager.setCurrentItem(1);
                break;
            case 2:
                searchOrder = !searchOrder;
                if (!searchOrder) {

                    Logger.t(TAG).d(">>> changeTabReSelect  DESC");
                    img.setImageResource(R.mipmap.ic_order_desc);
                    RxBus.getDefault().send(new StoreAllOrderEvent<String>("DESC"));
                } else {
                    Logger.t(TAG).d(">>> changeTabReSelect  ASC");
                    img.setImageResource(R.mipmap.iv_search_order_asc);
                    RxBus.getDefault().send(new StoreAllOrderEvent<String>("ASC"));
                }
                mViewPager.setCurrentItem(2);
                break;

            default:
                break;
        }

    }


    private void initViewPagerAndTabLayout() {

        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager());
        mViewPager.setAdapter(fragmentAdapter);
        // A limit of 3 on each side covers every other page, so none of the three fragments is
        // torn down when switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);
        // Both calls fill the tab strip from the adapter; the tabs must exist before setupTabIcons
        // attaches views to them.
        mTabLayout.setTabsFromPagerAdapter(fragmentAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                switch (i) {

                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        setupTabIcons();
        // Sends tab selection and reselection to the two change methods; unselection needs no
        // action.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabSelect(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                changeTabReSelect(tab);
            }
        });
    }

    private static final String TAG = "StoreAllGoodsFragment";
    private AllGoodsPresenter mPresenter;

    private AllGoodsAdapter mAdapter;
    private AllGoodsGridAdapter mGridAdapter;

    private List<TemplateStoreGoods> mGoodsList;

    private boolean isGridView = false;

    private int selectPosition = 0;

    private String mStoreId;

    private Disposable mLayoutChangeDisposable;

    /**
     * 返回当前Fragment的实例
     */
    public static StoreAllGoodsNewFragment getInstance(String storeId) {
        StoreAllGoodsNewFragment fragment = new StoreAllGoodsNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", storeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.frag_store_all_goods_new;
    }

    @Override
    public void initView() {
        super.initView();
        Logger.t(TAG).d(">>>  initView");

        // Read here rather than in the constructor, because arguments are only set after
        // construction.
        mStoreId = getArguments().getString("param1");

        // 加载 view page
        initViewPagerAndTabLayout();

        // Receives layout-change events on the main thread. The subscription is kept so
        // onDestroyView can dispose it.
        mLayoutChangeDisposable = RxBus.getDefault().observe(LayoutChangeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(layoutChangeEvent -> {
                });
        Logger.t(TAG).d(" initView >>> ");
    }


    @Override
    protected void lazyLoad() {

        Logger.t(TAG).d(" lazyLoad >>> ");

    }

    @Override
    public void onDestroyView() {
        // The null check covers a view that never reached initView. Resetting the field to null
        // makes a second call do nothing.
        if (mLayoutChangeDisposable != null) {
            mLayoutChangeDisposable.dispose();
            mLayoutChangeDisposable = null;
        }
        super.onDestroyView();
    }

    /**
     * Opens the goods detail for a row of mAdapter, passing its productNo under "param1". It
     * returns early when the list is empty or the position is past the end; for example, with 3
     * items, position 3 does nothing.
     */
    private void startGoodsDetailPager(View v, int position) {

        if (!(mAdapter.getData().size() > 0)) {
            return;
        }

        if (!(mAdapter.getData().size() > position)) {
            return;
        }
        Intent intent = new Intent(_mActivity, GoodsInfoActivity.class);
        intent.putExtra("param1", mAdapter.getData().get(position).productNo);
        startActivity(intent);
    }

    @Override
    public void getAllGoodsListOk(StoreAllGoodBean listData, boolean isFresh) {

    }

    @Override
    public void getAllGoodsListErr(DaqianResponse error) {

    }

    @Override
    public void getTransactionListOk(List<Transaction> transaction, boolean isFresh) {

    }

    @Override
    public void getTransactionListErr(DaqianResponse error) {

    }
}
