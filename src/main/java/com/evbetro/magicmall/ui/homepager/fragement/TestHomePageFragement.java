/*
 * Home page list on the TwoFragment base, where the data is loaded in lazyLoad instead of
 * initEventAndData. initView builds the list and a multi-type adapter. lazyLoad creates a
 * HomePagePresenter and requests the home data, and the presenter returns it through
 * getHomePageDataOk or getHomePageDataErr. Items from a successful load are appended to the list,
 * a failure only toasts the server's message, and reload only writes a log line.
 */
package com.evbetro.magicmall.ui.homepager.fragement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.fragment.TwoFragment;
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

public class TestHomePageFragement extends TwoFragment<HomePagePresenter> implements HomePageContract.View {

    private static final String TAG = "HomePageFragement";

    @BindView(R.id.normal_view)
    RecyclerView recyclerView;
    /**
     * Both are created in initView and stay null until it has run.
     */
    private MultiTypeAdapter mAdapter;
    private List<Object> mListData;


    public static TestHomePageFragement getInstance(boolean param1, String param2) {
        TestHomePageFragement fragment = new TestHomePageFragement();
        Bundle args = new Bundle();
        args.putBoolean("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_pager;
    }

    @Override
    protected void initView() {
        super.initView();
        Logger.t(TAG).d(">>>initView");
        initRecyclerView();
    }


    /**
     * Each call builds a new list and adapter with six item classes, and an element of dataList is
     * drawn by the binder for its class.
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





    /**
     * This is left empty because the request is made in lazyLoad instead.
     */
    @Override
    protected void initEventAndData() {
    }








    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // Only passes the call to the base class, and nothing extra runs on lazy view init.
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    protected void lazyLoad() {

        // Each call makes a new presenter and sends a new request.
        mPresenter = new HomePagePresenter(this, _mActivity);
        mPresenter.getHomePageData();

    }

    @Override
    public void reload() {
        // Only writes a log line, and no request is sent again here.
        Logger.t(TAG).d(">>>reload");
    }

    /**
     * 获取首页数据成功
     */
    @Override
    public void getHomePageDataOk(HomePageLoadDataBean bean) {
        // A null or empty response returns early and leaves the list unchanged.
        if (bean == null) {
            return;
        }
        if (bean.dataList.size() == 0) {
            return;
        }
        // Items are appended without clearing, and the list is emptied only when initView creates
        // a new one. After two successful loads, for example, the second load's items sit after
        // the first load's items.
        mListData.addAll(bean.dataList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取首页数据失败
     */
    @Override
    public void getHomePageDataErr(DaqianResponse daqianResponse) {
        Logger.t(TAG).d(">>> getHomePageDataErr showError");
        // No view state changes on failure, and the toast shows the server's error message.
        ToastHelper.showShortToast(_mActivity, daqianResponse.getErrorMsg());
    }
}
