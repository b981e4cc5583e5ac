/*
 * Loads store recommendation data for the view through four independent requests. Each request is
 * a ProtoRequestTask whose callbacks hand the result or the failure straight to the view.
 * autoRefresh and loadMore set isRefresh, keep the status string and call getTransactionListData.
 * The same flag is passed with every success callback, including those for the store info and the
 * recommendation list, so it reflects whichever of autoRefresh or loadMore ran last.
 */
package com.evbetro.magicmall.presenter.store;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.TTBasePresenter;
import com.evbetro.magicmall.contract.store.StoreRecommendContract;
import com.evbetro.magicmall.data.homepager.GetStoreInfoTemple;
import com.evbetro.magicmall.data.store.GetStoreRecommendProto;
import com.evbetro.magicmall.data.store.StoreRecommendProto;
import com.evbetro.magicmall.model.homepager.store.RecommendBean;
import com.evbetro.magicmall.model.homepager.store.StoreInfoBean;
import com.evbetro.magicmall.model.store.StroeRecommendItemBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.orhanobut.logger.Logger;

import java.util.List;

public class StoreRecommendPresenter extends TTBasePresenter<StoreRecommendContract.View>
    implements StoreRecommendContract.Presenter
{
    private final static String TAG = "TransactionPresenter";
    private StoreRecommendContract.View view;
    private Context context;
    /**
     * Defaults to true, so store-info and recommendation results that arrive before any loadMore
     * are reported to the view as refreshes.
     */
    private boolean isRefresh = true;
    private int currentPage = 0;
    /**
     * Kept by autoRefresh for loadMore; it is null until autoRefresh runs, and in that case it is
     * sent as null.
     */
    private String orderTradeStatus;

    public StoreRecommendPresenter(StoreRecommendContract.View view, Context context)
    {
        this.view = view;
        this.context = context;
    }

    @Override public void autoRefresh(String orderTradeStatus)
    {
        isRefresh = true;
        currentPage = 0;
        this.orderTradeStatus = orderTradeStatus;
        getTransactionListData(this.orderTradeStatus);
    }

    @Override public void loadMore()
    {
        isRefresh = false;
        // The request carries only the status string and no page value, so a load-more sends the
        // same request as the last refresh; only the flag passed to the view differs.
        getTransactionListData(orderTradeStatus);
    }

    @Override public void getTransactionListData(String orderTradeStatus)
    {
        new ProtoRequestTask<List<StroeRecommendItemBean>>(new StoreRecommendProto(context, orderTradeStatus)) {
            @Override
            public void onSuccess(List<StroeRecommendItemBean> data) {
                // Unlike the other callbacks here, this one runs the base onSuccess before
                // forwarding the list.
                super.onSuccess(data);
                view.getTransactionListOk(data, isRefresh);

            }

            @Override
            public void onFail(DaqianResponse daqianResponse) {
                super.onFail(daqianResponse);
                view.getTransactionListErr(daqianResponse);

            }
        }.execute();
    }

    @Override
    public void getRecommendListData(String storeId)
    {
        // Fetches the recommendation list for one store and hands the RecommendBean to
        // getRecommendListOk.
        new ProtoRequestTask<RecommendBean>(new GetStoreRecommendProto(context, storeId)) {
            @Override
            public void onSuccess(RecommendBean data) {
                view.getRecommendListOk(data, isRefresh);
                Logger.d("TransactionPresenter GetStoreInfoTemple    >>>");
            }
            @Override
            public void onFail(DaqianResponse daqianResponse) {
                super.onFail(daqianResponse);

                if (daqianResponse.getErrorCode() == 170047){
                    Logger.t("TransactionPresenter").d(">>>  daqianResponse.getErrorCode() == 170047:");

                }
                // Failures of this request and of getRecommendData both go to getRecommendErr, so
                // the view receives the same callback whichever request failed.
                view.getRecommendErr(daqianResponse);
            }
        }.execute();
    }

    @Override
    public void getRecommendData(String storeId)
    {
        // Fetches the store's info by id; the result is delivered through getRecommendOk rather
        // than a store-info callback.
        new ProtoRequestTask<StoreInfoBean>(new GetStoreInfoTemple(context, storeId)) {
            @Override
            public void onSuccess(StoreInfoBean data) {
                // The concatenation logs the bean through its toString.
                Logger.d("TransactionPresenter GetStoreInfoTemple    >>>" + data);

                view.getRecommendOk(data, isRefresh);
            }
            @Override
            public void onFail(DaqianResponse daqianResponse) {
                super.onFail(daqianResponse);
                view.getRecommendErr(daqianResponse);

            }
        }.execute();
    }
}
