/*
 * Exposes HomeworkModule.provideView() as a Factory<HomeworkContract.View>. get() and
 * provideInstance both delegate to proxyProvideView, with no caching between calls.
 */
package com.qualaren.ycl.clazz.lesson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeworkModule_ProvideViewFactory implements Factory<HomeworkContract.View> {
  private final HomeworkModule module;

  public HomeworkModule_ProvideViewFactory(HomeworkModule module) {
    this.module = module;
  }

  @Override
  public HomeworkContract.View get() {
    return provideInstance(module);
  }

  public static HomeworkContract.View provideInstance(HomeworkModule module) {
    return proxyProvideView(module);
  }

  public static HomeworkModule_ProvideViewFactory create(HomeworkModule module) {
    return new HomeworkModule_ProvideViewFactory(module);
  }

  /**
   * Null results throw NullPointerException with the message below, instead of reaching the
   * presenter.
   */
  public static HomeworkContract.View proxyProvideView(HomeworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
