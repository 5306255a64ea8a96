/*
 * Supplies the fragment lifecycle provider for the list page. get forwards to provideInstance and
 * then to proxyProvideLifecycle, where the module's answer is checked. The module reference is
 * fixed at construction and shared by every call.
 */
package com.qualaren.ycl.clazz;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClazzListPagePresenterModule_ProvideLifecycleFactory implements Factory<LifecycleProvider<FragmentEvent>> {
  private final ClazzListPagePresenterModule module;

  public ClazzListPagePresenterModule_ProvideLifecycleFactory(ClazzListPagePresenterModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<FragmentEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<FragmentEvent> provideInstance(ClazzListPagePresenterModule module) {
    return proxyProvideLifecycle(module);
  }

  public static ClazzListPagePresenterModule_ProvideLifecycleFactory create(
      ClazzListPagePresenterModule module) {
    return new ClazzListPagePresenterModule_ProvideLifecycleFactory(module);
  }

  public static LifecycleProvider<FragmentEvent> proxyProvideLifecycle(ClazzListPagePresenterModule instance) {
    // A null from the module raises a NullPointerException with this message, so injection fails
    // here rather than passing on a missing lifecycle.
    return Preconditions.checkNotNull(instance.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
