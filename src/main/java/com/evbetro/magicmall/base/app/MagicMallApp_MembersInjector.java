/*
 * Dagger members injector for MagicMallApp. injectMembers takes a DispatchingAndroidInjector from
 * the provider and writes it into mAndroidInjector, the field that activityInjector returns; the
 * static method does the same write with a value the caller already has.
 */
package com.evbetro.magicmall.base.app;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MagicMallApp_MembersInjector implements MembersInjector<MagicMallApp> {
  private final Provider<DispatchingAndroidInjector<Activity>> mAndroidInjectorProvider;

  public MagicMallApp_MembersInjector(Provider<DispatchingAndroidInjector<Activity>> mAndroidInjectorProvider) {    this.mAndroidInjectorProvider = mAndroidInjectorProvider;  }

  public static MembersInjector<MagicMallApp> create(Provider<DispatchingAndroidInjector<Activity>> mAndroidInjectorProvider) {    return new MagicMallApp_MembersInjector(mAndroidInjectorProvider);  }

  @Override  public void injectMembers(MagicMallApp instance) {    injectMAndroidInjector(instance, mAndroidInjectorProvider.get());  }

  public static void injectMAndroidInjector(MagicMallApp instance, DispatchingAndroidInjector<Activity> mAndroidInjector) {    instance.mAndroidInjector = mAndroidInjector;  }
}
