/*
 * Runs an in-store product search screen. It reads a store id from the launching intent, posts it
 * on EventBus as a sticky event and also sends it over RxBus. It then builds a three-page
 * ViewPager linked to a TabLayout. Pressing the keyboard's search key with non-empty text shows
 * the tabs, enables paging and sends the trimmed query over RxBus, so the page fragments are
 * driven by bus events rather than direct calls. Tapping the third tab flips a shared
 * ascending/descending flag and sends the matching order event, and the grid/list button sends a
 * layout event in the same way.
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
import com.evbetro.magicmall.rxbus.event.StoreInfoEvent;
import com.evbetro.magicmall.rxbus.event.StoreSearchOrderEvent;
import com.evbetro.magicmall.ui.all.fragement.AllFragement;
import com.evbetro.magicmall.ui.homepager.fragement.TTHomePageFragement;
import com.evbetro.magicmall.ui.homepager.fragement.search.StorePriceFragement;
import com.evbetro.magicmall.ui.homepager.fragement.search.StoreSynthesisFragement;
import com.evbetro.magicmall.ui.homepager.fragement.search.StoreVolumeFragement;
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
 * Implements the search view contract, and handles editor actions itself so that the search
 * field's keyboard search key reaches onEditorAction.
 */
public class StoreSearchActivity extends BaseRootActivity<SearchPresenter> implements SearchContract.View, TextView.OnEditorActionListener {

    /**
     * Its visibility is set to VISIBLE only after a non-empty query is submitted.
     */
    @BindView(R.id.view_main_tab)
    TabLayout mTabLayout;
    /**
     * Custom pager; setScanScroll(true) is called on it after each valid search.
     */
    @BindView(R.id.view_main_page)
    CustomViewPager mViewPager;

    @BindView(R.id.et_search)
    EditText mEtSearch;

    @BindView(R.id.ic_change_view)
    ImageView ivChangeView;

    @BindView(R.id.ll_tab_content)
    LinearLayout llTabContent;

    /**
     * Read from the "param1" intent extra; it is null when the extra is absent.
     */
    private String mStoreId;

    /**
     * Holds the PayResultEvent subscription so onDestroy can dispose it.
     */
    private Disposable mPayResultDisposable;

    @BindView(R.id.iv_clear)
    ImageView ivClear;

    @BindView(R.id.tv_cancel)
    TextView ivCancel;

    /**
     * Sort direction of the third tab: true means ascending. The first tap flips it to false,
     * which sends "DESC".
     */
    private boolean searchOrder=true;

    @BindView(R.id.search_content)
    LinearLayout searchContent;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mStoreId = getIntent().getStringExtra("param1");
        // A sticky post keeps the last StoreInfoEvent, so EventBus subscribers that register after
        // this call still receive the store id.
        EventBus.getDefault().postSticky(new StoreInfoEvent<>(mStoreId));
        RxBus.getDefault().send(new StoreInfoEvent<>(mStoreId));

        // Background used before any search; onEditorAction switches it to white.
        llTabContent.setBackgroundColor(getResources().getColor(R.color.bg_home_page));

