/*
 * Presenter contract parameterized by its view type, which must extend AbstractView.
 */
package com.evbetro.magicmall.base.presenter;

import com.evbetro.magicmall.base.view.AbstractView;

public interface AbsPresenter<T extends AbstractView> {
    void attachView(T view);
    void detachView();
}
