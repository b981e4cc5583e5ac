/*
 * Shows one store's template content in a RecyclerView, fetching it by the object id passed to
 * getInstance. The base class asks getLayoutId for the layout and calls initView, which builds an
 * empty list and a multi-type adapter that picks a binder from each item's class. Each time the
 * page becomes visible, and on reload, a request for that store's info runs. A non-empty template
 * list is first broadcast as a ShopInfoEvent and then shown, and a failure with code 170047
 * reveals the unapproved image.
 */
package com.evbetro.magicmall.ui.homepager.fragement;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.fragment.BaseRootFragment;
import com.evbetro.magicmall.data.homepager.GetStoreInfoTemple;
import com.evbetro.magicmall.model.homepager.ImageModel;
import com.evbetro.magicmall.model.homepager.TemplateWord;
import com.evbetro.magicmall.model.homepager.store.StoreInfoBean;
import com.evbetro.magicmall.model.homepager.store.TemplateStoreGoods;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.ShopInfoEvent;
import com.evbetro.magicmall.ui.homepager.adapter.TemplateImageViewBinder;
import com.evbetro.magicmall.ui.homepager.adapter.TemplateStoreGoodsViewBinder;
import com.evbetro.magicmall.ui.homepager.adapter.TemplateWordViewBinder;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 店铺信息
 *
 */
public class StoreInfoFragment extends BaseRootFragment {

    private static final String TAG = "StoreInfoFragment";

    /**
     * Set by StoreInfoFragment_ViewBinding from R.id.normal_view and set back to null when that
     * binding is unbound.
     */
    @BindView(R.id.normal_view)
    RecyclerView recyclerView;
    private MultiTypeAdapter mAdapter;
    /**
     * Handed to the adapter by reference, so changes to this list appear only after
     * notifyDataSetChanged is called.
     */
    private List<Object> mListData;

    @BindView(R.id.store_unapproved)
    ImageView mStoreUnApproved;

    private View    notDataView;

    /**
     * The store id is stored in the arguments under "param1", so it survives fragment recreation
     * and is read again for each request.
     */
    public static StoreInfoFragment getInstance(String param1) {
        StoreInfoFragment fragment = new StoreInfoFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_info;
    }

    @Override
    protected void initView() {
        super.initView();
        Logger.t(TAG).d(" initView");
        initRecyclerView();
    }


    /**
     * Only three item classes get a binder: ImageModel, TemplateWord and TemplateStoreGoods. Each
     * template in the response is drawn by the binder registered for its runtime class.
     */
    private void initRecyclerView() {
        mListData = new ArrayList<>();
        mAdapter = new MultiTypeAdapter();


        //ImageModel 绑定
        mAdapter.register(ImageModel.class, new TemplateImageViewBinder());

        //TemplateWord绑定
        mAdapter.register(TemplateWord.class, new TemplateWordViewBinder());

        //TemplateStoreGoods绑定
        mAdapter.register(TemplateStoreGoods.class, new TemplateStoreGoodsViewBinder());
        // setItems keeps this same list object, which is why later code changes mListData in place
        // instead of assigning a new list.
        mAdapter.setItems(mListData);
        recyclerView.setAdapter(mAdapter);

    }


    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        Logger.t(TAG).d(" initEventAndData");


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This runs on every switch to visible, so coming back to this page sends the request
        // again and rebuilds the list.
        if (isVisibleToUser){
            Logger.t(TAG).d(">>>  isVisibleToUser:" + isVisibleToUser);
            String objectId = getArguments().getString("param1");
            new ProtoRequestTask<StoreInfoBean>(new GetStoreInfoTemple(_mActivity, objectId)) {
                @Override
                public void onSuccess(StoreInfoBean result) {
                    // The list is cleared before the checks, so a null or empty result leaves the
                    // page blank rather than showing the previous templates.
                    mListData.clear();
                    mAdapter.notifyDataSetChanged();
                    Logger.d("StoreInfoFragment GetStoreInfoTemple    >>>" + result);
                    if (result == null) {
                        return;
                    }
                    // The ShopInfoEvent is sent only when there are templates, and before the list
                    // is filled, so listeners get the same bean that is about to be shown.
                    if (result.templateList.size() == 0) {
                        return;
                    }
                    //发送商铺的信息
                    RxBus.getDefault().send(new ShopInfoEvent<>(result));

                    mListData.addAll(result.templateList);
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFail(DaqianResponse daqianResponse) {
                    super.onFail(daqianResponse);
                    //店铺未审核
                    if (daqianResponse.getErrorCode() == 170047){
                        Logger.t(TAG).d(">>>  daqianResponse.getErrorCode() == 170047:" );
                        // Apart from the base onFail, error code 170047 is the only failure
                        // handled here, and it makes the unapproved image visible.
                        mStoreUnApproved.setVisibility(View.VISIBLE);
                    }
                }

            }.execute();
        }

    }

    /**
     * 重新请求店铺数据
     */
    @Override
    public void reload() {
        // Same request as setUserVisibleHint, except that onSuccess here clears mListData only
        // when the response has templates to replace it with.
        super.reload();

            Logger.t(TAG).d(">>>  reload");
            String objectId = getArguments().getString("param1");
            new ProtoRequestTask<StoreInfoBean>(new GetStoreInfoTemple(_mActivity, objectId)) {
                @Override
                public void onSuccess(StoreInfoBean result) {
                    Logger.d("StoreInfoFragment GetStoreInfoTemple    >>>" + result);
                    if (result == null) {
                        return;
                    }
                    if (result.templateList.size() == 0) {
                        return;
                    }
                    //发送商铺的信息
                    RxBus.getDefault().send(new ShopInfoEvent<>(result));

                    // Because clearing waits until both checks pass, a null or empty reload
                    // response keeps the templates already on screen.
                    mListData.clear();
                    mListData.addAll(result.templateList);
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFail(DaqianResponse daqianResponse) {
                    super.onFail(daqianResponse);
                    //店铺未审核
                    if (daqianResponse.getErrorCode() == 170047){
                        Logger.t(TAG).d(">>>  daqianResponse.getErrorCode() == 170047:" );
                        mStoreUnApproved.setVisibility(View.VISIBLE);
                    }
                }

            }.execute();


    }
}
