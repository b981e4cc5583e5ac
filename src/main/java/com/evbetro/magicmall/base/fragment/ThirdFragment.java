/*
 * Keeps one of four screens visible on a fragment: normal content, loading, error or empty.
 * initEventAndData finds the view with id normal_view and inflates the loading, error and empty
 * layouts into its parent. It wires the error retry text to reload and leaves only the content
 * visible. showError, showEmpty and showNormal close any loading dialog, hide the view named by
 * currentState, store the new state and show their view. showLoading opens a dialog instead of
 * showing a view. Calling one of these methods for the state already current makes no visibility
 * change, and showLoading does nothing until the views are built.
 */
package com.evbetro.magicmall.base.fragment;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.presenter.BasePresenter;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.utils.DialogUtils;
import com.orhanobut.logger.Logger;

/**
 * 加载失败重试和网络异常显示
 */
public abstract  class ThirdFragment<T extends BasePresenter> extends TwoFragment<T> {

    protected static final int NORMAL_STATE = 0;
    protected static final int LOADING_STATE = 1;
    protected static final int ERROR_STATE = 2;
    protected static final int EMPTY_STATE = 3;
    private static final String TAG = "ThirdFragment";

    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;
    private ViewGroup mNormalView;

    /**
     * Records which state view is meant to be visible, so only that one view needs hiding on the
     * next change.
     */
    private int currentState = NORMAL_STATE;

    /**
     * Created by showLoading and closed by each of the other show methods.
     */
    protected Dialog mDialog;

    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * 初始化
     */
    @Override
    protected void initEventAndData() {
        Logger.t(TAG).d(">>> initEventAndData begin");
        // Without a fragment view there is nothing to search, so the state views remain null until
        // a later call.
        if (getView() == null) {
            return;
        }
        Logger.t(TAG).d(">>> getView() != null");
        mNormalView = (ViewGroup) getView().findViewById(R.id.normal_view);

        // The subclass layout must contain normal_view, or setup fails at once.
        if (mNormalView == null) {
            throw new IllegalStateException(
                    "The subclass of RootActivity must contain a View named 'mNormalView'.");
        }

        // The state layouts are added to this parent, so it must be a ViewGroup.
        if (!(mNormalView.getParent() instanceof ViewGroup)) {
            throw new IllegalStateException("mNormalView's ParentView should be a ViewGroup.");
        }


        ViewGroup parent = (ViewGroup) mNormalView.getParent();
        // Inflating with the parent as root adds each layout as a child of that parent, next to
        // the content view.
        View.inflate(_mActivity, R.layout.view_loading, parent);
        View.inflate(_mActivity, R.layout.view_error, parent);
        View.inflate(_mActivity, R.layout.view_empty, parent);
        mLoadingView = parent.findViewById(R.id.loading_group);
        mErrorView = parent.findViewById(R.id.error_group);
        mEmptyView = parent.findViewById(R.id.empty_group);
        // The retry control is optional; when the error layout has one, tapping it calls reload.
        TextView tvErrorReload = (TextView) mErrorView.findViewById(R.id.tv_error_reload);
        if (tvErrorReload != null) {
            tvErrorReload.setOnClickListener(v -> reload());
        }
        // Hiding the three new views leaves just the content visible.
        mErrorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mNormalView.setVisibility(View.VISIBLE);
        Logger.t(TAG).d(">>> initEventAndData end");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 隐藏所有状态的布局
     */
    private void hideCurrentView() {
        switch (currentState) {
            case NORMAL_STATE:
                // A null view means initEventAndData has not built the views, so there is nothing
                // to hide.
                if (mNormalView == null) {
                    return;
                }
                mNormalView.setVisibility(View.GONE);
                break;
            case LOADING_STATE:
                if (mLoadingView == null) {
                    return;
                }
                mLoadingView.setVisibility(View.GONE);
                break;
            case ERROR_STATE:
                if (mErrorView == null) {
                    return;
                }
                mErrorView.setVisibility(View.GONE);
                break;
            case EMPTY_STATE:
                if (mEmptyView == null) {
                    return;
                }
                mEmptyView.setVisibility(View.GONE);
                break;
            // An unknown state hides nothing.
            default:break;
        }
    }

    @Override
    public void showError(DaqianResponse e) {
        Logger.t(TAG).d(">>> showError begin " + (currentState == ERROR_STATE));
        DialogUtils.closeDialog(mDialog);
        // An error reported twice only closes the dialog, because the error view is already
        // visible.
        if (currentState == ERROR_STATE) {
            return;
        }
        hideCurrentView();
        // The state is recorded before the null check, so a later show method still hides the
        // right view once the views exist.
        currentState = ERROR_STATE;
        if (mErrorView == null) {
            return;
        }
        mErrorView.setVisibility(View.VISIBLE);
        Logger.t(TAG).d(">>> showError end");
    }

    @Override
    public void showEmpty() {
        Logger.t(TAG).d(">>> showEmpty begin " + (currentState == EMPTY_STATE));
        DialogUtils.closeDialog(mDialog);

        if (currentState == EMPTY_STATE) {
            return;
        }
        hideCurrentView();
        currentState = EMPTY_STATE;

        if (mEmptyView == null) {
            return;
        }
        mEmptyView.setVisibility(View.VISIBLE);
        Logger.t(TAG).d(">>> showEmpty end");
    }

    @Override
    public void showLoading() {
        Logger.t(TAG).d(">>> showLoading begin " + (currentState == LOADING_STATE) + " " + (
                mLoadingView == null));
        // Before initEventAndData, mLoadingView is null and no dialog is opened.
        if (currentState == LOADING_STATE || mLoadingView == null) {
            return;
        }
        Logger.t(TAG).d(">>>  showLoading  show dialog");
        // For example, from EMPTY this opens the dialog, hides the empty view and sets LOADING. A
        // later showError closes the dialog, hides the loading view, which was never shown, and
        // shows the error view.
        mDialog = DialogUtils.createLoadingDialog(_mActivity, "加载中...");
        hideCurrentView();
        currentState = LOADING_STATE;
        Logger.t(TAG).d(">>> showLoading end");
    }

    @Override
    public void showNormal() {
        Logger.t(TAG).d(">>> showNormal begin " + (currentState == NORMAL_STATE));
        DialogUtils.closeDialog(mDialog);

        // The dialog is closed even when the content is already showing, so a load that ends
        // without a state change still clears it.
        if (currentState == NORMAL_STATE) {
            Logger.d("showNormal  NORMAL_STATE");
            return;
        }
        Logger.t(TAG).d(">>>  showLoading  show dialog");
        hideCurrentView();
        currentState = NORMAL_STATE;
        // With no views built, only the recorded state changes.
        if (mNormalView == null) {
            return;
        }
        mNormalView.setVisibility(View.VISIBLE);
        Logger.d("showNormal  ");
    }

}
