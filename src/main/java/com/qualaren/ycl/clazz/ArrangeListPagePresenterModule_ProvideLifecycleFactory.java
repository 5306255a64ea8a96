/*
 * Supplies the fragment lifecycle provider from the module. get forwards to provideInstance, which
 * forwards to proxyProvideLifecycle, where the module's result is checked. The same module
 * instance, set at construction, serves every call.
 */
package com.qualaren.ycl.clazz;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArrangeListPagePresenterModule_ProvideLifecycleFactory implements Factory<LifecycleProvider<FragmentEvent>> {
  private final ArrangeListPagePresenterModule module;

  public ArrangeListPagePresenterModule_ProvideLifecycleFactory(ArrangeListPagePresenterModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<FragmentEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<FragmentEvent> provideInstance(ArrangeListPagePresenterModule module) {
    return proxyProvideLifecycle(module);
  }

  public static ArrangeListPagePresenterModule_ProvideLifecycleFactory create(
      ArrangeListPagePresenterModule module) {
    return new ArrangeListPagePresenterModule_ProvideLifecycleFactory(module);
  }

  public static LifecycleProvider<FragmentEvent> proxyProvideLifecycle(ArrangeListPagePresenterModule instance) {
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null, so the failure surfaces at injection rather than later inside the presenter.
    return Preconditions.checkNotNull(instance.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
