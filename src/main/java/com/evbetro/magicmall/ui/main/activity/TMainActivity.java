/*
 * Runs the main screen: a toolbar title, a bottom navigation bar and three fragments (home,
 * shopping cart and mine), shown one at a time in one container. initUI builds the fragment list
 * through initPager, which sets the tab listener and shows index 0. Each tab tap goes through
 * loadPager to switchFragment, which hides the page last shown and shows the chosen one. RxBus
 * pay-result and switch-tab events and EventBus MessageEvents also move the bar with
 * setSelectedItemId, which runs the same listener.
 */
package com.evbetro.magicmall.ui.main.activity;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseActivity;
import com.evbetro.magicmall.base.fragment.NewBaseFragment;
import com.evbetro.magicmall.model.MessageEvent;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.MainSwitchTabEvent;
import com.evbetro.magicmall.rxbus.event.PayResultEvent;
import com.evbetro.magicmall.ui.all.fragement.AllFragement;
import com.evbetro.magicmall.ui.homepager.fragement.THomePageFragement;
import com.evbetro.magicmall.ui.mine.fragement.TMineFragement;
import com.evbetro.magicmall.ui.shoppingcart.fragement.TShoppingCartFragement;
import com.evbetro.magicmall.utils.app.BottomNavigationViewHelper;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TMainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    private THomePageFragement mHomePageFragment;
    private AllFragement mAllFragment;
    private TShoppingCartFragement mShoppingCartFragment;
    private TMineFragement mMineFragment;
    @BindView(R.id.bottom_navigation_view)
    BottomNavigationView mBottomNavigationView;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fragment_group)
    FrameLayout mFrameGroup;
    /**
     * Index in mFragments of the page now shown; it starts at 0, the page initPager shows first.
     */
    private int mLastFgIndex;
    /**
     * initPager fills this in the order home, cart, mine, so 0, 1 and 2 are the positions
     * loadPager passes for each tab.
     */
    private ArrayList<NewBaseFragment> mFragments;
    private Disposable mPayResultDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Needed for onMessageEvent to receive events; onDestroy unregisters this activity.
        EventBus.getDefault().register(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.magic_life));
        Log.d(TAG, " initToolbar >>>");
    }

    @Override
    protected void initUI() {
        Logger.t(TAG).d(">>> initUI");
        // initPager appends to this list rather than replacing it, so the list must exist and be
        // empty before that call.
        mFragments = new ArrayList<>();
        initPager(false, 0);
    }

    private void initFragments() {
    }

    @Override
    protected void initData() {
        Logger.t(TAG).d(">>> initData");
        // A pay result moves the bar to the mine tab; the navigation listener then switches to and
        // reloads the mine fragment.
        mPayResultDisposable = RxBus.getDefault()
                .observe(PayResultEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PayResultEvent>() {
                    @Override
                    public void accept(PayResultEvent payResultEvent) throws Exception {
                        mBottomNavigationView.setSelectedItemId(R.id.tab_mine);
                    }
                });


        disposable = RxBus.getDefault()
                .observe(MainSwitchTabEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MainSwitchTabEvent>() {
                    @Override
                    public void accept(MainSwitchTabEvent mainSwitchTabEvent) throws Exception {
                        // Only tab value 0 is handled, selecting home; other values are ignored.
                        if (mainSwitchTabEvent.getMainSelectTab() == 0) {
                            mBottomNavigationView.setSelectedItemId(R.id.tab_home_pager);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.t(TAG).d(">>> onDestroy");
        EventBus.getDefault().unregister(this);
        if (mPayResultDisposable != null && !mPayResultDisposable.isDisposed()) {
            mPayResultDisposable.dispose();
        }
    }

    private void initPager(boolean isReload, int currItem) {
        Logger.t(TAG).d(">>> initPager");
        // Removes any fragments the manager already holds in the container, such as ones restored
        // after the activity was recreated, so only the new instances below live there.
        FragmentTransaction cleanup = getSupportFragmentManager().beginTransaction();
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored != null && restored.getId() == R.id.fragment_group) {
                cleanup.remove(restored);
            }
        }
        // Allowing state loss keeps this commit from throwing after state was saved; the removal
        // is then missing from that saved state.
        cleanup.commitAllowingStateLoss();
        mHomePageFragment = THomePageFragement.getInstance(isReload, null);
        mFragments.add(mHomePageFragment);

        mShoppingCartFragment = TShoppingCartFragement.getInstance(isReload, null);
        mFragments.add(mShoppingCartFragment);

        mMineFragment = TMineFragement.getInstance(isReload, null);
        mFragments.add(mMineFragment);

        initBottomNavigationView();
        // With currItem 0 from initUI, index 0 is both the last and the new page: it is hidden,
        // added because it isn't added yet, and shown in one transaction.
        switchFragment(currItem);
    }

    /**
     * Sets every tab back to its unselected icon, so that only the chosen tab then gets its
     * selected icon.
     */
    private void resetToDefaultIcon() {
        mBottomNavigationView.getMenu().findItem(R.id.tab_home_pager).setIcon(R.drawable.icon_home_page_not_selected);
        mBottomNavigationView.getMenu().findItem(R.id.tab_shopping_cart).setIcon(R.mipmap.ic_shopp_cart_unselected);
        mBottomNavigationView.getMenu().findItem(R.id.tab_mine).setIcon(R.drawable.icon_mine_not_selected);
    }

    private void initBottomNavigationView() {
        BottomNavigationViewHelper.disableShiftMode(mBottomNavigationView);
        BottomNavigationViewHelper.disableItemScale(mBottomNavigationView);
        // Show the icons in their own colors, without tinting
        mBottomNavigationView.setItemIconTintList(null);
        //切换Tab事件监听
        mBottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            // If an id has no case below, all three tabs are left with unselected icons, yet the
            // listener still returns true.
            resetToDefaultIcon();
            switch (item.getItemId()) {
                case R.id.tab_home_pager:
                    item.setIcon(R.mipmap.ic_home_selected);
                    loadPager(getString(R.string.magic_life), 0,
                            mHomePageFragment, 0);
                    break;
                case R.id.tab_shopping_cart:
                    item.setIcon(R.mipmap.ic_shop_cart_selected);
                    loadPager(getString(R.string.shopping_cart), 1,
                            mShoppingCartFragment, 2);
                    break;
                case R.id.tab_mine:
                    item.setIcon(R.mipmap.ic_mine_selected);
                    loadPager(getString(R.string.my_center), 2,
                            mMineFragment, 3);
                    break;
            }
            return true;
        });
    }

    /**
     * @param position 显示Fragment
     */
    private void switchFragment(int position) {
        Logger.t(TAG).d(">>> switchFragment :%d", position);
        // Only positions at or past the list size are ignored; a negative position reaches get and
        // throws IndexOutOfBoundsException.
        if (position >= mFragments.size()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fg = mFragments.get(position);
        // This is read before mLastFgIndex is updated, so it is the page being left.
        Fragment fragment = mFragments.get(mLastFgIndex);
        mLastFgIndex = position;
        transaction.hide(fragment);
        // A page that is not yet added is first removed in a separate transaction committed ahead
        // of this one, then added here; a page that is already added is only shown.
        if (!fg.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(fg).commitAllowingStateLoss();
            transaction.add(R.id.fragment_group, fg);
        }
        transaction.show(fg);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Sets the title, commits the switch and then calls reload. Commits run later on the main
     * thread, so the page may not be shown yet when reload runs.
     */
    private void loadPager(String title, int position, NewBaseFragment baseFragment, int pagerId) {
        mTitleTv.setText(title);
        switchFragment(position);
        baseFragment.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Codes 1 and 2 refresh the mine fragment with null; code 3 does nothing.
        switch (event.getCode()) {
            case 1:
            case 2:
                mMineFragment.refrshView(null);
                break;
            case 3:
                break;
        }
        // Code 4 selects the cart tab, and the navigation listener then switches to and reloads
        // the cart fragment.
        if (event.code == 4) {
            mBottomNavigationView.setSelectedItemId(R.id.tab_shopping_cart);
        }

        switch (event.code) {
            case 11:
                break;
            case 12:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.t(TAG).d(">>> onActivityResult ");
        // Hands the result to UMShareAPI, which receives results for activities it started from
        // here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
