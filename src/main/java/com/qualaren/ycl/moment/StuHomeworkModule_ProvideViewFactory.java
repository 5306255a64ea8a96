/*
 * Supplies the StuHomeworkContract.View from StuHomeworkModule, calling provideView() again on
 * every get() and keeping nothing between calls. StuHomeworkPresenter_Factory takes a Provider of
 * this same type as its first input.
 */
package com.qualaren.ycl.moment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StuHomeworkModule_ProvideViewFactory implements Factory<StuHomeworkContract.View> {
  private final StuHomeworkModule module;

  public StuHomeworkModule_ProvideViewFactory(StuHomeworkModule module) {
    this.module = module;
  }

  @Override
  public StuHomeworkContract.View get() {
    return provideInstance(module);
  }

  public static StuHomeworkContract.View provideInstance(StuHomeworkModule module) {
    return proxyProvideView(module);
  }

  public static StuHomeworkModule_ProvideViewFactory create(StuHomeworkModule module) {
    return new StuHomeworkModule_ProvideViewFactory(module);
  }

  /**
   * A null view triggers a NullPointerException with the message below instead of flowing into the
   * presenter.
   */
  public static StuHomeworkContract.View proxyProvideView(StuHomeworkModule module) {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