        Log.d(TAG," initToolbar >>>mStoreId:"+mStoreId);
    }
    private TTShoppingCartFragement mShoppingCartFragment;
    private AllFragement mAllFragment;
    private TTMineFragement mMineFragment;

    private ArrayList<TTBaseFragment> mFragments = new ArrayList<>();

    private int mLastFgIndex;

    private static final String TAG="StoreSearchActivity";

    private TTHomePageFragement mHomePageFragment;

    /**
     * Receives clicks from the three views wired up by the generated binding class.
     */
    @OnClick({R.id.ic_change_view,R.id.iv_clear,R.id.tv_cancel})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ic_change_view:
                // Starting from false, the first tap sets the grid icon and makes the flag true.
                // The next tap sets the list icon and makes it false again.
                if (isGrildView) {
                    ivChangeView.setImageResource(R.mipmap.ic_search_list);
                    isGrildView = false;
                } else {
                    ivChangeView.setImageResource(R.mipmap.ic_search_grid);
                    isGrildView = true;
                }
                // Sends the new flag so listeners can switch between grid and list layouts.
                RxBus.getDefault().send(new SearchLayoutChangeEvent<>(isGrildView));
                break;

            case R.id.iv_clear:
                // Setting empty text fires afterTextChanged, which hides this clear button again.
                mEtSearch.setText("");
                break;

            case R.id.tv_cancel:
                animatFinish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_store_search_info;
    }

    private long exitTime;

    /**
     * A field initializer runs during construction, before any lifecycle callback, so it receives
     * mContext as it is at that moment.
     */
    private SearchPresenter mPresenter = new SearchPresenter(this, mContext);

    @Override
    protected void initUI() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }

        Logger.t(TAG).d(">>> initUI");
        // Routes IME actions from the search field to onEditorAction.
        mEtSearch.setOnEditorActionListener(this);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the field holds at least one character.
                if (s.toString().length() > 0) {
                    Logger.t(TAG).d(">>> 11111111111111111111111111111111111");

                    ivClear.setVisibility(View.VISIBLE);

                } else {
                    ivClear.setVisibility(View.GONE);
                }
                Logger.t(TAG).d(">>> 22222222222222222222222222222222");
            }
        });
    }

    private boolean isGrildView = false;

    /**
     * Serves the pre-built instances in the fragments array and takes titles from listTitle by the
     * same position, so both must keep the same length and order.
     */
    private class FragmentAdapter extends FragmentStatePagerAdapter {
        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same stored instance every time rather than creating a new fragment.
            return fragments[position];
        }

        @Override
        public int getCount() {
            // With the array declared below, this is 3.
            return fragments==null?0:fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return listTitle.get(position);
        }

    }

    /**
     * Indexed by tab position, but getTabView reads only index 2.
     */
    private int[] tabIcons = {
            R.mipmap.ic_hot_sale_unselect,
            R.mipmap.ic_tab_favorite,
            R.mipmap.ic_default_order,

    };

    private int[] tabIconsPressed = {
            R.mipmap.main_hot_sale,
            R.mipmap.ic_tab_favorite_selected,
            R.mipmap.iv_search_order_asc
    };

    private void initFragments() {

    }

    /**
     * Builds a custom tab view: the title comes from listTitle at the same position. Inflating
     * with a null parent means the layout params of the item_search_tab root are not applied.
     */
    public View getTabView(int position) {


        View view = LayoutInflater.from(this).inflate(R.layout.item_search_tab, null);
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_title.setText(listTitle.get(position));

        ImageView img_title = (ImageView) view.findViewById(R.id.img_title);
        // 只有价格标签显示排序图标
        switch (position) {


            case 2:
                img_title.setImageResource(tabIcons[position]);
                break;
        }
        return view;
    }

    /**
     * Must run after setupWithViewPager has created the three tabs, otherwise getTabAt would
     * return null. It also assumes there are at least three tabs.
     */
    private void setupTabIcons() {
        mTabLayout.getTabAt(0).setCustomView(getTabView(0));
        mTabLayout.getTabAt(1).setCustomView(getTabView(1));
        mTabLayout.getTabAt(2).setCustomView(getTabView(2));

    }

    //可以修改切换后tab的状态
    private void changeTabSelect(TabLayout.Tab tab) {
        // The custom view set by setupTabIcons; only tabs given one in that way work here.
        View v = tab.getCustomView();
        ImageView mImageView = (ImageView) v.findViewById(R.id.img_title);
        switch (tab.getPosition()) {
            case 0:
                mViewPager.setCurrentItem(0);
                break;
            case 1:
                mViewPager.setCurrentItem(1);
                break;
            case 2:
                // Flips the order and sends it. Starting from true, the first selection gives
                // false, which shows the descending icon and sends "DESC". The next tap gives true
                // and sends "ASC".
                searchOrder =!searchOrder;
                if (!searchOrder){
                    mImageView.setImageResource(R.mipmap.ic_order_desc);
                    Logger.t(TAG).d(">>> changeTabSelect  DESC");
                    RxBus.getDefault().send(new StoreSearchOrderEvent<>("DESC"));
                }else{
                    Logger.t(TAG).d(">>> changeTabSelect  ASC");
                    mImageView.setImageResource(R.mipmap.iv_search_order_asc);
                    RxBus.getDefault().send(new StoreSearchOrderEvent<>("ASC"));
                }

                // The page is moved after the order event has been sent.
                mViewPager.setCurrentItem(2);
                break;


        }

    }

    //可以修改在切换后原TAb 恢复初识你的状态
    private void changeTabNormal(TabLayout.Tab tab) {
        // Picks the icon by the title text shown in the tab, not by tab position. Any text not
        // listed falls through unchanged.
        View v = tab.getCustomView();
        ImageView mImageView = (ImageView) v.findViewById(R.id.img_title);

        TextView mTextView = (TextView) v.findViewById(R.id.txt_title);
        String text = mTextView.getText().toString();
        switch (text) {
            case "热卖":
                mImageView.setImageResource(R.mipmap.ic_hot_sale_unselect);
                break;
            case "喜欢":
                mImageView.setImageResource(R.mipmap.ic_tab_favorite);
                break;
            case "购物车":
                mImageView.setImageResource(R.mipmap.ic_shopp_cart_unselected);
                break;
            default:
                break;


        }

    }

    //可以修改切换后tab的状态
    private void changeTabReSelect(TabLayout.Tab tab) {
        View v = tab.getCustomView();
        ImageView mImageView = (ImageView) v.findViewById(R.id.img_title);
        switch (tab.getPosition()) {
            case 0:
                mViewPager.setCurrentItem(0);
                break;
            case 1:
                mViewPager.setCurrentItem(1);
                break;
            case 2:
                searchOrder =!searchOrder;
                if (!searchOrder){
                    Logger.t(TAG).d(">>> changeTabReSelect  DESC");
                    mImageView.setImageResource(R.mipmap.ic_order_desc);
                    RxBus.getDefault().send(new StoreSearchOrderEvent<>("DESC"));
                }else{
                    Logger.t(TAG).d(">>> changeTabReSelect  ASC");
                    mImageView.setImageResource(R.mipmap.iv_search_order_asc);
                    RxBus.getDefault().send(new StoreSearchOrderEvent<>("ASC"));
                }

                mViewPager.setCurrentItem(2);
                break;


        }


    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the search action is handled. Returning true consumes it, and returning false lets
        // the default IME handling run.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            // Whitespace-only input trims to empty, so it gets the toast and not a search.
            if (!("".equals(mEtSearch.getText().toString().trim())) ) {


                mTabLayout.setVisibility(View.VISIBLE);

                // Subscribers receive the trimmed query, e.g. "  shoes " arrives as "shoes".
                RxBus.getDefault().send(new SearchInfoEvent<>(mEtSearch.getText().toString().trim()));
                llTabContent.setBackgroundColor(getResources().getColor(R.color.white));
                ivChangeView.setVisibility(View.VISIBLE);
                if(searchContent !=null) {
                    // Hides the soft keyboard once the query has been sent.
                    Utils.HideKeyboard(searchContent);
                }
                if (mViewPager!=null){
                    mViewPager.setScanScroll(true);
                }

            }else{
                ToastHelper.showShortToast(this,"搜索内容不能为空");
            }

            return true;
        }
        return false;
    }

    /**
     * Created once when the activity is constructed. Each one comes from getInstance(false, null),
     * and the adapter reuses these same objects.
     */
    private   SNewBaseFragment[] fragments={StoreSynthesisFragement.getInstance(false,null),StoreVolumeFragement.getInstance(false,null),StorePriceFragement.getInstance(false,null)};

    /**
     * Titles line up with fragments by index: the first title belongs to the first fragment, and
     * so on.
     */
    private List<String> listTitle = new ArrayList<String>(Arrays.asList("综合", "销量", "价格"));

    /**
     * The order matters here: set the adapter, link the tabs, then attach the custom tab views and
     * the tab listener.
     */
    private void initViewPagerAndTabLayout() {
        FragmentAdapter pager = new FragmentAdapter(getSupportFragmentManager());//实例化adapter对象
        mViewPager.setAdapter(pager);//给viewPager传入adapter（FragmentStatePagerAdapter的实现类Adapter）
        // With a limit of 3 and only 3 pages, all three fragments stay alive while paging.
        mViewPager.setOffscreenPageLimit(3);//预加载fragment的数量
        // This builds the tabs from the adapter, so custom tab views must be attached afterwards
        // (setupTabIcons below).
        mTabLayout.setupWithViewPager(mViewPager);//将初始完毕的tabLayout和ViewPager联动起来（重点）
        mTabLayout.setTabsFromPagerAdapter(pager);//传入pager自动给tab赋值title
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {

                    case 0:

                        break;
                    case 1:

                        break;
                    case 2:

                        break;


                }


            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        setupTabIcons();

        // Selection and reselection both call a handler that also moves the pager to the tapped
        // page.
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

    @Override
    protected void initData() {
        Logger.t(TAG).d(">>> initData");
        initViewPagerAndTabLayout();

        // Events are delivered on the main thread. The subscription is kept so onDestroy can
        // dispose of it.
        mPayResultDisposable = RxBus.getDefault().observe(PayResultEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PayResultEvent>() {
                    @Override
                    public void accept(PayResultEvent payResultEvent) throws Exception {

                    }
                });

        // Events are delivered on the main thread. The subscription is stored in the inherited
        // disposable field.
        disposable = RxBus.getDefault().observe(MainSwitchTabEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MainSwitchTabEvent>() {
                    @Override
                    public void accept(MainSwitchTabEvent mainSwitchTabEvent) throws Exception {
                        mainSwitchTabEvent.getMainSelectTab();

                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.t(TAG).d(">>> onDestroy");
        // Disposes only when the subscription exists and has not already been disposed.
        if (mPayResultDisposable != null && !mPayResultDisposable.isDisposed()) {
            mPayResultDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Hides the fragment at mLastFgIndex, attaches the target to fragment_group if it is not yet
     * added, then shows it. For example, going from 0 to 1 hides fragment 0, shows fragment 1 and
     * records 1 as the new index.
     */
    private void switchFragment(int position) {
        Logger.t(TAG).d(">>> switchFragment :%d", position);
        // Any position at or beyond the list size returns before touching any fragment.
        if (position >= mFragments.size()) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        Fragment to = mFragments.get(position);
        Fragment from = mFragments.get(mLastFgIndex);
        // The index is updated before the commit, so the next call hides this target.
        mLastFgIndex = position;

        transaction.hide(from);
        if (!to.isAdded()) {
            // Commits a separate remove transaction first; the add then becomes part of the main
            // transaction.
            getSupportFragmentManager().beginTransaction().remove(to).commitAllowingStateLoss();
            transaction.add(R.id.fragment_group, to);
        }
        transaction.show(to);
        // Allowing state loss lets the commit go ahead even after the activity state has been
        // saved.
        transaction.commitAllowingStateLoss();
    }

    private void loadPager(String title, int position, TTBaseFragment fragment, int titleRes) {
        // Reloads the fragment before it is shown.
        fragment.reload();
        switchFragment(position);
    }

    @Override
    public void getSearchInfoOk(SearchInfoBean bean) {

    }

    /**
     * EventBus calls this on the main thread. Codes 1 and 2 share the same refresh, and any other
     * code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getCode()) {
            case 1:
            case 2:
                mMineFragment.refrshView(null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.t(TAG).d(">>> onActivityResult ");
        // Forwards every activity result to the UMeng share API so it can complete callbacks for
        // the screens it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
