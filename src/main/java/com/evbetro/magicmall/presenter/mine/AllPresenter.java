/*
 * Drives an order screen: a paged transaction list, logistics lookup, packing a goods item as a
 * gift and then fetching its share info, and confirming receipt of an order. autoRefresh stores
 * the status filter and resets paging, and loadMore reuses the stored filter; both feed
 * getTransactionListData through the shared isRefresh and currentPage fields. getAllListData pages
 * a separate order query over the same two fields. Share info is requested only from the pack
 * request's success callback, so packing must succeed first.
 */
package com.evbetro.magicmall.presenter.mine;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.TTBasePresenter;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.mine.AllContract;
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

public class AllPresenter extends TTBasePresenter<AllContract.View> implements AllContract.Presenter {
    private AllContract.View view;
    private Context context;
    private boolean isRefresh = true;
    private int currentPage = 0;
    private static final String TAG = "AllPresenter";
    /**
     * Set only by autoRefresh, so it is null until the first refresh, and loadMore reuses whatever
     * was stored last.
     */
    private String orderTradeStatus;

    public AllPresenter(AllContract.View view, Context context) {
        this.view = view;
        this.context = context;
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

    @Override
    public void getAllListData(String orderTradeStatus) {
        if (isRefresh) {
            // First page of orders with the NEW status, ten per page; currentPage is not sent
            // here, so page 0 is requested whatever its value.
            new ProtoRequestTask<QueryOrderInfoBean>(new QueryOrderInfoProto(context, WalletPreferences.getSession(context), "NEW", "0", "10")) {
                @Override
                public void onSuccess(QueryOrderInfoBean bean) {
                    super.onSuccess(bean);
                    // isRefresh is read when the answer arrives, so a loadMore or autoRefresh
                    // called while this request is in flight decides whether the view replaces or
                    // appends.
                    view.getAllListOk(bean.content, isRefresh);
                    currentPage++;
                }

                @Override
                public void onFail(DaqianResponse response) {
                    super.onFail(response);
                    view.getAllListErr(response);
                }
            }.execute();
        } else {
            new ProtoRequestTask<QueryOrderInfoBean>(new QueryOrderInfoProto(context, WalletPreferences.getSession(context), "NEW", String.valueOf(currentPage), "10")) {
                @Override
                public void onSuccess(QueryOrderInfoBean bean) {
                    super.onSuccess(bean);
                    view.getAllListOk(bean.content, isRefresh);
                    currentPage++;
                }

                @Override
                public void onFail(DaqianResponse response) {
                    super.onFail(response);
                    view.getAllListErr(response);
                }
            }.execute();
        }

    }

    @Override
    public void getTransactionListData(String orderTradeStatus) {
        // Mode and page are captured at send time so the response is used as a replacement or an
        // append according to the call that sent it, not to later flag changes.
        final boolean refresh = isRefresh;
        final int page = currentPage;
        new ProtoRequestTask<List<Transaction>>(new QueryTransactionList(context, WalletPreferences.getSession(context), String.valueOf(page), orderTradeStatus)) {
            @Override
            public void onSuccess(List<Transaction> list) {
                view.getTransactionListOk(list, refresh);
                Logger.t(TAG).d(">>> getTransactionListData  currentPage:" + page);
                // Set from the captured page rather than incremented: a refresh sends 0 and sets
                // 1, then loadMore sends 1 and sets 2.
                currentPage = page + 1;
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

            // Only the base handler runs on failure; the view gets no logistics error callback.
            @Override
            public void onFail(DaqianResponse response) {
                super.onFail(response);
            }
        }.execute();
    }

    @Override
    public void packGift(String goodsNo, final String token) {
        new ProtoRequestTask<Void>(new PackGift(context, WalletPreferences.getSession(context), goodsNo, GiftTypeEnum.PACK_GIFT.getValue(), token)) {

            @Override
            public void onSuccess(Void aVoid) {
                // Share info is requested only after packing succeeds, with the same goods number
                // and token; a failed pack sends nothing further.
                giveShareInfo(goodsNo, token);
            }
        }.execute();
    }

    private void giveShareInfo(String goodsNo, String token) {
        // This request carries the customer id as well as the session, with PACKGOODS as its kind;
        // a null reply is dropped without telling the view.
        new ProtoRequestTask<ShareBean>(new GiveShareInfo(context, WalletPreferences.getSession(context), WalletPreferences.getCustomerId(context), goodsNo, "", "PACKGOODS", token)) {

            @Override
            public void onSuccess(ShareBean shareBean) {
                if (shareBean != null) {
                    view.giveShareInfoOk(shareBean);
                }
            }
        }.execute();
    }

    @Override
    public void cinfirmReceipt(String orderNo, String receiptNo, final int position) {
        // position is handed back unchanged so the view knows which list entry was confirmed; no
        // failure callback reaches the view.
        new ProtoRequestTask<Void>(new CinfirmReceipt(context, WalletPreferences.getCustomerId(context), orderNo, receiptNo)) {
            @Override
            public void onSuccess(Void data) {
                view.cinfirmReceiptOk(position);
            }
        }.execute();
    }


}
