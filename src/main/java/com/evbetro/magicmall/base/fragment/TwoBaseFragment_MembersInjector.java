/*
 * Dagger members injector for TwoBaseFragment. injectMembers takes a presenter from the provider
 * and hands it to the static injectMPresenter, which sets the fragment's mPresenter field. create
 * builds the injector around the provider.
 */
package com.evbetro.magicmall.base.fragment;

import com.evbetro.magicmall.base.presenter.TTAbsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TwoBaseFragment_MembersInjector<T extends TTAbsPresenter> implements MembersInjector<TwoBaseFragment<T>>
{
  private final Provider<T> mPresenterProvider;

  public TwoBaseFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends TTAbsPresenter> MembersInjector<TwoBaseFragment<T>> create(Provider<T> mPresenterProvider) {
    return new TwoBaseFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(TwoBaseFragment<T> instance) {
    // A new get() happens for each fragment injected; the provider's scope decides whether the
    // presenter is shared.
    injectMPresenter(instance, mPresenterProvider.get());
  }
  public static <T extends TTAbsPresenter> void injectMPresenter(TwoBaseFragment<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
