/*
 * Runs a product search screen. The text box shows a clear button while it holds text, and the
 * keyboard's search action with non-blank text reveals a three-tab pager and broadcasts the
 * trimmed query over RxBus as a SearchInfoEvent. The tabs and the pager share one adapter over a
 * fixed array of three result fragments. The view-toggle button and the third tab publish
 * SearchLayoutChangeEvent and SearchOrderEvent over RxBus rather than calling the fragments
 * directly. initUI wires the text box, initData builds the pager and tabs and subscribes to RxBus
 * events, and onDestroy disposes the pay-result subscription and unregisters from EventBus.
 */
package com.evbetro.magicmall.ui.homepager.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseRootActivity;
import com.evbetro.magicmall.base.fragment.SNewBaseFragment;
import com.evbetro.magicmall.base.fragment.TTBaseFragment;
import com.evbetro.magicmall.contract.serach.SearchContract;
import com.evbetro.magicmall.model.MessageEvent;
import com.evbetro.magicmall.model.search.SearchInfoBean;
import com.evbetro.magicmall.presenter.search.SearchPresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.MainSwitchTabEvent;
import com.evbetro.magicmall.rxbus.event.PayResultEvent;
import com.evbetro.magicmall.rxbus.event.SearchInfoEvent;
import com.evbetro.magicmall.rxbus.event.SearchLayoutChangeEvent;
import com.evbetro.magicmall.rxbus.event.SearchOrderEvent;
import com.evbetro.magicmall.ui.all.fragement.AllFragement;
import com.evbetro.magicmall.ui.homepager.fragement.TTHomePageFragement;
import com.evbetro.magicmall.ui.homepager.fragement.search.PriceFragement;
import com.evbetro.magicmall.ui.homepager.fragement.search.SynthesisFragement;
import com.evbetro.magicmall.ui.homepager.fragement.search.VolumeFragement;
import com.evbetro.magicmall.ui.mine.fragement.TTMineFragement;
import com.evbetro.magicmall.ui.shoppingcart.fragement.TTShoppingCartFragement;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.evbetro.magicmall.widget.CustomViewPager;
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

/**
 * Acts as its own IME action listener, registered on the search box in initUI, so onEditorAction
 * receives the keyboard's search key.
 */
public class SearchActivity extends BaseRootActivity<SearchPresenter> implements SearchContract.View, TextView.OnEditorActionListener {
    private static final String TAG = "SearchActivity";
    private TTHomePageFragement mHomePageFragment;
    private AllFragement mAllFragment;
    private TTShoppingCartFragement mShoppingCartFragment;
    private TTMineFragement mMineFragment;
    private long exitTime;

