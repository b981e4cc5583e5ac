/*
 * Sends the confirm-order screen's network requests and reports their results to the view given at
 * construction. Each method builds a proto request from the stored context and wraps it in an
 * anonymous ProtoRequestTask. Its onSuccess and onFail callbacks route the outcome, and execute()
 * starts it, so results reach the view later instead of being returned. The address and
 * order-check requests read the session from WalletPreferences when they are built.
 */
package com.evbetro.magicmall.presenter.pay;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.BasePresenter;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.ConfirmContract;
import com.evbetro.magicmall.data.mine.NewQueryAddressInfoProto;
import com.evbetro.magicmall.data.shoppingcart.CheckGenerateOrderProto;
import com.evbetro.magicmall.data.store.GoodsCorrelationProto;
import com.evbetro.magicmall.model.mine.address.QueryAddressInfoBean;
import com.evbetro.magicmall.model.mine.cartopt.GetShoppingCartsResultBean;
import com.evbetro.magicmall.model.search.SearchInfoBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.orhanobut.logger.Logger;

import java.util.List;

public class ConfirmOrderPresenter extends BasePresenter<ConfirmContract.View> implements ConfirmContract.Presenter {

    /**
     * Kept so the anonymous task callbacks can reach the view after a request finishes.
     */
    private ConfirmContract.View view;
    private Context context;
    private static final String TAG = "StoreBaseInfoPresenter";

    public ConfirmOrderPresenter(ConfirmContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    private String mStoreId;
    private boolean isRefresh = true;
    private int currentPage = 0;

    @Override
    public void getSearchInfo(String correlationType, String goodsVague, String page, String pageSize, String sortCode) {
        // Every argument passes straight through as a string, so paging and sorting are whatever
        // the caller supplies.
        new ProtoRequestTask<SearchInfoBean>(new GoodsCorrelationProto(context, correlationType, goodsVague, page, pageSize, sortCode)) {
            @Override
            public void onSuccess(SearchInfoBean storeBaseInfoBean) {
            }

            // A failure first goes to the task's own onFail and is then logged under TAG, and the
            // view gets no callback.
            @Override
            public void onFail(DaqianResponse daqianResponse) {
                super.onFail(daqianResponse);
                Logger.t(TAG).d(" getSearchInfo onFail");
            }
        }.execute();
    }

    @Override
    public void getAddressList(String appToken) {
        // The session is read from WalletPreferences when the request is built, and the query asks
        // for page "0" with a page size of "20", so only that first page is requested.
        new ProtoRequestTask<QueryAddressInfoBean>(new NewQueryAddressInfoProto(context, WalletPreferences.getSession(context), "0", "20")) {
            @Override
            public void onSuccess(QueryAddressInfoBean data) {
                super.onSuccess(data);
                view.getAddressListInfoOk(data);
            }

            @Override
            public void onFail(DaqianResponse daqianResponse) {
                super.onFail(daqianResponse);
            }
        }.execute();
    }

    @Override
    public void checkGenerateOrder(List<GetShoppingCartsResultBean> data) {
        // Sends the given cart entries with the current session. checkGenerateOrderOk receives the
        // returned string, and on failure checkGenerateOrderErr receives the response directly,
        // without the task's base onFail being called first.
        new ProtoRequestTask<String>(new CheckGenerateOrderProto(context, WalletPreferences.getSession(context), data)) {
            @Override
            public void onSuccess(String o) {
                view.checkGenerateOrderOk(o);
            }

            @Override
            public void onFail(DaqianResponse daqianResponse) {
                view.checkGenerateOrderErr(daqianResponse);
            }
        }.execute();
    }
}
