/*
 * Hosts a store's goods in three tabbed pages under a ViewPager, plus a list/grid toggle icon.
 * initView reads the store id from the arguments and connects the pager, its FragmentAdapter and
 * the SlidingTabLayout; the pages are the three fragments in mFragments, whose order matches
 * listTitle. A click on the toggle flips a flag, swaps its icon and posts a LayoutChangeEvent on
 * RxBus, and initEventAndData subscribes to that event type until onDestroy disposes the
 * subscription. Goods results arrive in getAllGoodsListOk and getAllGoodsListErr, which refresh,
 * append to or end paging on the list or grid adapter.
 */
package com.evbetro.magicmall.ui.homepager.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.fragment.BaseRootFragment;
import com.evbetro.magicmall.contract.homepager.AllGoodsContract;
import com.evbetro.magicmall.model.homepager.store.TemplateStoreGoods;
import com.evbetro.magicmall.model.mine.OrderTradeStatusEnum;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.presenter.homepager.AllGoodsPresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.LayoutChangeEvent;
import com.evbetro.magicmall.ui.homepager.activity.GoodsInfoActivity;
import com.evbetro.magicmall.ui.homepager.adapter.AllGoodsAdapter;
import com.evbetro.magicmall.ui.homepager.adapter.AllGoodsGridAdapter;
import com.evbetro.magicmall.ui.mine.fragement.StoreAllPriceFragment;
import com.evbetro.magicmall.ui.mine.fragement.StoreAllVolumeFragment;
import com.evbetro.magicmall.ui.mine.fragement.TotalAllFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Tab host for one store's goods; the id given through getInstance is kept in mStoreId.
 */
public class NewStoreAllGoodsFragment extends BaseRootFragment<AllGoodsPresenter> implements AllGoodsContract.View {

    private static final String TAG = "StoreAllGoodsFragment";

    @BindView(R.id.ic_change_view)
    ImageView ivChangeView;
    @BindView(R.id.staore_all_tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.normal_view)
    ViewPager mViewPager;

    /**
     * Chooses which adapter the goods callbacks update: false uses mAdapter, true uses
     * mGridAdapter. Both callbacks skip the chosen adapter while it is null.
     */
    private boolean isGridView = false;
    /**
     * Parallel copy of the loaded goods: a non-empty refresh makes it the list passed in, and each
     * later non-empty page is appended to it.
     */
    private List<TemplateStoreGoods> mGoodsList;
    private AllGoodsAdapter mAdapter;
    private AllGoodsGridAdapter mGridAdapter;
    private AllGoodsPresenter mPresenter;
    private String mStoreId;
    /**
     * Tab selected when the pager is set up; 0 is the first page.
     */
    private int selectPosition = 0;
    private Disposable mLayoutChangeDisposable;

    /**
     * 切换--切换视图方式--点击变量
     */

    @OnClick({R.id.ic_change_view})
    void click(View view) {
        if (view.getId() == R.id.ic_change_view) {
            // Toggles isGrildView and sets the icon to match the new mode: the list icon when it
            // becomes false, the grid icon when it becomes true.
            if (isGrildView) {
                ivChangeView.setImageResource(R.mipmap.ic_shop_listview);
                isGrildView = false;
            } else {
                ivChangeView.setImageResource(R.mipmap.ic_shop_gridview);
                isGrildView = true;
            }
            // Any RxBus observer of LayoutChangeEvent, such as the subscription made in
            // initEventAndData, receives the new mode.
            RxBus.getDefault().send(new LayoutChangeEvent<>(isGrildView));
        }
    }


    private void initViewPagerAndTabLayout() {
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        // A limit of 4 is above the three pages, so every page stays alive once created while the
        // user swipes.
        mViewPager.setOffscreenPageLimit(4);
        // Must follow setAdapter, since the tab layout builds its tabs from the pager's adapter
        // and its page titles.
        mTabLayout.setViewPager(mViewPager);
        // Selects the tab at selectPosition once the tabs exist.
        mTabLayout.setCurrentTab(selectPosition);

        // Adjusts the badge margins of the first tab.
        mTabLayout.setMsgMargin(0, -2, 10);
    }

    private boolean isGrildView = false;

    public NewStoreAllGoodsFragment() {
    }

