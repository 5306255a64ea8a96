/*
 * Produces the activity-event LifecycleProvider used by the write screen, taken from
 * WritePresenterModule.provideLifecycle on each get with no caching. get delegates through
 * provideInstance to proxyProvideLifecycle, and create wraps a module in a new factory.
 */
package com.qualaren.ycl.weekly;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WritePresenterModule_ProvideLifecycleFactory implements Factory<LifecycleProvider<ActivityEvent>> {
  private final WritePresenterModule module;

  public WritePresenterModule_ProvideLifecycleFactory(WritePresenterModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<ActivityEvent> provideInstance(WritePresenterModule module) {
    return proxyProvideLifecycle(module);
  }

  public static WritePresenterModule_ProvideLifecycleFactory create(WritePresenterModule module) {
    return new WritePresenterModule_ProvideLifecycleFactory(module);
  }

  /**
   * The null check turns a null from provideLifecycle into an immediate NullPointerException
   * carrying the quoted message, rather than letting a null provider be handed out.
   */
  public static LifecycleProvider<ActivityEvent> proxyProvideLifecycle(
      WritePresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLifecycle(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
