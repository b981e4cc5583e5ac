package com.evbetro.magicmall.base.presenter;

import com.evbetro.magicmall.base.view.TAbstractView;

/**
 * Holds the attached view between attachView and detachView.
 */
public class TBasePresenter<T extends TAbstractView> implements TAbsPresenter<T> {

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
