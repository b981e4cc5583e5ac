/*
 * Declares an empty presenter and view pair on the TTAbsPresenter and TTAbstractView bases;
 * neither side adds any call of its own.
 */
package com.evbetro.magicmall.contract.shoppingcart;

import com.evbetro.magicmall.base.presenter.TTAbsPresenter;
import com.evbetro.magicmall.base.view.TTAbstractView;

public interface TTShoppingCartContract {
    interface TTPresenter extends TTAbsPresenter<TTView> {

    }

    interface TTView extends TTAbstractView {

    }
}
