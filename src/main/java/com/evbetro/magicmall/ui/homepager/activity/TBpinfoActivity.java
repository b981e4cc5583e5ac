/*
 * Shows one store's page: a toolbar titled with the store name and a two-tab pager, where the
 * first tab is a StoreInfoFragment and the second a StoreAllGoodsFragment, both built for the
 * store id from the launching intent. initToolbar stores the id and name in fields that initData
 * later hands to the fragments, so it has to run first. initData also subscribes to ShopInfoEvent
 * on RxBus and logs each store logo, then attaches the fragments to the pager and tab strip. A
 * page listener shows the view-toggle icon only on the second tab, and clicking the icon swaps its
 * image.
 */
package com.evbetro.magicmall.ui.homepager.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseActivity;
import com.evbetro.magicmall.base.fragment.BaseFragment;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.ShopInfoEvent;
import com.evbetro.magicmall.ui.homepager.fragement.StoreAllGoodsFragment;
import com.evbetro.magicmall.ui.homepager.fragement.StoreInfoFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class TBpinfoActivity extends BaseActivity {
    private static final String TAG = "BpinfoActivity";

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;

    @BindView(R.id.iv_merchant_logo)
    ImageView ivMerchantLogo; //商家头像

    @BindView(R.id.tv_shop_title)
    TextView tvShopTitle; //商家标题

    @BindView(R.id.tv_shop_dec)
    TextView tvShopDec;

    @BindView(R.id.store_info_tab_layout)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.normal_view)
    ViewPager mViewPager;


    @BindView(R.id.ic_change_view)
    ImageView ivChangeView;

    private String mStoreId;
    private String mStoreName;

    /**
     * Index 0 is the info tab and index 1 the all-goods tab; initData builds one fragment per
     * entry and getPageTitle reads this array by the same position.
     */
    private static String[] titles = {"首页", "全部"};
    private List<BaseFragment> mFragments = new ArrayList<>(); //显示内容

    /**
     * Starts false and flips on each click of ic_change_view, so the first click shows
     * icon_gigting.
     */
    private boolean isGrildView = false;

    @Override
    protected void initToolbar() {
        super.initToolbar();

        // Extras "param1" and "param2" carry the store id and the store name; either is null if
        // the caller left it out.
        mStoreId = getIntent().getStringExtra("param1"); //商店id
        mStoreName = getIntent().getStringExtra("param2");

        // With no store id the method returns before the action bar, title and back navigation are
        // set, so the toolbar stays as inflated.
        if (TextUtils.isEmpty(mStoreId)) {
            return;
        }
        setSupportActionBar(mToolbar);
        // The built-in title is hidden because the store name goes into the custom mTitleTv view.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(mStoreName);
        mToolbar.setNavigationOnClickListener(v -> {
            onBackPressedSupport();
        });

    }

    @Override
    protected void initUI() {

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Reads the pager's current item rather than the position argument: while item 1
                // (全部) is current the icon is shown, and on item 0 it is hidden.
                if (mViewPager.getCurrentItem() == 1) {
                    ivChangeView.setVisibility(View.VISIBLE);
                } else {
                    ivChangeView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initData() {
        // The subscription is kept in disposable, a field declared outside this class; observeOn
        // delivers each event on the main thread, where only its logo is logged.
        disposable = RxBus.getDefault()
                .observe(ShopInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShopInfoEvent>() {
                    @Override
                    public void accept(ShopInfoEvent shopInfoEvent) throws Exception {
                        Logger.t(TAG).d(shopInfoEvent.getMstoreInfoBean().getStoreLogo());
                    }
                });

        // i == 0 gives a StoreInfoFragment and every other index a StoreAllGoodsFragment, all for
        // the same mStoreId.
        for (int i = 0, length = titles.length; i < length; i++) {
            if (i == 0) {
                Logger.d(TAG + " StoreInfoFragment" + "  mStoreId >>>" + this.mStoreId);
                mFragments.add(StoreInfoFragment.getInstance(this.mStoreId));
            } else {
                Logger.d(TAG + " StoreAllGoodsFragment" + " mStoreId >>>" + this.mStoreId);
                mFragments.add(StoreAllGoodsFragment.getInstance(this.mStoreId));
            }
        }

        initViewPagerAndTabLayout();
    }

    @OnClick({R.id.tv_service, R.id.tv_share, R.id.ic_change_view})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_service:

                break;
            case R.id.tv_share:
                break;
            case R.id.ic_change_view:
                // Toggles the icon: false becomes icon_gigting and true, true becomes icon_add and
                // false.
                if (isGrildView) {
                    ivChangeView.setImageDrawable(getDrawable(R.drawable.icon_add));
                    isGrildView = false;
                } else {
                    ivChangeView.setImageDrawable(getDrawable(R.drawable.icon_gigting));
                    isGrildView = true;
                }
                break;

        }
    }


    private void initViewPagerAndTabLayout() {

        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instances already held in mFragments instead of creating new ones,
                // so positions 0 and 1 map straight to the list.
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return (mFragments == null) ? 0 : mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });

        // Runs after setAdapter so the tab strip can read the page count and titles from the
        // adapter.
        mTabLayout.setViewPager(mViewPager);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.t_acti_bpinfo;
    }
}
