/*
 * Exposes a MomentListModule's ActivityEvent LifecycleProvider as a Factory. The instance get()
 * defers to the static provideInstance, which defers to the static proxy. Code holding only a
 * module can call the proxy without allocating a factory.
 */
package com.qualaren.ycl.moment;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MomentListModule_ProvideLifecycleFactory implements Factory<LifecycleProvider<ActivityEvent>> {
  private final MomentListModule module;

  public MomentListModule_ProvideLifecycleFactory(MomentListModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<ActivityEvent> provideInstance(MomentListModule module) {
    return proxyProvideLifecycle(module);
  }

  public static MomentListModule_ProvideLifecycleFactory create(MomentListModule module) {
    return new MomentListModule_ProvideLifecycleFactory(module);
  }

  public static LifecycleProvider<ActivityEvent> proxyProvideLifecycle(MomentListModule instance) {
    // Rejects a null lifecycle at the point of supply with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        instance.provideLifecycle(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
