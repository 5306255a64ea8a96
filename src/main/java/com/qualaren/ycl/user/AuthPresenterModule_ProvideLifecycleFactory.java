/*
 * Exposes AuthPresenterModule's activity-event LifecycleProvider as a Factory. get and
 * provideInstance both end in proxyProvideLifecycle, which asks the module again on every call
 * rather than keeping the first result.
 */
package com.qualaren.ycl.user;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthPresenterModule_ProvideLifecycleFactory implements Factory<LifecycleProvider<ActivityEvent>> {
  private final AuthPresenterModule module;

  public AuthPresenterModule_ProvideLifecycleFactory(AuthPresenterModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<ActivityEvent> provideInstance(AuthPresenterModule module) {
    return proxyProvideLifecycle(module);
  }

  public static AuthPresenterModule_ProvideLifecycleFactory create(AuthPresenterModule module) {
    return new AuthPresenterModule_ProvideLifecycleFactory(module);
  }

  public static LifecycleProvider<ActivityEvent> proxyProvideLifecycle(AuthPresenterModule instance) {
    // checkNotNull throws a NullPointerException with this message when provideLifecycle returns
    // null, so a missing lifecycle fails at injection instead of later inside the presenter.
    return Preconditions.checkNotNull(instance.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
