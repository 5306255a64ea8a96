/*
 * Hands out the weekly list page's View by calling provideView on the stored
 * WeeklyListPagePresenterModule each time get is called, with no caching. get, provideInstance and
 * proxyProvideView form one delegation chain, so all three give the same result for the same
 * module.
 */
package com.qualaren.ycl.weekly;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeeklyListPagePresenterModule_ProvideViewFactory implements Factory<WeeklyListPageContract.View> {
  private final WeeklyListPagePresenterModule module;

  public WeeklyListPagePresenterModule_ProvideViewFactory(WeeklyListPagePresenterModule module) {
    this.module = module;
  }

  @Override
  public WeeklyListPageContract.View get() {
    return provideInstance(module);
  }

  public static WeeklyListPageContract.View provideInstance(WeeklyListPagePresenterModule module) {
    return proxyProvideView(module);
  }

  public static WeeklyListPagePresenterModule_ProvideViewFactory create(
      WeeklyListPagePresenterModule module) {
    return new WeeklyListPagePresenterModule_ProvideViewFactory(module);
  }

  /**
   * A null from provideView makes checkNotNull throw instead of returning.
   */
  public static WeeklyListPageContract.View proxyProvideView(WeeklyListPagePresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
