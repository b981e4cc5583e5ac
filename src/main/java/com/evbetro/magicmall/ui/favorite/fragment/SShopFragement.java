/*
 * Shows three child fragments as swipeable pages under a tab bar, each tab titled from a parallel
 * string list. The fragment also acts as the view side of a home-page contract. Successful data
 * replaces the contents of a list backing a multi-type recycler adapter, then shows the normal
 * state, or the empty state when nothing came back. An error shows the error state and toasts its
 * message. Because getHomePageDataOk uses mListData and mAdapter, initRecyclerView must run before
 * any success callback arrives.
 */
package com.evbetro.magicmall.ui.favorite.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.fragment.SNewBaseFragment;
import com.evbetro.magicmall.contract.homepager.SHomePageContract;
import com.evbetro.magicmall.model.homepager.HomePageLoadDataBean;
import com.evbetro.magicmall.model.homepager.ImageItem;
import com.evbetro.magicmall.model.homepager.TemplateWord;
import com.evbetro.magicmall.model.homepager.TempletGoods1;
import com.evbetro.magicmall.model.homepager.TempletGoods2;
import com.evbetro.magicmall.model.homepager.TempletGoods3;
import com.evbetro.magicmall.model.homepager.TempletStoreBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.presenter.homepager.SHomePagePresenter;
import com.evbetro.magicmall.ui.homepager.adapter.ImageHeadBinder;
import com.evbetro.magicmall.ui.homepager.adapter.TemplateGoods1ViewBinder;
import com.evbetro.magicmall.ui.homepager.adapter.TemplateGoods2ViewBinder;
import com.evbetro.magicmall.ui.homepager.adapter.TemplateGoods3ViewBinder;
import com.evbetro.magicmall.ui.homepager.adapter.TemplateStoreViewBinder;
import com.evbetro.magicmall.ui.homepager.adapter.TemplateWordViewBinder;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class SShopFragement extends SNewBaseFragment<SHomePagePresenter> implements SHomePageContract.SView {

    private static final String TAG = "SShopFragement";
    @BindView(R.id.tab_favorite_store)
    TabLayout mTabLayout;
    @BindView(R.id.vp_favorite_store)
    ViewPager mViewPager;

    /**
     * Each child page is created once with this fragment, and FragmentAdapter hands back these
     * same instances for every request.
     */
    private SStoreRecentFragement sStoreRecentFragement = new SStoreRecentFragement();
    private SStoreBoughtFragement sStoreBoughtFragement = new SStoreBoughtFragement();
    private SStoreCollectedFragement sStoreCollectedFragement = new SStoreCollectedFragement();


    /**
     * The same list instance is given to the adapter in initRecyclerView, so it is changed in
     * place rather than replaced.
     */
    private List<Object> mListData;

    @BindView(R.id.cart_optimize)
    RecyclerView recyclerView;

    private MultiTypeAdapter mAdapter;

    private SHomePagePresenter mPresenter = new SHomePagePresenter(this, _mActivity);
    /**
     * Array order is page order and must line up by index with listTitle, e.g. position 1 gets the
     * second fragment and the second title.
     */
    private SNewBaseFragment[] fragments = {sStoreRecentFragement, sStoreBoughtFragement, sStoreCollectedFragement};
    /**
     * getPageTitle indexes this list with pager positions, so it needs at least as many entries as
     * fragments has, or it throws IndexOutOfBoundsException.
     */
    private List<String> listTitle = new ArrayList<>(Arrays.asList("最近浏览", "购买过", "已收藏"));


    /**
     * Puts the two values into the arguments bundle under the keys "param1" and "param2".
     */
    public static SShopFragement getInstance(boolean param1, String param2) {
        SShopFragement sampleFragment = new SShopFragement();
        Bundle args = new Bundle();
        args.putBoolean("param1", param1);
        args.putString("param2", param2);
        sampleFragment.setArguments(args);
        return sampleFragment;
    }

    @Override
    public void initView() {
        super.initView();

        // Uses mViewPager and mTabLayout, so those views must already be bound when initView runs.
        initViewPagerAndTabLayout();

        Logger.t(TAG).d(" initView ");
    }

    private void initViewPagerAndTabLayout() {
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager());
        mViewPager.setAdapter(fragmentAdapter);
        // With three pages, a limit of 2 on each side keeps every page attached from any position,
        // e.g. from page 0 both pages 1 and 2 stay alive.
        mViewPager.setOffscreenPageLimit(2);

        // Builds the tabs from the adapter's page titles and keeps the selected tab and the
        // current page in step in both directions.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(fragmentAdapter);
    }

    /**
     * Registers one binder per item class, and the adapter picks a binder by each item's runtime
     * class. An item of any other class has no binder to render it.
     */
    private void initRecyclerView() {
        mListData = new ArrayList<>();
        mAdapter = new MultiTypeAdapter();
        mAdapter.register(ImageItem.class, new ImageHeadBinder());
        mAdapter.register(TempletGoods1.class, new TemplateGoods1ViewBinder());
        mAdapter.register(TempletGoods2.class, new TemplateGoods2ViewBinder());
        mAdapter.register(TempletGoods3.class, new TemplateGoods3ViewBinder());
        mAdapter.register(TempletStoreBean.class, new TemplateStoreViewBinder());
        mAdapter.register(TemplateWord.class, new TemplateWordViewBinder());
        //一定要绑定，否则不会显示。
        mAdapter.setItems(mListData);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected int setContentView() {
        Logger.t(TAG).d(" setContentView ");
        // Layout resource that holds the tab bar, pager and recycler view ids bound above.
        return R.layout.s_frag_favorite_store;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.t(TAG).d(" onCreate ");

    }

    /**
     * 此处是懒加载的内容
     */
    @Override
    protected void lazyLoad() {
        Logger.t(TAG).d(" lazyLoad ");

    }

    @Override
    public void getHomePageDataOk(HomePageLoadDataBean bean) {
        // A null bean and an empty dataList both lead to the empty state, and the current list is
        // left untouched in that case.
        if (bean != null && bean.dataList.size() != 0) {
            // Clearing and refilling keeps the instance the adapter holds, and
            // notifyDataSetChanged then redraws every row.
            mListData.clear();
            mListData.addAll(bean.dataList);
            mAdapter.notifyDataSetChanged();
            showNormal();
        } else {
            showEmpty();
        }
    }

    @Override
    public void getHomePageDataErr(DaqianResponse response) {
        // The response must be non-null, since its error message is read for the toast.
        showError(response);
        Logger.t(TAG).d(">>> getHomePageDataErr showError");
        ToastHelper.showShortToast(_mActivity, response.getErrorMsg());
    }

    private class FragmentAdapter extends FragmentStatePagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Valid positions are 0 to 2, and the same preallocated fragment is returned for a
            // position each time.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return listTitle.get(position);
        }
    }
}
