/*
 * Supplies a fragment-scoped LifecycleProvider, keyed by FragmentEvent, from a PerformanceModule;
 * get, provideInstance and proxyProvideLifeCycle delegate in a straight line down to one module
 * call.
 */
package com.qualaren.ycl.clazz.lesson;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PerformanceModule_ProvideLifeCycleFactory implements Factory<LifecycleProvider<FragmentEvent>> {
  private final PerformanceModule module;

  public PerformanceModule_ProvideLifeCycleFactory(PerformanceModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<FragmentEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<FragmentEvent> provideInstance(PerformanceModule module) {
    return proxyProvideLifeCycle(module);
  }

  public static PerformanceModule_ProvideLifeCycleFactory create(PerformanceModule module) {
    return new PerformanceModule_ProvideLifeCycleFactory(module);
  }

  public static LifecycleProvider<FragmentEvent> proxyProvideLifeCycle(PerformanceModule instance) {
    // Nothing is cached here, so each get asks the module again; a null lifecycle throws
    // NullPointerException with this message before any presenter is built with it.
    return Preconditions.checkNotNull(instance.provideLifeCycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
