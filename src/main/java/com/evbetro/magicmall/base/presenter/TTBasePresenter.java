package com.evbetro.magicmall.base.presenter;

import com.evbetro.magicmall.base.view.TTAbstractView;

/**
 * Holds the attached view between attachView and detachView.
 */
public class TTBasePresenter<T extends TTAbstractView> implements TTAbsPresenter<T> {

    protected T mView;

    @Override
    public void attachView(T view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
