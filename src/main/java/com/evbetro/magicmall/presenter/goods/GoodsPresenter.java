/*
 * Sends goods-detail actions for the signed-in session: loading one item's details, recording a
 * cheerful entry, adding or cancelling a collection, and setting a cart quantity. Each method
 * builds a request proto with the session from WalletPreferences and runs it in a
 * ProtoRequestTask, so the call returns before any result and the outcome arrives through
 * callbacks. Only getGoodInfo reports both success and failure to the view. The two collection
 * methods report success only, and addCheerful and modifyCartNumber send nothing back to the view.
 */
package com.evbetro.magicmall.presenter.goods;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.BasePresenter;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.goods.GoodsContract;
import com.evbetro.magicmall.data.homepager.GetGoodsInfoGoodsProto;
import com.evbetro.magicmall.data.shoppingcart.EditCartCountProto;
import com.evbetro.magicmall.data.store.NewAddCollectionsProto;
import com.evbetro.magicmall.data.store.NewCancelCollectionsProto;
import com.evbetro.magicmall.data.store.step.NewCheerfulProto;
import com.evbetro.magicmall.model.homepager.goods.NewGoodsDetails;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.orhanobut.logger.Logger;

public class GoodsPresenter  extends BasePresenter<GoodsContract.View> implements GoodsContract.Presenter {

    private static final String TAG = "StoreBaseInfoPresenter";

    /**
     * View that receives the results of the callbacks; it is set once in the constructor.
     */
    private GoodsContract.View view;

    private Context context;

    private String mStoreId;

    // 是刷新还是加载更多
    private boolean isRefresh = true;


    private int currentPage = 0;//当前页码从0开始

    public GoodsPresenter(GoodsContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * goodsId  objectId
     */
    @Override
    public void addCheerful(String goodsId, String hotLevel, String cheerfulType,String ceerfulValue) {

        // The view gets no result either way. Success goes to the base handler, and a failure goes
        // to the base handler and is logged.
        new ProtoRequestTask<Void>(new NewCheerfulProto(context,WalletPreferences.getSession(context), goodsId,hotLevel,  cheerfulType,  ceerfulValue)) {

            @Override
            public void onSuccess(Void data) {
                super.onSuccess(data);
            }

            @Override
            public void onFail(DaqianResponse error) {
                super.onFail(error);

                Logger.t(TAG).d("  getStoreBaseInfo onFail");

            }

        }.execute();
    }

    @Override
    public void getGoodInfo(String goodId) {

        // Both outcomes reach the view: details through getGoodInfoOk and the error through
        // getGoodInfoErr after base failure handling.
        new ProtoRequestTask<NewGoodsDetails>(new GetGoodsInfoGoodsProto(context, WalletPreferences.getSession(context), goodId )){

            @Override
            public void onSuccess(NewGoodsDetails data) {
                view.getGoodInfoOk(data);

            }

            @Override
            public void onFail(DaqianResponse error) {
                super.onFail(error);
                view.getGoodInfoErr(error);
            }

        }.execute();

    }

    @Override
    public void addCollections(String goodsId, String hotLevel, String cheerfulType, String ceerfulValue) {
        // Takes the same four arguments as addCheerful but uses the add-collection proto. Only
        // success is passed to the view, through addCollectionsOk.
        new ProtoRequestTask<Void>(new NewAddCollectionsProto(context,WalletPreferences.getSession(context),  goodsId, hotLevel,  cheerfulType,  ceerfulValue)) {
            @Override
            public void onSuccess(Void data) {
                super.onSuccess(data);
                view.addCollectionsOk();

            }

            @Override
            public void onFail(DaqianResponse error) {
                // On failure the view is not called; the error is handled by the base class and
                // logged.
                super.onFail(error);

                Logger.t(TAG).d("  getStoreBaseInfo onFail");

            }

        }.execute();
    }

    @Override
    public void cancelCollections(String goodsId, String hotLevel, String cheerfulType, String ceerfulValue) {
        // Matches addCollections but sends the cancel proto, and success calls
        // cancelCollectionsOk.
        new ProtoRequestTask<Void>(new NewCancelCollectionsProto(context,WalletPreferences.getSession(context),  goodsId, hotLevel,  cheerfulType,  ceerfulValue)) {
            @Override
            public void onSuccess(Void data) {
                super.onSuccess(data);
                view.cancelCollectionsOk();
            }

            @Override
            public void onFail(DaqianResponse error) {
                // As with adding, a failed cancel reaches only the base handler and the log, not
                // the view.
                super.onFail(error);

                Logger.t(TAG).d("  getStoreBaseInfo onFail");

            }

        }.execute();
    }

    @Override
    public void modifyCartNumber(String goodsId,int qty) {
        // qty goes to the proto as an int with the goods id and session. The view is not called on
        // success or failure.
        new ProtoRequestTask<Void>(new EditCartCountProto(context,WalletPreferences.getSession(context), goodsId,qty)){
            @Override
            public void onSuccess(Void data) {

            }
            @Override
            public void onFail(DaqianResponse error) {
                super.onFail(error);
            }
        }.execute();
    }
}
