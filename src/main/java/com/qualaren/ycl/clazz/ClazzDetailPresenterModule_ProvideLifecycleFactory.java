/*
 * Supplies the activity lifecycle provider for the detail screen. Every get passes through
 * provideInstance to proxyProvideLifecycle, which asks the module held since construction and
 * checks the result.
 */
package com.qualaren.ycl.clazz;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClazzDetailPresenterModule_ProvideLifecycleFactory implements Factory<LifecycleProvider<ActivityEvent>> {
  private final ClazzDetailPresenterModule module;

  public ClazzDetailPresenterModule_ProvideLifecycleFactory(ClazzDetailPresenterModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<ActivityEvent> provideInstance(ClazzDetailPresenterModule module) {
    return proxyProvideLifecycle(module);
  }

  public static ClazzDetailPresenterModule_ProvideLifecycleFactory create(
      ClazzDetailPresenterModule module) {
    return new ClazzDetailPresenterModule_ProvideLifecycleFactory(module);
  }

  public static LifecycleProvider<ActivityEvent> proxyProvideLifecycle(ClazzDetailPresenterModule instance) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message,
    // stopping injection at this point instead of passing null onward.
    return Preconditions.checkNotNull(instance.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
