/*
 * Declares the cart presenter and view pair on the SAbsPresenter base: the presenter loads the
 * cart list, deletes entries through three calls that all take cart id arrays, and changes one
 * entry's number. Each of these five operations answers through its own OK and Err pair, and only
 * the list load returns data.
 */
package com.evbetro.magicmall.contract.shoppingcart;

import com.evbetro.magicmall.base.presenter.SAbsPresenter;
import com.evbetro.magicmall.base.view.SAbstractView;
import com.evbetro.magicmall.model.mine.cartopt.GetShoppingCartsBean;
import com.evbetro.magicmall.network.base.DaqianResponse;

public interface SecondShoppingCartContract {
    interface SPresenter extends SAbsPresenter<SView> {
        void getShoppingCartList();
        void delCartGoods(String[] cartId);
        void delCartNoPaidGoods(String[] cartId);
        /**
         * Unlike the same call in ActShoppingCartContract, this swipe delete takes cart ids rather
         * than goods ids.
         */
        void delSwipeCartGoods(String[] cartId);
        void modifyCartNumber(String cartId, int number);
    }

    interface SView extends SAbstractView {
        void getShoppingCartListOk(GetShoppingCartsBean responseBean);
        void getShoppingCartListErr(DaqianResponse response);

        /**
         * Success callbacks here carry no payload, so a view wanting updated cart contents has to
         * request the list again.
         */
        void delCartGoodsOK();
        void delCartGoodsErr(DaqianResponse response);

        void delCartNoPaidGoodsOK();
        void delCartNoPaidGoodsErr(DaqianResponse response);

        void delSwipeCartGoodsOK();
        void delSwipeCartGoodsErr(DaqianResponse response);

        void modifyCartNumberOK();
        void modifyCartNumberErr(DaqianResponse response);
    }
}
