/*
 * Enum-singleton factory whose `get()` builds a new, stateless ImplPreferencesHelper on each call.
 */
package com.selderix.clouddesktop.data.sp;

import dagger.internal.Factory;

public enum ImplPreferencesHelper_Factory implements Factory<ImplPreferencesHelper> {
  INSTANCE;

  @Override
  public ImplPreferencesHelper get() {
    return new ImplPreferencesHelper();
  }

  public static Factory<ImplPreferencesHelper> create() {
    return INSTANCE;
  }
}
