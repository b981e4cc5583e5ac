/*
 * Shows the user's gifts in four swipeable tabs, one GiftDetailFragment per goods status.
 * initToolbar must run before initData, since it sets the start tab that initData applies.
 * initData builds the status list and the fragments in the same order and wires them into the
 * pager and tab strip. It then subscribes to two bus events that switch tabs. The tab indices used
 * by the event handlers and by the tabPosition extra all follow the order of listTitle.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseActivity;
import com.evbetro.magicmall.base.fragment.BaseFragment;
import com.evbetro.magicmall.model.mine.GoodsStatusEnum;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.GiftMyDeliveryEvent;
import com.evbetro.magicmall.rxbus.event.ReGiftedEvent;
import com.evbetro.magicmall.ui.mine.fragement.GiftDetailFragment;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 礼物列表 Activity
 */
public class GiftListActivity extends BaseActivity {

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;

    @BindView(R.id.normal_view)
    ViewPager mViewPager;

    @BindView(R.id.gift_detail_tab_layout)
    SlidingTabLayout mTabLayout;

    /**
     * Fragments by tab index, kept parallel to listTitle. The adapter hands out these instances
     * and never creates new ones.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();

    private static final String TAG = "GiftListActivity";
    private List<GoodsStatusEnum> listTitle;
    /**
     * The tab shown first: 0, the all-gifts tab, unless the intent carries tabPosition.
     */
    private int selectPosition = 0;

    /**
     * Only this subscription is disposed in onDestroy. The GiftMyDeliveryEvent subscription is
     * stored in the inherited disposable field instead.
     */
    private Disposable mReGiftedDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_list;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Read as a tab index in listTitle's order; for example, 2 opens the received tab.
            selectPosition = (int) bundle.get("tabPosition");
        }

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.gift_list));
        // The toolbar's navigation icon behaves like the back button.
        mToolbar.setNavigationOnClickListener(v -> onBackPressedSupport());

    }

    @Override
    protected void initUI() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    @Override
    protected void initData() {
        // Clearing first keeps a repeated initData from appending a second set of four fragments.
        mFragments.clear();

        // 0 : 全部
        // 1 : 待发货
        // 2 : 已收货
        // 3 : 转增

        listTitle = new ArrayList<>();
        // The hard-coded indices 3 and 2 in the event handlers below point to positions in this
        // order, so any reordering here must be matched there.
        listTitle.add(GoodsStatusEnum.ALL);
        listTitle.add(GoodsStatusEnum.PENDING_DELIVERY);
        listTitle.add(GoodsStatusEnum.RECEIVED);
        listTitle.add(GoodsStatusEnum.BEEN_TRANSFERRED);

        for (GoodsStatusEnum goodsStatusEnum : listTitle) {
            // Each fragment gets the status value, not the enum, to choose which gifts it lists.
            mFragments.add(GiftDetailFragment.getInstance(goodsStatusEnum.getValue()));
            Logger.d(TAG + " 初始化Fragment :" + goodsStatusEnum.getValue());
        }

        // The pager is set up only after both lists are filled, because the adapter reads them by
        // position.
        initViewPagerAndTabLayout();
        showNormal();

        //监听转赠成功，切换到转增列表
        mReGiftedDisposable = RxBus.getDefault().observe(ReGiftedEvent.class).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Consumer<ReGiftedEvent>() {
            @Override
            public void accept(ReGiftedEvent reGiftedEvent) throws Exception {
                // Index 3 is BEEN_TRANSFERRED in listTitle. Observing on the main thread keeps
                // this tab change on the UI thread.
                mTabLayout.setCurrentTab(3);
            }
        });

        //监听 GiftMyDeliveryEvent，切换到已收货列表
        disposable = RxBus.getDefault().observe(GiftMyDeliveryEvent.class).observeOn
                (AndroidSchedulers.mainThread()).subscribe(new Consumer<GiftMyDeliveryEvent>() {
            @Override
            public void accept(GiftMyDeliveryEvent giftMyDeliveryEvent) throws Exception {
                // Index 2 is RECEIVED in listTitle.
                mTabLayout.setCurrentTab(2);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Skips a subscription that was never created or is already disposed.
        if (mReGiftedDisposable != null && !mReGiftedDisposable.isDisposed()) {
            mReGiftedDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initViewPagerAndTabLayout() {

        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the same prebuilt instance for a position, even when the state adapter
                // destroys a page and later asks for it again.
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments == null ? 0 : mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles come from listTitle at the same index, so the two lists must keep the
                // same length and order.
                GoodsStatusEnum goodsStatusEnum = listTitle.get(position);
                return goodsStatusEnum.getDesc();
            }
        });

        mTabLayout.setViewPager(mViewPager);
        // Applied after setViewPager, so the tab strip already has its tabs when the start tab is
        // selected.
        mTabLayout.setCurrentTab(selectPosition);

    }
}
