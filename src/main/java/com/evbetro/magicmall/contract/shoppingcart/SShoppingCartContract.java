/*
 * Declares an empty presenter and view pair on the SAbsPresenter and SAbstractView bases; neither
 * side adds a call of its own.
 */
package com.evbetro.magicmall.contract.shoppingcart;

import com.evbetro.magicmall.base.presenter.SAbsPresenter;
import com.evbetro.magicmall.base.view.SAbstractView;

public interface SShoppingCartContract {
    interface SPresenter extends SAbsPresenter<SView> {

    }

    interface SView extends SAbstractView {

    }
}
