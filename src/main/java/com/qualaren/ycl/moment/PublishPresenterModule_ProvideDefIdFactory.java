/*
 * Supplies a String to the dependency graph by asking PublishPresenterModule for provideDefId. get
 * passes through provideInstance and proxyProvideDefId to the module given at construction, and it
 * does not cache, so each call reads the module again.
 */
package com.qualaren.ycl.moment;

import dagger.internal.Factory;

public final class PublishPresenterModule_ProvideDefIdFactory implements Factory<String> {
  private final PublishPresenterModule module;

  public PublishPresenterModule_ProvideDefIdFactory(PublishPresenterModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(PublishPresenterModule module) {
    return proxyProvideDefId(module);
  }

  /**
   * Static alternative to the public constructor; both bind the same module for later get calls.
   */
  public static PublishPresenterModule_ProvideDefIdFactory create(PublishPresenterModule module) {
    return new PublishPresenterModule_ProvideDefIdFactory(module);
  }

  public static String proxyProvideDefId(PublishPresenterModule instance) {
    return instance.provideDefId();
  }
}
