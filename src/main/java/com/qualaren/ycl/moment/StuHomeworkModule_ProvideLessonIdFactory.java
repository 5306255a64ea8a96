/*
 * Supplies a lesson id String from StuHomeworkModule.provideLessonId() each time get() is called.
 * StuHomeworkPresenter_Factory takes two String Providers, so which one this factory feeds is
 * decided outside this class.
 */
package com.qualaren.ycl.moment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StuHomeworkModule_ProvideLessonIdFactory implements Factory<String> {
  private final StuHomeworkModule module;

  public StuHomeworkModule_ProvideLessonIdFactory(StuHomeworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(StuHomeworkModule module) {
    return proxyProvideLessonId(module);
  }

  public static StuHomeworkModule_ProvideLessonIdFactory create(StuHomeworkModule module) {
    return new StuHomeworkModule_ProvideLessonIdFactory(module);
  }

  /**
   * A null id is rejected with a NullPointerException, so the presenter never gets a missing
   * lesson id from this factory.
   */
  public static String proxyProvideLessonId(StuHomeworkModule module) {
    return Preconditions.checkNotNull(
        module.provideLessonId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
