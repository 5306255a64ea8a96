/*
 * Dagger factory that returns the ClueDetailContract.View held by a ClueDetailPresenterModule.
 * Each get runs provideInstance and then proxyProvideView, which calls the module and checks the
 * result.
 */
package com.qualaren.ycl.clue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClueDetailPresenterModule_ProvideViewFactory implements Factory<ClueDetailContract.View> {
  private final ClueDetailPresenterModule module;

  public ClueDetailPresenterModule_ProvideViewFactory(ClueDetailPresenterModule module) {
    this.module = module;
  }

  @Override
  public ClueDetailContract.View get() {
    return provideInstance(module);
  }

  public static ClueDetailContract.View provideInstance(ClueDetailPresenterModule module) {
    return proxyProvideView(module);
  }

  public static ClueDetailPresenterModule_ProvideViewFactory create(
      ClueDetailPresenterModule module) {
    return new ClueDetailPresenterModule_ProvideViewFactory(module);
  }

  /**
   * A null view fails here with a NullPointerException instead of passing into the presenter's
   * constructor.
   */
  public static ClueDetailContract.View proxyProvideView(ClueDetailPresenterModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
