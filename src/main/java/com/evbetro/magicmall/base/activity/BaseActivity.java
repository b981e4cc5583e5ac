package com.evbetro.magicmall.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evbetro.magicmall.base.view.AbstractView;
import com.evbetro.magicmall.network.base.DaqianResponse;

import io.reactivex.disposables.Disposable;

/**
 * Root activity: onCreate sets the content view from getLayoutId(), binds the views, then runs
 * initToolbar, initUI and initData in that order. The show methods do nothing here; subclasses
 * that have state views override them.
 */
public abstract class BaseActivity<T> extends AppCompatActivity implements AbstractView {

    protected BaseActivity<?> mContext = this;
    protected T mPresenter;
    /**
     * The last subscription a subclass stores here is disposed in onDestroy.
     */
    protected Disposable disposable;
    private Unbinder unBinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unBinder = ButterKnife.bind(this);
        initToolbar();
        initUI();
        initData();
    }

    protected abstract int getLayoutId();

    protected void initToolbar() {
    }

    protected abstract void initUI();

    protected abstract void initData();

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * Receives the system back press; by default goes back as usual.
     */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }

    public void animatFinish() {
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (unBinder != null && unBinder != Unbinder.EMPTY) {
            unBinder.unbind();
            unBinder = null;
        }
        super.onDestroy();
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
