/*
 * Supplies an HttpHelper by taking a NetworkHelper from its provider and handing it to
 * `ApplicationModule.provideHttpHelper`. It does no caching itself; DaggerApplicationComponent
 * wraps it in DoubleCheck for that.
 */
package com.selderix.clouddesktop.di.module;

import com.selderix.clouddesktop.data.network.HttpHelper;
import com.selderix.clouddesktop.data.network.NetworkHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideHttpHelperFactory implements Factory<HttpHelper> {
  private final ApplicationModule module;

  private final Provider<NetworkHelper> networkHelperProvider;

  public ApplicationModule_ProvideHttpHelperFactory(
      ApplicationModule module, Provider<NetworkHelper> networkHelperProvider) {
    assert module != null;
    this.module = module;
    assert networkHelperProvider != null;
    this.networkHelperProvider = networkHelperProvider;
  }

  // Each call fetches a NetworkHelper first. A null from the module turns into a
  // NullPointerException with this message.
  @Override
  public HttpHelper get() {
    return Preconditions.checkNotNull(
        module.provideHttpHelper(networkHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpHelper> create(
      ApplicationModule module, Provider<NetworkHelper> networkHelperProvider) {
    return new ApplicationModule_ProvideHttpHelperFactory(module, networkHelperProvider);
  }
}
