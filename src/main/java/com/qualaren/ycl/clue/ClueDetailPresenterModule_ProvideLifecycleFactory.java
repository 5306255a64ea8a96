/*
 * Dagger factory that supplies the activity-event LifecycleProvider from a
 * ClueDetailPresenterModule. get calls provideInstance, which calls proxyProvideLifecycle, so each
 * request asks the module again and this class keeps no state besides the module reference.
 */
package com.qualaren.ycl.clue;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClueDetailPresenterModule_ProvideLifecycleFactory implements Factory<LifecycleProvider<ActivityEvent>> {
  private final ClueDetailPresenterModule module;

  public ClueDetailPresenterModule_ProvideLifecycleFactory(ClueDetailPresenterModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<ActivityEvent> provideInstance(ClueDetailPresenterModule module) {
    return proxyProvideLifecycle(module);
  }

  public static ClueDetailPresenterModule_ProvideLifecycleFactory create(
      ClueDetailPresenterModule module) {
    return new ClueDetailPresenterModule_ProvideLifecycleFactory(module);
  }

  public static LifecycleProvider<ActivityEvent> proxyProvideLifecycle(
      ClueDetailPresenterModule instance) {
    return Preconditions.checkNotNull(instance.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
