/*
 * Pages through SHIPPED orders ten at a time for a view, and also runs side requests on those
 * orders: a transaction list, a logistics lookup, gift packing followed by share info, and receipt
 * confirmation. autoRefresh resets paging and stores the status, and loadMore reuses that status.
 * Both go through getPendingUsedList, which asks for page 0 or for currentPage depending on
 * isRefresh. Every request runs in a ProtoRequestTask and reports to the view's callbacks.
 * currentPage is shared by the order list and getTransactionListData, so a success in either one
 * moves the page the other asks for next.
 */
package com.evbetro.magicmall.presenter.mine;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.TTBasePresenter;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.mine.PendingUsedContract;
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

public class PendingUsedPresenter extends TTBasePresenter<PendingUsedContract.View> implements PendingUsedContract.Presenter {
    private static final String TAG = "TransactionPresenter";
    private PendingUsedContract.View view;
    private Context context;

    private boolean isRefresh = true; //是刷新还是加载 true:刷新 false:加载
    private int currentPage = 0;  //页数

    /**
     * Counts order list requests. Only the response of the latest one is used.
     */
    private int requestGeneration = 0;

    /**
     * Set by autoRefresh so that loadMore can pass the same status without the caller supplying it
     * again.
     */
    private String orderTradeStatus;

    public PendingUsedPresenter(PendingUsedContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void autoRefresh(String type) {
        isRefresh = true;
        // Resetting to 0 here means that once this refresh succeeds, the counter is 1 and the next
        // loadMore asks for page 1.
        currentPage = 0;
        this.orderTradeStatus = type;
        getPendingUsedList(orderTradeStatus);
    }

    @Override
    public void loadMore() {
        // currentPage is left as the last success set it, so this asks for the page after the last
        // one delivered.
        isRefresh = false;
        getPendingUsedList(orderTradeStatus);

    }

    @Override
    public void getPendingUsedList(String orderStatus) {
        // The number is taken before the branch, so refresh and load-more requests share one
        // sequence. For example, autoRefresh takes 1; a loadMore before its reply takes 2; the
        // reply to 1 then finds requestGeneration at 2 and is discarded.
        final int generation = ++requestGeneration;
        if (isRefresh) {
            // A refresh asks for page "0" with size "10" whatever currentPage holds.
            new ProtoRequestTask<QueryOrderInfoBean>(new QueryOrderInfoProto(context, WalletPreferences.getSession(context), "SHIPPED", "0", "10")) {
                @Override
                public void onSuccess(QueryOrderInfoBean pendingPaymentDataBean) {
                    super.onSuccess(pendingPaymentDataBean);
                    // A response to a request that a later autoRefresh or loadMore call has
                    // replaced is dropped.
                    if (generation != requestGeneration) {
                        return;
                    }
                    view.getPendingUsedListOk(pendingPaymentDataBean.content, true);
                    // After page 0 succeeds the counter goes from 0 to 1, so the next loadMore
                    // requests page 1.
                    currentPage++;
                }

                @Override
                public void onFail(DaqianResponse result) {
                    super.onFail(result);
                    view.getPendingUsedListErr(result);
                }
            }.execute();
        } else {
            // currentPage is sent as a string: with currentPage 2 this asks for page "2", and on
            // success the counter advances to 3.
            new ProtoRequestTask<QueryOrderInfoBean>(new QueryOrderInfoProto(context, WalletPreferences.getSession(context), "SHIPPED", String.valueOf(currentPage), "10")) {
                @Override
                public void onSuccess(QueryOrderInfoBean pendingPaymentDataBean) {
                    super.onSuccess(pendingPaymentDataBean);
                    if (generation != requestGeneration) {
                        return;
                    }
                    // Passes false where the refresh path passes true, so the view can tell a
                    // loaded page from a refreshed one.
                    view.getPendingUsedListOk(pendingPaymentDataBean.content, false);
                    currentPage++;
                }

                @Override
                public void onFail(DaqianResponse result) {
                    super.onFail(result);
                    view.getPendingUsedListErr(result);
                }
            }.execute();
        }

    }

    @Override
    public void getTransactionListData(String type) {
        // Uses the same currentPage as the order list and reports the current isRefresh value, so
        // the page it asks for depends on which list calls succeeded before it.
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
        // Only a success reaches the view; on failure just ProtoRequestTask's own onFail runs.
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
                // goods numbers. There is no onFail override, so a failed pack is left to
                // ProtoRequestTask's default handling.
                giveShareInfo(orderNo, goodsNo);
            }
        }.execute();
    }

    /**
     * 打包礼物后生成分享信息详情
     */
    private void giveShareInfo(String orderNo, String goodsNo) {
        // Sends the customer id alongside the session, an empty string and the fixed value
        // "PACKGOODS". A null ShareBean produces no view callback.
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
        // Built from the customer id rather than the session. position goes back to the view
        // unchanged, so the view gets back the index it passed in.
        new ProtoRequestTask<Void>(new CinfirmReceipt(context, WalletPreferences.getCustomerId(context), orderNo, goodsNo)) {
            @Override
            public void onSuccess(Void aVoid) {
                view.cinfirmReceiptOk(position);
            }
        }.execute();
    }
}
