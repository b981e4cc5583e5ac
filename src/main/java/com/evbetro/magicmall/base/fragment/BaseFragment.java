/*
 * Base fragment that delays data loading until the user can see it. onViewCreated,
 * setUserVisibleHint and onHiddenChanged all go through one check, which runs onLazyInitView at
 * most once per view. onDestroyView clears that flag along with the ButterKnife binding, so a
 * recreated view initializes again. The state methods are empty defaults.
 */
package com.evbetro.magicmall.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evbetro.magicmall.base.view.AbstractView;
import com.evbetro.magicmall.network.base.DaqianResponse;

/**
 * Inflates getLayoutId(), binds the views and runs initView. The first time the fragment is
 * visible with its view created (in a ViewPager, or shown after being hidden), onLazyInitView runs
 * once per view and calls initEventAndData.
 */
public abstract class BaseFragment<T> extends Fragment implements AbstractView {

    protected T mPresenter;
    protected FragmentActivity _mActivity;
    private Unbinder unBinder;
    private boolean lazyInitDone;
    private Bundle savedState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity, or this cast throws.
        _mActivity = (FragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unBinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept so that a lazy init arriving later, on a visibility change, still gets the bundle
        // from view creation.
        savedState = savedInstanceState;
        initView();
        dispatchLazyInit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can arrive before the view exists; the check then fails, and onViewCreated runs it
        // again later.
        dispatchLazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchLazyInit();
    }

    private void dispatchLazyInit() {
        // getUserVisibleHint is true by default, so a fragment outside a pager initializes as soon
        // as its view exists, unless it is hidden.
        if (!lazyInitDone && getView() != null && getUserVisibleHint() && !isHidden()) {
            // The flag is set before the callback, so a visibility change during the callback
            // cannot start it a second time.
            lazyInitDone = true;
            onLazyInitView(savedState);
        }
    }

    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        initEventAndData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that the next view gets its own lazy init.
        lazyInitDone = false;
        if (unBinder != null && unBinder != Unbinder.EMPTY) {
            unBinder.unbind();
        }
        unBinder = null;
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected abstract void initEventAndData();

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
