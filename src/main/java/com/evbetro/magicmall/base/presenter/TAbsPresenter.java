/*
 * Same attach and detach presenter contract, restricted to views extending TAbstractView.
 */
package com.evbetro.magicmall.base.presenter;

import com.evbetro.magicmall.base.view.TAbstractView;

public interface TAbsPresenter<T extends TAbstractView> {
    void attachView(T view);
    void detachView();
}
