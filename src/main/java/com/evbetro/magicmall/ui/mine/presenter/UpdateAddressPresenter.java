/*
 * Presenter for the address-edit screen that sends save, delete and fetch requests for one
 * address, each tagged with the stored session. Each method starts its own request task, with no
 * state shared between them. Successes call the matching view method. Failed saves and deletes
 * only go through the task's default failure handling, and the view gets no callback for them.
 */
package com.evbetro.magicmall.ui.mine.presenter;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.TTBasePresenter;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.data.mine.NewDeleteAddressInfoProto;
import com.evbetro.magicmall.data.mine.NewEditAddressInfoProto;
import com.evbetro.magicmall.data.mine.order.GetAddressInfoProto;
import com.evbetro.magicmall.model.mine.address.QueryAddressInfoItemBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.ui.mine.contract.UpdateAddressContract;

public class UpdateAddressPresenter extends TTBasePresenter<UpdateAddressContract.View> implements UpdateAddressContract.Presenter {

    private final static String TAG = "TransactionPresenter";

    private UpdateAddressContract.View view;

    private boolean isRefresh = true;

    private int currentPage = 0;

    private Context context;

    private String orderTradeStatus;   ///  获取当前订单类型


    public UpdateAddressPresenter(UpdateAddressContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }


    @Override
    public void getTransactionListData(QueryAddressInfoItemBean addressItemBean) {
        // Every field of addressItemBean is read here, so the bean must be non-null. The Void
        // result type means a successful save carries no data back.
        new ProtoRequestTask<Void>(new NewEditAddressInfoProto(context, WalletPreferences.getSession(context), addressItemBean.province, addressItemBean.city, addressItemBean.district, addressItemBean.address, addressItemBean.addressId, addressItemBean.isDefault, addressItemBean.contactNum, addressItemBean.receiver)) {
            @Override
            public void onSuccess(Void result) {
                super.onSuccess(result);
                // Signals only that the save succeeded; the edited values are not returned.
                view.getUpdateAddressOk();
            }

            @Override
            public void onFail(DaqianResponse result) {
                super.onFail(result);
            }
        }.execute();
    }

    @Override
    public void deleteAddress(String addressId) {
        // Deleting needs only the address id. On success the view is told, with no payload.
        new ProtoRequestTask<Void>(new NewDeleteAddressInfoProto(context, WalletPreferences.getSession(context), addressId)) {
            @Override
            public void onSuccess(Void result) {
                super.onSuccess(result);
                view.deleteAddressOk();
            }

            @Override
            public void onFail(DaqianResponse result) {
                super.onFail(result);
            }
        }.execute();
    }

    @Override
    public void getAddressInfo(String addressId) {
        // Fetches one address as a QueryAddressInfoItemBean, the same type the save request reads
        // its fields from. A fetched item can therefore be edited and passed back to
        // getTransactionListData.
        new ProtoRequestTask<QueryAddressInfoItemBean>(new GetAddressInfoProto(context, WalletPreferences.getSession(context), addressId)) {
            @Override
            public void onSuccess(QueryAddressInfoItemBean result) {
                super.onSuccess(result);
                view.getAddressInfoOk(result);
            }

            @Override
            public void onFail(DaqianResponse result) {
                super.onFail(result);
                // Unlike save and delete, a failed fetch is reported to the view together with the
                // error response.
                view.getAddressInfoErr(result);
            }
        }.execute();
    }

}
