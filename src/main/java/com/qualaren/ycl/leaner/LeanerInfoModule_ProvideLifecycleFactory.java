/*
 * Supplies LeanerInfoModule's LifecycleProvider of ActivityEvent as a Factory. get() and
 * provideInstance both end in proxyProvideLifecycle, which calls the module's provideLifecycle and
 * rejects null with NullPointerException. DaggerLeanerInfoActivityComponent uses the static proxy
 * directly.
 */
package com.qualaren.ycl.leaner;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LeanerInfoModule_ProvideLifecycleFactory
    implements Factory<LifecycleProvider<ActivityEvent>> {
  private final LeanerInfoModule module;

  public LeanerInfoModule_ProvideLifecycleFactory(LeanerInfoModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<ActivityEvent> provideInstance(LeanerInfoModule module) {
    return proxyProvideLifecycle(module);
  }

  public static LeanerInfoModule_ProvideLifecycleFactory create(LeanerInfoModule module) {
    return new LeanerInfoModule_ProvideLifecycleFactory(module);
  }

  /**
   * Calls the module on every invocation; whether the same provider comes back each time depends
   * on the module.
   */
  public static LifecycleProvider<ActivityEvent> proxyProvideLifecycle(LeanerInfoModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
