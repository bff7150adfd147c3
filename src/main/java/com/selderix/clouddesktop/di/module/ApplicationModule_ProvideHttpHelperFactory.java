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

  // Despite its name, this provider supplies the NetworkHelper that is passed to
  // provideHttpHelper.
  private final Provider<NetworkHelper> retrofitHelperProvider;

  public ApplicationModule_ProvideHttpHelperFactory(
      ApplicationModule module, Provider<NetworkHelper> retrofitHelperProvider) {
    assert module != null;
    this.module = module;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  // Takes a NetworkHelper from the provider on each call. A null HttpHelper from the module throws
  // NullPointerException instead of being returned.
  @Override
  public HttpHelper get() {
    return Preconditions.checkNotNull(
        module.provideHttpHelper(retrofitHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpHelper> create(
      ApplicationModule module, Provider<NetworkHelper> retrofitHelperProvider) {
    return new ApplicationModule_ProvideHttpHelperFactory(module, retrofitHelperProvider);
  }
}
