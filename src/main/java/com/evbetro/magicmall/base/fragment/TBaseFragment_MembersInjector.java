/*
 * Dagger members injector that writes a presenter into TBaseFragment's mPresenter field. create
 * wraps the provider, and injectMembers fetches a presenter and passes it to the static
 * injectMPresenter, which does the assignment.
 */
package com.evbetro.magicmall.base.fragment;

import com.evbetro.magicmall.base.presenter.TAbsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TBaseFragment_MembersInjector<T extends TAbsPresenter> implements MembersInjector<TBaseFragment<T>>
{
  private final Provider<T> mPresenterProvider;

  public TBaseFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends TAbsPresenter> MembersInjector<TBaseFragment<T>> create(Provider<T> mPresenterProvider) {
    return new TBaseFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(TBaseFragment<T> instance) {
    // get() is called once per injection; whether each fragment receives a fresh presenter depends
    // on the provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }
  public static <T extends TAbsPresenter> void injectMPresenter(TBaseFragment<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
