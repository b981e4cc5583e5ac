/*
 * Loads the gift list page by page for a status filter and hands each page to the view with a flag
 * that says whether to replace or append. autoRefresh stores the filter, resets paging to page 0
 * and loads; loadMore reuses the stored filter and continues from currentPage.
 */
package com.evbetro.magicmall.presenter.mine;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.BasePresenter;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.mine.GiftContract;
import com.evbetro.magicmall.data.mine.QueryGiftList;
import com.evbetro.magicmall.model.mine.GiftList;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;

public class GiftPresenter extends BasePresenter<GiftContract.View> implements GiftContract.Presenter {
    private GiftContract.View view;
    private Context context;
    private boolean isRefresh = true;
    private int currentPage = 0;
    private String orderTradeStatus;

    public GiftPresenter(GiftContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void getGiftListData(String orderTradeStatus) {
        // Taken now: a refresh answer must not be appended because a load-more began meanwhile.
        final boolean refresh = isRefresh;
        // The page is captured together with the mode, so the request and the later currentPage
        // update refer to the same page.
        final int page = currentPage;
        new ProtoRequestTask<GiftList>(new QueryGiftList(context, WalletPreferences.getSession(context), String.valueOf(page), orderTradeStatus)) {
            @Override
            public void onSuccess(GiftList list) {
                // currentPage moves only on success: page 0 sets 1, and page 1 sets 2. A failure
                // leaves it unchanged, so a retry asks for the same page.
                currentPage = page + 1;
                view.getGiftListOk(list, refresh);
            }

            @Override
            public void onFail(DaqianResponse response) {
                super.onFail(response);
                view.getGiftListErr(response);
            }
        }.execute();
    }

    @Override
    public void autoRefresh(String orderTradeStatus) {
        isRefresh = true;
        currentPage = 0;
        this.orderTradeStatus = orderTradeStatus;
        getGiftListData(this.orderTradeStatus);
    }

    @Override
    public void loadMore() {
        isRefresh = false;
        getGiftListData(orderTradeStatus);
    }
}
