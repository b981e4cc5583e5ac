package com.evbetro.magicmall.base.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.evbetro.magicmall.base.presenter.SAbsPresenter;
import com.evbetro.magicmall.base.view.SAbstractView;
import com.evbetro.magicmall.network.base.DaqianResponse;

/**
 * Holds the presenter and the host activity for the lazy-loading fragments built on it, which
 * inflate their own views. The show methods do nothing unless a subclass overrides them.
 */
public abstract class SBaseFragment<T extends SAbsPresenter> extends Fragment implements SAbstractView {

    protected T mPresenter;
    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    @Override
    public void showNormal() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showError(DaqianResponse daqianResponse) {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void reload() {
    }
}
