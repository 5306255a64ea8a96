/*
 * Dagger factory that supplies the fragment-event LifecycleProvider held by a
 * ClueListPagePresenterModule. Its events are FragmentEvent rather than ActivityEvent, because the
 * page presenter follows a fragment's lifecycle. get delegates through provideInstance to
 * proxyProvideLifecycle and asks the module on every call.
 */
package com.qualaren.ycl.clue;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClueListPagePresenterModule_ProvideLifecycleFactory implements Factory<LifecycleProvider<FragmentEvent>> {
  private final ClueListPagePresenterModule module;

  public ClueListPagePresenterModule_ProvideLifecycleFactory(
      ClueListPagePresenterModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<FragmentEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<FragmentEvent> provideInstance(
      ClueListPagePresenterModule module) {
    return proxyProvideLifecycle(module);
  }

  public static ClueListPagePresenterModule_ProvideLifecycleFactory create(
      ClueListPagePresenterModule module) {
    return new ClueListPagePresenterModule_ProvideLifecycleFactory(module);
  }

  public static LifecycleProvider<FragmentEvent> proxyProvideLifecycle(
      ClueListPagePresenterModule instance) {
    return Preconditions.checkNotNull(instance.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
