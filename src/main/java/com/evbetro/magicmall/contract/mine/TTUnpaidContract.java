/*
 * Defines the pending-payment list on the TT base. The View receives the whole QueryOrderInfoBean
 * with an isRefresh flag, whereas UnpaidContract hands over a List of Unpaid. Failures arrive as a
 * DaqianResponse.
 */
package com.evbetro.magicmall.contract.mine;

import com.evbetro.magicmall.base.presenter.TTAbsPresenter;
import com.evbetro.magicmall.base.view.TTAbstractView;
import com.evbetro.magicmall.model.order.QueryOrderInfoBean;
import com.evbetro.magicmall.network.base.DaqianResponse;

public interface TTUnpaidContract {
    interface TTView extends TTAbstractView {
        void getPendingPaymentListOk(QueryOrderInfoBean queryOrderInfoItemBeanList, boolean isRefresh);

        void getPendingPaymentListErr(DaqianResponse response);
    }

    interface TTPresenter extends TTAbsPresenter<TTView> {
        /**
         * Takes no type argument, while autoRefresh takes one.
         */
        void getPendingPaymentListData();

        void autoRefresh(String type);

        void loadMore();
    }
}
