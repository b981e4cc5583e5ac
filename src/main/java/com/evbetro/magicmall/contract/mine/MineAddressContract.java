/*
 * Defines the address list screen. The Presenter loads, refreshes, pages through and deletes
 * addresses. The View receives the whole QueryAddressInfoBean with an isRefresh flag, or a
 * DaqianResponse on failure.
 */
package com.evbetro.magicmall.contract.mine;

import com.evbetro.magicmall.base.presenter.TTAbsPresenter;
import com.evbetro.magicmall.base.view.TTAbstractView;
import com.evbetro.magicmall.model.mine.address.QueryAddressInfoBean;
import com.evbetro.magicmall.network.base.DaqianResponse;

public interface MineAddressContract {

    interface View extends TTAbstractView {
        void getTransactionListOk(QueryAddressInfoBean queryOrderInfoItemBeanList, boolean isRefresh);

        void getTransactionListErr(DaqianResponse response);
    }

    interface Presenter extends TTAbsPresenter<View> {
        void getTransactionListData(String type);

        void autoRefresh(String type);

        void loadMore();

        /**
         * Takes the address id and the user id as separate Strings, in that order.
         */
        void delAddressItem(String addressId, String user_id);
    }
}
