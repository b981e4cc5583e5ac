/*
 * Fragment form of the four-state screen. initEventAndData, which BaseFragment runs on lazy init,
 * finds normal_view, adds the loading, error and empty layouts to its parent once and starts in
 * normal. The show methods then call switchTo, which hides the current state's view, shows the
 * requested one and closes the loading dialog for any target but loading. The state is reset each
 * time initEventAndData builds a new view.
 */
package com.evbetro.magicmall.base.fragment;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.presenter.AbsPresenter;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.utils.DialogUtils;

/**
 * BaseFragment with four mutually exclusive views: the layout's R.id.normal_view and the loading,
 * error and empty views that initEventAndData adds beside it once. Loading shows a dialog.
 */
public abstract class BaseRootFragment<T extends AbsPresenter> extends BaseFragment<T> {

    private static final int NORMAL_STATE = 0;
    private static final int LOADING_STATE = 1;
    private static final int ERROR_STATE = 2;
    private static final int EMPTY_STATE = 3;

    private View mNormalView;
    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;
    private int currentState = NORMAL_STATE;
    private Dialog mDialog;

    @Override
    protected void initEventAndData() {
        // Returns quietly when there is no view, for example when a subclass calls this before
        // onViewCreated.
        if (getView() == null) {
            return;
        }
        mNormalView = getView().findViewById(R.id.normal_view);
        if (mNormalView == null || !(mNormalView.getParent() instanceof ViewGroup)) {
            throw new IllegalStateException("The layout must hold R.id.normal_view inside a ViewGroup.");
        }
        ViewGroup parent = (ViewGroup) mNormalView.getParent();
        // This check keeps a second call on the same view from adding the state layouts twice.
        if (parent.findViewById(R.id.loading_group) == null) {
            View.inflate(_mActivity, R.layout.view_loading, parent);
            View.inflate(_mActivity, R.layout.view_error, parent);
            View.inflate(_mActivity, R.layout.view_empty, parent);
        }
        mLoadingView = parent.findViewById(R.id.loading_group);
        mErrorView = parent.findViewById(R.id.error_group);
        mEmptyView = parent.findViewById(R.id.empty_group);
        // Only the reload text, when the error layout has one, calls reload; taps elsewhere on the
        // error view do nothing.
        View tvErrorReload = mErrorView.findViewById(R.id.tv_error_reload);
        if (tvErrorReload != null) {
            tvErrorReload.setOnClickListener(v -> reload());
        }
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mNormalView.setVisibility(View.VISIBLE);
        // The fragment outlives its views, so the state is reset to match the visibility just set
        // on the fresh view.
        currentState = NORMAL_STATE;
    }

    @Override
    public void showLoading() {
        // Loading is shown by the dialog alone; the call is ignored before the views are built.
        if (currentState == LOADING_STATE || mLoadingView == null) {
            return;
        }
        // A new dialog is made each time loading starts; repeat calls while already loading return
        // above.
        mDialog = DialogUtils.createLoadingDialog(_mActivity, "加载中...");
        switchTo(LOADING_STATE, null);
    }

    @Override
    public void showError(DaqianResponse daqianResponse) {
        switchTo(ERROR_STATE, mErrorView);
    }

    @Override
    public void showEmpty() {
        switchTo(EMPTY_STATE, mEmptyView);
    }

    @Override
    public void showNormal() {
        switchTo(NORMAL_STATE, mNormalView);
    }

    /**
     * Example: from ERROR, showLoading hides the error view and shows nothing but the dialog; a
     * later showNormal closes the dialog, hides the still hidden loading view and shows
     * normal_view.
     */
    private void switchTo(int state, View view) {
        if (state != LOADING_STATE) {
            // The close runs before the same-state check, so it happens even when the state stays
            // the same.
            DialogUtils.closeDialog(mDialog);
        }
        if (currentState == state) {
            return;
        }
        View current = currentState == NORMAL_STATE ? mNormalView
                : currentState == ERROR_STATE ? mErrorView
                : currentState == EMPTY_STATE ? mEmptyView : mLoadingView;
        if (current != null) {
            current.setVisibility(View.GONE);
        }
        currentState = state;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
