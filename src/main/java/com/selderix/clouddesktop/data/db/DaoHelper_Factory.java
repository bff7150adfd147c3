/*
 * Dagger factory that builds a new DaoHelper from the context provider on every get call, with no
 * instance cached. create is a static shortcut for the constructor.
 */
package com.selderix.clouddesktop.data.db;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DaoHelper_Factory implements Factory<DaoHelper> {
  private final Provider<Context> contextProvider;

  public DaoHelper_Factory(Provider<Context> contextProvider) {  
    // This check runs only when assertions are enabled. Otherwise a null provider fails later, in
    // get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DaoHelper get() {
    return new DaoHelper(contextProvider.get());
  }

  public static Factory<DaoHelper> create(Provider<Context> contextProvider) {
    return new DaoHelper_Factory(contextProvider);
  }
}