    /**
     * The store id is stored under "param1" and initView reads it back, so the fragment must be
     * built through this method.
     */
    public static NewStoreAllGoodsFragment getInstance(String storeId) {
        NewStoreAllGoodsFragment fragment = new NewStoreAllGoodsFragment();
        Bundle args = new Bundle();
        args.putString("param1", storeId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Built once per instance when the fragment is constructed, and getItem hands these same
     * objects to the pager. Arrays.asList gives a fixed-size list whose order must match
     * listTitle: combined, sales, price. Each page gets 1 and a value from OrderTradeStatusEnum.
     */
    private List<Fragment> mFragments = Arrays.asList(
            //综合
            TotalAllFragment.getInstance(1, OrderTradeStatusEnum.PENDINGDUSED.getValue()),
            //销量
            StoreAllVolumeFragment.getInstance(1, OrderTradeStatusEnum.PENDINGRECEIVE.getValue()),
            //价格
            StoreAllPriceFragment.getInstance(1, OrderTradeStatusEnum.RECEIVED.getValue())
    );

    /**
     * 添加tab 标题
     */
    private List<String> listTitle = new ArrayList<>(Arrays.asList("综合", "销量", "价格"));

    @Override
    protected void initView() {
        super.initView();
        Logger.t(TAG).d(">>>  initView");
        // getArguments() is null unless the fragment came from getInstance, and this line would
        // then throw.
        mStoreId = getArguments().getString("param1");
        initViewPagerAndTabLayout();
        Logger.t(TAG).d(" initView >>> ");
    }

    private void startGoodsDetailPager(View view, int position) {
        // Position must be below the adapter's item count; for example, with 5 items only
        // positions 0 to 4 open a detail page.
        if (mAdapter.getData().size() > 0 && mAdapter.getData().size() > position) {
            Intent intent = new Intent(_mActivity, GoodsInfoActivity.class);
            // The product number goes to GoodsInfoActivity under "param1".
            intent.putExtra("param1", mAdapter.getData().get(position).productNo);
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_store_all_goods;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        /**
         * 观察视图切换事件
         */
        Logger.t(TAG).d(" initEventAndData >>> ");
        // Disposing an earlier subscription first keeps a repeated initEventAndData from leaving
        // two observers on the same event type.
        if (mLayoutChangeDisposable != null) {
            mLayoutChangeDisposable.dispose();
        }
        // observeOn moves delivery of each event to the main thread, whichever thread posted it.
        mLayoutChangeDisposable = RxBus.getDefault().observe(LayoutChangeEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LayoutChangeEvent>() {
            @Override
            public void accept(LayoutChangeEvent layoutChange) throws Exception {

            }
        });
    }

    /**
     * @describe ------------------------ 下面是 商铺商品 ----------------------------------
     */
    @Override
    public void getAllGoodsListOk(List<TemplateStoreGoods> list, boolean isRefresh) {
        Logger.t(TAG).d(">>> getAllGoodsListOk");
        // isGridView picks the adapter; both branches follow the same refresh and paging rules.
        if (!isGridView) {
            if (mAdapter == null) {
                Logger.t(TAG).d(">>> getAllGoodsListOk  mAdapter == null");
                return;
            } else if (isRefresh) {
                Logger.t(TAG).d(">>> getAllGoodsListOk  isRefresh: " + isRefresh);
                // A refresh re-opens paging that an earlier loadMoreEnd may have closed.
                mAdapter.setEnableLoadMore(true);
                // An empty or null refresh returns before replacing anything, so the goods already
                // shown stay on screen.
                if (list == null || list.size() == 0) {
                    return;
                } else {
                    mGoodsList = list;
                    mAdapter.replaceData(list);
                }
            } else {
                Logger.t(TAG).d(">>> getAllGoodsListOk  isRefresh: " + isRefresh);
                // On a load-more, list must be non-null; an empty page calls loadMoreEnd so no
                // further pages are asked for, e.g. after 20 items a reply of 0 stops paging.
                if (list.size() == 0) {
                    mAdapter.loadMoreEnd();
                } else {
                    // Items go into mGoodsList and the adapter together so both hold the same
                    // goods, then loadMoreComplete ends the current load.
                    mGoodsList.addAll(list);
                    mAdapter.addData(list);
                    mAdapter.loadMoreComplete();
                }
            }
        } else {
            if (mGridAdapter == null) {
                Logger.t(TAG).d(">>> getAllGoodsListOk  mAdapter == null");
                return;
            } else if (isRefresh) {
                mGridAdapter.setEnableLoadMore(true);
                if (list == null || list.size() == 0) {
                    return;
                } else {
                    mGoodsList = list;
                    mGridAdapter.replaceData(list);
                }
            } else {
                if (list.size() == 0) {
                    mGridAdapter.loadMoreEnd();
                } else {
                    mGoodsList.addAll(list);
                    mGridAdapter.addData(list);
                    mGridAdapter.loadMoreComplete();
                }
            }
        }

    }

    @Override
    public void getAllGoodsListErr(DaqianResponse daqianResponse) {
        Logger.t(TAG).d(">>>  111111111111111111");
        // Marks the current load-more as failed on the active adapter. Load-more stays enabled so
        // the user can retry. A null adapter drops the failure, as getAllGoodsListOk drops a result.
        if (!isGridView) {
            if (mAdapter != null) {
                mAdapter.setEnableLoadMore(true);
                mAdapter.loadMoreFail();
            }
            Logger.t(TAG).d(">>>  2222222222222222");
        } else if (mGridAdapter != null) {
            mGridAdapter.setEnableLoadMore(true);
            mGridAdapter.loadMoreFail();
            Logger.t(TAG).d(">>>  3333333333333333333");
        }
        // Code 170047 is only logged here; the adapter handling above runs the same for every
        // code.
        if (daqianResponse.getErrorCode() == 170047) {
            Logger.t(TAG).d(">>>  daqianResponse.getErrorCode() == 170047:");
        }
    }

    @Override
    public void showError(DaqianResponse daqianResponse) {

    }

    @Override
    public void onDestroy() {
        // Disposed before super.onDestroy and set to null, so a later initEventAndData finds
        // nothing to dispose.
        if (mLayoutChangeDisposable != null) {
            mLayoutChangeDisposable.dispose();
            mLayoutChangeDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only logs when the page becomes visible; nothing is loaded here.
        if (isVisibleToUser) {
            Logger.t(TAG).d(">>>  isVisibleToUser:" + isVisibleToUser);
        }
    }

    /**
     * 为 tab 的 viewpager 提供适配器
     */
    private class FragmentAdapter extends FragmentStatePagerAdapter {
        public FragmentAdapter(FragmentManager fm) {
            // Receives getChildFragmentManager() from initViewPagerAndTabLayout.
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance for the position rather than creating a new fragment.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // Three, the size of the list built in mFragments.
            return mFragments == null ? 0 : mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are read by the same index as mFragments, so both lists must keep the same
            // length and order.
            return listTitle.get(position);
        }
    }



}
