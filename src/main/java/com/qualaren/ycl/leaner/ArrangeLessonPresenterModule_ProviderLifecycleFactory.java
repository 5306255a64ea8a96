/*
 * Exposes the module's activity LifecycleProvider as a Dagger Factory. Each get() calls
 * providerLifecycle on the module again and rejects a null result.
 */
package com.qualaren.ycl.leaner;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArrangeLessonPresenterModule_ProviderLifecycleFactory implements Factory<LifecycleProvider<ActivityEvent>> {
  private final ArrangeLessonPresenterModule module;

  public ArrangeLessonPresenterModule_ProviderLifecycleFactory(
      ArrangeLessonPresenterModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<ActivityEvent> provideInstance(
      ArrangeLessonPresenterModule module) {
    return proxyProviderLifecycle(module);
  }

  public static ArrangeLessonPresenterModule_ProviderLifecycleFactory create(
      ArrangeLessonPresenterModule module) {
    return new ArrangeLessonPresenterModule_ProviderLifecycleFactory(module);
  }

  public static LifecycleProvider<ActivityEvent> proxyProviderLifecycle(
      ArrangeLessonPresenterModule instance) {
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    // Injection then fails at once, instead of the presenter receiving a null lifecycle.
    return Preconditions.checkNotNull(instance.providerLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
