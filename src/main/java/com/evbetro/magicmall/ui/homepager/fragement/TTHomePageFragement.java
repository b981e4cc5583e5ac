/*
 * Home page list whose loading, empty, normal and error states are switched through the
 * TTBaseRootFragment base. initView builds a fresh list and adapter. initEventAndData then shows
 * the loading state and has a new TTHomePagePresenter request the home data. The presenter replies
 * through getHomePageDataOk, which shows the items or the empty state, or through
 * getHomePageDataErr, which shows the error state and a toast. reload repeats both steps, so each
 * retry starts from a new, empty adapter.
 */
package com.evbetro.magicmall.ui.homepager.fragement;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.fragment.TTBaseRootFragment;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.homepager.TTHomePageContract;
import com.evbetro.magicmall.model.homepager.HomePageLoadDataBean;
import com.evbetro.magicmall.model.homepager.ImageItem;
import com.evbetro.magicmall.model.homepager.TemplateWord;
import com.evbetro.magicmall.model.homepager.TempletGoods1;
import com.evbetro.magicmall.model.homepager.TempletGoods2;
import com.evbetro.magicmall.model.homepager.TempletGoods3;
import com.evbetro.magicmall.model.homepager.TempletStoreBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.presenter.homepager.TTHomePagePresenter;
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

public class TTHomePageFragement extends TTBaseRootFragment<TTHomePagePresenter> implements TTHomePageContract.TTView {

    private static final String TAG = "HomePageFragement";

    @BindView(R.id.normal_view)
    RecyclerView recyclerView;
    /**
     * Both are replaced on each initView, so they hold only the results of the latest request.
     */
    private MultiTypeAdapter mAdapter;
    private List<Object> mListData;


    public static TTHomePageFragement getInstance(boolean param1, String param2) {
        TTHomePageFragement fragment = new TTHomePageFragement();
        Bundle args = new Bundle();
        args.putBoolean("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tt_fragment_home_pager;
    }

    @Override
    protected void initView() {
        super.initView();
        // Logs each time the view is set up, including on every reload.
        Logger.t(TAG).d(">>>initView");
        initRecyclerView();
    }


    /**
     * Registers six item classes, and an element of dataList is drawn by the binder for its class.
     * Setting a new adapter on recyclerView discards the one from any earlier call, along with its
     * items.
     */
    private void initRecyclerView() {
        mListData = new ArrayList<>();
        mAdapter = new MultiTypeAdapter();


        //ImageItem绑定,参数一定要是bean的类型，不能是listbean的类型
        mAdapter.register(ImageItem.class, new ImageHeadBinder());
        //TempletGoods1绑定
        mAdapter.register(TempletGoods1.class, new TemplateGoods1ViewBinder());

        //TempletGoods2绑定
        mAdapter.register(TempletGoods2.class, new TemplateGoods2ViewBinder());


        //TempletGoods3绑定
        mAdapter.register(TempletGoods3.class, new TemplateGoods3ViewBinder());

        //TempletStoreBean绑定
        mAdapter.register(TempletStoreBean.class, new TemplateStoreViewBinder());


        //TemplateWord
        mAdapter.register(TemplateWord.class, new TemplateWordViewBinder());


        mAdapter.setItems(mListData);
        recyclerView.setAdapter(mAdapter);

    }


    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        Logger.t(TAG).d(">>> initEventAndData");
        // The loading state is shown before the request, so the page has a visible state until the
        // presenter answers.
        showLoading();


        mPresenter = new TTHomePagePresenter(this, _mActivity);
        mPresenter.getHomePageData();
    }

    @Override
    public void reload() {
        Logger.t(TAG).d(">>>reload");
        // initView runs first because it swaps in an empty list, which lets getHomePageDataOk
        // append without clearing.
        initView();
        initEventAndData();
    }

    /**
     * 获取首页数据成功
     */
    @Override
    public void getHomePageDataOk(HomePageLoadDataBean bean) {
        // A null response and an empty dataList both end in the empty state instead of leaving the
        // loading view on screen.
        if (bean == null) {
            showEmpty();
            return;
        }
        if (bean.dataList.size() == 0) {
            showEmpty();
            return;
        }
        // Appending is enough here because the list was recreated in initView before this request
        // was sent.
        mListData.addAll(bean.dataList);
        mAdapter.notifyDataSetChanged();
        showNormal();
    }

    /**
     * 获取首页数据失败
     */
    @Override
    public void getHomePageDataErr(DaqianResponse daqianResponse) {
        // The error state is set first, and then the server's message is shown as a toast on top
        // of it.
        showError(daqianResponse);
        Logger.t(TAG).d(">>> getHomePageDataErr showError");
        ToastHelper.showShortToast(_mActivity, daqianResponse.getErrorMsg());
    }
}
