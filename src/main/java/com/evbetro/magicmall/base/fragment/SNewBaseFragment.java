/*
 * Base fragment that loads data lazily. Its view comes from the subclass's layout id and is bound
 * with ButterKnife. Both onCreateView and setUserVisibleHint call isCanLoadData, which runs
 * lazyLoad only after the view exists and while the fragment is visible to the user. It calls
 * stopLoad when the fragment is hidden after loading. onDestroyView clears both flags, so a
 * recreated view goes through initView and loading again.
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

public abstract class SNewBaseFragment<T extends SBasePresenter> extends SBaseFragment<T> {


    private static final String TAG = "SNewBaseFragment";
    /**
     * 当前Fragment是否初始化
     */
    protected boolean isInit = false;

    /**
     * 当前Fragment是否已加载数据
     */
    protected boolean isLoad = false;


    private View view;
    private Unbinder unBinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(setContentView(), container, false);
        unBinder = ButterKnife.bind(this, view);

        Logger.t(TAG).d(" onCreateView ");

        // isInit is cleared in onDestroyView, so initView runs once for each newly inflated view.
        if (!isInit) {
            initView();
        }

        isInit = true;
        isCanLoadData();
        return view;
    }

    protected abstract int setContentView();

    public void initView() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If the hint turns true before the view exists, isCanLoadData does nothing; loading waits
        // until onCreateView calls it.
        isCanLoadData();
    }


    private void isCanLoadData() {
        Logger.t(TAG).d(" isCanLoadData ");

        if (!isInit) return;

        // lazyLoad runs each time this is reached while visible, not only the first time; isLoad
        // only controls whether stopLoad is called.
        if (getUserVisibleHint()) {
            lazyLoad();
            isLoad = true;
        } else {
            if (isLoad) {
                stopLoad();
            }
        }
    }

    protected void stopLoad() {

    }

    /**
     * 需要懒加载的数据
     */
    protected abstract void lazyLoad();


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        isLoad = false;
    }

    protected void showToast(String toast) {
        // Null or empty text shows no toast.
        if (!TextUtils.isEmpty(toast)) {
            Toast.makeText(getContext(), toast, Toast.LENGTH_SHORT).show();
        }
    }

    protected View getContentView() {
        return view;
    }

    /**
     * Only usable after onCreateView, since it searches the stored content view.
     */
    protected <T extends View> T findViewById(int id) {
        return getContentView().findViewById(id);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.t(TAG).d(" onDetach ");
        // Unbinding happens in onDetach rather than onDestroyView, and the reference is cleared so
        // a second detach does not unbind again.
        if (unBinder != null && unBinder != Unbinder.EMPTY) {
            unBinder.unbind();
            unBinder = null;
        }
    }
}
