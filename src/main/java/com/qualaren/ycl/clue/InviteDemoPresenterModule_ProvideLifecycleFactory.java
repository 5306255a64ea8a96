/*
 * Supplies the activity-event LifecycleProvider held by an InviteDemoPresenterModule. get() and
 * provideInstance both delegate to proxyProvideLifecycle. That method calls the module's
 * provideLifecycle each time rather than caching, so the result is whatever the module returns at
 * that moment.
 */
package com.qualaren.ycl.clue;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InviteDemoPresenterModule_ProvideLifecycleFactory
    implements Factory<LifecycleProvider<ActivityEvent>> {
  private final InviteDemoPresenterModule module;

  public InviteDemoPresenterModule_ProvideLifecycleFactory(InviteDemoPresenterModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<ActivityEvent> provideInstance(InviteDemoPresenterModule module) {
    return proxyProvideLifecycle(module);
  }

  public static InviteDemoPresenterModule_ProvideLifecycleFactory create(
      InviteDemoPresenterModule module) {
    return new InviteDemoPresenterModule_ProvideLifecycleFactory(module);
  }

  /**
   * When the module returns null, this throws a NullPointerException with the message instead of
   * passing null to the presenter.
   */
  public static LifecycleProvider<ActivityEvent> proxyProvideLifecycle(
      InviteDemoPresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
