/*
 * Shows a store's page: a collapsing header with logo, name and introduction above a two-tab pager
 * whose fragments are both keyed by the store id from the launching intent. initToolbar reads the
 * id and name, and initData builds the fragments, asks StoreBaseInfoPresenter for the header data
 * and wires the pager. getStoreBaseInfoOk later fills the header and keeps the bean that the
 * service and share clicks depend on. The click handler also flips a list/grid flag that is
 * broadcast over RxBus, and expands or collapses the header text.
 */
package com.evbetro.magicmall.ui.homepager.activity;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseRootActivity;
import com.evbetro.magicmall.base.fragment.BaseFragment;
import com.evbetro.magicmall.contract.homepager.StoreBaseInfoContract;
import com.evbetro.magicmall.model.homepager.StoreBaseInfoBean;
import com.evbetro.magicmall.presenter.homepager.StoreBaseInfoPresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.LayoutChangeEvent;
import com.evbetro.magicmall.rxbus.event.ShopInfoEvent;
import com.evbetro.magicmall.ui.homepager.fragement.StoreAllGoodsFragment;
import com.evbetro.magicmall.ui.homepager.fragement.StoreInfoFragment;
import com.evbetro.magicmall.utils.DialogUtils;
import com.evbetro.magicmall.utils.ShareUtils;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.evbetro.magicmall.utils.app.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * Of the contract's view callbacks, only getStoreBaseInfoOk does work here; the two collection
 * callbacks have empty bodies.
 */
public class BpinfoActivity extends BaseRootActivity<StoreBaseInfoPresenter> implements StoreBaseInfoContract.View {

    private static final String TAG = "BpinfoActivity";
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbar;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;
    @BindView(R.id.store_info_tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.normal_view)
    ViewPager mNormalView;
    @BindView(R.id.ic_change_view)
    ImageView ivChangeView;
    @BindView(R.id.iv_merchant_logo)
    QMUIRadiusImageView ivMerchantLogo;
    @BindView(R.id.tv_shop_title)
    TextView tvShopTitle;
    @BindView(R.id.tv_shop_dec)
    TextView tvShopDec;
    @BindView(R.id.ll_read_more)
    LinearLayout llReadMore;
    @BindView(R.id.tv_shop_dec_display)
    TextView tvReadMore;
    @BindView(R.id.iv_read_more)
    ImageView ivReadMore;
    /**
     * Tab titles are indexed in step with mFragments: position 0 is the store info fragment and
     * position 1 the all-goods fragment, and getPageTitle reads this array by pager position.
     */
    private static String[] titles = {"推荐", "全部"};
    private List<BaseFragment> mFragments = new ArrayList<>();

    /**
     * Holds the goods layout choice, where false is the list state and true the grid state; it is
     * flipped on each tap of ivChangeView and sent inside a LayoutChangeEvent.
     */
    private boolean isGrildView = false;
    private String mStoreId;
    private String mStoreName;
    public ShopInfoEvent mShopInfoEvent;
    public StoreBaseInfoPresenter mPresenter;
    /**
     * Stays null until getStoreBaseInfoOk runs; until then the service and share clicks do
     * nothing.
     */
    public StoreBaseInfoBean storeBaseInfoBean;
    /**
     * Selects the branch display() applies next: false means the next call collapses the title and
     * description to one line, and true means it expands them.
     */
    private Boolean mDisplayAll = false;

    @Override
    protected void initToolbar() {
        super.initToolbar();

        // The store id comes from the 'param1' extra and the name from 'param2'. With an empty or
        // missing id the method returns before setSupportActionBar, so the title text and back
        // navigation are never set.
        mStoreId = getIntent().getStringExtra("param1");
        mStoreName = getIntent().getStringExtra("param2");

        if (TextUtils.isEmpty(mStoreId)) {
            return;
        }
        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(mStoreName);
        mToolbar.setNavigationOnClickListener(view -> onBackPressedSupport());
    }

    @Override
    protected void initUI() {
        super.initUI();

        // Turns off fitsSystemWindows on the root view and makes the status bar translucent, so
        // the collapsing header can draw under the status bar.
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);

