/*
 * Runs the main screen: a three-tab bottom navigation bar whose tabs (home, shopping cart, mine)
 * swap fragments inside the fragment_group container. initToolbar registers with EventBus, initUI
 * builds the fragments and the bar, and initData subscribes to RxBus events. A user tap, a RxBus
 * event and an EventBus MessageEvent all end in the navigation listener, either directly or
 * through setSelectedItemId. The listener resets the icons, sets the title and calls
 * switchFragment, which hides the fragment at mLastFgIndex and shows the new one in a single
 * transaction.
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
import com.evbetro.magicmall.base.fragment.BaseFragment;
import com.evbetro.magicmall.model.MessageEvent;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.MainSwitchTabEvent;
import com.evbetro.magicmall.rxbus.event.PayResultEvent;
import com.evbetro.magicmall.ui.all.fragement.AllFragement;
import com.evbetro.magicmall.ui.homepager.fragement.HomePageFragement;
import com.evbetro.magicmall.ui.mine.fragement.MineFragement;
import com.evbetro.magicmall.ui.shoppingcart.fragement.ShoppingCartFragement;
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

public class MainActivity extends BaseActivity {
    private static final String TAG = MainActivity.class.getSimpleName();


    @BindView(R.id.bottom_navigation_view)
    BottomNavigationView mBottomNavigationView;

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;

    @BindView(R.id.fragment_group)
    FrameLayout mFrameGroup;

    private HomePageFragement mHomePageFragment;
    private ShoppingCartFragement mShoppingCartFragment;

    private AllFragement mAllFragment;

    private MineFragement mMineFragment;


    /**
     * Fixed order set by initPager: index 0 is home, 1 is cart and 2 is mine. The indices passed
     * to switchFragment and stored in mLastFgIndex point into this list.
     */
    private ArrayList<BaseFragment> mFragments;

    /**
     * Index in mFragments of the fragment now shown. It starts at 0, so the first
     * switchFragment(0) hides and then shows the same home fragment in one transaction, and home
     * ends up visible.
     */
    private int mLastFgIndex;

    private Disposable mPayResultDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Registers for MessageEvent delivery to onMessageEvent; onDestroy unregisters the same
        // instance.
        EventBus.getDefault().register(this);
        setSupportActionBar(mToolbar);
        // Turns off the default action bar title so only mTitleTv shows a title, and loadPager
        // rewrites it on each tab change.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.magic_life));
        Log.d(TAG, " initToolbar >>>");

    }

    //初始化界面
    @Override
    protected void initUI() {
        Logger.t(TAG).d(">>> initUI");
        // The list must exist before initPager adds to it. Passing false and 0 builds fresh
        // fragments and opens on the home tab.
        mFragments = new ArrayList<BaseFragment>();
        initPager(false, 0);

    }

    @Override
    protected void initData() {
        Logger.t(TAG).d(">>> initData");
        // After a payment result, selects the mine tab. setSelectedItemId runs the navigation
        // listener, so the icon, title and fragment change just as they would on a tap.
        mPayResultDisposable = RxBus.getDefault().observe(PayResultEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PayResultEvent>() {
                    @Override
                    public void accept(PayResultEvent payResultEvent) throws Exception {
                        mBottomNavigationView.setSelectedItemId(R.id.tab_mine);
                    }
                });
        disposable = RxBus.getDefault().observe(MainSwitchTabEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MainSwitchTabEvent>() {
                    @Override
                    public void accept(MainSwitchTabEvent mainSwitchTabEvent) throws Exception {
                        // Only tab 0 is handled here; any other requested tab leaves the selection
                        // unchanged.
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
        // Disposes the pay-result subscription so its consumer stops touching the views after the
        // activity is gone.
        if (mPayResultDisposable != null && !mPayResultDisposable.isDisposed()) {
            mPayResultDisposable.dispose();
        }
    }


    private void initFragments() {


    }


    private void initPager(boolean mneedReget, int mfixedTab) {
        Logger.t(TAG).d(">>> initPager");
        // Detaches every fragment the FragmentManager still holds in fragment_group, for example
        // ones restored after the activity was recreated, so the new instances below are not drawn
        // over stale copies.
        FragmentTransaction cleanup = getSupportFragmentManager().beginTransaction();
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored != null && restored.getId() == R.id.fragment_group) {
                cleanup.remove(restored);
            }
        }
        cleanup.commitAllowingStateLoss();

        // The order of these adds fixes the indices that loadPager and switchFragment use.
        mHomePageFragment = HomePageFragement.getInstance(mneedReget, null);
        mFragments.add(mHomePageFragment);

        mShoppingCartFragment = ShoppingCartFragement.getInstance(mneedReget, null);
        mFragments.add(mShoppingCartFragment);

        mMineFragment = MineFragement.getInstance(mneedReget, null);
        mFragments.add(mMineFragment);

        initBottomNavigationView();
        switchFragment(mfixedTab);

    }


    private void resetToDefaultIcon() {
        // Puts all three items back to their unselected icons, so that only the item the listener
        // handles afterwards gets a selected icon.
        mBottomNavigationView.getMenu().findItem(R.id.tab_home_pager).setIcon(R.drawable.icon_home_page_not_selected);
        mBottomNavigationView.getMenu().findItem(R.id.tab_shopping_cart).setIcon(R.mipmap.ic_shopp_cart_unselected);
        mBottomNavigationView.getMenu().findItem(R.id.tab_mine).setIcon(R.drawable.icon_mine_not_selected);
    }


    private void initBottomNavigationView() {
        BottomNavigationViewHelper.disableShiftMode(mBottomNavigationView);
        BottomNavigationViewHelper.disableItemScale(mBottomNavigationView);
        // A null tint list makes the bar draw the icon drawables in their own colours instead of
        // tinting them.
        mBottomNavigationView.setItemIconTintList(null);
        mBottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            resetToDefaultIcon();
            switch (item.getItemId()) {
                case R.id.tab_home_pager:
                    item.setIcon(R.mipmap.ic_home_selected);
                    // Maps each item to its fragment index: home is 0, cart is 1 and mine is 2,
                    // which match the add order in initPager.
                    loadPager(getString(R.string.magic_life), 0, mHomePageFragment, 0);

                    break;
                case R.id.tab_shopping_cart:
                    item.setIcon(R.mipmap.ic_shop_cart_selected);
                    loadPager(getString(R.string.shopping_cart), 1, mShoppingCartFragment, 2);
                    break;

                case R.id.tab_mine:
                    item.setIcon(R.mipmap.ic_mine_selected);
                    loadPager(getString(R.string.my_center), 2, mMineFragment, 3);
                    break;


            }
            // Returning true lets the bar mark the tapped item as selected.
            return true;
        });
    }


    /**
     * Sets the title, shows the fragment at fragmentIndex, then calls reload on the fragment
     * passed in so its content refreshes each time the tab is chosen.
     */
    private void loadPager(String pagerTitle, int fragmentIndex, BaseFragment mBaseFragment, int curIndex) {
        mTitleTv.setText(pagerTitle);
        switchFragment(fragmentIndex);
        mBaseFragment.reload();
    }


    private void switchFragment(int newfg) {
        Logger.t(TAG).d(">>> switchFragment :%d", newfg);
        // Ignores an index past the end of the list, for example a call made before initPager has
        // filled it.
        if (newfg >= mFragments.size()) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment newFragment = mFragments.get(newfg);
        Fragment oldFragment = mFragments.get(mLastFgIndex);
        // Records the new index before the commit, so the next call hides this fragment.
        mLastFgIndex = newfg;

        ft.hide(oldFragment);
        if (!newFragment.isAdded()) {
            // A fragment not yet added is first removed in its own transaction and then added to
            // fragment_group, all before it is shown.
            getSupportFragmentManager().beginTransaction().remove(newFragment).commitAllowingStateLoss();
            ft.add(R.id.fragment_group, newFragment);
        }
        ft.show(newFragment);
        ft.commitAllowingStateLoss();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {
        // ThreadMode.MAIN delivers this on the UI thread. Codes 1 and 2 refresh the mine fragment,
        // and code 4 selects the cart tab through the navigation listener.
        if (message.getCode() == 1 || message.getCode() == 2) {
            mMineFragment.refrshView(null);
        }

        if (message.getCode() == 4) {
            mBottomNavigationView.setSelectedItemId(R.id.tab_shopping_cart);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.t(TAG).d(">>> onActivityResult ");
        // Forwards the result to the Umeng share SDK so its share and login callbacks receive the
        // outcome of screens it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


}
