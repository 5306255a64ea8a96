/*
 * Supplies the activity lifecycle provider for the class list screen. get forwards to
 * provideInstance, then to proxyProvideLifecycle, which asks the module and checks the answer.
 */
package com.qualaren.ycl.clazz;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClazzListPresenterModule_ProvideLifecycleFactory implements Factory<LifecycleProvider<ActivityEvent>> {
  private final ClazzListPresenterModule module;

  public ClazzListPresenterModule_ProvideLifecycleFactory(ClazzListPresenterModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<ActivityEvent> provideInstance(ClazzListPresenterModule module) {
    return proxyProvideLifecycle(module);
  }

  public static ClazzListPresenterModule_ProvideLifecycleFactory create(
      ClazzListPresenterModule module) {
    return new ClazzListPresenterModule_ProvideLifecycleFactory(module);
  }

  public static LifecycleProvider<ActivityEvent> proxyProvideLifecycle(ClazzListPresenterModule instance) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // a missing lifecycle is caught at injection rather than when it is first used.
    return Preconditions.checkNotNull(instance.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
