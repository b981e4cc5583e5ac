/*
 * Shows the home page as one RecyclerView of mixed template items and fills it from a presenter.
 * initView wires the adapter to mListData, then initEventAndData (or reload) builds a
 * HomePagePresenter and asks it for the page data. The answer comes back through
 * getHomePageDataOk, which swaps the contents of mListData in place, or through
 * getHomePageDataErr, which only shows a toast. The adapter reads mListData as its item list, so
 * that list must be changed in place and followed by a notify call rather than replaced.
 */
package com.evbetro.magicmall.ui.homepager.fragement;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.fragment.BaseRootFragment;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.homepager.HomePageContract;
import com.evbetro.magicmall.model.homepager.HomePageLoadDataBean;
import com.evbetro.magicmall.model.homepager.ImageItem;
import com.evbetro.magicmall.model.homepager.TemplateWord;
import com.evbetro.magicmall.model.homepager.TempletGoods1;
import com.evbetro.magicmall.model.homepager.TempletGoods2;
import com.evbetro.magicmall.model.homepager.TempletGoods3;
import com.evbetro.magicmall.model.homepager.TempletStoreBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.presenter.homepager.HomePagePresenter;
import com.evbetro.magicmall.ui.homepager.adapter.ImageHeadBinder;
import com.evbetro.magicmall.ui.homepager.adapter.TemplateGoods1ViewBinder;
import com.evbetro.magicmall.ui.homepager.adapter.TemplateGoods2ViewBinder;
import com.evbetro.magicmall.ui.homepager.adapter.TemplateGoods3ViewBinder;
import com.evbetro.magicmall.ui.homepager.adapter.TemplateStoreViewBinder;
import com.evbetro.magicmall.ui.homepager.adapter.TemplateWordViewBinder;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 首页--首页处面
 */

public class HomePageFragement extends BaseRootFragment<HomePagePresenter> implements HomePageContract.View {

    private static final String TAG = "HomePageFragement";
    /**
     * One adapter for the life of the fragment; each row is drawn by the binder registered for its
     * item's class.
     */
    private MultiTypeAdapter mAdapter = new MultiTypeAdapter();
    /**
     * Same list object the adapter reads from after setItems; clearing or filling it changes what
     * the RecyclerView shows once the adapter is notified.
     */
    private List<Object> mListData = new ArrayList<>();
    @BindView(R.id.normal_view)
    RecyclerView recyclerView;

    public HomePageFragement() {
    }


    /**
     * 当初始化此fragement 时，传入参数
     */
    public static HomePageFragement getInstance(boolean  param1, String param2){
        // Arguments go in under the keys "param1" and "param2", so build the fragment here rather
        // than with the bare constructor.
        HomePageFragement homePageFragement = new HomePageFragement();
        Bundle bundle = new Bundle();
        bundle.putBoolean("param1",param1);
        bundle.putString("param2", param2);
        homePageFragement.setArguments(bundle);
        return homePageFragement;
    }


    @Override
    protected void initView() {
        super.initView();
        Logger.t(TAG).d(">>>initView");
        // Needs recyclerView already bound, since initRecyclerView calls setAdapter on it.
        initRecyclerView();
    }

    private void initRecyclerView() {
        //注册ItemBinder--需与数据的Class类一一对应
        mAdapter.register(ImageItem.class, new ImageHeadBinder());
        // An item in the loaded data whose class is not one of these six has no binder to draw it.
        mAdapter.register(TempletGoods1.class, new TemplateGoods1ViewBinder());
        mAdapter.register(TempletGoods2.class, new TemplateGoods2ViewBinder());
        mAdapter.register(TempletGoods3.class, new TemplateGoods3ViewBinder());   //第三模板
        mAdapter.register(TempletStoreBean.class, new TemplateStoreViewBinder());  //商铺
        mAdapter.register(TemplateWord.class, new TemplateWordViewBinder());
        //渲染数据--采用MultiTypeAdapter 内置数据
        mAdapter.setItems(mListData);
        recyclerView.setAdapter(mAdapter);
    }




    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        Logger.t(TAG).d(">>> initEventAndData");
        // Results of getHomePageData come back through getHomePageDataOk or getHomePageDataErr.
        mPresenter = new HomePagePresenter(this, _mActivity);
        mPresenter.getHomePageData();
    }

    @Override
    public void reload() {
        Logger.t(TAG).d(">>>reload");
        // Repeats the first load: a new presenter replaces the old one before the data is asked
        // for again.
        mPresenter = new HomePagePresenter(this, _mActivity);
        mPresenter.getHomePageData();
    }


    /**
     * 获取首页数据Ok
     */
    @Override
    public void getHomePageDataOk(HomePageLoadDataBean homePageLoadDataBean) {
        // A null bean or an empty dataList leaves the current items on screen; for example, three
        // items shown and an empty reply still shows those three.
        if (homePageLoadDataBean != null && homePageLoadDataBean.dataList.size() != 0) {
            // Clear and addAll keep the list object the adapter holds, and notifyDataSetChanged
            // then redraws every row.
            mListData.clear();
            mListData.addAll(homePageLoadDataBean.dataList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getHomePageDataErr(DaqianResponse daqianResponse) {
        Logger.t(TAG).d(">>> getHomePageDataErr showError");
        // The toast shows the server message; the list keeps whatever it showed before.
        ToastHelper.showShortToast(_mActivity, daqianResponse.getErrorMsg());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_pager;
    }
}
