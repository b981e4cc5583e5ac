/*
 * Declares an empty TTView and TTPresenter pair, so a screen can sit on the TT base without any
 * extra callbacks or requests.
 */
package com.evbetro.magicmall.contract.mine;

import com.evbetro.magicmall.base.presenter.TTAbsPresenter;
import com.evbetro.magicmall.base.view.TTAbstractView;

public interface TTMineContract {
    interface TTView extends TTAbstractView {

    }

    interface TTPresenter extends TTAbsPresenter<TTView> {

    }
}
