/*
 * Presenter for the address list that pages through the user's addresses and hands each page to
 * its view. autoRefresh resets to page 0 and loadMore advances one page. Both then call
 * getTransactionListData, which builds the request from the current page and the stored session.
 */
package com.evbetro.magicmall.ui.mine.presenter;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.TTBasePresenter;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.mine.MineAddressContract;
import com.evbetro.magicmall.data.mine.NewQueryAddressInfoProto;
import com.evbetro.magicmall.model.mine.address.QueryAddressInfoBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;

public class MineAddressPresenter extends TTBasePresenter<MineAddressContract.View> implements MineAddressContract.Presenter {

    private final static String TAG = "TransactionPresenter";

    private MineAddressContract.View view;

    private boolean isRefresh = true;

    private int currentPage = 0;

    private Context context;

    private String orderTradeStatus;   ///  获取当前订单类型

    public MineAddressPresenter(MineAddressContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void autoRefresh(String orderTradeStatus) {
        isRefresh = true;
        currentPage = 0;
        // Remembered so that later loadMore calls reuse the same value.
        this.orderTradeStatus = orderTradeStatus;
        getTransactionListData(this.orderTradeStatus);
    }

    @Override
    public void loadMore() {
        isRefresh = false;
        // Incremented before the request, so the first loadMore after a refresh asks for page 1.
        currentPage++;
        getTransactionListData(orderTradeStatus);
    }

    @Override
    public void getTransactionListData(String orderTradeStatus) {
        // Copied into a final local so the callback reports the refresh flag from request time,
        // not whatever a newer call has set since.
        final boolean refresh = isRefresh;
        new ProtoRequestTask<QueryAddressInfoBean>(new NewQueryAddressInfoProto(context, WalletPreferences.getSession(context), String.valueOf(currentPage), "20")) {
            @Override
            public void onSuccess(QueryAddressInfoBean result) {
                super.onSuccess(result);
                view.getTransactionListOk(result,refresh);
            }

            @Override
            public void onFail(DaqianResponse result) {
                // The task's own failure handling runs first, then the view receives the error
                // response.
                super.onFail(result);
                view.getTransactionListErr(result);
            }
        }.execute();
    }

    @Override
    public void delAddressItem(String addressId, String type) {

    }


}
