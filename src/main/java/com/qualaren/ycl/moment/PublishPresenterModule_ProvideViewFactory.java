/*
 * Supplies the PublishContract.View from PublishPresenterModule through get(), provideInstance and
 * proxyProvideView, in that order. The module is asked again on every call, so the result is
 * whatever provideView() returns at that moment.
 */
package com.qualaren.ycl.moment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PublishPresenterModule_ProvideViewFactory
    implements Factory<PublishContract.View> {
  private final PublishPresenterModule module;

  public PublishPresenterModule_ProvideViewFactory(PublishPresenterModule module) {
    this.module = module;
  }

  @Override
  public PublishContract.View get() {
    return provideInstance(module);
  }

  public static PublishContract.View provideInstance(PublishPresenterModule module) {
    return proxyProvideView(module);
  }

  public static PublishPresenterModule_ProvideViewFactory create(PublishPresenterModule module) {
    return new PublishPresenterModule_ProvideViewFactory(module);
  }

  /**
   * A null from provideView() raises a NullPointerException with the message below instead of
   * reaching the presenter constructor.
   */
  public static PublishContract.View proxyProvideView(PublishPresenterModule module) {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
