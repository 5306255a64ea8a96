/*
 * Wraps LeanerListPresenterModule.providerLifecycle in a Dagger factory that yields the
 * activity-event LifecycleProvider. Every get() passes through provideInstance to
 * proxyProviderLifecycle, which asks the module again each time and keeps no copy.
 */
package com.qualaren.ycl.leaner;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LeanerListPresenterModule_ProviderLifecycleFactory implements Factory<LifecycleProvider<ActivityEvent>> {
  private final LeanerListPresenterModule module;

  public LeanerListPresenterModule_ProviderLifecycleFactory(LeanerListPresenterModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<ActivityEvent> provideInstance(LeanerListPresenterModule module) {
    return proxyProviderLifecycle(module);
  }

  public static LeanerListPresenterModule_ProviderLifecycleFactory create(
      LeanerListPresenterModule module) {
    return new LeanerListPresenterModule_ProviderLifecycleFactory(module);
  }

  public static LifecycleProvider<ActivityEvent> proxyProviderLifecycle(
      LeanerListPresenterModule instance) {
    // A null lifecycle from the module fails here with NullPointerException. Without this check it
    // would only fail later, when the presenter uses the lifecycle.
    return Preconditions.checkNotNull(
        instance.providerLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
