/*
 * Exposes the lifecycle provider of a ReadPresenterModule as an injectable factory: get() and
 * provideInstance both route to proxyProvideLifecycle, which calls the module on every request and
 * rejects a null result.
 */
package com.qualaren.ycl.weekly;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReadPresenterModule_ProvideLifecycleFactory implements Factory<LifecycleProvider<ActivityEvent>> {
  private final ReadPresenterModule module;

  public ReadPresenterModule_ProvideLifecycleFactory(ReadPresenterModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<ActivityEvent> provideInstance(ReadPresenterModule module) {
    return proxyProvideLifecycle(module);
  }

  public static ReadPresenterModule_ProvideLifecycleFactory create(ReadPresenterModule module) {
    return new ReadPresenterModule_ProvideLifecycleFactory(module);
  }

  public static LifecycleProvider<ActivityEvent> proxyProvideLifecycle(ReadPresenterModule instance) {
    // A null from provideLifecycle throws NullPointerException carrying this message instead of
    // handing the presenter a missing lifecycle.
    return Preconditions.checkNotNull(instance.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
