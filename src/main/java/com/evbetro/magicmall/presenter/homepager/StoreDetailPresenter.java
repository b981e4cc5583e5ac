/*
 * Handles a store detail view's requests: loading the store's base info and adding or cancelling a
 * collection. Each method builds a request from the stored context and the session currently held
 * in WalletPreferences, then runs it through ProtoRequestTask. On success it forwards the result
 * or a confirmation to the view. On failure it calls super.onFail and logs. The calls are
 * independent, since no method reads the paging or store fields.
 */
package com.evbetro.magicmall.presenter.homepager;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.BasePresenter;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.homepager.StoreDetailContract;
import com.evbetro.magicmall.data.homepager.GetStoreBaseInfo;
import com.evbetro.magicmall.data.store.NewAddCollectionsProto;
import com.evbetro.magicmall.data.store.NewCancelCollectionsProto;
import com.evbetro.magicmall.model.homepager.StoreBaseInfoBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.orhanobut.logger.Logger;

/**
 * 店铺信息:包括基础信息和推荐商品
 */
public class StoreDetailPresenter extends BasePresenter<StoreDetailContract.View> implements StoreDetailContract.Presenter {
    private static final String TAG = "StoreBaseInfoPresenter";

    private StoreDetailContract.View view;
    private Context context;

    //是否是刷新状态
    private boolean isRefresh = true;
    //当前加载的页数
    private int currentPage = 0;

    private String mStoreId;


    public StoreDetailPresenter(StoreDetailContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }


    @Override
    public void getStoreBaseInfo(String storeId) {
        // storeId goes only into this request and is not saved in mStoreId, so each call must
        // supply the id again.
        new ProtoRequestTask<StoreBaseInfoBean>(new GetStoreBaseInfo(context, storeId, WalletPreferences.getSession(context))) {

            @Override
            public void onSuccess(StoreBaseInfoBean storeBaseInfoBean) {
                view.getStoreBaseInfoOk(storeBaseInfoBean);
                Logger.t(TAG).d("  getStoreBaseInfo onSuccess");
            }

            @Override
            public void onFail(DaqianResponse response) {
                // There is no view callback on failure, so the view keeps whatever it showed
                // before the call.
                super.onFail(response);
                Logger.t(TAG).d("  getStoreBaseInfo onFail");
            }
        }.execute();
    }


    /**
     * 收藏
     *
     * @param session      口令
     * @param merchantId   商户ID
     * @param objectId     关注的对象ID，如文章ID，店铺ID
     * @param objectImgUrl 对象图片URL
     */
    @Override
    public void addCollections(String session, String merchantId, String objectId, String objectImgUrl) {
        // The request carries the session from WalletPreferences, then the caller's session
        // argument, followed by the merchant id, object id and image URL.
        new ProtoRequestTask<Void>(new NewAddCollectionsProto(context, WalletPreferences.getSession(context), session, merchantId, objectId, objectImgUrl)) {

            @Override
            public void onSuccess(Void v) {
                super.onSuccess(v);
                view.addCollectionsOk();
            }

            @Override
            public void onFail(DaqianResponse response) {
                super.onFail(response);
                Logger.t(TAG).d("  getStoreBaseInfo onFail");
            }
        }.execute();
    }

    /**
     * 取消收藏
     *
     * @param session      口令
     * @param merchantId   商户ID
     * @param objectId     关注的对象ID，如文章ID，店鋪ID
     * @param objectImgUrl 对象图片URL
     */
    @Override
    public void cancelCollections(String session, String merchantId, String objectId, String objectImgUrl) {
        // Takes the same four arguments as addCollections, so a view toggling a collection can
        // pass identical values to either method.
        new ProtoRequestTask<Void>(new NewCancelCollectionsProto(context, WalletPreferences.getSession(context), session, merchantId, objectId, objectImgUrl)) {

            @Override
            public void onSuccess(Void v) {
                super.onSuccess(v);
                // cancelCollectionsOk fires only after a successful response, and a failed cancel
                // never reaches the view from this presenter.
                view.cancelCollectionsOk();

            }

            @Override
            public void onFail(DaqianResponse response) {
                super.onFail(response);
                Logger.t(TAG).d("  getStoreBaseInfo onFail");
            }
        }.execute();

    }
}
