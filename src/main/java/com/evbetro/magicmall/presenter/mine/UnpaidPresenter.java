/*
 * Loads a paged list of unpaid orders for the stored session. autoRefresh and loadMore only set
 * isRefresh, and for a refresh reset currentPage, before calling getPendingPaymentListData, which
 * picks its request branch from that flag. The orderStatus argument to autoRefresh is not used in
 * any request.
 */
package com.evbetro.magicmall.presenter.mine;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.BasePresenter;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.mine.UnpaidContract;
import com.evbetro.magicmall.data.mine.QueryUnpaidList;
import com.evbetro.magicmall.model.mine.Unpaid;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.orhanobut.logger.Logger;

import java.util.List;

public class UnpaidPresenter extends BasePresenter<UnpaidContract.View> implements UnpaidContract.Presenter {
    private static final String TAG = "UnpaidPresenter";

    /**
     * Chooses the branch in getPendingPaymentListData and is read when that method runs.
     */
    private boolean isRefresh ;
    private UnpaidContract.View view;
    private Context context;
    /**
     * Next page to fetch on loadMore. It is set to 1 after a successful refresh and raised by one
     * after each successful loadMore; failures leave it as it was.
     */
    private int currentPage;

    public UnpaidPresenter(UnpaidContract.View anView, Context anContext) {
        isRefresh = true;
        currentPage = 0;
        view = anView;
        context = anContext;
    }

    @Override
    public void autoRefresh(String orderStatus) {
        isRefresh = true;
        currentPage = 0;
        getPendingPaymentListData();
    }

    @Override
    public void loadMore() {
        isRefresh = false;
        getPendingPaymentListData();
    }

    @Override
    public void getPendingPaymentListData() {
        Logger.t(TAG).d(" isRefresh: "+isRefresh+" currentPage: "+currentPage);
        if(isRefresh) {
            // A refresh always asks for page 0 and then sets currentPage to 1, whatever it held
            // before.
            new ProtoRequestTask<List<Unpaid>>(new QueryUnpaidList(context, WalletPreferences.getSession(context), "0")) {
                @Override
                public void onSuccess(List<Unpaid> list) {
                    view.getPendingPaymentListOk(list, true);
                    currentPage = 1;
                }

                @Override
                public void onFail(DaqianResponse response) {
                    super.onFail(response);
                    view.getPendingPaymentListErr(response);
                }
            }.execute(new Void[0]);

        }else{
            // The page is read when the request is built, and onSuccess increments the field as it
            // stands then. For example, currentPage 1 sends "1" and becomes 2.
            new ProtoRequestTask<List<Unpaid>>(new QueryUnpaidList(context,WalletPreferences.getSession(context), String.valueOf(currentPage))) {
                @Override
                public void onSuccess(List<Unpaid> list) {
                    view.getPendingPaymentListOk(list, false);
                    currentPage++;
                }

                @Override
                public void onFail(DaqianResponse response) {
                    super.onFail(response);
                    view.getPendingPaymentListErr(response);
                }
            }.execute(new Void[0]);
        }
    }
}
