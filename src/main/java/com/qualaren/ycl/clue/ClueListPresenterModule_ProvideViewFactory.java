/*
 * Supplies the ClueListContract.View held by a ClueListPresenterModule. get() routes through
 * provideInstance to proxyProvideView, which asks the module for a view on every call.
 */
package com.qualaren.ycl.clue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@linkplain Factory factory} for creating
 * {@linkplain ClueListPresenterModule#provideView() associated objects}.
 *
 */
@SuppressWarnings("unchecked")
public final class ClueListPresenterModule_ProvideViewFactory implements
    Factory<ClueListContract.View> {
  private final ClueListPresenterModule module;

  public ClueListPresenterModule_ProvideViewFactory(ClueListPresenterModule module) {
    this.module = module;
  }

  @Override
  public com.qualaren.ycl.clue.ClueListContract.View get() {
    return provideInstance(module);
  }

  public static com.qualaren.ycl.clue.ClueListContract.View provideInstance(
      ClueListPresenterModule module) {
    return proxyProvideView(module);
  }

  public static ClueListPresenterModule_ProvideViewFactory create(ClueListPresenterModule module) {
    return new ClueListPresenterModule_ProvideViewFactory(module);
  }

  public static com.qualaren.ycl.clue.ClueListContract.View proxyProvideView(
      ClueListPresenterModule instance) {
    // A null view from the module throws NullPointerException with this message instead of
    // reaching a presenter constructor; a non-null view is returned unchanged.
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
