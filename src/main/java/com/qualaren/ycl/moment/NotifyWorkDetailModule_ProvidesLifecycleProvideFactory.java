/*
 * Supplies a LifecycleProvider<ActivityEvent> from a NotifyWorkDetailModule, the same type that
 * NotifyWorkDetailPresenter_Factory takes as mLifecycleProvider. get() delegates to
 * provideInstance and then to proxyProvidesLifecycleProvide, which calls the module's
 * providesLifecycleProvide() each time and refuses null.
 */
package com.qualaren.ycl.moment;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotifyWorkDetailModule_ProvidesLifecycleProvideFactory
    implements Factory<LifecycleProvider<ActivityEvent>> {
  /**
   * Kept for the life of the factory; every get() asks it again and does not store the first
   * result.
   */
  private final NotifyWorkDetailModule module;

  public NotifyWorkDetailModule_ProvidesLifecycleProvideFactory(NotifyWorkDetailModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<ActivityEvent> provideInstance(NotifyWorkDetailModule module) {
    return proxyProvidesLifecycleProvide(module);
  }

  public static NotifyWorkDetailModule_ProvidesLifecycleProvideFactory create(
      NotifyWorkDetailModule module) {
    return new NotifyWorkDetailModule_ProvidesLifecycleProvideFactory(module);
  }

  /**
   * A null from the module makes checkNotNull throw a NullPointerException with the message below,
   * which stops presenter construction before it starts.
   */
  public static LifecycleProvider<ActivityEvent> proxyProvidesLifecycleProvide(
      NotifyWorkDetailModule module) {
    return Preconditions.checkNotNull(
        module.providesLifecycleProvide(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