        // Shows the layout toggle only while the all-goods page (index 1) is current. Every scroll
        // callback checks getCurrentItem rather than the position argument, so the icon follows
        // the pager's current item.
        mNormalView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mNormalView.getCurrentItem() == 1) {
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
    public void getStoreBaseInfoOk(StoreBaseInfoBean storeBaseInfoBean) {
        this.storeBaseInfoBean = storeBaseInfoBean;
        Logger.t(TAG).d(storeBaseInfoBean.getStoreLogo());
        Utils.showImageOnImageView(ivMerchantLogo, storeBaseInfoBean.getStoreLogo());
        tvShopTitle.setText(storeBaseInfoBean.getStoreName());
        tvShopDec.setText(storeBaseInfoBean.getStoreIntroduce());
    }

    @Override
    public void addCollectionsOk() {

    }

    @Override
    public void cancelCollectionsOk() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.acti_bpinfo;
    }

    @Override
    protected void initData() {
        // Builds one fragment per title: index 0 becomes StoreInfoFragment and every later index
        // StoreAllGoodsFragment. Each gets mStoreId, which is set only in initToolbar.
        for (int i = 0; i < titles.length; i++) {
            if (i == 0) {
                Logger.t(TAG).d(" StoreInfoFragment  mStoreId >>>" + mStoreId);
                mFragments.add(StoreInfoFragment.getInstance(mStoreId));
            } else {
                Logger.t(TAG).d(" StoreAllGoodsFragment mStoreId >>>" + mStoreId);
                mFragments.add(StoreAllGoodsFragment.getInstance(mStoreId));
            }
        }

        // The presenter is created here and its request starts before the pager is wired; the
        // header is filled only when getStoreBaseInfoOk comes back.
        mPresenter = new StoreBaseInfoPresenter(this, mContext);
        mPresenter.getStoreBaseInfo(mStoreId);
        initViewPagerAndTabLayout();
    }

    private void initViewPagerAndTabLayout() {
        // The adapter returns the fragment instances held in mFragments, so the list must be
        // filled before this runs; getCount falls back to 0 when the list is null.
        mNormalView.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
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
                return titles[position];
            }
        });
        // The tab strip is bound after the adapter is set, so it can read the page count and the
        // titles.
        mTabLayout.setViewPager(mNormalView);
    }


    /**
     * Applies the state chosen by mDisplayAll and then flips the flag, so taps alternate. Because
     * the flag starts false, the first tap collapses the title and description to one ellipsized
     * line with the down arrow. The second tap restores multi-line text with no ellipsis and the
     * up arrow, and the third collapses again.
     */
    private void display() {
        if (!mDisplayAll) {
            tvShopTitle.setEllipsize(TextUtils.TruncateAt.END);
            tvShopTitle.setLines(1);//只显示一行

            tvShopDec.setEllipsize(TextUtils.TruncateAt.END);
            tvShopDec.setLines(1);//只显示一行

            tvReadMore.setText("阅读全文");
            ivReadMore.setImageResource(R.mipmap.ic_shop_arrow_down);
        } else {
            tvShopTitle.setEllipsize(null);
            tvShopTitle.setSingleLine(false);

            tvShopDec.setEllipsize(null);
            tvShopDec.setSingleLine(false);
            tvReadMore.setText("收起");
            ivReadMore.setImageResource(R.mipmap.ic_shop_arrow_up);
        }
        mDisplayAll = !mDisplayAll;
    }


    /**
     * One handler serves every bound click. The ids in the annotation must match the cases below;
     * an id with no case does nothing.
     */
    @OnClick({R.id.tv_service, R.id.tv_share, R.id.ll_service, R.id.ll_shop_share, R.id.ic_change_view, R.id.ll_read_more})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ic_change_view:
                // Flips isGrildView and its icon together, then posts the new value; for example,
                // starting from false, a tap shows the grid icon and sends true.
                if (isGrildView) {
                    ivChangeView.setImageResource(R.mipmap.ic_shop_listview);
                    isGrildView = false;
                } else {
                    ivChangeView.setImageResource(R.mipmap.ic_shop_gridview);
                    isGrildView = true;
                }
                RxBus.getDefault().send(new LayoutChangeEvent<>(isGrildView));
                break;
            case R.id.ll_read_more:
                display();
                break;
            case R.id.tv_service:
            case R.id.ll_service:
                if (storeBaseInfoBean != null) {
                    Logger.t(TAG).d(" phone:" + storeBaseInfoBean.getSellerMobile());
                    DialogUtils.gotoCustomService(this, storeBaseInfoBean.getSellerMobile());
                }
                break;
            case R.id.tv_share:
            case R.id.ll_shop_share:
                if (storeBaseInfoBean != null) {
                    // The share link appends the raw store id as the store_id query value. It is
                    // shared to WeChat with the store name, introduction and logo from the loaded
                    // bean.
                    String shareUrl = "https://t.shop.example/test/cloudmall/dquser/index.html#/index/page1?store_id=" + mStoreId;
                    ShareUtils.shareWeb(mContext, shareUrl, storeBaseInfoBean.getStoreName(), storeBaseInfoBean.getStoreIntroduce(), storeBaseInfoBean.getStoreLogo(), R.drawable.icon_login_logo, SHARE_MEDIA.WEIXIN);
                }
                break;
        }
    }

}
