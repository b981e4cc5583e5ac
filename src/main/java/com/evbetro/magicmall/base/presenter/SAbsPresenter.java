/*
 * Same attach and detach presenter contract, but its view must extend SAbstractView.
 */
package com.evbetro.magicmall.base.presenter;

import com.evbetro.magicmall.base.view.SAbstractView;

public interface SAbsPresenter<T extends SAbstractView> {
    void attachView(T view);
    void detachView();
}
