/*
 * Shows a goods favorites screen made of a tab strip over a pager of three child fragments, one
 * page for each entry in listTitle. initView first runs the base setup and then builds the pager
 * adapter from the fragments array. It then links the TabLayout to the pager so that tabs and
 * pages stay in step. setContentView supplies the layout, and onCreate and lazyLoad only log.
 * initRecyclerView prepares a multi-type list over an initially empty data list.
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
import com.evbetro.magicmall.ui.homepager.adapter.ImageHeadBinder;
import com.evbetro.magicmall.ui.homepager.adapter.TemplateGoods1ViewBinder;
import com.evbetro.magicmall.ui.homepager.adapter.TemplateGoods2ViewBinder;
import com.evbetro.magicmall.ui.homepager.adapter.TemplateGoods3ViewBinder;
import com.evbetro.magicmall.ui.homepager.adapter.TemplateStoreViewBinder;
import com.evbetro.magicmall.ui.homepager.adapter.TemplateWordViewBinder;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class TGoodsFragement extends SNewBaseFragment<SFavoriteGoodsPresenter> implements SFavoriteGoodsContract.SView {

    /**
     * Tag under which Logger prints this fragment's lifecycle messages.
     */
    private static final String TAG = "SGoodsFragement";

    @BindView(R.id.cart_optimize)
    RecyclerView recyclerView;

    /**
     * Chooses a view binder for each item from the item's class, as registered in
     * initRecyclerView.
     */
    private MultiTypeAdapter mAdapter;
    private List<Object> mListData;

    @BindView(R.id.tab_favorite_goods)
    TabLayout mTabLayout;

    @BindView(R.id.vp_favorite_goods)
    ViewPager mViewPager;

    private SFavoriteGoodsPresenter mPresenter = new SFavoriteGoodsPresenter(this, _mActivity);

    /**
     * Child pages in tab order. Index i here pairs with title i in listTitle, so both must keep
     * the same length and order, or getPageTitle and getItem will disagree.
     */
    private SNewBaseFragment[] fragments = {SGoodsRecentFragement.getInstance(false, null), SGoodsBoughtFragement.getInstance(false, null), SGoodsCollectedFragement.getInstance(false, null)};
    private List<String> listTitle = new ArrayList<>(Arrays.asList("最近浏览", "购买过", "已收藏"));

    /**
     * Both arguments go into a Bundle through setArguments, which Android keeps when the system
     * recreates the fragment. The Bundle uses the keys param1 and param2.
     */
    public static TGoodsFragement getInstance(boolean param1, String param2) {
        TGoodsFragement fragement = new TGoodsFragement();
        Bundle args = new Bundle();
        args.putBoolean("param1", param1);
        args.putString("param2", param2);
        fragement.setArguments(args);
        return fragement;
    }

    @Override
    public void initView() {
        super.initView();
        // Runs after super.initView, so the base setup is complete before mViewPager and
        // mTabLayout are used.
        initViewPagerAndTabLayout();
        Logger.t(TAG).d(" initView ");
    }

    private void initViewPagerAndTabLayout() {
        // Uses the child fragment manager because the pages are nested inside this fragment and
        // should follow its lifecycle.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        // Keeps up to two pages on each side alive. With three tabs, all pages stay created
        // whichever one is shown.
        mViewPager.setOffscreenPageLimit(2);
        // setupWithViewPager builds one tab per adapter page and uses getPageTitle for each label.
        mTabLayout.setupWithViewPager(mViewPager);//关联tablayout和viewpager

        //关联后管理适配器重新修改标题
        mTabLayout.setTabsFromPagerAdapter(adapter);
    }

    /**
     * Items are matched to binders by their class, so every entry put into mListData must be one
     * of the six registered types. setItems hands over the same list instance that later changes
     * must modify in place.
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
        //添加数据(暂时没有数据)
        mAdapter.setItems(mListData);
        //为RecyclerView绑定适配器
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected int setContentView() {
        Logger.t(TAG).d(" setContentView ");
        return R.layout.t_frag_favorite_goods;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.t(TAG).d(" onCreate ");
    }

    @Override
    protected void lazyLoad() {
        Logger.t(TAG).d(" lazyLoad ");
    }

    /**
     * Serves pages from the fragments array. FragmentStatePagerAdapter may destroy pages that move
     * out of range and keep only their saved state.
     */
    private class FragmentAdapter extends FragmentStatePagerAdapter {
        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance rather than a new one. Valid positions run from 0 to
            // getCount() - 1, which is 0 to 2 here.
            return fragments[position];
        }

        @Override
        public int getCount() {
            // Gives 3 for the array above and falls back to 0 if the array were null.
            return fragments == null ? 0 : fragments.length;
        }

        /**
         * 此方法用来显示tab上的名字
         */
        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes listTitle with the same position as getItem, so position 1 gives the second
            // title.
            return listTitle.get(position);
        }

    }

}
