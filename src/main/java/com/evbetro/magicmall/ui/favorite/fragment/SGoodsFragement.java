/*
 * Shows the favorites screen: a tab strip above a ViewPager that pages through three child
 * fragments (recently viewed, bought and collected, in that order). initView wires the pager and
 * tabs through FragmentAdapter, which serves the three instances held in fields together with
 * their titles. From onCreate until onDestroy the fragment also listens on RxBus for
 * FravoriteSelectEvent and answers by selecting the first tab. The recently viewed page listens
 * for the same event and refreshes, so one event both brings that page forward and reloads it.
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
import com.evbetro.magicmall.contract.favorite.goods.SFavoriteGoodsContract;
import com.evbetro.magicmall.model.homepager.ImageItem;
import com.evbetro.magicmall.model.homepager.TemplateWord;
import com.evbetro.magicmall.model.homepager.TempletGoods1;
import com.evbetro.magicmall.model.homepager.TempletGoods2;
import com.evbetro.magicmall.model.homepager.TempletGoods3;
import com.evbetro.magicmall.model.homepager.TempletStoreBean;
import com.evbetro.magicmall.presenter.favorite.goods.SFavoriteGoodsPresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.FravoriteSelectEvent;
import com.evbetro.magicmall.ui.homepager.adapter.ImageHeadBinder;
import com.evbetro.magicmall.ui.homepager.adapter.TemplateGoods1ViewBinder;
import com.evbetro.magicmall.ui.homepager.adapter.TemplateGoods2ViewBinder;
import com.evbetro.magicmall.ui.homepager.adapter.TemplateGoods3ViewBinder;
import com.evbetro.magicmall.ui.homepager.adapter.TemplateStoreViewBinder;
import com.evbetro.magicmall.ui.homepager.adapter.TemplateWordViewBinder;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 收藏
 * 商品页面
 * MVP基本框架
 */
public class SGoodsFragement extends SNewBaseFragment<SFavoriteGoodsPresenter> implements SFavoriteGoodsContract.SView {

    private static final String TAG = "SGoodsFragement";

    //多布局框架
    private MultiTypeAdapter mAdapter;
    private List<Object> mListData;

    @BindView(R.id.cart_optimize)
    RecyclerView recyclerView;
    @BindView(R.id.tab_favorite_goods)
    TabLayout mTabLayout;
    @BindView(R.id.vp_favorite_goods)
    ViewPager mViewPager;

    /**
     * Each child page is created once with this fragment and reused; the pager adapter hands out
     * these same instances rather than building new ones.
     */
    private SGoodsRecentFragement sGoodsRecentFragement = new SGoodsRecentFragement();
    private SGoodsBoughtFragement sGoodsBoughtFragement = new SGoodsBoughtFragement();
    private SGoodsCollectedFragement sGoodsCollectedFragement = new SGoodsCollectedFragement();

    // 实例化presnter
    private SFavoriteGoodsPresenter mPresenter = new SFavoriteGoodsPresenter(this, _mActivity);

    /**
     * Holds the FravoriteSelectEvent subscription made in onCreate so onDestroy can cancel it.
     */
    private Disposable mSelectDisposable;

    /**
     * Stores both values in the arguments Bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static SGoodsFragement getInstance(boolean param1, String param2) {
        SGoodsFragement fragement = new SGoodsFragement();
        Bundle args = new Bundle();
        args.putBoolean("param1", param1);
        args.putString("param2", param2);
        fragement.setArguments(args);
        return fragement;
    }

    @Override
    public void initView() {
        super.initView();
        initViewPagerAndTabLayout();
        Logger.t(TAG).d(" initView ");
    }


    /**
     * Must stay below the three child fields: field initializers run in textual order, so the
     * array captures non-null references. Its order sets the page order.
     */
    private SNewBaseFragment[] fragments = {sGoodsRecentFragement, sGoodsBoughtFragement, sGoodsCollectedFragement};
    /**
     * Titles are index-aligned with fragments; for example, position 1 gives SGoodsBoughtFragement
     * with the title 购买过.
     */
    private List<String> listTitle = new ArrayList<>(Arrays.asList("最近浏览","购买过","已收藏"));

    /**
     * Uses the child fragment manager because the pages live inside this fragment.
     */
    private void initViewPagerAndTabLayout() {

        //adapter
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());

        //绑定ViewPager和fragment
        mViewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page alive from any position: from page 0,
        // pages 1 and 2 are both in range, so switching tabs does not tear down child views.
        mViewPager.setOffscreenPageLimit(2);

        //绑定viewpager与tablayout
        mTabLayout.setupWithViewPager(mViewPager);

        //绑定adapter与tablayout
        mTabLayout.setTabsFromPagerAdapter(adapter);

    }


    // 使用ViewPager中的FragmentStatePagerAdapter
    private class FragmentAdapter extends FragmentStatePagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the preallocated child; position runs from 0 to 2, as bounded by getCount.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.length;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Looks up the title by the same position as getItem, so listTitle must be at least as
            // long as fragments.
            return listTitle.get(position);
        }
    }

    private void initRecyclerView() {
        mListData = new ArrayList<>();
        mAdapter = new MultiTypeAdapter();
        mAdapter.register(ImageItem.class, new ImageHeadBinder());
        mAdapter.register(TempletGoods1.class, new TemplateGoods1ViewBinder());
        mAdapter.register(TempletGoods2.class, new TemplateGoods2ViewBinder());
        mAdapter.register(TempletGoods3.class, new TemplateGoods3ViewBinder());
        mAdapter.register(TempletStoreBean.class, new TemplateStoreViewBinder());
        mAdapter.register(TemplateWord.class, new TemplateWordViewBinder());

        mAdapter.setItems(mListData);

        recyclerView.setAdapter(mAdapter);
    }


    @Override
    protected int setContentView() {
        Logger.t(TAG).d(" setContentView ");
        return R.layout.s_frag_favorite_goods;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.t(TAG).d(" onCreate ");

        // 收到收藏选择事件后切回第一个标签
        mSelectDisposable = RxBus.getDefault().observe(FravoriteSelectEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FravoriteSelectEvent>() {
                    @Override
                    public void accept(FravoriteSelectEvent fravoriteSelectEvent) throws Exception {
                        Logger.t(TAG).d(">>> PayResultEvent autoRefresh mStradeStatus:");
                        // The event can arrive while no view is bound and mTabLayout is null, so
                        // the tab is touched only when present.
                        if (mTabLayout != null)
                        {
                            TabLayout.Tab tab = mTabLayout.getTabAt(0);
                            if (tab != null)
                            {
                                tab.select();
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Disposes before super.onDestroy so no event reaches the fragment after destruction; the
        // isDisposed check makes a repeat call harmless.
        if (mSelectDisposable != null && !mSelectDisposable.isDisposed()) {
            mSelectDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        // Loads nothing itself; each child page fetches its own data.
        Logger.t(TAG).d(" lazyLoad ");
    }

}
