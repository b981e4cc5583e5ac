/*
 * Same attach and detach presenter contract, restricted to views extending TTAbstractView.
 */
package com.evbetro.magicmall.base.presenter;

import com.evbetro.magicmall.base.view.TTAbstractView;

public interface TTAbsPresenter<T extends TTAbstractView> {
    void attachView(T view);
    void detachView();
}
