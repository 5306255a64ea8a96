/*
 * Supplies the fragment-event LifecycleProvider that a HomeModule exposes. get, provideInstance
 * and proxyProvideLifecycle all end in a single call to the module's provideLifecycle, so every
 * request asks the module again and nothing is cached here.
 */
package com.qualaren.ycl.parent;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideLifecycleFactory
    implements Factory<LifecycleProvider<FragmentEvent>> {
  private final HomeModule module;

  public HomeModule_ProvideLifecycleFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<FragmentEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<FragmentEvent> provideInstance(HomeModule module) {
    return proxyProvideLifecycle(module);
  }

  public static HomeModule_ProvideLifecycleFactory create(HomeModule module) {
    return new HomeModule_ProvideLifecycleFactory(module);
  }

  /**
   * A null from the module throws NullPointerException with the message shown, so it never reaches
   * a presenter.
   */
  public static LifecycleProvider<FragmentEvent> proxyProvideLifecycle(HomeModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
