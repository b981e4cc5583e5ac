/*
 * Runs one goods search with paging and sorting chosen by the caller, and passes a successful
 * result to the view's getSearchInfoOk. The request is built from the stored context and started
 * asynchronously through ProtoRequestTask, so nothing is returned to the caller.
 */
package com.evbetro.magicmall.presenter.search;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.BasePresenter;
import com.evbetro.magicmall.contract.serach.SearchContract;
import com.evbetro.magicmall.data.store.GoodsCorrelationProto;
import com.evbetro.magicmall.model.search.SearchInfoBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.orhanobut.logger.Logger;

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {

    private SearchContract.View view;
    private Context context;
    private static final String TAG = "StoreBaseInfoPresenter";

    public SearchPresenter(SearchContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    private String mStoreId;
    private boolean isRefresh = true;
    private int currentPage = 0;

    @Override
    public void getSearchInfo(String correlationType, String goodsVague, String page, String pageSize, String sortCode) {
        // All five arguments go to GoodsCorrelationProto unchanged, and this method keeps no
        // paging state between calls.
        new ProtoRequestTask<SearchInfoBean>(new GoodsCorrelationProto(context, correlationType, goodsVague, page, pageSize, sortCode)) {
            @Override
            public void onSuccess(SearchInfoBean storeBaseInfoBean) {
                view.getSearchInfoOk(storeBaseInfoBean);
            }

            // On failure the base onFail runs and the error is logged under TAG, and the view gets
            // no callback.
            @Override
            public void onFail(DaqianResponse daqianResponse) {
                super.onFail(daqianResponse);
                Logger.t(TAG).d(" getSearchInfo onFail");
            }
        }.execute();
    }
}
