/*
 * Declares the cart presenter and view pair on the AbsPresenter base: the presenter loads the cart
 * list, deletes entries through three separate calls and changes one entry's number. Each of these
 * five operations answers through its own OK and Err pair on the view, and only the list load
 * hands back data.
 */
package com.evbetro.magicmall.contract.shoppingcart;

import com.evbetro.magicmall.base.presenter.AbsPresenter;
import com.evbetro.magicmall.base.view.AbstractView;
import com.evbetro.magicmall.model.mine.cartopt.GetShoppingCartsBean;
import com.evbetro.magicmall.network.base.DaqianResponse;

public interface ActShoppingCartContract {
    interface Presenter extends AbsPresenter<View> {
        void getShoppingCartList();
        void delCartGoods(String[] cartId);
        void delCartNoPaidGoods(String[] cartId);
        /**
         * Its array parameter is named goodsId, while the other two delete calls take cartId
         * values.
         */
        void delSwipeCartGoods(String[] goodsId);
        void modifyCartNumber(String cartId, int number);
    }

    interface View extends AbstractView {
        void getShoppingCartListOk(GetShoppingCartsBean responseBean);
        void getShoppingCartListErr(DaqianResponse response);

        /**
         * Delete and modify successes carry no payload, so any updated cart contents have to come
         * from another call such as getShoppingCartList.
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
