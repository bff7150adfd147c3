/*
 * Implements ApplicationComponent by wiring provider chains once at construction, built from the
 * ApplicationModule held in the Builder. Most providers are wrapped in `DoubleCheck.provider`,
 * which keeps the first value it produces, so each later `get()` on them returns that same object.
 * DataManager is built from the HTTP, DB and preferences providers, so those three must exist
 * before it. Getters only read the providers set up in `initialize`.
 */
package com.selderix.clouddesktop.di.component;

import android.app.Application;
import android.content.Context;

import com.selderix.clouddesktop.data.db.DBHelper;
import com.selderix.clouddesktop.data.db.DaoHelper;
import com.selderix.clouddesktop.data.db.DaoHelper_Factory;
import com.selderix.clouddesktop.data.manager.DataManager;
import com.selderix.clouddesktop.data.network.HttpHelper;
import com.selderix.clouddesktop.data.network.NetworkHelper;
import com.selderix.clouddesktop.data.network.NetworkHelper_Factory;
import com.selderix.clouddesktop.data.sp.ImplPreferencesHelper;
import com.selderix.clouddesktop.data.sp.ImplPreferencesHelper_Factory;
import com.selderix.clouddesktop.data.sp.PreferencesHelper;
import com.selderix.clouddesktop.di.module.ApplicationModule;
import com.selderix.clouddesktop.di.module.ApplicationModule_ProvideApplicationContextFactory;
import com.selderix.clouddesktop.di.module.ApplicationModule_ProvideApplicationFactory;
import com.selderix.clouddesktop.di.module.ApplicationModule_ProvideDBHelperFactory;
import com.selderix.clouddesktop.di.module.ApplicationModule_ProvideDataManagerFactory;
import com.selderix.clouddesktop.di.module.ApplicationModule_ProvideHttpHelperFactory;
import com.selderix.clouddesktop.di.module.ApplicationModule_ProvidePreferencesHelperFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> provideApplicationContextProvider;

  private Provider<Application> provideApplicationProvider;

  private Provider<HttpHelper> provideHttpHelperProvider;

  private Provider<DaoHelper> daoHelperProvider;

  private Provider<DBHelper> provideDBHelperProvider;

  private Provider<PreferencesHelper> providePreferencesHelperProvider;

  private Provider<DataManager> provideDataManagerProvider;

  // Private, so the only way to get an instance is `builder().applicationModule(...).build()`.
  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Assignment order matters because each provider is passed by value into the next factory.
  // `daoHelperProvider` must be set before `provideDBHelperProvider`, and all three helper
  // providers must be set before `provideDataManagerProvider`, or a null provider would be
  // captured.
  private void initialize(final Builder builder) {

    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));

    this.provideApplicationProvider =
        DoubleCheck.provider(ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));

    // The NetworkHelper factory is passed in, and the resulting HttpHelper is memoized.
    this.provideHttpHelperProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideHttpHelperFactory.create(
                builder.applicationModule, NetworkHelper_Factory.create()));

    // Not wrapped in DoubleCheck, so nothing here caches DaoHelper. Each `getDaoHelper()` call and
    // each first DBHelper build asks the factory again.
    this.daoHelperProvider = DaoHelper_Factory.create(provideApplicationContextProvider);

    this.provideDBHelperProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideDBHelperFactory.create(
                builder.applicationModule, daoHelperProvider));

    // This PreferencesHelper is memoized and is the one DataManager receives. It is separate from
    // the instances that `preferencesHelper()` returns.
    this.providePreferencesHelperProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidePreferencesHelperFactory.create(
                builder.applicationModule, ImplPreferencesHelper_Factory.create()));

    // Created last because it captures the HTTP, DB and preferences providers built above.
    this.provideDataManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideDataManagerFactory.create(
                builder.applicationModule,
                provideHttpHelperProvider,
                provideDBHelperProvider,
                providePreferencesHelperProvider));
  }

  @Override
  public Context getContext() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public Application getApplication() {
    return provideApplicationProvider.get();
  }

  @Override
  public DataManager getDataManager() {
    return provideDataManagerProvider.get();
  }

  @Override
  public NetworkHelper getNetWorkHelper() {
    // Goes to the factory directly instead of through the memoized HttpHelper chain.
    return NetworkHelper_Factory.create().get();
  }

  @Override
  public DaoHelper getDaoHelper() {
    return daoHelperProvider.get();
  }

  @Override
  public ImplPreferencesHelper preferencesHelper() {
    // Every call returns a new ImplPreferencesHelper, because that factory's `get()` constructs
    // one each time.
    return ImplPreferencesHelper_Factory.create().get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    /**
     * Fails with IllegalStateException when `applicationModule(...)` was never called.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Rejects a null module at once with a NullPointerException instead of deferring the failure
     * to `build()`.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
