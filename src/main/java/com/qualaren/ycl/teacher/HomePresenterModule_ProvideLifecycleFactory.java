/*
 * Exposes the result of HomePresenterModule's provideLifecycle as a Dagger factory of
 * LifecycleProvider for fragment events. get, provideInstance and proxyProvideLifecycle all end in
 * the module call, and the last rejects a null result with a NullPointerException carrying the
 * message shown.
 */
package com.qualaren.ycl.teacher;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomePresenterModule_ProvideLifecycleFactory
    implements Factory<LifecycleProvider<FragmentEvent>> {
  private final HomePresenterModule module;

  public HomePresenterModule_ProvideLifecycleFactory(HomePresenterModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<FragmentEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<FragmentEvent> provideInstance(HomePresenterModule module) {
    return proxyProvideLifecycle(module);
  }

  public static HomePresenterModule_ProvideLifecycleFactory create(HomePresenterModule module) {
    return new HomePresenterModule_ProvideLifecycleFactory(module);
  }

  /**
   * The fragment component calls this directly. Nothing is cached, so each call asks the module
   * again.
   */
  public static LifecycleProvider<FragmentEvent> proxyProvideLifecycle(HomePresenterModule instance) {
    return Preconditions.checkNotNull(instance.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
