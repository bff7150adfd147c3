/*
 * Supplies a DBHelper by asking the given DaoHelper provider for a helper and handing it to
 * `ApplicationModule.provideDBHelper`. Both constructor arguments are checked only by `assert`, so
 * a null passes when assertions are disabled.
 */
package com.selderix.clouddesktop.di.module;

import com.selderix.clouddesktop.data.db.DBHelper;
import com.selderix.clouddesktop.data.db.DaoHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideDBHelperFactory implements Factory<DBHelper> {
  private final ApplicationModule module;

  private final Provider<DaoHelper> daoHelperProvider;

  public ApplicationModule_ProvideDBHelperFactory(
      ApplicationModule module, Provider<DaoHelper> daoHelperProvider) {
    assert module != null;
    this.module = module;
    assert daoHelperProvider != null;
    this.daoHelperProvider = daoHelperProvider;
  }

  // Pulls a DaoHelper on every call. If the module returns null, this throws a
  // NullPointerException carrying the message below.
  @Override
  public DBHelper get() {
    return Preconditions.checkNotNull(
        module.provideDBHelper(daoHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DBHelper> create(
      ApplicationModule module, Provider<DaoHelper> daoHelperProvider) {
    return new ApplicationModule_ProvideDBHelperFactory(module, daoHelperProvider);
  }
}
