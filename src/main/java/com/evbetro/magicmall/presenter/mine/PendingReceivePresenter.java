/*
 * Pages the session's orders that are in the SHIPPING state, ten per page, and also handles a
 * transaction list, logistics lookup, gift packing with share info, and confirming receipt.
 * autoRefresh and loadMore set isRefresh and call getPendingReceiveListData, which chooses the
 * first page or the next page at send time. refreshCount counts successful refreshes. Each
 * load-more remembers the count it was sent under and drops its answer if a refresh has succeeded
 * since, so a page from an older list is not appended to a newer one. getTransactionListData
 * shares currentPage with the order paging.
 */
package com.evbetro.magicmall.presenter.mine;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.TTBasePresenter;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.mine.PendingReceiveContract;
import com.evbetro.magicmall.data.mine.GiveShareInfo;
import com.evbetro.magicmall.data.mine.OrderConfirmReceipt;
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

public class PendingReceivePresenter extends TTBasePresenter<PendingReceiveContract.View> implements PendingReceiveContract.Presenter {
    private PendingReceiveContract.View view;
    private Context context;
    private boolean isRefresh = true;
    private int currentPage = 0;
    private static final String TAG = "TransactionPresenter";
    private String orderTradeStatus;
    /**
     * Raised only when a refresh succeeds; load-more responses compare against it to detect a
     * newer list.
     */
    private int refreshCount = 0;

    public PendingReceivePresenter(PendingReceiveContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void autoRefresh(String orderTradeStatus) {
        isRefresh = true;
        currentPage = 0;
        this.orderTradeStatus = orderTradeStatus;
        getPendingReceiveListData(this.orderTradeStatus);
    }

    @Override
    public void loadMore() {
        isRefresh = false;
        getPendingReceiveListData(orderTradeStatus);

    }

    @Override
    public void getPendingReceiveListData(String orderTradeStatus) {
        if (isRefresh) {
            new ProtoRequestTask<QueryOrderInfoBean>(new QueryOrderInfoProto(context, WalletPreferences.getSession(context), "SHIPPING", "0", "10")) {
                @Override
                public void onSuccess(QueryOrderInfoBean bean) {
                    super.onSuccess(bean);
                    // This response always replaces the list, whatever isRefresh is when it arrives.
                    refreshCount++;
                    view.getPendingReceiveListOk(bean.content,true);
                    currentPage = 1;
                }

                @Override
                public void onFail(DaqianResponse response) {
                    super.onFail(response);
                    view.getPendingReceiveListErr(response);
                }
            }.execute();
        } else {
            // Example: a refresh succeeds, leaving currentPage 1 and refreshCount 1. loadMore
            // sends page 1 with sentRefreshCount 1, then another refresh succeeds, making
            // refreshCount 2 and currentPage 1 again. The late page-1 answer sees 1 != 2 and
            // returns without touching the view or currentPage.
            final int sentRefreshCount = refreshCount;
            new ProtoRequestTask<QueryOrderInfoBean>(new QueryOrderInfoProto(context, WalletPreferences.getSession(context), "SHIPPING", String.valueOf(currentPage), "10")) {
                @Override
                public void onSuccess(QueryOrderInfoBean bean) {
                    super.onSuccess(bean);
                    if (sentRefreshCount != refreshCount) {
                        return;
                    }
                    view.getPendingReceiveListOk(bean.content,false);
                    currentPage++;
                }

                @Override
                public void onFail(DaqianResponse response) {
                    // A failure is still reported even if a refresh has succeeded since this
                    // request was sent.
                    super.onFail(response);
                    view.getPendingReceiveListErr(response);
                }
            }.execute();
        }

    }

    @Override
    public void getTransactionListData(String orderTradeStatus) {
        // Unlike the order paging, currentPage and isRefresh are read live: the page at send time
        // and the mode at arrival. Success advances the same currentPage that the order list uses.
        new ProtoRequestTask<List<Transaction>>(new QueryTransactionList(context, WalletPreferences.getSession(context), String.valueOf(currentPage), orderTradeStatus)) {
            @Override
            public void onSuccess(List<Transaction> list) {
                view.getTransactionListOk(list, isRefresh);
                Logger.t(TAG).d(">>> getTransactionListData  currentPage:" + currentPage);
                currentPage++;
            }

            @Override
            public void onFail(DaqianResponse response) {
                super.onFail(response);
                view.getTransactionListErr(response);
            }
        }.execute();
    }

    @Override
    public void getLogistics(String logisticsCode) {
        Logger.d(TAG + " logisticsCode:" + logisticsCode);
        new ProtoRequestTask<Logistics>(new QueryLogisticsList(context, WalletPreferences.getSession(context), logisticsCode)) {
            @Override
            public void onSuccess(Logistics logistics) {
                Logger.d(TAG + " logistics:" + logistics);
                view.getLogisticsOk(logistics);
            }

            @Override
            public void onFail(DaqianResponse response) {
                // Only the base failure handling runs; the view has no logistics error callback
                // here.
                super.onFail(response);
            }
        }.execute();
    }

    @Override
    public void packGift(String goodsNo, final String token) {
        new ProtoRequestTask<Void>(new PackGift(context, WalletPreferences.getSession(context), goodsNo, GiftTypeEnum.PACK_GIFT.getValue(), token)) {

            @Override
            public void onSuccess(Void aVoid) {
                // Share info is fetched only after packing succeeds, reusing the goods number and
                // token.
                giveShareInfo(goodsNo, token);
            }
        }.execute();
    }

    private void giveShareInfo(String goodsNo, String token) {
        new ProtoRequestTask<ShareBean>(new GiveShareInfo(context, WalletPreferences.getSession(context), WalletPreferences.getCustomerId(context), goodsNo, "", "PACKGOODS", token)) {

            @Override
            public void onSuccess(ShareBean shareBean) {
                // A null share reply is dropped silently.
                if (shareBean != null) {
                    view.giveShareInfoOk(shareBean);
                }
            }
        }.execute();
    }

    /**
     * 待收货—确认收货
     */
    @Override
    public void confirmReceipt(Context context, String orderNo) {
        // Confirms receipt for a pending-receipt order. The request carries the customer id and
        // order number, with no receipt number or session, and it is built with the context
        // argument rather than the field.
        new ProtoRequestTask<Void>(new OrderConfirmReceipt(context, WalletPreferences.getCustomerId(context), orderNo)) {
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
