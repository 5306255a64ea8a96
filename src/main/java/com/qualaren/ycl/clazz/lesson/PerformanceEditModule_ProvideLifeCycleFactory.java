/*
 * Supplies the activity-scoped LifecycleProvider, keyed by ActivityEvent, that a
 * PerformanceEditModule holds; get, provideInstance and proxyProvideLifeCycle form a straight
 * delegation chain ending in one module call.
 */
package com.qualaren.ycl.clazz.lesson;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PerformanceEditModule_ProvideLifeCycleFactory implements Factory<LifecycleProvider<ActivityEvent>> {
  private final PerformanceEditModule module;

  public PerformanceEditModule_ProvideLifeCycleFactory(PerformanceEditModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<ActivityEvent> provideInstance(PerformanceEditModule module) {
    return proxyProvideLifeCycle(module);
  }

  public static PerformanceEditModule_ProvideLifeCycleFactory create(PerformanceEditModule module) {
    return new PerformanceEditModule_ProvideLifeCycleFactory(module);
  }

  public static LifecycleProvider<ActivityEvent> proxyProvideLifeCycle(PerformanceEditModule instance) {
    // Nothing is cached in this factory, so each get asks the module again; a null result throws
    // NullPointerException with this message rather than handing the presenter a missing
    // lifecycle.
    return Preconditions.checkNotNull(instance.provideLifeCycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
