/*
 * Inflates the subclass layout, binds ButterKnife views to it, and starts the subclass load only
 * when the view exists and the fragment is visible to the user. Both onCreateView and
 * setUserVisibleHint call isCanLoadData. That method runs lazyLoad when isInit is set and the
 * visible hint is true, or runs stopLoad when the fragment is hidden after a load has happened.
 * onDestroyView clears both flags, so a recreated view runs initView and the load check again.
 * onDetach releases the ButterKnife binding.
 */
package com.evbetro.magicmall.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evbetro.magicmall.base.presenter.SBasePresenter;
import com.orhanobut.logger.Logger;

public abstract  class SSNewBaseFragment <T extends SBasePresenter> extends SBaseFragment<T> {
    private static final String TAG = "SNewBaseFragment";
    private View view;
    private Unbinder unBinder;
    /**
     * True from the end of onCreateView until onDestroyView, so a visibility hint that arrives
     * before the view is built is ignored.
     */
    protected boolean isInit = false;
    protected boolean isLoad = false;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(setContentView(), container, false);
        unBinder = ButterKnife.bind(this, view);
        Logger.t(TAG).d(" onCreateView ");
        // isInit is false here after a fresh attach or after onDestroyView, so initView runs once
        // for each created view.
        if (!isInit) {
            initView();
        }
        isInit = true;
        // If the hint became true before the view existed, the earlier isCanLoadData call returned
        // early; this call is what then triggers lazyLoad.
        isCanLoadData();
        return view;
    }

    /**
     * 视图是否已经对用户可见，系统的方法
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    /**
     * 是否可以加载数据
     * 可以加载数据的条件：
     * 1.视图已经初始化
     * 2.视图对用户可见
     */
    private void isCanLoadData() {
        Logger.t(TAG).d(" isCanLoadData ");
        if (!isInit) {
            return;
        }

        if (getUserVisibleHint()) {
            lazyLoad();
            isLoad = true;
        } else {
            // stopLoad only fires once lazyLoad has run since the last view destruction; a
            // fragment hidden before its first load skips it.
            if (isLoad) {
                stopLoad();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting here makes the next onCreateView repeat initView and lazyLoad on the new view.
        isInit = false;
        isLoad = false;
    }
    /**
     * 懒加载 仅当用户可见切视图初始化后才会调用该方法
     */
    protected abstract void lazyLoad();

    /**
     * 设置布局的id
     */
    protected abstract int setContentView();
    /**
     * 执行预加载之外的其他耗时加载方法
     */
    public void initView() {
        //查找控件
        //其他初始化
    }

    /**
     * 停止加载
     */
    protected void stopLoad() {

    }

    /**
     * show Toast
     */
    protected void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }


    protected View getContentView() {
        return view;
    }

    /**
     * Works only between onCreateView and the end of the fragment, because getContentView is null
     * before inflation.
     */
    protected <T extends View> T findViewById(int resId) {
        return getContentView().findViewById(resId);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.t(TAG).d(" onDetach ");
        // Unbinder.EMPTY is returned by ButterKnife when there is nothing to bind, so unbinding is
        // skipped for it.
        if (unBinder != null && unBinder != Unbinder.EMPTY) {
            unBinder.unbind();
            unBinder = null;
        }
    }
}
