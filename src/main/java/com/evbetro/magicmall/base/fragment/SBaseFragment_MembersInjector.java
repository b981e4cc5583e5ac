/*
 * Dagger members injector for SBaseFragment. injectMembers asks the provider for a presenter and
 * assigns it to the fragment's mPresenter field; the static injectMPresenter does only that field
 * write.
 */
package com.evbetro.magicmall.base.fragment;

import com.evbetro.magicmall.base.presenter.SAbsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SBaseFragment_MembersInjector<T extends SAbsPresenter> implements MembersInjector<SBaseFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public SBaseFragment_MembersInjector(Provider<T> mPresenterProvider) {    this.mPresenterProvider = mPresenterProvider;  }

  public static <T extends SAbsPresenter> MembersInjector<SBaseFragment<T>> create(Provider<T> mPresenterProvider) {    return new SBaseFragment_MembersInjector<>(mPresenterProvider);  }

  /**
   * The provider is asked on every call, so its scope decides whether fragments share a presenter.
   */
  @Override  public void injectMembers(SBaseFragment<T> instance) {    injectMPresenter(instance, mPresenterProvider.get());  }

  public static <T extends SAbsPresenter> void injectMPresenter(SBaseFragment<T> instance, T mPresenter) {    instance.mPresenter = mPresenter;  }
}