    @BindView(R.id.search_content)
    LinearLayout searchContent;
    @BindView(R.id.view_main_tab)
    TabLayout mTabLayout;
    @BindView(R.id.view_main_page)
    CustomViewPager mViewPager;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        Log.d(TAG, " initToolbar >>>");
    }

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.ic_change_view)
    ImageView ivChangeView;
    @BindView(R.id.ll_tab_content)
    LinearLayout llTabContent;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_cancel)
    TextView ivCancel;

    /**
     * Index of the fragment that switchFragment last showed; it starts at 0, so the first switch
     * hides mFragments at index 0.
     */
    private int mLastFgIndex;

    /**
     * Sort direction for the price tab, where true means ascending. It starts true, so the first
     * tap on tab 2 flips it to false and sends DESC.
     */
    private boolean searchOrder=true;
    /**
     * One handler for the three bound buttons, dispatched by view id; the binding class attaches
     * it to each button's click listener.
     */
    @OnClick({R.id.ic_change_view, R.id.iv_clear, R.id.tv_cancel})
    void click(View view) {

        switch (view.getId()) {
            case R.id.iv_clear:
                //清除搜索内容
                mEtSearch.setText("");
                break;
            case R.id.tv_cancel:
                //取消
                animatFinish();
                break;
            case R.id.ic_change_view:
                //切换视图陈列方式
                if(isGrildView){
                    ivChangeView.setImageResource(R.mipmap.ic_search_list);
                    isGrildView=false;
                }else{
                    ivChangeView.setImageResource(R.mipmap.ic_search_grid);
                    isGrildView=true;
                }
                RxBus.getDefault().send(new SearchLayoutChangeEvent<>(isGrildView));
                break;
            default:

        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void initUI() {
        // Makes the status bar translucent while the root view keeps its system-window padding, so
        // content is not drawn under the bar.
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this, 0x55000000);

        }

        Logger.t("SearchActivity").d(">>> initUI");

        // The tab strip starts with the home-page background; onEditorAction turns it white once a
        // search runs.
        llTabContent.setBackgroundColor(getResources().getColor(R.color.bg_home_page));

        mEtSearch.setOnEditorActionListener(this);

        //使用TextWatcher 方法实现 EditText 的监听事件
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button is visible exactly while the box holds at least one character,
                // spaces included; typing "a" shows it, and deleting it hides it.
                if (editable.toString().length()>0){
                    Logger.t("SearchActivity").d(">>> 11111111111111111111111111111111111");
                    ivClear.setVisibility(View.VISIBLE);
                }else {
                    ivClear.setVisibility(View.GONE);
                }

                Logger.t("SearchActivity").d(">>> 22222222222222222222222222222222");

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }
        });
    }

    /**
     * switchFragment indexes this list; while it is empty, that method returns at once for every
     * index.
     */
    private ArrayList<TTBaseFragment> mFragments = new ArrayList<>();

    /*tab*/

    private int[] tabIcons = {
            R.mipmap.ic_hot_sale_unselect,
            R.mipmap.ic_tab_favorite,
            R.mipmap.ic_default_order
    };
    private int[] tabIconsPressed = {
            R.mipmap.main_hot_sale,
            R.mipmap.ic_tab_favorite_selected,
            R.mipmap.iv_search_order_asc
    };

    /**
     * The three pages in tab order, matching listTitle. They are created once per activity
     * instance, and FragmentAdapter hands back these same instances each time a page is requested.
     */
    private SNewBaseFragment[] fragments = {
            SynthesisFragement.getInstance(false, null),
            VolumeFragement.getInstance(false, null),
            PriceFragement.getInstance(false, null)
    };

    /**
     * Inflates the custom tab view for a position, taking its title from listTitle. Only position
     * 2 gets an icon, the order arrow that changeTabSelect later swaps.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_search_tab, null);
        TextView tv = (TextView) view.findViewById(R.id.txt_title);
        tv.setText(listTitle.get(position));
        ImageView img = (ImageView) view.findViewById(R.id.img_title);
        switch (position) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                img.setImageResource(tabIcons[2]);
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Needs setupWithViewPager to have created the three tabs first, because getTabAt(0..2) is
     * dereferenced without a null check.
     */
    private void setupTabIcons() {
        if (mTabLayout != null) {
            mTabLayout.getTabAt(0).setCustomView(getTabView(0));
            mTabLayout.getTabAt(1).setCustomView(getTabView(1));
            mTabLayout.getTabAt(2).setCustomView(getTabView(2));
        }
    }

    /**
     * Moves the pager to the chosen tab. For tab 2 it also flips searchOrder, sets the arrow icon
     * and publishes the new direction before showing the price page. Example: with searchOrder
     * true, selecting tab 2 makes it false, shows ic_order_desc and sends DESC.
     */
    private void changeTabSelect(TabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        ImageView img = (ImageView) tabView.findViewById(R.id.img_title);
        switch (tab.getPosition()) {
            case 0:
                mViewPager.setCurrentItem(0);
                break;
            case 1:
                mViewPager.setCurrentItem(1);
                break;
            case 2:
                // Flipping before the check means the event always carries the new direction,
                // never the old one.
                searchOrder=!searchOrder;
                if(!searchOrder){
                    img.setImageResource(R.mipmap.ic_order_desc);
                    Logger.t("SearchActivity").d(">>> changeTabSelect  DESC");
                    RxBus.getDefault().send(new SearchOrderEvent<>("DESC"));
                }else{
                    Logger.t("SearchActivity").d(">>> changeTabSelect  ASC");
                    img.setImageResource(R.mipmap.iv_search_order_asc);
                    RxBus.getDefault().send(new SearchOrderEvent<>("ASC"));
                }
                mViewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    /**
     * Reselection does the same work as selection, so repeated taps on the price tab keep
     * alternating ASC and DESC, while tabs 0 and 1 just set the current page again.
     */
    private void changeTabReSelect(TabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        ImageView img = (ImageView) tabView.findViewById(R.id.img_title);
        switch (tab.getPosition()) {
            case 0:
                mViewPager.setCurrentItem(0);
                break;
            case 1:
                mViewPager.setCurrentItem(1);
                break;
            case 2:

                searchOrder=!searchOrder;
                if(!searchOrder){
                    Logger.t("SearchActivity").d(">>> changeTabReSelect  DESC");
                    img.setImageResource(R.mipmap.ic_order_desc);
                    RxBus.getDefault().send(new SearchOrderEvent<>("DESC"));
                }else{
                    Logger.t("SearchActivity").d(">>> changeTabReSelect  ASC");
                    img.setImageResource(R.mipmap.iv_search_order_asc);
                    RxBus.getDefault().send(new SearchOrderEvent<>("ASC"));
                }
                mViewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    /**
     * Restores an unselected icon by matching the tab's title text; any title outside the three
     * cases leaves the icon unchanged.
     */
    private void changeTabNormal(TabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        ImageView img = (ImageView) tabView.findViewById(R.id.img_title);
        TextView tv = (TextView) tabView.findViewById(R.id.txt_title);
        String title = tv.getText().toString();
        switch (title) {
            case "热卖":
                img.setImageResource(R.mipmap.ic_hot_sale_unselect);
                break;
            case "喜欢":
                img.setImageResource(R.mipmap.ic_tab_favorite);
                break;
            case "购物车":
                img.setImageResource(R.mipmap.ic_shopp_cart_unselected);
                break;
            default:
                break;
        }

    }
    /**
     * Titles indexed by position, shared by getTabView and FragmentAdapter.getPageTitle, so their
     * order must match the fragments array.
     */
    private List<String> listTitle = new ArrayList<>(Arrays.asList("综合", "销量", "价格"));

    private void initViewPagerAndTabLayout() {
        FragmentAdapter mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mFragmentAdapter);
        // A limit of 3 keeps every one of the three pages attached while any of them is shown, so
        // switching tabs does not rebuild their results.
        mViewPager.setOffscreenPageLimit(3);
        // setupWithViewPager builds the tabs from the adapter's titles; setupTabIcons must run
        // after it because it replaces those tabs' views.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mFragmentAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                switch (i) {
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        setupTabIcons();
        // Tab taps drive the pager through changeTabSelect and changeTabReSelect. Unselection
        // needs no work because the arrow icon is updated only when tab 2 is selected or
        // reselected.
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


    @SuppressWarnings("deprecation")
    @Override
    protected int getLayoutId() {
        return R.layout.act_search_info;
    }

    private SearchPresenter mPresenter = new SearchPresenter(this, mContext);

    /**
     * Current result layout, where false means list; only the change-view button toggles it.
     */
    private boolean isGrildView=false;

    private Disposable payResultDisposable;

    /**
     * Handles only the keyboard's search action, returning true so that action is consumed; any
     * other action returns false so the default handling continues.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Blank or whitespace-only input shows a toast instead of searching; input such as "
            // shoes " is trimmed and sent as "shoes".
            if (!("").equals(mEtSearch.getText().toString().trim())) {

                // A successful search reveals the tabs, turns the strip white, shows the layout
                // toggle and passes true to the pager's setScanScroll; none of these steps is
                // undone when the box is cleared.
                mTabLayout.setVisibility(View.VISIBLE);
                RxBus.getDefault().send(new SearchInfoEvent<>(mEtSearch.getText().toString().trim()));
                llTabContent.setBackgroundColor(getResources().getColor(R.color.white));
                ivChangeView.setVisibility(View.VISIBLE);

                if(searchContent!=null) {
                    //隐藏键盘
                    Utils.HideKeyboard(searchContent);
                }
                if(mViewPager!=null){
                    mViewPager.setScanScroll(true);
                }
            } else {
                ToastHelper.showShortToast(this, "搜索内容不能为空");
            }
            return true;
        }

        return false;
    }
    @Override
    public void getSearchInfoOk(SearchInfoBean list) {

    }


    @Override
    protected void initData() {
        Logger.t("SearchActivity").d(">>> initData");

        initViewPagerAndTabLayout();

        // Both subscriptions deliver events on the main thread through observeOn, so their
        // handlers may touch views.
        payResultDisposable = RxBus.getDefault().observe(PayResultEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<PayResultEvent>() {
                    @Override
                    public void accept(PayResultEvent event) throws Exception {

                    }
                });

        disposable = RxBus.getDefault().observe(MainSwitchTabEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<MainSwitchTabEvent>() {
                    @Override
                    public void accept(MainSwitchTabEvent event) throws Exception {
                        event.getMainSelectTab();
                    }
                });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.t("SearchActivity").d(">>> onDestroy");
        // The null check covers an activity destroyed before initData assigned the subscription.
        if (payResultDisposable != null && !payResultDisposable.isDisposed()) {
            payResultDisposable.dispose();
        }

        EventBus.getDefault().unregister(this);
    }

    private void initFragments() {
    }

    /**
     * Hides the last shown fragment and shows the one at index in a single transaction, adding it
     * to fragment_group first if needed; an index past the list's end returns early. Example:
     * going from 0 to 1 hides mFragments at 0, shows mFragments at 1, and sets mLastFgIndex to 1.
     */
    private void switchFragment(int index) {

        Logger.t("SearchActivity").d(">>> switchFragment :%d", index);

        if (index >= mFragments.size()) return;

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment to = mFragments.get(index);
        Fragment from = mFragments.get(mLastFgIndex);
        mLastFgIndex = index;

        transaction.hide(from);
        if (!to.isAdded()) {
            // A separate remove is committed before the add is queued on the main transaction;
            // both commits allow state loss, so they do not throw after the state has been saved.
            getSupportFragmentManager().beginTransaction().remove(to).commitAllowingStateLoss();
            transaction.add(R.id.fragment_group, to);
        }
        transaction.show(to);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Reloads the given fragment, then passes flag to switchFragment as the index of the page to
     * show.
     */
    private void loadPager(String reqUrl, int flag, TTBaseFragment fragment, int userId) {
        fragment.reload();
        switchFragment(flag);
    }

    /**
     * EventBus delivers this on the main thread; codes 1 and 2 both refresh the mine page, and any
     * other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        //切换登录状态， 更新ui
        if (event.getCode() == 1 || event.getCode() == 2) {
            mMineFragment.refrshView(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.t("SearchActivity").d(">>> onActivityResult ");
        // Forwards the result to UMShareAPI, which needs it to complete share and login flows
        // started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Serves the fixed fragments array and the listTitle entries by position, so the page count
     * and order always follow the fragments array.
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
            // A null array yields zero pages instead of an exception.
            return fragments == null ? 0 : fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return listTitle.get(position);
        }
    }
}
