/*
 * Wraps EtvPageModule.provideLifecycle so callers can get the fragment lifecycle either as a
 * Factory instance (get) or through static calls. get goes to provideInstance, which goes to
 * proxyProvideLifecycle, where the module is called and a null result is rejected.
 */
package com.qualaren.ycl.etv;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EtvPageModule_ProvideLifecycleFactory implements Factory<LifecycleProvider<FragmentEvent>> {
  private final EtvPageModule module;

  public EtvPageModule_ProvideLifecycleFactory(EtvPageModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<FragmentEvent> get() {
    return provideInstance(module);
  }

  /**
   * Calls the module on each use and stores nothing, so a new value is returned only if the module
   * makes one.
   */
  public static LifecycleProvider<FragmentEvent> provideInstance(EtvPageModule module) {
    return proxyProvideLifecycle(module);
  }

  public static EtvPageModule_ProvideLifecycleFactory create(EtvPageModule module) {
    return new EtvPageModule_ProvideLifecycleFactory(module);
  }

  /**
   * A null result from provideLifecycle becomes a NullPointerException carrying the given message,
   * so consumers never receive null.
   */
  public static LifecycleProvider<FragmentEvent> proxyProvideLifecycle(EtvPageModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLifecycle(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
