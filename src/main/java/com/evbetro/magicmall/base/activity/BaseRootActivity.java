/*
 * Screen base that keeps one of four states. initUI finds normal_view, adds the three state
 * layouts to its parent unless they are already there, and starts in normal. showNormal, showError
 * and showEmpty pass their own view to switchTo; showLoading creates the dialog and passes no
 * view. switchTo hides the current state's view, records the new state and shows the given view,
 * and closes the dialog whenever the target is not loading.
 */
package com.evbetro.magicmall.base.activity;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.utils.DialogUtils;

/**
 * BaseActivity with four mutually exclusive views: the layout's R.id.normal_view and the loading,
 * error and empty views that initUI adds beside it once. Loading shows a dialog.
 */
public abstract class BaseRootActivity<T> extends BaseActivity<T> {

    private static final int NORMAL_STATE = 0;
    private static final int LOADING_STATE = 1;
    private static final int ERROR_STATE = 2;
    private static final int EMPTY_STATE = 3;

    private View mNormalView;
    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;
    private int currentState = NORMAL_STATE;
    protected Dialog mDialog;

    @Override
    protected void initUI() {
        mNormalView = findViewById(R.id.normal_view);
        // The state views are added to normal_view's parent, so a missing id or a parent that is
        // not a ViewGroup stops the activity at once.
        if (mNormalView == null || !(mNormalView.getParent() instanceof ViewGroup)) {
            throw new IllegalStateException("The layout must hold R.id.normal_view inside a ViewGroup.");
        }
        ViewGroup parent = (ViewGroup) mNormalView.getParent();
        // An existing loading_group means the state layouts were already added, so they are
        // inflated only once per parent.
        if (parent.findViewById(R.id.loading_group) == null) {
            View.inflate(this, R.layout.view_loading, parent);
            View.inflate(this, R.layout.view_error, parent);
            View.inflate(this, R.layout.view_empty, parent);
        }
        mLoadingView = parent.findViewById(R.id.loading_group);
        mErrorView = parent.findViewById(R.id.error_group);
        mEmptyView = parent.findViewById(R.id.empty_group);
        // Tapping anywhere on the error view calls reload.
        mErrorView.setOnClickListener(v -> reload());
        // Only the normal view starts visible, matching the initial NORMAL value of currentState.
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mNormalView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        // Loading is shown by the dialog alone; the call is ignored before initUI built the views.
        if (currentState == LOADING_STATE || mLoadingView == null) {
            return;
        }
        mDialog = DialogUtils.createLoadingDialog(this, "加载中...");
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

    private void switchTo(int state, View view) {
        // The close runs before the same-state check, so it happens even when the state does not
        // change.
        if (state != LOADING_STATE) {
            DialogUtils.closeDialog(mDialog);
        }
        if (currentState == state) {
            return;
        }
        // Any state other than normal, error or empty maps to mLoadingView.
        View current = currentState == NORMAL_STATE ? mNormalView
                : currentState == ERROR_STATE ? mErrorView
                : currentState == EMPTY_STATE ? mEmptyView : mLoadingView;
        if (current != null) {
            current.setVisibility(View.GONE);
        }
        currentState = state;
        // Example: showLoading passes null, so after it hides the current view nothing is left
        // visible but the dialog.
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
