/*
 * Runs a four-tab main screen in which a TabLayout is tied to a NoScrollViewPager, and
 * FragmentAdapter serves the fixed fragments array. listTitle, tabIcons and tabIconsPressed are
 * parallel arrays indexed by tab position, so all three and the fragments array must keep the same
 * order and length. initData builds the pager and tabs, gives each tab a custom icon-and-title
 * view, and swaps icons on selection by matching the tab's title text. RxBus MainSwitchTabEvent
 * moves the pager, and the back button needs two presses within two seconds before it sends the
 * user to the home screen.
 */
package com.evbetro.magicmall.ui.main.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseRootActivity;
import com.evbetro.magicmall.base.fragment.SNewBaseFragment;
import com.evbetro.magicmall.base.fragment.TTBaseFragment;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.model.MessageEvent;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.HomePageEvent;
import com.evbetro.magicmall.rxbus.event.MainSwitchTabEvent;
import com.evbetro.magicmall.rxbus.event.PayResultEvent;
import com.evbetro.magicmall.ui.all.fragement.AllFragement;
import com.evbetro.magicmall.ui.favorite.fragment.SFavoriteFragement;
import com.evbetro.magicmall.ui.homepager.fragement.SHomePageFragement;
import com.evbetro.magicmall.ui.homepager.fragement.TTHomePageFragement;
import com.evbetro.magicmall.ui.mine.fragement.NewMineFragement;
import com.evbetro.magicmall.ui.mine.fragement.TTMineFragement;
import com.evbetro.magicmall.ui.shoppingcart.fragement.TTShoppingCartFragement;
import com.evbetro.magicmall.ui.shoppingcart.fragement.TestShoppingCartFragement;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.widget.NoScrollViewPager;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SMainActivity extends BaseRootActivity {
    private static final String TAG = "SMainActivity";

    @BindView(R.id.view_main_tab)
    TabLayout mTabLayout;
    @BindView(R.id.view_main_page)
    NoScrollViewPager mViewPager;

    private TTHomePageFragement mHomePageFragment;
    private TTShoppingCartFragement mShoppingCartFragment;

    private AllFragement mAllFragment;

    private TTMineFragement mMineFragment;


    private ArrayList<TTBaseFragment> mFragments = new ArrayList<TTBaseFragment>();
    /**
     * Built when the activity object is created, so the adapter always returns these same four
     * instances rather than making new ones. Position 0 is home, 1 is favorite, 2 is cart and 3 is
     * mine.
     */
    private SNewBaseFragment[] fragments = {SHomePageFragement.getInstance(false, null)
            , SFavoriteFragement.getInstance(false, null)
            , TestShoppingCartFragement.getInstance(false, null)
            , NewMineFragement.getInstance(false, null)
    };
    /**
     * Tab titles by position. changeTabSelect and changeTabNormal switch on these exact strings,
     * so a changed title needs the matching case labels changed too, or its tab stops reacting.
     */
    private List<String> listTitle = new ArrayList<>(Arrays.asList("热卖", "喜欢", "购物车", "我的"));
    /**
     * Unselected icons by tab position; tabIconsPressed holds the selected icon for the same
     * position.
     */
    private int[] tabIcons = new int[]{
            R.mipmap.ic_hot_sale_unselect,
            R.mipmap.ic_tab_favorite,
            R.mipmap.ic_shopp_cart_unselected,
            R.mipmap.ic_mine_unselect};
    private int[] tabIconsPressed = new int[]{
            R.mipmap.main_hot_sale,
            R.mipmap.ic_tab_favorite_selected,
            R.mipmap.ic_shop_cart_selected,
            R.mipmap.ic_mine_selected};

    private int mLastFgIndex;

    private Disposable payResultDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.s_activity_main;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Registers onMessageEvent with EventBus. EventBus rejects registering an object that has
        // no @Subscribe method, so onMessageEvent stays even though its body is empty.
        EventBus.getDefault().register(this);
        Log.d(TAG, " initToolbar >>>");
    }

    //初始化界面
    @Override
    protected void initUI() {
        // Lets the content extend under a translucent status bar. The dark-theme call then makes
        // the status bar icons dark so they stay visible on a light background.
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        Logger.t(TAG).d(">>> initUI");
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    /**
     * Builds a tab's custom view from item_tab. Position 0 gets its pressed icon because the first
     * tab starts out selected; the icon set before the if is always replaced.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
        TextView tv = (TextView) v.findViewById(R.id.txt_title);
        tv.setText(listTitle.get(position));
        ImageView img = (ImageView) v.findViewById(R.id.img_title);
        img.setImageResource(tabIcons[position]);
        if (position == 0) {
            img.setImageResource(tabIconsPressed[position]);
        } else {
            img.setImageResource(tabIcons[position]);

        }
        return v;
    }

    /**
     * Builds an item_tab view for a cart tab: position 0 gets the plain unselected cart icon and
     * any other position gets the alternate cart icon, whatever the position's entry in tabIcons.
     */
    public View getShopCartTabView(int position) {
        View v = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
        TextView tv = (TextView) v.findViewById(R.id.txt_title);
        tv.setText(listTitle.get(position));
        ImageView img = (ImageView) v.findViewById(R.id.img_title);
        img.setImageResource(tabIcons[position]);
        if (position == 0) {
            img.setImageResource(R.mipmap.ic_shopp_cart_unselected);
        } else {
            img.setImageResource(R.mipmap.ic_shop_cart_unselect_good);

        }
        return v;
    }


    @Override
    protected void initData() {
        Logger.t(TAG).d(">>> initData");
        // The pager and tabs must exist before the tab-switch subscription below can move the
        // pager.
        initViewPagerAndTabLayout();
        payResultDisposable = RxBus.getDefault().observe(PayResultEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PayResultEvent>() {
                    @Override
                    public void accept(PayResultEvent payResultEvent) throws Exception {
                    }
                });
        disposable = RxBus.getDefault().observe(MainSwitchTabEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MainSwitchTabEvent>() {
                    @Override
                    public void accept(MainSwitchTabEvent mainSwitchTabEvent) throws Exception {
                        // Only tabs 0, 2 and 3 can be requested this way; 1 or any other value is
                        // ignored. Moving the pager also selects the linked tab, which runs
                        // changeTabSelect.
                        if (mainSwitchTabEvent.getMainSelectTab() == 0) {
                            mViewPager.setCurrentItem(0);
                        } else if (mainSwitchTabEvent.getMainSelectTab() == 2) {
                            mViewPager.setCurrentItem(2);
                        } else if (mainSwitchTabEvent.getMainSelectTab() == 3) {
                            mViewPager.setCurrentItem(3);
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.t(TAG).d(">>> onDestroy");
        // Resets the stored selected address when the main screen is destroyed, then unregisters
        // from EventBus and disposes the pay-result subscription.
        WalletPreferences.saveSelectAddress(this, "");
        EventBus.getDefault().unregister(this);
        if (payResultDisposable != null) {
            payResultDisposable.dispose();
        }
    }


    private void initFragments() {


    }


    private void switchFragment(int newfg) {
        Logger.t(TAG).d(">>> switchFragment :%d", newfg);
        if (newfg >= mFragments.size()) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment newFragment = mFragments.get(newfg);
        Fragment oldFragment = mFragments.get(mLastFgIndex);
        mLastFgIndex = newfg;

        ft.hide(oldFragment);
        if (!newFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(newFragment).commitAllowingStateLoss();
            ft.add(R.id.fragment_group, newFragment);
        }
        ft.show(newFragment);
        ft.commitAllowingStateLoss();
    }


    private void loadPager(String pagerTitle, int fragmentIndex, TTBaseFragment mBaseFragment, int curIndex) {
        mBaseFragment.reload();
        switchFragment(fragmentIndex);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.t(TAG).d(">>> onActivityResult ");
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressedSupport() {
        // exitTime starts at 0, so the first press always shows the toast and starts a two-second
        // window. For example, presses 1500 ms apart call backToHome, while presses 2500 ms apart
        // show the toast again and restart the window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastHelper.showLongToast(mContext, getResources().getString(R.string.exit_press_again));
            exitTime = System.currentTimeMillis();
        } else {
            backToHome();
        }
    }

    private long exitTime = 0;

    private void backToHome() {
        // A HOME-category MAIN intent opens the launcher, which puts the app in the background
        // without finishing this activity.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    private void initViewPagerAndTabLayout() {
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(fragmentAdapter);
        // With four pages, a limit of 3 keeps every page alive whichever one is current.
        mViewPager.setOffscreenPageLimit(3);
        // setupWithViewPager creates one tab per adapter page, titled by getPageTitle, and keeps
        // tab and page selection in step. The tabs must exist before setupTabIcons, because
        // getTabAt returns null for a missing position.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(fragmentAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        setupTabIcons();
        // Unselect and select listeners swap the icons of the old and new tab, so only the current
        // tab shows a pressed icon.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabSelect(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabNormal(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setupTabIcons() {
        // Replaces each of the four tabs' default views with the custom icon-and-title view. A
        // position with no tab is skipped.
        if (null != mTabLayout) {
            TabLayout.Tab tabAt0 = mTabLayout.getTabAt(0);
            if (tabAt0 != null) {
                tabAt0.setCustomView(getTabView(0));
            }
            TabLayout.Tab tabAt1 = mTabLayout.getTabAt(1);
            if (tabAt1 != null) {
                tabAt1.setCustomView(getTabView(1));
            }
            TabLayout.Tab tabAt2 = mTabLayout.getTabAt(2);
            if (tabAt2 != null) {
                tabAt2.setCustomView(getTabView(2));
            }
            TabLayout.Tab tabAt3 = mTabLayout.getTabAt(3);
            if (tabAt3 != null) {
                tabAt3.setCustomView(getTabView(3));
            }

        }
    }

    private void changeTabSelect(TabLayout.Tab tab) {
        // Relies on setupTabIcons having given the tab a custom view. The title text then picks
        // the selected icon and page, and choosing the first tab also posts a HomePageEvent on
        // RxBus.
        View customView = tab.getCustomView();
        ImageView v_img = (ImageView) customView.findViewById(R.id.img_title);
        TextView v_txt = (TextView) customView.findViewById(R.id.txt_title);
        String title = v_txt.getText().toString();
        switch (title) {
            case "热卖":
                v_img.setImageResource(R.mipmap.main_hot_sale);
                mViewPager.setCurrentItem(0);
                RxBus.getDefault().send(new HomePageEvent());
                break;
            case "喜欢":
                v_img.setImageResource(R.mipmap.ic_tab_favorite_selected);
                mViewPager.setCurrentItem(1);
                break;
            case "购物车":
                v_img.setImageResource(R.mipmap.ic_shop_cart_selected);
                mViewPager.setCurrentItem(2);
                break;
            case "我的":
                v_img.setImageResource(R.mipmap.ic_mine_selected);
                mViewPager.setCurrentItem(3);
                break;
        }
    }

    private void changeTabNormal(TabLayout.Tab tab) {
        // Finds the tab by its title text and restores the unselected icon; a title that matches
        // no case leaves the icon unchanged.
        View customView = tab.getCustomView();
        ImageView v_img = (ImageView) customView.findViewById(R.id.img_title);
        TextView v_txt = (TextView) customView.findViewById(R.id.txt_title);
        String title = v_txt.getText().toString();
        switch (title) {
            case "热卖":
                v_img.setImageResource(R.mipmap.ic_hot_sale_unselect);
                break;
            case "喜欢":
                v_img.setImageResource(R.mipmap.ic_tab_favorite);
                break;
            case "购物车":
                v_img.setImageResource(R.mipmap.ic_shopp_cart_unselected);
                break;
            case "我的":
                v_img.setImageResource(R.mipmap.ic_mine_unselect);

                break;
        }
    }

    /**
     * FragmentStatePagerAdapter can destroy a page's fragment and save its state when the page
     * leaves the offscreen range. getItem hands back the same array element each time instead of
     * creating a new fragment.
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
            // Returns 4 for the array built at field initialization; the null branch yields 0
            // pages.
            return fragments == null ? 0 : fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Supplies the tab titles that setupWithViewPager uses, so titles follow the listTitle
            // order.
            return listTitle.get(position);
        }

    }
}
