/*
 * Hands out the String that PublishPresenterModule.provideLessonId returns. get goes through
 * provideInstance and then proxyProvideLessonId to the module stored by the constructor or create,
 * and each call asks the module anew instead of keeping a value.
 */
package com.qualaren.ycl.moment;

import dagger.internal.Factory;

public final class PublishPresenterModule_ProvideLessonIdFactory implements Factory<String> {
  private final PublishPresenterModule module;

  public PublishPresenterModule_ProvideLessonIdFactory(PublishPresenterModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(PublishPresenterModule module) {
    return proxyProvideLessonId(module);
  }

  public static PublishPresenterModule_ProvideLessonIdFactory create(PublishPresenterModule module) {
    return new PublishPresenterModule_ProvideLessonIdFactory(module);
  }

  public static String proxyProvideLessonId(PublishPresenterModule instance) {
    return instance.provideLessonId();
  }
}
