/*
 * Dagger members injector for TTBaseFragment. It takes one presenter from the provider on each
 * injectMembers call and assigns it to mPresenter through the static injectMPresenter, which
 * callers can also use directly with a ready presenter.
 */
package com.evbetro.magicmall.base.fragment;

import com.evbetro.magicmall.base.presenter.TTAbsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TTBaseFragment_MembersInjector<T extends TTAbsPresenter> implements MembersInjector<TTBaseFragment<T>>
{
  private final Provider<T> mPresenterProvider;

  public TTBaseFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends TTAbsPresenter> MembersInjector<TTBaseFragment<T>> create(Provider<T> mPresenterProvider) {
    return new TTBaseFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(TTBaseFragment<T> instance) {
    // The provider is asked again for every fragment injected, so its scope decides whether
    // instances share a presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }
  public static <T extends TTAbsPresenter> void injectMPresenter(TTBaseFragment<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
