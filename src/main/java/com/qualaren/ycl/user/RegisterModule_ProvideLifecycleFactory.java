/*
 * Exposes RegisterModule's activity-event LifecycleProvider as a Factory. get and provideInstance
 * both end in proxyProvideLifecycle, which asks the module again on every call.
 */
package com.qualaren.ycl.user;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterModule_ProvideLifecycleFactory implements Factory<LifecycleProvider<ActivityEvent>> {
  private final RegisterModule module;

  public RegisterModule_ProvideLifecycleFactory(RegisterModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<ActivityEvent> provideInstance(RegisterModule module) {
    return proxyProvideLifecycle(module);
  }

  public static RegisterModule_ProvideLifecycleFactory create(RegisterModule module) {
    return new RegisterModule_ProvideLifecycleFactory(module);
  }

  public static LifecycleProvider<ActivityEvent> proxyProvideLifecycle(RegisterModule instance) {
    // checkNotNull throws NullPointerException with this message if provideLifecycle returns null,
    // so a missing lifecycle fails while the presenter is being built.
    return Preconditions.checkNotNull(instance.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
