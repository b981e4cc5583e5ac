/*
 * Declares an empty presenter and view pair on the TAbsPresenter and TAbstractView bases; neither
 * side adds any call of its own.
 */
package com.evbetro.magicmall.contract.shoppingcart;

import com.evbetro.magicmall.base.presenter.TAbsPresenter;
import com.evbetro.magicmall.base.view.TAbstractView;

public interface TShoppingCartContract {
    interface Presenter extends TAbsPresenter<View> {

    }

    interface View extends TAbstractView {

    }
}
