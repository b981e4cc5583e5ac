/*
 * Pages through transactions filtered by a trade status and offers per-item actions, reporting
 * every result to a TransferredContract view. autoRefresh stores the status and restarts at page
 * 0, and later loadMore calls reuse that status with the next page. Each success sets currentPage
 * to one past the page sent, and failures leave it alone. packGift runs a second request,
 * giveShareInfo, only after its own success.
 */
package com.evbetro.magicmall.presenter.mine;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.TTBasePresenter;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.mine.TransferredContract;
import com.evbetro.magicmall.data.mine.CinfirmReceipt;
import com.evbetro.magicmall.data.mine.GiveShareInfo;
import com.evbetro.magicmall.data.mine.PackGift;
import com.evbetro.magicmall.data.mine.QueryLogisticsList;
import com.evbetro.magicmall.data.mine.QueryTransactionList;
import com.evbetro.magicmall.model.mine.GiftTypeEnum;
import com.evbetro.magicmall.model.mine.Logistics;
import com.evbetro.magicmall.model.mine.ShareBean;
import com.evbetro.magicmall.model.mine.Transaction;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.orhanobut.logger.Logger;

import java.util.List;

public class TransferredPresenter extends TTBasePresenter<TransferredContract.View> implements TransferredContract.Presenter {
    private static final String TAG = "TransactionPresenter";

    /**
     * Chosen by autoRefresh (true) or loadMore (false) and copied into each request at build time,
     * then handed back with the page.
     */
    private boolean isRefresh ;
    private TransferredContract.View view;
    private Context context;
    /**
     * Zero-based page to fetch next. It is reset to 0 by autoRefresh and becomes page + 1 after a
     * successful load.
     */
    private int currentPage;
    /**
     * Stays null until autoRefresh stores it. Every loadMore reuses it.
     */
    private String orderTradeStatus;

    public TransferredPresenter(TransferredContract.View anView, Context anContext) {
        isRefresh = true;
        currentPage = 0;
        view = anView;
        context = anContext;
    }

    @Override
    public void autoRefresh(String orderTradeStatus) {
        isRefresh = true;
        currentPage = 0;
        this.orderTradeStatus = orderTradeStatus;
        getTransactionListData(this.orderTradeStatus);
    }

    @Override
    public void loadMore() {
        isRefresh = false;
        getTransactionListData(orderTradeStatus);
    }

    /**
     * currentPage and isRefresh are taken when the request is built, so a call made while another
     * is in flight cannot turn this answer into another kind of page.
     */
    @Override
    public void getTransactionListData(String orderTradeStatus) {
        final boolean refresh = isRefresh;
        final int page = currentPage;
        new ProtoRequestTask<List<Transaction>>(new QueryTransactionList(context,WalletPreferences.getSession(context), String.valueOf(page),orderTradeStatus)) {
            @Override
            public void onSuccess(List<Transaction> list) {
                view.getTransactionListOk(list, refresh);
                Logger.t(TAG).d(">>> getTransactionListData  currentPage:"+currentPage);
                // Computed from the page that was sent, so a second answer for the same page sets
                // the same value instead of skipping one. For example, page 2 leaves 3 either way.
                // The log above shows the old value.
                currentPage = page + 1;
            }

            @Override
            public void onFail(DaqianResponse response) {
                super.onFail(response);
                view.getTransactionListErr(response);
            }
        }.execute(new Void[0]);
    }

    @Override
    public void getLogistics(String logisticsCode) {
        Logger.d("TransactionPresenter logisticsCode:"+logisticsCode);
        // The code is logged before the request. Only a success reaches the view; failure stops at
        // the base onFail.
        new ProtoRequestTask<Logistics>(new QueryLogisticsList(context,WalletPreferences.getSession(context),logisticsCode)) {
            @Override
            public void onSuccess(Logistics logistics) {
                Logger.d("TransactionPresenter logistics:"+logistics);
                view.getLogisticsOk(logistics);
            }

            @Override
            public void onFail(DaqianResponse response) {
                super.onFail(response);
            }
        }.execute(new Void[0]);
    }

    @Override
    public void packGift(final String goodNo, final String voucherCode) {
        // The gift type comes from GiftTypeEnum.PACK_GIFT. goodNo and voucherCode are final
        // because the success callback passes them on to giveShareInfo.
        new ProtoRequestTask<Void>(new PackGift(context, WalletPreferences.getSession(context), goodNo, GiftTypeEnum.PACK_GIFT.getValue(), voucherCode)) {
            @Override
            public void onSuccess(Void aVoid) {
                giveShareInfo(goodNo, voucherCode);
            }
        }.execute(new Void[0]);
    }

    private void giveShareInfo(String goodNo, String voucherCode) {
        // Needs both session and customer id, plus the fixed PACKGOODS tag and an empty string. A
        // null ShareBean produces no view call.
        new ProtoRequestTask<ShareBean>(new GiveShareInfo(context, WalletPreferences.getSession(context),
                WalletPreferences.getCustomerId(context), goodNo, "", "PACKGOODS",voucherCode)) {
            @Override
            public void onSuccess(ShareBean shareBean) {
                if (shareBean != null) {
                    view.giveShareInfoOk(shareBean);
                }
            }
        }.execute(new Void[0]);
    }

    @Override
    public void cinfirmReceipt(String orderNo, String poNo,int posiotion) {
        // Sends customer id, order number and poNo. The position never leaves the device and is
        // returned to the view on success only.
        new ProtoRequestTask<Void>(new CinfirmReceipt(context, WalletPreferences.getCustomerId(context),orderNo,poNo)) {
            @Override
            public void onSuccess(Void aVoid) {
                view.cinfirmReceiptOk(posiotion);
            }
        }.execute(new Void[0]);
    }

}
