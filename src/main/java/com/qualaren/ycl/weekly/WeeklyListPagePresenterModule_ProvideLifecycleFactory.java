/*
 * Supplies the fragment-event LifecycleProvider for the weekly list page by asking a
 * WeeklyListPagePresenterModule for it on every get call, with nothing cached here. get runs
 * through provideInstance to proxyProvideLifecycle, while create and the static methods let
 * callers work from a module directly.
 */
package com.qualaren.ycl.weekly;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeeklyListPagePresenterModule_ProvideLifecycleFactory implements Factory<LifecycleProvider<FragmentEvent>> {
  private final WeeklyListPagePresenterModule module;

  public WeeklyListPagePresenterModule_ProvideLifecycleFactory(WeeklyListPagePresenterModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<FragmentEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<FragmentEvent> provideInstance(
      WeeklyListPagePresenterModule module) {
    return proxyProvideLifecycle(module);
  }

  public static WeeklyListPagePresenterModule_ProvideLifecycleFactory create(
      WeeklyListPagePresenterModule module) {
    return new WeeklyListPagePresenterModule_ProvideLifecycleFactory(module);
  }

  /**
   * Dagger's Preconditions.checkNotNull throws NullPointerException with the quoted message if
   * provideLifecycle returns null, so a null lifecycle is never handed out from here.
   */
  public static LifecycleProvider<FragmentEvent> proxyProvideLifecycle(
      WeeklyListPagePresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLifecycle(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
