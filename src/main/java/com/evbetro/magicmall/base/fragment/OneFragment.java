package com.evbetro.magicmall.base.fragment;

import android.support.v4.app.Fragment;

import com.evbetro.magicmall.base.presenter.AbsPresenter;

/**
 * Fragment holding a presenter, as OneFragment_MembersInjector fills it.
 */
public abstract class OneFragment<T extends AbsPresenter> extends Fragment {

    protected T mPresenter;
}
