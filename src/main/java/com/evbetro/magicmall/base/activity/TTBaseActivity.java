package com.evbetro.magicmall.base.activity;

import android.support.v4.app.Fragment;

import com.evbetro.magicmall.base.presenter.TTAbsPresenter;
import com.evbetro.magicmall.base.view.TTAbstractView;

import dagger.android.DispatchingAndroidInjector;

/**
 * Root activity of the TT stack; the lifecycle and template methods are those of BaseActivity.
 */
public abstract class TTBaseActivity<T extends TTAbsPresenter> extends BaseActivity<T> implements TTAbstractView {

    /**
     * Written only by TTBaseActivity_MembersInjector.
     */
    DispatchingAndroidInjector<Fragment> mFragmentDispatchingAndroidInjector;
}
