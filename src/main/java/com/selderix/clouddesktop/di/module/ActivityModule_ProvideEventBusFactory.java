package com.selderix.clouddesktop.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

public final class ActivityModule_ProvideEventBusFactory implements Factory<EventBus> {
  private final ActivityModule module;

  public ActivityModule_ProvideEventBusFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Calls the module on every get(); a null bus would throw NullPointerException with this
   * message.
   */
  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(
        module.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(ActivityModule module) {
    return new ActivityModule_ProvideEventBusFactory(module);
  }
}
