/*
 * Presenter for the account-security screen that sends a log-off request and loads pages of
 * address data for its view. autoRefresh and loadMore set the paging state (isRefresh,
 * currentPage) and then call getTransactionListData, whose request reads that state. Results and
 * errors come back through callbacks on the view passed to the constructor.
 */
package com.evbetro.magicmall.ui.mine.presenter;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.TTBasePresenter;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.mine.AccountSecrityContract;
import com.evbetro.magicmall.data.mine.LogOffSecProto;
import com.evbetro.magicmall.data.mine.NewQueryAddressInfoProto;
import com.evbetro.magicmall.model.mine.LogOffBean;
import com.evbetro.magicmall.model.mine.address.QueryAddressInfoBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.LogOffProtoRequestTask;
import com.evbetro.magicmall.network.base.ProtoRequestTask;

public class AccountSecrityPresenter extends TTBasePresenter<AccountSecrityContract.View> implements AccountSecrityContract.Presenter {

    private final static String TAG = "TransactionPresenter";

    private AccountSecrityContract.View view;

    /**
     * True after autoRefresh and false after loadMore. Its value when a request starts is handed
     * to the view along with that request's result.
     */
    private boolean isRefresh = true;

    private int currentPage = 0;

    private Context context;

    private String orderTradeStatus;   ///  获取当前订单类型

    public AccountSecrityPresenter(AccountSecrityContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void autoRefresh(String orderTradeStatus) {
        isRefresh = true;
        // Pages count from zero. For example, autoRefresh requests page 0, and two loadMore calls
        // after it request pages 1 and 2.
        currentPage = 0;
        this.orderTradeStatus = orderTradeStatus;
        getTransactionListData(this.orderTradeStatus);
    }

    @Override
    public void loadMore() {
        isRefresh = false;
        currentPage++;
        getTransactionListData(orderTradeStatus);
    }

    @Override
    public void LogOffSec() {
        // The log-off request carries the stored session. Success and failure each reach their own
        // view callback after the task's own handling.
        new LogOffProtoRequestTask<LogOffBean>(new LogOffSecProto(context, WalletPreferences.getSession(context))) {
            @Override
            public void onSuccess(LogOffBean result) {
                super.onSuccess(result);
                view.LogOffSecOk(result);
            }

            @Override
            public void onFail(DaqianResponse result) {
                super.onFail(result);
                view.LogOffSecErr(result);
            }
        }.execute();
    }

    @Override
    public void getTransactionListData(String orderTradeStatus) {
        // Copied into a final local so the callback reports the flag as it was when this request
        // started. This holds even if another refresh or loadMore changes isRefresh before the
        // response arrives.
        final boolean refresh = isRefresh;
        // The page number and the fixed page size of 20 are sent as strings.
        new ProtoRequestTask<QueryAddressInfoBean>(new NewQueryAddressInfoProto(context, WalletPreferences.getSession(context), String.valueOf(currentPage), "20")) {
            @Override
            public void onSuccess(QueryAddressInfoBean result) {
                super.onSuccess(result);
                view.getTransactionListOk(result, refresh);
            }

            @Override
            public void onFail(DaqianResponse result) {
                super.onFail(result);
                view.getTransactionListErr(result);
            }
        }.execute();
    }

    @Override
    public void delAddressItem(String addressId, String type) {

    }

}
