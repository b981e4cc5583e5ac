/*
 * Shows the mall home page as one scrolling list of mixed template items fetched by
 * SHomePagePresenter, with pull-to-refresh, a search entry and an empty or error placeholder.
 * initView creates the presenter, wires up the list, the refresh control and the search click, and
 * subscribes to HomePageEvent on the RxBus so it can scroll back to the top. lazyLoad then
 * triggers the first fetch. The presenter reports back through getHomePageDataOk or
 * getHomePageDataErr, which either refill the shared item list or switch on the placeholder, and
 * then stop the refresh spinner. The bus subscription lives from initView until onDestroyView.
 */
package com.evbetro.magicmall.ui.homepager.fragement;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.HomePageEvent;
import com.evbetro.magicmall.ui.homepager.activity.SearchActivity;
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
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class SHomePageFragement extends SNewBaseFragment<SHomePagePresenter> implements SHomePageContract.SView {

    private static final String TAG = "SHomePageFragement";
    @BindView(R.id.normal_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_infor_search)
    LinearLayout mSearchInfo;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;
    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;
    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;

    /**
     * Created in initView. lazyLoad and the refresh listener both call it, so they depend on
     * initView having run first.
     */
    private SHomePagePresenter mPresenter;

    private MultiTypeAdapter mAdapter;
    /**
     * This same list object is handed to the adapter in initRecyclerView, so its contents are
     * changed in place and it is never replaced by a new list.
     */
    private List<Object> mListData;
    /**
     * Kept only so onDestroyView can cancel the HomePageEvent subscription.
     */
    private Disposable mHomePageEventDisposable;

    /**
     * Stores both values in the fragment's arguments under the keys param1 and param2, which
     * Android restores when it re-creates the fragment.
     */
    public static SHomePageFragement getInstance(boolean param1, String param2) {
        SHomePageFragement fragment = new SHomePageFragement();
        Bundle args = new Bundle();
        args.putBoolean("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        mPresenter = new SHomePagePresenter(this,_mActivity);
        initRecyclerView();
        initRefreshLayout();
        initListener();

        // Events are delivered on the main thread because the handler touches the RecyclerView.
        // The null check covers an event arriving after the views were cleared.
        mHomePageEventDisposable = RxBus.getDefault().observe(HomePageEvent.class).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<HomePageEvent>() {
                    @Override
                    public void accept(HomePageEvent homePageEvent) throws Exception {
                        if(recyclerView != null){
                            recyclerView.smoothScrollToPosition(0);
                        }
                    }
                });
        Logger.t(TAG).d(" initView ");
    }

    private void initRefreshLayout() {
        // Color.rgb(255, 165, 0) gives an opaque orange spinner.
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(255, 165, 0));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getHomePageData();
            }
        });
    }

    private void initListener() {
        mSearchInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(_mActivity, SearchActivity.class);
                SHomePageFragement.this.startActivity(intent);
            }
        });
    }

    /**
     * Each object in dataList is drawn by the binder registered for its class, so a new template
     * type needs both a model class and a register call here.
     */
    private void initRecyclerView() {
        mListData = new ArrayList<>();
        mAdapter = new MultiTypeAdapter();
        mAdapter.register(ImageItem.class,new ImageHeadBinder());
        mAdapter.register(TempletGoods1.class,new TemplateGoods1ViewBinder());
        mAdapter.register(TempletGoods2.class,new TemplateGoods2ViewBinder());
        mAdapter.register(TempletGoods3.class,new TemplateGoods3ViewBinder());
        mAdapter.register(TempletStoreBean.class,new TemplateStoreViewBinder());
        mAdapter.register(TemplateWord.class,new TemplateWordViewBinder());

        //绑定数据
        mAdapter.setItems(mListData);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected int setContentView() {
        Logger.t(TAG).d(" setContentView ");
        return R.layout.s_fragment_home_pager;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.t(TAG).d(" onCreate ");

    }

    @Override
    public void onDestroyView() {
        // Disposing before super.onDestroyView stops scroll events from reaching a view that is
        // being torn down. Resetting the field to null keeps a later call from disposing it twice.
        if (mHomePageEventDisposable != null) {
            mHomePageEventDisposable.dispose();
            mHomePageEventDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void lazyLoad() {
        Logger.t(TAG).d(" lazyLoad ");
        mPresenter.getHomePageData();
    }

    @Override
    public void showNormal() {
        if(mDefaultViewGroup != null){
            mDefaultViewGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        if (mDefaultViewGroup != null) {
            mDefaultViewGroup.setVisibility(View.VISIBLE);
        }
        if (mDefaultViewImg != null) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_empty_thing);
        }
        if (mDefaultViewText != null) {
            mDefaultViewText.setText("空空如也");
        }
    }

    /**
     * The message is picked in two steps. First, code 20001 gets the network-settings text and any
     * other code gets the generic failure text, both with the network-error image. Then code
     * 166795 overwrites that choice with the empty image and text, so for 166795 the result
     * matches showEmpty. The placeholder group is made visible in every case.
     */
    @Override
    public void showError(DaqianResponse daqianResponse) {
        if (daqianResponse.getErrorCode() == 20001) {
            if (mDefaultViewImg != null) {
                mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            }
            if (mDefaultViewText != null) {
                mDefaultViewText.setText("加载出错，请检查网络设置！");
            }
        } else {
            if (mDefaultViewImg != null) {
                mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            }
            if (mDefaultViewText != null) {
                mDefaultViewText.setText("加载失败了╮(╯_╰)╭");
            }
        }
        if (daqianResponse.getErrorCode() == 166795) {
            if (mDefaultViewImg != null) {
                mDefaultViewImg.setImageResource(R.mipmap.ic_empty_thing);
            }

            if (mDefaultViewText != null) {
                mDefaultViewText.setText("空空如也");
            }
        }
        if (mDefaultViewGroup != null) {
            mDefaultViewGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getHomePageDataOk(HomePageLoadDataBean dataBean) {

        if (dataBean == null || dataBean.dataList.size() == 0) {
            showEmpty();
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        } else {
            mListData.clear();
            mListData.addAll(dataBean.dataList);
            mAdapter.notifyDataSetChanged();
            showNormal();
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void getHomePageDataErr(DaqianResponse daqianResponse) {

        showError(daqianResponse);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
