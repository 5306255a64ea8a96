/*
 * Supplies the ActivityEvent lifecycle provider held by a ClueListPresenterModule by calling
 * provideLifecycle() on the stored module at every get(). The call goes through provideInstance to
 * proxyProvideLifecycle, which turns a null result into a NullPointerException, so callers never
 * receive null from this factory.
 */
package com.qualaren.ycl.clue;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@linkplain Factory factory} for creating
 * {@linkplain ClueListPresenterModule#provideLifecycle() associated objects}.
 *
 */
@SuppressWarnings("unchecked")
public final class ClueListPresenterModule_ProvideLifecycleFactory
    implements Factory<LifecycleProvider<ActivityEvent>> {
  /**
   * Stored as given; a null module only fails when get() first calls into it.
   */
  private final ClueListPresenterModule module;

  public ClueListPresenterModule_ProvideLifecycleFactory(ClueListPresenterModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<ActivityEvent> provideInstance(ClueListPresenterModule module) {
    return proxyProvideLifecycle(module);
  }

  public static ClueListPresenterModule_ProvideLifecycleFactory create(
      ClueListPresenterModule module) {
    return new ClueListPresenterModule_ProvideLifecycleFactory(module);
  }

  public static LifecycleProvider<ActivityEvent> proxyProvideLifecycle(
      ClueListPresenterModule instance) {
    // checkNotNull returns the value unchanged when it is non-null and otherwise throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
