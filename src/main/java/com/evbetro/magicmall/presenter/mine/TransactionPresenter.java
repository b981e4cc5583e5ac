/*
 * Drives a paged list of transactions filtered by a trade status, plus actions on single items.
 * autoRefresh resets to page 0 and stores the status, and loadMore reuses that stored status, so
 * autoRefresh must run first for loadMore to send a filter. Each successful page moves currentPage
 * one past the page that was sent. packGift chains into giveShareInfo, while logistics lookup and
 * receipt confirmation are single requests reported through the view.
 */
package com.evbetro.magicmall.presenter.mine;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.BasePresenter;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.mine.TransactionContract;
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

public class TransactionPresenter extends BasePresenter<TransactionContract.View> implements TransactionContract.Presenter {
    private static final String TAG = "TransactionPresenter";

    /**
     * True for the first page after autoRefresh and false for later pages. It is passed to the
     * view with each page so the two cases can be told apart.
     */
    private boolean isRefresh ;
    private TransactionContract.View view;
    private Context context;
    /**
     * Next page number to request, zero-based. It is 0 after construction or autoRefresh, then
     * page + 1 after each successful load. A failed load leaves it unchanged, so the next loadMore
     * asks for the same page again.
     */
    private int currentPage;
    /**
     * Null until autoRefresh runs. loadMore sends whatever value is stored here.
     */
    private String orderTradeStatus;

    public TransactionPresenter(TransactionContract.View anView, Context anContext) {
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
                // Set from the snapshot rather than incremented. A refresh sends page 0 and leaves
                // 1, then loadMore sends 1 and leaves 2. The log line above prints the value from
                // before this update.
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
        // Failure goes to the base onFail only, and the view gets no error callback here.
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
        // Step one of two: on success the same goodNo and voucherCode are handed to giveShareInfo.
        // A failure ends the chain without any call to the view.
        new ProtoRequestTask<Void>(new PackGift(context, WalletPreferences.getSession(context), goodNo, GiftTypeEnum.PACK_GIFT.getValue(), voucherCode)) {
            @Override
            public void onSuccess(Void aVoid) {
                giveShareInfo(goodNo, voucherCode);
            }
        }.execute(new Void[0]);
    }

    /**
     * Step two of packGift. It asks for share data with the customer id, an empty string and the
     * fixed PACKGOODS tag. A null result is dropped, so the view hears only about a non-null
     * ShareBean.
     */
    private void giveShareInfo(String goodNo, String voucherCode) {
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
        // Uses customer id, not session. The position is not sent in the request; it is only
        // echoed back to the view on success.
        new ProtoRequestTask<Void>(new CinfirmReceipt(context, WalletPreferences.getCustomerId(context),orderNo,poNo)) {
            @Override
            public void onSuccess(Void aVoid) {
                view.cinfirmReceiptOk(posiotion);
            }
        }.execute(new Void[0]);
    }

}
