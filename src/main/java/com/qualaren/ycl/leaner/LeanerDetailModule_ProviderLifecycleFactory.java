/*
 * Supplies LeanerDetailModule's LifecycleProvider of ActivityEvent as a Factory. Both get() and
 * provideInstance route to proxyProviderLifecycle, which calls the module's providerLifecycle and
 * rejects null with NullPointerException. The detail component uses the static proxy directly when
 * it builds the presenter.
 */
package com.qualaren.ycl.leaner;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LeanerDetailModule_ProviderLifecycleFactory implements Factory<LifecycleProvider<ActivityEvent>> {
  private final LeanerDetailModule module;

  public LeanerDetailModule_ProviderLifecycleFactory(LeanerDetailModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<ActivityEvent> provideInstance(LeanerDetailModule module) {
    return proxyProviderLifecycle(module);
  }

  public static LeanerDetailModule_ProviderLifecycleFactory create(LeanerDetailModule module) {
    return new LeanerDetailModule_ProviderLifecycleFactory(module);
  }

  /**
   * Calls the module on every invocation, so what comes back, shared or new, is whatever the
   * module returns.
   */
  public static LifecycleProvider<ActivityEvent> proxyProviderLifecycle(LeanerDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.providerLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
