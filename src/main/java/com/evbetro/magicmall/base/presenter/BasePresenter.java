package com.evbetro.magicmall.base.presenter;

import com.evbetro.magicmall.base.view.AbstractView;

/**
 * Holds the attached view between attachView and detachView.
 */
public class BasePresenter<T extends AbstractView> implements AbsPresenter<T> {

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
