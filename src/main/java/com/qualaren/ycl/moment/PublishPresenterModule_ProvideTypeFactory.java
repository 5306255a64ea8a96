/*
 * Provides an Integer for injection by calling provideType on the PublishPresenterModule it was
 * built with. get delegates through provideInstance to proxyProvideType, and each call queries the
 * module again.
 */
package com.qualaren.ycl.moment;

import dagger.internal.Factory;

public final class PublishPresenterModule_ProvideTypeFactory implements Factory<Integer> {
  private final PublishPresenterModule module;

  public PublishPresenterModule_ProvideTypeFactory(PublishPresenterModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideInstance(module);
  }

  /**
   * proxyProvideType returns a primitive int, so the result is autoboxed to Integer here.
   */
  public static Integer provideInstance(PublishPresenterModule module) {
    return proxyProvideType(module);
  }

  public static PublishPresenterModule_ProvideTypeFactory create(PublishPresenterModule module) {
    return new PublishPresenterModule_ProvideTypeFactory(module);
  }

  public static int proxyProvideType(PublishPresenterModule instance) {
    return instance.provideType();
  }
}
