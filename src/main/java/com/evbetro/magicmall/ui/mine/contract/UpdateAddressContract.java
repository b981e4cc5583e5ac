/*
 * Declares the MVP pair for the address-edit screen: the presenter loads, updates or deletes an
 * address by its book id, and reports back through the matching View callbacks.
 */
package com.evbetro.magicmall.ui.mine.contract;

import com.evbetro.magicmall.base.presenter.TTAbsPresenter;
import com.evbetro.magicmall.base.view.TTAbstractView;
import com.evbetro.magicmall.model.mine.address.QueryAddressInfoItemBean;
import com.evbetro.magicmall.network.base.DaqianResponse;

public interface UpdateAddressContract {

    /**
     * Each load or delete request ends in either an Ok or an Err callback. Update reports only
     * success.
     */
    interface View extends TTAbstractView {
        void getAddressInfoOk(QueryAddressInfoItemBean response);
        void getAddressInfoErr(DaqianResponse response);
        void getUpdateAddressOk();
        void deleteAddressOk();
        void deleteAddressErr();
    }


    //MVP中的P层的基类接口
    interface Presenter extends TTAbsPresenter<View> {
        void getTransactionListData(QueryAddressInfoItemBean params);
        void getAddressInfo(String addrBookId);
        void deleteAddress(String addrBookId);
    }
}
