/*
 * Lazy-loading base over TBaseFragment. onViewCreated, setUserVisibleHint and onHiddenChanged each
 * call isCanLoadData. It runs lazyLoad only when nothing has loaded yet for this view, the view
 * exists, the user-visible hint is true and the fragment is not hidden. onDestroyView clears the
 * flag and unbinds, so a recreated view loads again.
 */
package com.evbetro.magicmall.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evbetro.magicmall.base.presenter.TBasePresenter;

/**
 * Lazy-loading fragment of the T stack: inflates setContentView() and runs lazyLoad once per view,
 * the first time the view exists while the fragment is visible to the user.
 */
public abstract class NewBaseFragment<T extends TBasePresenter> extends TBaseFragment<T> {

    private Unbinder unBinder;
    private boolean isLoad = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setContentView(), container, false);
        unBinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isCanLoadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists this call does nothing, and onViewCreated repeats the check
        // later.
        isCanLoadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isCanLoadData();
    }

    private void isCanLoadData() {
        if (!isLoad && getView() != null && getUserVisibleHint() && !isHidden()) {
            // Set before lazyLoad, so visibility callbacks that arrive during it cannot load
            // twice.
            isLoad = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isLoad = false;
        if (unBinder != null && unBinder != Unbinder.EMPTY) {
            unBinder.unbind();
        }
        // After this, a repeated onDestroyView finds no binder and unbinds nothing.
        unBinder = null;
    }

    protected abstract int setContentView();

    protected abstract void lazyLoad();
}
