/*
 * Dagger members injector for OneFragment. injectMembers asks the provider for a presenter and
 * assigns it to the fragment's mPresenter field; the static injectMPresenter does only that field
 * write.
 */
package com.evbetro.magicmall.base.fragment;

import com.evbetro.magicmall.base.presenter.AbsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OneFragment_MembersInjector<T extends AbsPresenter> implements MembersInjector<OneFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public OneFragment_MembersInjector(Provider<T> mPresenterProvider) {    this.mPresenterProvider = mPresenterProvider;  }

  public static <T extends AbsPresenter> MembersInjector<OneFragment<T>> create(Provider<T> mPresenterProvider) {    return new OneFragment_MembersInjector<>(mPresenterProvider);  }

  /**
   * The provider is asked on every call, so its scope decides whether fragments share a presenter.
   */
  @Override  public void injectMembers(OneFragment<T> instance) {    injectMPresenter(instance, mPresenterProvider.get());  }

  public static <T extends AbsPresenter> void injectMPresenter(OneFragment<T> instance, T mPresenter) {    instance.mPresenter = mPresenter;  }
}
