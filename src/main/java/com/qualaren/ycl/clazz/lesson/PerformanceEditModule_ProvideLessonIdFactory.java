/*
 * Supplies the lesson id string from a PerformanceEditModule: get routes through provideInstance
 * to proxyProvideLessonId, which calls the module on each request.
 */
package com.qualaren.ycl.clazz.lesson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PerformanceEditModule_ProvideLessonIdFactory implements Factory<String> {
  private final PerformanceEditModule module;

  public PerformanceEditModule_ProvideLessonIdFactory(PerformanceEditModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(PerformanceEditModule module) {
    return proxyProvideLessonId(module);
  }

  public static PerformanceEditModule_ProvideLessonIdFactory create(PerformanceEditModule module) {
    return new PerformanceEditModule_ProvideLessonIdFactory(module);
  }

  public static String proxyProvideLessonId(PerformanceEditModule instance) {
    // A null lesson id fails here with NullPointerException and this message, so consumers of this
    // factory only ever receive a non-null string.
    return Preconditions.checkNotNull(instance.provideLessonId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
