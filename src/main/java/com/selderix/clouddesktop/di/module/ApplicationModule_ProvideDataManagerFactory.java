package com.selderix.clouddesktop.di.module;

import com.selderix.clouddesktop.data.db.DBHelper;
import com.selderix.clouddesktop.data.manager.DataManager;
import com.selderix.clouddesktop.data.network.HttpHelper;
import com.selderix.clouddesktop.data.sp.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDataManagerFactory implements Factory<DataManager> {
  private final ApplicationModule module;

  private final Provider<HttpHelper> httpHelperProvider;

  private final Provider<DBHelper> dbHelperProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  /**
   * The asserts run only when assertions are enabled; with them off, a null provider shows up only
   * at get().
   */
  public ApplicationModule_ProvideDataManagerFactory(
      ApplicationModule module,
      Provider<HttpHelper> httpHelperProvider,
      Provider<DBHelper> dbHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    assert module != null;
    this.module = module;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
    assert dbHelperProvider != null;
    this.dbHelperProvider = dbHelperProvider;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  /**
   * Reads all three helpers, then builds a new DataManager on every call. Only scoping in the
   * component keeps it to one instance.
   */
  @Override
  public DataManager get() {
    return Preconditions.checkNotNull(
        module.provideDataManager(
            httpHelperProvider.get(), dbHelperProvider.get(), preferencesHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataManager> create(
      ApplicationModule module,
      Provider<HttpHelper> httpHelperProvider,
      Provider<DBHelper> dbHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ApplicationModule_ProvideDataManagerFactory(
        module, httpHelperProvider, dbHelperProvider, preferencesHelperProvider);
  }
}
