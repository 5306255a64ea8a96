/*
 * Supplies the fragment LifecycleProvider from LearnerListPagePresenterModule.provideLifecycle().
 * It works as an instance Factory bound to one module, or through static methods the component
 * calls directly. Every path ends in proxyProvideLifecycle, which calls the module each time with
 * nothing cached.
 */
package com.qualaren.ycl.clazz;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LearnerListPagePresenterModule_ProvideLifecycleFactory
    implements Factory<LifecycleProvider<FragmentEvent>> {
  private final LearnerListPagePresenterModule module;

  public LearnerListPagePresenterModule_ProvideLifecycleFactory(
      LearnerListPagePresenterModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<FragmentEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<FragmentEvent> provideInstance(
      LearnerListPagePresenterModule module) {
    return proxyProvideLifecycle(module);
  }

  public static LearnerListPagePresenterModule_ProvideLifecycleFactory create(
      LearnerListPagePresenterModule module) {
    return new LearnerListPagePresenterModule_ProvideLifecycleFactory(module);
  }

  /**
   * A null from the module throws NullPointerException with this message, so callers never receive
   * null.
   */
  public static LifecycleProvider<FragmentEvent> proxyProvideLifecycle(
      LearnerListPagePresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
