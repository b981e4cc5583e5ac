/*
 * Dagger members injector for BaseFragment. injectMembers asks the provider for a presenter and
 * assigns it to the fragment's mPresenter field; the static injectMPresenter does only that field
 * write.
 */
package com.evbetro.magicmall.base.fragment;

import com.evbetro.magicmall.base.presenter.AbsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<T extends AbsPresenter> implements MembersInjector<BaseFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseFragment_MembersInjector(Provider<T> mPresenterProvider) {    this.mPresenterProvider = mPresenterProvider;  }

  public static <T extends AbsPresenter> MembersInjector<BaseFragment<T>> create(Provider<T> mPresenterProvider) {    return new BaseFragment_MembersInjector<>(mPresenterProvider);  }

  /**
   * The provider is asked on every call, so its scope decides whether fragments share a presenter.
   */
  @Override  public void injectMembers(BaseFragment<T> instance) {    injectMPresenter(instance, mPresenterProvider.get());  }

  public static <T extends AbsPresenter> void injectMPresenter(BaseFragment<T> instance, T mPresenter) {    instance.mPresenter = mPresenter;  }
}
