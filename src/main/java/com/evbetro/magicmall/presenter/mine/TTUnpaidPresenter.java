/*
 * Pages through NEW orders ten at a time for a view. autoRefresh resets to page 0, and loadMore
 * continues from currentPage; both go through getPendingPaymentListData, which picks the request
 * by isRefresh. The refreshing flag is set when a refresh request starts and cleared when it
 * succeeds or fails. loadMore returns without requesting while that flag is set.
 */
package com.evbetro.magicmall.presenter.mine;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.TTBasePresenter;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.mine.TTUnpaidContract;
import com.evbetro.magicmall.data.mine.order.QueryOrderInfoProto;
import com.evbetro.magicmall.model.order.QueryOrderInfoBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.orhanobut.logger.Logger;

public class TTUnpaidPresenter extends TTBasePresenter<TTUnpaidContract.TTView> implements TTUnpaidContract.TTPresenter {
    private static final String TAG = "UnpaidPresenter";
    private TTUnpaidContract.TTView view;
    private Context context;
    private boolean isRefresh = true; //是刷新还是加载 true:刷新 false:加载
    private int currentPage = 0;  //页数
    /**
     * True only between the start of a refresh request and its success or failure callback.
     */
    private boolean refreshing = false;

    public TTUnpaidPresenter(TTUnpaidContract.TTView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void autoRefresh(String type) {
        isRefresh = true;
        // The type argument is neither stored nor sent. This method does not check refreshing.
        currentPage = 0;
        getPendingPaymentListData();
    }

    @Override
    public void loadMore() {
        // While a refresh is pending, currentPage is already 0, so a load more now would request
        // page "0" a second time; returning here avoids that.
        if (refreshing) {
            return;
        }
        isRefresh = false;
        getPendingPaymentListData();
    }

    @Override
    public void getPendingPaymentListData() {
        Logger.t(TAG).d(" isRefresh: " + isRefresh + " currentPage: " + currentPage);
        if (isRefresh) { //刷新
            refreshing = true;
            new ProtoRequestTask<QueryOrderInfoBean>(new QueryOrderInfoProto(context, WalletPreferences.getSession(context), "NEW", "0", "10")) {
                @Override
                public void onSuccess(QueryOrderInfoBean pendingPaymentDataBean) {
                    super.onSuccess(pendingPaymentDataBean);
                    // The whole bean is passed, not only its content, and it always replaces the
                    // list.
                    refreshing = false;
                    view.getPendingPaymentListOk(pendingPaymentDataBean, true);
                    // Setting 1 once page 0 arrives makes the next load more ask for page "1".
                    currentPage = 1;
                }

                @Override
                public void onFail(DaqianResponse result) {
                    super.onFail(result);
                    // Clearing the flag on failure as well lets loadMore run again after a failed
                    // refresh. currentPage stays 0 then, so that load more requests page "0".
                    refreshing = false;
                    view.getPendingPaymentListErr(result);
                }
            }.execute();
        } else {  //加载更多
            // Load more leaves refreshing alone. With currentPage 3 it requests page "3" and moves
            // to 4 on success; a failure leaves the page unchanged, so the next call asks for it
            // again.
            new ProtoRequestTask<QueryOrderInfoBean>(new QueryOrderInfoProto(context, WalletPreferences.getSession(context), "NEW", String.valueOf(currentPage), "10")) {
                @Override
                public void onSuccess(QueryOrderInfoBean pendingPaymentDataBean) {
                    super.onSuccess(pendingPaymentDataBean);
                    view.getPendingPaymentListOk(pendingPaymentDataBean, false);
                    currentPage++;
                }

                @Override
                public void onFail(DaqianResponse result) {
                    super.onFail(result);
                    view.getPendingPaymentListErr(result);
                }
            }.execute();
        }
    }
}
