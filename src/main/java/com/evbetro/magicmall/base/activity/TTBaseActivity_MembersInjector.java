/*
 * Dagger members injector for TTBaseActivity, holding one provider per injected field.
 * injectMembers pulls a value from each provider and writes it straight into the activity's
 * fields, the fragment dispatching injector first and the presenter second. The static inject
 * methods each do one plain field write, so they can set a single field without going through a
 * provider.
 */
package com.evbetro.magicmall.base.activity;

import android.support.v4.app.Fragment;

import com.evbetro.magicmall.base.presenter.TTAbsPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class TTBaseActivity_MembersInjector<T extends TTAbsPresenter> implements MembersInjector<TTBaseActivity<T>> {
  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  private final Provider<T> mPresenterProvider;

  public TTBaseActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider, Provider<T> mPresenterProvider) {    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;    this.mPresenterProvider = mPresenterProvider;  }

  public static <T extends TTAbsPresenter> MembersInjector<TTBaseActivity<T>> create(Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider, Provider<T> mPresenterProvider) {    return new TTBaseActivity_MembersInjector<>(mFragmentDispatchingAndroidInjectorProvider, mPresenterProvider);  }

  /**
   * Both providers are asked on every call, so whether two activities share a presenter depends
   * only on how the provider for T is scoped.
   */
  @Override  public void injectMembers(TTBaseActivity<T> instance) {    injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());    injectMPresenter(instance, mPresenterProvider.get());  }

  public static <T extends TTAbsPresenter> void injectMFragmentDispatchingAndroidInjector(TTBaseActivity<T> instance, DispatchingAndroidInjector<Fragment> mFragmentDispatchingAndroidInjector) {    instance.mFragmentDispatchingAndroidInjector = mFragmentDispatchingAndroidInjector;  }

  public static <T extends TTAbsPresenter> void injectMPresenter(TTBaseActivity<T> instance, T mPresenter) {    instance.mPresenter = mPresenter;  }
}
