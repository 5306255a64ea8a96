/*
 * Supplies the LearnerListPageContract.View returned by
 * LearnerListPagePresenterModule.provideView(). get() forwards through provideInstance to
 * proxyProvideView, which calls the module on each request.
 */
package com.qualaren.ycl.clazz;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LearnerListPagePresenterModule_ProvideViewFactory
    implements Factory<LearnerListPageContract.View> {
  private final LearnerListPagePresenterModule module;

  public LearnerListPagePresenterModule_ProvideViewFactory(
      LearnerListPagePresenterModule module) {
    this.module = module;
  }

  @Override
  public LearnerListPageContract.View get() {
    return provideInstance(module);
  }

  public static LearnerListPageContract.View provideInstance(
      LearnerListPagePresenterModule module) {
    return proxyProvideView(module);
  }

  public static LearnerListPagePresenterModule_ProvideViewFactory create(
      LearnerListPagePresenterModule module) {
    return new LearnerListPagePresenterModule_ProvideViewFactory(module);
  }

  /**
   * Throws NullPointerException with the given message when provideView() returns null, so the
   * presenter never receives a null view from here.
   */
  public static LearnerListPageContract.View proxyProvideView(
      LearnerListPagePresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
