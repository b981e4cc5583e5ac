/*
 * Pairs a View and a Presenter for an account screen that handles account log-off and also an
 * address list. The Presenter is typed on this View through TTAbsPresenter. Results come back
 * through View callbacks ending in Ok, which carry result beans, or Err, which carry a
 * DaqianResponse.
 */
package com.evbetro.magicmall.contract.mine;

import com.evbetro.magicmall.base.presenter.TTAbsPresenter;
import com.evbetro.magicmall.base.view.TTAbstractView;
import com.evbetro.magicmall.model.mine.LogOffBean;
import com.evbetro.magicmall.model.mine.address.QueryAddressInfoBean;
import com.evbetro.magicmall.network.base.DaqianResponse;

public interface AccountSecrityContract {

    interface View extends TTAbstractView {
        void LogOffSecOk(LogOffBean queryOrderInfoItemBeanList);

        void LogOffSecErr(DaqianResponse response);

        /**
         * Despite its name, this callback receives a QueryAddressInfoBean, the same type
         * MineAddressContract uses for its address list.
         */
        void getTransactionListOk(QueryAddressInfoBean queryOrderInfoItemBeanList, boolean isRefresh);

        void getTransactionListErr(DaqianResponse response);
    }

    interface Presenter extends TTAbsPresenter<View> {
        /**
         * 账户注销
         */
        void LogOffSec();

        void getTransactionListData(String type);

        void autoRefresh(String type);

        void loadMore();

        /**
         * Needs both the address id and the user id; no separate delete callback is declared on
         * the View.
         */
        void delAddressItem(String addressId, String user_id);
    }
}
