/*
 * Base activity that switches among four full-screen states: the subclass's normal content, plus
 * loading, error and empty views inflated beside it. initUI must run first; it finds the normal
 * view, adds the three overlays to the same parent and shows only the normal one. currentState
 * records which state is on screen, and each show method uses hideCurrentView to hide that state's
 * view before moving to a new one. Loading is shown as a dialog held in mDialog, and every other
 * show method closes it.
 */
package com.evbetro.magicmall.base.activity;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.presenter.TTAbsPresenter;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.utils.DialogUtils;
import com.orhanobut.logger.Logger;

public abstract class TTBaseRootActivity<T extends TTAbsPresenter> extends TTBaseActivity<T> {

    private static final String TAG = "BaseRootActivity";
    private ViewGroup mNormalView;
    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;

    /**
     * Starts at NORMAL_STATE to match initUI, which leaves only the normal view visible.
     */
    private int currentState = NORMAL_STATE;
    private static final int NORMAL_STATE = 0;
    private static final int LOADING_STATE = 1;
    public static final int ERROR_STATE = 2;
    public static final int EMPTY_STATE = 3;
    protected Dialog mDialog;

    @Override
    protected void initToolbar() {
        super.initToolbar();
    }


    @Override
    protected void initUI() {

        // With no context the view fields stay null, and the null checks in the show methods and
        // hideCurrentView then skip every visibility change.
        if (mContext == null) return;

        mNormalView = findViewById(R.id.normal_view);
        if (mNormalView == null) {
            throw new IllegalStateException("The subclass of RootActivity must contain a View named 'mNormalView'.");
        }

        if (!(mNormalView.getParent() instanceof ViewGroup)) {
            throw new IllegalStateException(
                    "mNormalView's ParentView should be a ViewGroup.");
        }

        ViewGroup parentView = (ViewGroup) mNormalView.getParent();
        // The three layouts are added to the normal view's own parent, so they take the same
        // screen area; their ids are looked up in that parent afterwards.
        View.inflate(mContext, R.layout.view_loading, parentView);
        View.inflate(mContext, R.layout.view_error, parentView);
        View.inflate(mContext, R.layout.view_empty, parentView);

        mLoadingView = parentView.findViewById(R.id.loading_group);
        mErrorView = parentView.findViewById(R.id.error_group);
        mEmptyView = parentView.findViewById(R.id.empty_group);

        // Tapping the error view calls reload, so the user can retry from the error screen.
        mErrorView.setOnClickListener(v -> {
            reload();
        });

        mErrorView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mNormalView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {

        Logger.t(TAG).d(">>> showLoading begin " + (currentState == LOADING_STATE) + " " + (mLoadingView == null));

        // No dialog is created while already loading, or when initUI has not set up the views; in
        // both cases state is left unchanged.
        if ((currentState != LOADING_STATE) && (mLoadingView != null)) {
            Logger.t(TAG).d(">>>  showLoading  show dialog" );
            mDialog = DialogUtils.createLoadingDialog(this, "加载中...");
        } else {
            return;
        }

        // The loading view is never made visible here; the current view is hidden and the dialog
        // stands in for it.
        hideCurrentView();

        currentState = LOADING_STATE;
        Logger.t(TAG).d(">>> showLoading end");
    }

    @Override
    public void showError(DaqianResponse response) {

        Logger.t(TAG).d(">>> showError begin " + (currentState ==
                ERROR_STATE));
        // The dialog is closed before the state check, so it goes away even when the error state
        // is already showing.
        DialogUtils.closeDialog(this.mDialog);
        if (currentState == ERROR_STATE) return;

        hideCurrentView();

        // State is updated before the null check, so it changes even when the error view was never
        // created.
        currentState = ERROR_STATE;
        if (mErrorView == null) return;

        mErrorView.setVisibility(View.VISIBLE);

        Logger.t(TAG).d(">>> showError end");
    }

    @Override
    public void showEmpty() {

        Logger.t(TAG).d(">>> showEmpty begin " + (currentState ==
                EMPTY_STATE));
        DialogUtils.closeDialog(this.mDialog);
        if (currentState == EMPTY_STATE) return;

        hideCurrentView();

        currentState = EMPTY_STATE;
        if (mEmptyView == null) return;

        mEmptyView.setVisibility(View.VISIBLE);

        Logger.t(TAG).d(">>> showEmpty end");
    }

    @Override
    public void showNormal() {

        Logger.t(TAG).d(">>> showNormal begin " + (currentState ==
                NORMAL_STATE));
        DialogUtils.closeDialog(this.mDialog);
        if (currentState == NORMAL_STATE){
            Logger.d("showNormal  NORMAL_STATE");
            return;
        }else {
            Logger.t(TAG).d(">>>  showLoading  show dialog" );
        }


        // Example: after showLoading, state is 1, so this hides the loading view; state becomes 0
        // and the normal view is shown again.
        hideCurrentView();

        currentState = NORMAL_STATE;
        if (mNormalView == null) return;

        mNormalView.setVisibility(View.VISIBLE);

        Logger.t(TAG).d(">>> showNormal end");
    }

    /**
     * Only the view for the current state is hidden; a missing view makes it return without hiding
     * anything.
     */
    private void hideCurrentView() {
        switch (currentState) {
            case NORMAL_STATE:
                if (mNormalView == null) return;
                mNormalView.setVisibility(View.GONE);
                break;
            case LOADING_STATE:
                if (mLoadingView == null) return;
                mLoadingView.setVisibility(View.GONE);
                break;
            case ERROR_STATE:
                if (mErrorView == null) return;
                mErrorView.setVisibility(View.GONE);
                break;
            case EMPTY_STATE:
                if (mEmptyView == null) return;
                mEmptyView.setVisibility(View.GONE);
                break;
        }
    }
}
