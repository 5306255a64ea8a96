/*
 * Dagger factory that supplies the activity-event LifecycleProvider held by an
 * AddFollowPresenterModule. get calls provideInstance, which calls proxyProvideLifecycle, so every
 * request reaches the module afresh and nothing is cached here.
 */
package com.qualaren.ycl.clue;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddFollowPresenterModule_ProvideLifecycleFactory implements Factory<LifecycleProvider<ActivityEvent>> {
  private final AddFollowPresenterModule module;

  public AddFollowPresenterModule_ProvideLifecycleFactory(AddFollowPresenterModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<ActivityEvent> provideInstance(AddFollowPresenterModule module) {
    return proxyProvideLifecycle(module);
  }

  public static AddFollowPresenterModule_ProvideLifecycleFactory create(
      AddFollowPresenterModule module) {
    return new AddFollowPresenterModule_ProvideLifecycleFactory(module);
  }

  public static LifecycleProvider<ActivityEvent> proxyProvideLifecycle(
      AddFollowPresenterModule instance) {
    return Preconditions.checkNotNull(instance.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
