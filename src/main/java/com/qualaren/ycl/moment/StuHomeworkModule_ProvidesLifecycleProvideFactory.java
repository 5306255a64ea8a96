/*
 * Supplies a LifecycleProvider<ActivityEvent> through a chain of calls: get() calls
 * provideInstance, which calls proxyProvidesLifecycleProvide, which asks
 * StuHomeworkModule.providesLifecycleProvide(). The module is asked on each request, so nothing is
 * cached here.
 */
package com.qualaren.ycl.moment;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StuHomeworkModule_ProvidesLifecycleProvideFactory
    implements Factory<LifecycleProvider<ActivityEvent>> {
  private final StuHomeworkModule module;

  public StuHomeworkModule_ProvidesLifecycleProvideFactory(StuHomeworkModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<ActivityEvent> provideInstance(StuHomeworkModule module) {
    return proxyProvidesLifecycleProvide(module);
  }

  public static StuHomeworkModule_ProvidesLifecycleProvideFactory create(StuHomeworkModule module) {
    return new StuHomeworkModule_ProvidesLifecycleProvideFactory(module);
  }

  /**
   * The result is checked for null; a null lifecycle provider throws a NullPointerException with
   * the message below, so presenter creation fails early.
   */
  public static LifecycleProvider<ActivityEvent> proxyProvidesLifecycleProvide(
      StuHomeworkModule module) {
    return Preconditions.checkNotNull(
        module.providesLifecycleProvide(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
