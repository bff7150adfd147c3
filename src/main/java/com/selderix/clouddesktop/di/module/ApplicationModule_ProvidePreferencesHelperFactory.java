package com.selderix.clouddesktop.di.module;

import com.selderix.clouddesktop.data.sp.ImplPreferencesHelper;
import com.selderix.clouddesktop.data.sp.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePreferencesHelperFactory
    implements Factory<PreferencesHelper> {
  private final ApplicationModule module;

  private final Provider<ImplPreferencesHelper> implPreferencesHelperProvider;

  /**
   * Asserts check the arguments only when assertions are enabled.
   */
  public ApplicationModule_ProvidePreferencesHelperFactory(
      ApplicationModule module, Provider<ImplPreferencesHelper> implPreferencesHelperProvider) {
    assert module != null;
    this.module = module;
    assert implPreferencesHelperProvider != null;
    this.implPreferencesHelperProvider = implPreferencesHelperProvider;
  }

  /**
   * Asks the ImplPreferencesHelper provider for an instance on every call; a null result throws
   * NullPointerException.
   */
  @Override
  public PreferencesHelper get() {
    return Preconditions.checkNotNull(
        module.providePreferencesHelper(implPreferencesHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferencesHelper> create(
      ApplicationModule module, Provider<ImplPreferencesHelper> implPreferencesHelperProvider) {
    return new ApplicationModule_ProvidePreferencesHelperFactory(
        module, implPreferencesHelperProvider);
  }
}
