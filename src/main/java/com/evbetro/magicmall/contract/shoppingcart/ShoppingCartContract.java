/*
 * Declares an empty presenter and view pair on the AbsPresenter and AbstractView bases; neither
 * side adds any call.
 */
package com.evbetro.magicmall.contract.shoppingcart;

import com.evbetro.magicmall.base.presenter.AbsPresenter;
import com.evbetro.magicmall.base.view.AbstractView;

public interface ShoppingCartContract {
    interface Presenter extends AbsPresenter<View> {

    }

    interface View extends AbstractView {

    }
}
