/*
 * Loads the order list for the stored session ten records per page, and lets the user confirm
 * receipt of an order, reporting each outcome to the view. autoRefresh and loadMore only set the
 * shared isRefresh flag and, for a refresh, reset currentPage. Both then call getAllOrderListData,
 * which picks the first page or the next page from that flag at send time. currentPage moves only
 * when a page arrives, so after any success it names the next page to request.
 */
package com.evbetro.magicmall.presenter.mine;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.TTBasePresenter;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.mine.AllOrderContract;
import com.evbetro.magicmall.data.mine.CinfirmReceipt;
import com.evbetro.magicmall.data.mine.order.QueryOrderInfoProto;
import com.evbetro.magicmall.model.order.QueryOrderInfoBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.orhanobut.logger.Logger;

public class AllOrderPresenter extends TTBasePresenter<AllOrderContract.TTView> implements AllOrderContract.TTPresenter {
    private AllOrderContract.TTView view;
    private Context context;
    /**
     * True until loadMore runs, so a direct getAllOrderListData call before any refresh fetches
     * the first page.
     */
    private boolean isRefresh = true;
    private int currentPage = 0;
    private static final String TAG = "UnpaidPresenter";


    public AllOrderPresenter(AllOrderContract.TTView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void autoRefresh(String orderTradeStatus) {
        isRefresh = true;
        currentPage = 0;
        getAllOrderListData();
    }

    @Override
    public void loadMore() {
        isRefresh = false;
        getAllOrderListData();

    }

    @Override
    public void getAllOrderListData() {
        Logger.t(TAG).d(" isRefresh: " + isRefresh + " currentPage: " + currentPage);
        if (isRefresh) {
            new ProtoRequestTask<QueryOrderInfoBean>(new QueryOrderInfoProto(context, WalletPreferences.getSession(context), "", "0", "10")) {
                @Override
                public void onSuccess(QueryOrderInfoBean bean) {
                    super.onSuccess(bean);
                    // The view gets the mode this request was sent with, and paging resumes after
                    // page 0.
                    view.getAllOrderListOk(bean.content,true);
                    currentPage = 1;
                }

                @Override
                public void onFail(DaqianResponse response) {
                    super.onFail(response);
                    view.getAllOrderListErr(response);
                }
            }.execute();
        } else {
            // Sends currentPage as read now. After a refresh it is 1, and each successful
            // load-more raises it, so pages 1, 2, 3 follow in order; a failed page leaves
            // currentPage unchanged, so calling loadMore again repeats that page.
            new ProtoRequestTask<QueryOrderInfoBean>(new QueryOrderInfoProto(context, WalletPreferences.getSession(context), "", String.valueOf(currentPage), "10")) {
                @Override
                public void onSuccess(QueryOrderInfoBean bean) {
                    super.onSuccess(bean);
                    view.getAllOrderListOk(bean.content,false);
                    currentPage++;
                }

                @Override
                public void onFail(DaqianResponse response) {
                    super.onFail(response);
                    view.getAllOrderListErr(response);
                }
            }.execute();
        }

    }

    @Override
    public void confirmReceipt(Context context, String orderNo, String receiptNo) {
        // The request carries the customer id plus the order and receipt numbers rather than the
        // session, and it is built with the context argument, not the field.
        new ProtoRequestTask<Void>(new CinfirmReceipt(context, WalletPreferences.getCustomerId(context), orderNo, receiptNo)) {
            @Override
            public void onSuccess(Void data) {
                view.confirmReceiptOk();
            }

            @Override
            public void onFail(DaqianResponse response) {
                super.onFail(response);
                view.confirmReceiptErr(response);
            }
        }.execute();
    }


}
