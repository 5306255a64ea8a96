/*
 * Dagger factory that returns the ClueListPageContract.View stored in a
 * ClueListPagePresenterModule. get passes through provideInstance to proxyProvideView, which asks
 * the module on every call and keeps no copy.
 */
package com.qualaren.ycl.clue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClueListPagePresenterModule_ProvideViewFactory implements Factory<ClueListPageContract.View> {
  private final ClueListPagePresenterModule module;

  public ClueListPagePresenterModule_ProvideViewFactory(ClueListPagePresenterModule module) {
    this.module = module;
  }

  @Override
  public ClueListPageContract.View get() {
    return provideInstance(module);
  }

  public static ClueListPageContract.View provideInstance(ClueListPagePresenterModule module) {
    return proxyProvideView(module);
  }

  public static ClueListPagePresenterModule_ProvideViewFactory create(
      ClueListPagePresenterModule module) {
    return new ClueListPagePresenterModule_ProvideViewFactory(module);
  }

  /**
   * A null view throws a NullPointerException here with the given message instead of reaching the
   * page presenter.
   */
  public static ClueListPageContract.View proxyProvideView(ClueListPagePresenterModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
