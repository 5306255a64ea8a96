/*
 * Exposes the result of LeanerListPresenterModule.provideView as a Dagger factory for
 * LeanerListContract.View. Both get() and provideInstance go through proxyProvideView, which calls
 * the module again on every request.
 */
package com.qualaren.ycl.leaner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LeanerListPresenterModule_ProvideViewFactory implements Factory<LeanerListContract.View> {
  private final LeanerListPresenterModule module;

  public LeanerListPresenterModule_ProvideViewFactory(LeanerListPresenterModule module) {
    this.module = module;
  }

  @Override
  public LeanerListContract.View get() {
    return provideInstance(module);
  }

  public static LeanerListContract.View provideInstance(LeanerListPresenterModule module) {
    return proxyProvideView(module);
  }

  public static LeanerListPresenterModule_ProvideViewFactory create(
      LeanerListPresenterModule module) {
    return new LeanerListPresenterModule_ProvideViewFactory(module);
  }

  public static LeanerListContract.View proxyProvideView(LeanerListPresenterModule instance) {
    // If provideView returns null, this throws NullPointerException with the message below, so a
    // null view never reaches the presenter.
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
