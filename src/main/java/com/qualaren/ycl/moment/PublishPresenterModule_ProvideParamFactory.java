/*
 * Hands out the PublishParam from PublishPresenterModule, the same type that
 * PublishPresenter_Factory takes as mParamProvider. Each get() calls provideParam() again, and
 * nothing is cached.
 */
package com.qualaren.ycl.moment;

import com.teltalor.base.bean.PublishParam;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PublishPresenterModule_ProvideParamFactory implements Factory<PublishParam> {
  private final PublishPresenterModule module;

  public PublishPresenterModule_ProvideParamFactory(PublishPresenterModule module) {
    this.module = module;
  }

  @Override
  public PublishParam get() {
    return provideInstance(module);
  }

  public static PublishParam provideInstance(PublishPresenterModule module) {
    return proxyProvideParam(module);
  }

  public static PublishPresenterModule_ProvideParamFactory create(PublishPresenterModule module) {
    return new PublishPresenterModule_ProvideParamFactory(module);
  }

  /**
   * A null PublishParam from the module fails at once with a NullPointerException carrying the
   * message below.
   */
  public static PublishParam proxyProvideParam(PublishPresenterModule module) {
    return Preconditions.checkNotNull(
        module.provideParam(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
