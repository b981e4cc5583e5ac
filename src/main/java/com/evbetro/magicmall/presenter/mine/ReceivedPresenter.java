/*
 * Pages through RECEIVED orders ten at a time for a view, and runs the same side requests:
 * transaction list, logistics, gift packing followed by share info, and receipt confirmation.
 * autoRefresh stores the status and resets paging, and loadMore continues from currentPage. Both
 * end in getReceivedListData, which chooses page 0 or currentPage by isRefresh. currentPage is
 * also read and advanced by getTransactionListData, so the two lists move one shared counter.
 */
package com.evbetro.magicmall.presenter.mine;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.TTBasePresenter;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.mine.PendingReceivedContract;
import com.evbetro.magicmall.data.mine.CinfirmReceipt;
import com.evbetro.magicmall.data.mine.GiveShareInfo;
import com.evbetro.magicmall.data.mine.PackGift;
import com.evbetro.magicmall.data.mine.QueryLogisticsList;
import com.evbetro.magicmall.data.mine.QueryTransactionList;
import com.evbetro.magicmall.data.mine.order.QueryOrderInfoProto;
import com.evbetro.magicmall.model.mine.GiftTypeEnum;
import com.evbetro.magicmall.model.mine.Logistics;
import com.evbetro.magicmall.model.mine.ShareBean;
import com.evbetro.magicmall.model.mine.Transaction;
import com.evbetro.magicmall.model.order.QueryOrderInfoBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.orhanobut.logger.Logger;

import java.util.List;

public class ReceivedPresenter extends TTBasePresenter<PendingReceivedContract.View> implements PendingReceivedContract.Presenter {
    private static final String TAG = "TransactionPresenter";
    private PendingReceivedContract.View view;
    private Context context;

    private boolean isRefresh = true; //是刷新还是加载 true:刷新 false:加载
    private int currentPage = 0;  //页数

    /**
     * Remembered from autoRefresh so that loadMore can repeat the same status.
     */
    private String orderTradeStatus;

    public ReceivedPresenter(PendingReceivedContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void autoRefresh(String type) {
        isRefresh = true;
        // Reset so that a refresh starts the paging over.
        currentPage = 0;
        this.orderTradeStatus = type;
        getReceivedListData(orderTradeStatus);
    }

    @Override
    public void loadMore() {
        // Keeps currentPage as the last success left it, so paging continues where it stopped.
        isRefresh = false;
        getReceivedListData(orderTradeStatus);

    }

    @Override
    public void getReceivedListData(String orderStatus) {
        // Requests here are not numbered or compared, so if a refresh and a load more overlap,
        // each reply reaches the view in the order it arrives.
        if (isRefresh) {
            // A refresh always asks for page "0" with size "10".
            new ProtoRequestTask<QueryOrderInfoBean>(new QueryOrderInfoProto(context, WalletPreferences.getSession(context), "RECEIVED", "0", "10")) {
                @Override
                public void onSuccess(QueryOrderInfoBean pendingPaymentDataBean) {
                    super.onSuccess(pendingPaymentDataBean);
                    view.getReceivedListOk(pendingPaymentDataBean.content, true);
                    // Assigning 1 rather than incrementing makes the next load more ask for page 1
                    // after any successful refresh, whatever currentPage held before.
                    currentPage = 1;
                }

                @Override
                public void onFail(DaqianResponse result) {
                    super.onFail(result);
                    view.getReceivedListErr(result);
                }
            }.execute();
        } else {
            // With currentPage 1 this asks for page "1" and advances to 2 on success, so
            // successive load mores walk 1, 2, 3. A failure leaves the counter as it was, so the
            // next call asks for the same page again.
            new ProtoRequestTask<QueryOrderInfoBean>(new QueryOrderInfoProto(context, WalletPreferences.getSession(context), "RECEIVED", String.valueOf(currentPage), "10")) {
                @Override
                public void onSuccess(QueryOrderInfoBean pendingPaymentDataBean) {
                    super.onSuccess(pendingPaymentDataBean);
                    view.getReceivedListOk(pendingPaymentDataBean.content, false);
                    currentPage++;
                }

                @Override
                public void onFail(DaqianResponse result) {
                    super.onFail(result);
                    view.getReceivedListErr(result);
                }
            }.execute();
        }

    }

    @Override
    public void getTransactionListData(String type) {
        // Reads and advances the same currentPage as the order list and reports the current
        // isRefresh, so its page depends on the calls that came before it.
        new ProtoRequestTask<List<Transaction>>(new QueryTransactionList(context, WalletPreferences.getSession(context), String.valueOf(currentPage), type)) {
            @Override
            public void onSuccess(List<Transaction> userBalance) {
                view.getTransactionListOk(userBalance, isRefresh);
                Logger.t(TAG).d(">>> getTransactionListData  currentPage:" + currentPage);
                currentPage++;
            }

            @Override
            public void onFail(DaqianResponse result) {
                super.onFail(result);
                view.getTransactionListErr(result);
            }
        }.execute();

    }

    @Override
    public void getLogistics(String logisticsCode) {
        Logger.d(TAG + " logisticsCode:" + logisticsCode);
        // Only a success reaches the view through getLogisticsOk; on failure just the base onFail
        // runs.
        new ProtoRequestTask<Logistics>(new QueryLogisticsList(context, WalletPreferences.getSession(context), logisticsCode)) {

            @Override
            public void onSuccess(Logistics logistics) {
                Logger.d(TAG + " logistics:" + logistics);
                view.getLogisticsOk(logistics);
            }

            @Override
            public void onFail(DaqianResponse result) {
                super.onFail(result);
            }
        }.execute();
    }

    @Override
    public void packGift(String orderNo, String goodsNo) {

        new ProtoRequestTask<Void>(new PackGift(context, WalletPreferences.getSession(context), orderNo, GiftTypeEnum.PACK_GIFT.getValue(), goodsNo)) {
            @Override
            public void onSuccess(Void nullData) {
                // Share info is requested only after packing succeeds, with the same order and
                // goods numbers. With no onFail override, a failed pack is left to
                // ProtoRequestTask's default.
                giveShareInfo(orderNo, goodsNo);
            }
        }.execute();
    }

    /**
     * 打包礼物后生成分享信息详情
     */
    private void giveShareInfo(String orderNo, String goodsNo) {
        // Sends the customer id with the session, an empty string and the fixed value "PACKGOODS".
        // A null ShareBean reaches no view callback.
        new ProtoRequestTask<ShareBean>(new GiveShareInfo(context, WalletPreferences.getSession(context), WalletPreferences.getCustomerId(context), orderNo, "", "PACKGOODS", goodsNo)) {
            @Override
            public void onSuccess(ShareBean shareBean) {
                if (shareBean != null) {
                    view.giveShareInfoOk(shareBean);
                }
            }
        }.execute();
    }

    @Override
    public void cinfirmReceipt(String orderNo, String goodsNo, int position) {
        // Uses the customer id instead of the session. On success position is passed back
        // unchanged, so the view receives the index it supplied.
        new ProtoRequestTask<Void>(new CinfirmReceipt(context, WalletPreferences.getCustomerId(context), orderNo, goodsNo)) {
            @Override
            public void onSuccess(Void aVoid) {
                view.cinfirmReceiptOk(position);
            }
        }.execute();
    }
}
