/*
 * Exposes HomeworkModule.provideLifecycle() as a Factory for a LifecycleProvider keyed on
 * FragmentEvent. get() and provideInstance both delegate to proxyProvideLifecycle, which asks the
 * module again on every call and keeps no copy.
 */
package com.qualaren.ycl.clazz.lesson;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeworkModule_ProvideLifecycleFactory
    implements Factory<LifecycleProvider<FragmentEvent>> {
  private final HomeworkModule module;

  public HomeworkModule_ProvideLifecycleFactory(HomeworkModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<FragmentEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<FragmentEvent> provideInstance(HomeworkModule module) {
    return proxyProvideLifecycle(module);
  }

  public static HomeworkModule_ProvideLifecycleFactory create(HomeworkModule module) {
    return new HomeworkModule_ProvideLifecycleFactory(module);
  }

  /**
   * Rejects a null lifecycle with NullPointerException, so presenters built from this factory
   * always receive a non-null LifecycleProvider.
   */
  public static LifecycleProvider<FragmentEvent> proxyProvideLifecycle(HomeworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
