/*
 * Adds a second lazy hook to BaseFragment: when its once-per-view lazy init fires,
 * initEventAndData runs first through super, and lazyLoad runs after it.
 */
package com.evbetro.magicmall.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evbetro.magicmall.base.presenter.AbsPresenter;

/**
 * BaseFragment whose lazy init also runs lazyLoad, after initEventAndData.
 */
public abstract class TwoFragment<T extends AbsPresenter> extends BaseFragment<T> {

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        lazyLoad();
    }

    protected abstract void lazyLoad();
}
