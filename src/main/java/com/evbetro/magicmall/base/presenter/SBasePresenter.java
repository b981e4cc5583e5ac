package com.evbetro.magicmall.base.presenter;

import com.evbetro.magicmall.base.view.SAbstractView;

/**
 * Holds the attached view between attachView and detachView.
 */
public class SBasePresenter<T extends SAbstractView> implements SAbsPresenter<T> {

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
