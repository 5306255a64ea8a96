/*
 * Supplies the LifecycleProvider of ActivityEvent that StuInfoModule provides. Each get asks the
 * module again through provideLifecycle, with no caching here. If the module returns null,
 * Preconditions.checkNotNull throws a NullPointerException with the given message, because the
 * provides method is not marked nullable.
 */
package com.qualaren.ycl.parent;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StuInfoModule_ProvideLifecycleFactory implements Factory<LifecycleProvider<ActivityEvent>> {
  private final StuInfoModule module;

  public StuInfoModule_ProvideLifecycleFactory(StuInfoModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<ActivityEvent> provideInstance(StuInfoModule module) {
    return proxyProvideLifecycle(module);
  }

  public static StuInfoModule_ProvideLifecycleFactory create(StuInfoModule module) {
    return new StuInfoModule_ProvideLifecycleFactory(module);
  }

  public static LifecycleProvider<ActivityEvent> proxyProvideLifecycle(StuInfoModule instance) {
    return Preconditions.checkNotNull(instance.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
