/*
 * Home page list driven by a presenter. Once the view exists, the RecyclerView is wired to binders
 * chosen by item class, and lazyLoad creates a THomePagePresenter and asks it for the home data.
 * The presenter answers through getHomePageDataOk, which swaps in the returned items, or through
 * getHomePageDataErr, which shows the server message as a toast. The adapter and its list are
 * created with the fragment object, so they are shared by every view it inflates.
 */
package com.evbetro.magicmall.ui.homepager.fragement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.fragment.NewBaseFragment;
import com.evbetro.magicmall.contract.homepager.THomePageContract;
import com.evbetro.magicmall.model.homepager.HomePageLoadDataBean;
import com.evbetro.magicmall.model.homepager.ImageItem;
import com.evbetro.magicmall.model.homepager.TemplateWord;
import com.evbetro.magicmall.model.homepager.TempletGoods1;
import com.evbetro.magicmall.model.homepager.TempletGoods2;
import com.evbetro.magicmall.model.homepager.TempletGoods3;
import com.evbetro.magicmall.model.homepager.TempletStoreBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.presenter.homepager.THomePagePresenter;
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

public class THomePageFragement extends NewBaseFragment<THomePagePresenter> implements THomePageContract.View {

    private static final String TAG = "HomePageFragement";

    /**
     *  视图
     */
    @BindView(R.id.normal_view)
    RecyclerView recyclerView;


    /**
     * Created once per fragment instance, but binders are registered on it later in
     * initRecyclerView, after the view exists.
     */
    private MultiTypeAdapter mAdapter = new MultiTypeAdapter();
    private List<Object> mListData = new ArrayList<>();


    public static THomePageFragement getInstance(boolean param1, String param2) {
        THomePageFragement fragment = new THomePageFragement();
        Bundle args = new Bundle();
        args.putBoolean("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int setContentView() {
        Logger.t(TAG).d(" setContentView ");
        return R.layout.t_fragment_home_pager;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initRecyclerView needs the inflated recyclerView, so it is called here and not at
        // construction.
        initRecyclerView();

    }

    @Override
    protected void lazyLoad() {
        // Each lazyLoad call makes a new presenter, tied to this view and the host activity, and
        // immediately asks it for data.
        mPresenter = new THomePagePresenter(this, _mActivity);
        mPresenter.getHomePageData();
    }

    /**
     * Six item classes are registered. An element of dataList is drawn by the binder for its own
     * class.
     */
    private void initRecyclerView() {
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


        // The adapter keeps this same list, so getHomePageDataOk fills it in place and then
        // notifies the adapter.
        mAdapter.setItems(mListData);
        recyclerView.setAdapter(mAdapter);

    }


    @Override
    public void getHomePageDataOk(HomePageLoadDataBean bean) {
        // A null or empty response returns early and leaves the current items on screen.
        if (bean == null) {
            return;
        }
        if (bean.dataList.size() == 0) {
            return;
        }
        // Clearing before addAll replaces the content, so repeated loads do not add the same items
        // twice.
        mListData.clear();
        mListData.addAll(bean.dataList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getHomePageDataErr(DaqianResponse daqianResponse) {
        Logger.t(TAG).d(">>> getHomePageDataErr showError");
        // Only a toast is shown on failure, and the list keeps whatever it already held.
        ToastHelper.showShortToast(_mActivity, daqianResponse.getErrorMsg());
    }
}
