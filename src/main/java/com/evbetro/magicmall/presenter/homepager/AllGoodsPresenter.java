/*
 * Pages through the goods list of one store for a view. autoRefresh resets to page 0 and loadMore
 * moves forward one page, and both go through getAllGoodsListData. That method sends the given id
 * and the current page number as a string, then gives the returned list to the view together with
 * whether it was a refresh. The isRefresh, currentPage and mStoreId fields are the state shared
 * between these calls, and loadMore reuses the mStoreId set by an earlier autoRefresh.
 */
package com.evbetro.magicmall.presenter.homepager;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.BasePresenter;
import com.evbetro.magicmall.contract.homepager.AllGoodsContract;
import com.evbetro.magicmall.data.homepager.QueryAllGoodsData;
import com.evbetro.magicmall.model.homepager.store.TemplateStoreGoods;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * 全部商品
 */
public class AllGoodsPresenter extends BasePresenter<AllGoodsContract.View> implements AllGoodsContract.Presenter {
    private static final String TAG = "AllGoodsPresenter";

    private AllGoodsContract.View view;
    private Context context;

    //是否是刷新状态
    private boolean isRefresh = true;
    //当前加载的页数
    private int currentPage = 0;

    private String mStoreId;

    public AllGoodsPresenter(AllGoodsContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void autoRefresh(String storeId) {

        mStoreId = storeId;
        isRefresh = true;
        //默认第一页
        currentPage = 0;

        getAllGoodsListData(storeId);
        Logger.t(TAG).d(">>>  autoRefresh");
    }



    @Override
    public void getAllGoodsListData(String brandId) {
        Logger.t(TAG).d(">>>  getAllGoodsListData");
        // The flag is copied into a final local so the callbacks report the mode that was in
        // effect when this request was built, even if isRefresh changes afterwards.
        final boolean refresh = isRefresh;
        new ProtoRequestTask<List<TemplateStoreGoods>>(new QueryAllGoodsData(context, brandId, String.valueOf(currentPage))) {

            @Override
            public void onSuccess(List<TemplateStoreGoods> data) {
                view.getAllGoodsListOk(data, refresh);
            }

            @Override
            public void onFail(DaqianResponse response) {
                super.onFail(response);
                // Only a failed load-more rolls back. For example, loadMore moves page 2 to 3, the
                // request fails, and currentPage returns to 2, so the next loadMore asks for page
                // 3 again. A failed refresh stays at page 0.
                if (!refresh && currentPage > 0) {
                    currentPage = currentPage - 1;
                }
                view.getAllGoodsListErr(response);
            }
        }.execute();
    }


    @Override
    public void loadMore() {
        isRefresh = false;
        // The page number advances before the request is sent, and onFail steps it back after a failed load-more.
        currentPage = currentPage + 1;

        getAllGoodsListData(mStoreId);
        Logger.t(TAG).d(">>>  loadMore");
    }


}
