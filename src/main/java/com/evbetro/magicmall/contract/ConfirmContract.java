/*
 * Pairs an order confirmation view with its presenter. The presenter takes a user id, the cart
 * items, or store and price values passed as strings, and the outcome of an order check returns
 * through checkGenerateOrderOk or checkGenerateOrderErr.
 */
package com.evbetro.magicmall.contract;

import com.evbetro.magicmall.base.presenter.AbsPresenter;
import com.evbetro.magicmall.base.view.AbstractView;
import com.evbetro.magicmall.model.mine.address.QueryAddressInfoBean;
import com.evbetro.magicmall.model.mine.cartopt.GetShoppingCartsResultBean;
import com.evbetro.magicmall.network.base.DaqianResponse;

import java.util.List;

public interface ConfirmContract {

    interface Presenter extends AbsPresenter<ConfirmContract.View> {

        void getAddressList(String userId);

        void checkGenerateOrder(List<GetShoppingCartsResultBean> cartsResultBeans);

        void getSearchInfo(String storeType,String storeId,String userId,String totalPrice,String deliveryFee);
    }

    interface View extends AbstractView {

        void getAddressListInfoOk(QueryAddressInfoBean bean);

        /**
         * A failed check hands the view the whole DaqianResponse, while a passing one delivers
         * only a String.
         */
        void checkGenerateOrderErr(DaqianResponse result);

        void checkGenerateOrderOk(String result);

    }
}
