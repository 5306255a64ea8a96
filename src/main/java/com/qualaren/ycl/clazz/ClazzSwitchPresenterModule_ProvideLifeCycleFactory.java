/*
 * Supplies the LifecycleProvider<ActivityEvent> from ClazzSwitchPresenterModule.provideLifeCycle,
 * keeping the module for the factory's lifetime. get() and provideInstance both route through
 * proxyProvideLifeCycle, which calls the module on each request and rejects a null result.
 */
package com.qualaren.ycl.clazz;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClazzSwitchPresenterModule_ProvideLifeCycleFactory
    implements Factory<LifecycleProvider<ActivityEvent>> {
  private final ClazzSwitchPresenterModule module;

  public ClazzSwitchPresenterModule_ProvideLifeCycleFactory(ClazzSwitchPresenterModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<ActivityEvent> provideInstance(
      ClazzSwitchPresenterModule module) {
    return proxyProvideLifeCycle(module);
  }

  public static ClazzSwitchPresenterModule_ProvideLifeCycleFactory create(
      ClazzSwitchPresenterModule module) {
    return new ClazzSwitchPresenterModule_ProvideLifeCycleFactory(module);
  }

  public static LifecycleProvider<ActivityEvent> proxyProvideLifeCycle(
      ClazzSwitchPresenterModule instance) {
    // When the module returns null, checkNotNull throws a NullPointerException carrying this
    // message, so the failure surfaces here rather than later inside the presenter.
    return Preconditions.checkNotNull(
        instance.provideLifeCycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
