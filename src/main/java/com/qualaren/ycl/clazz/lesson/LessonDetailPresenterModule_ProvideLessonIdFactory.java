/*
 * Exposes LessonDetailPresenterModule.provideLessonId() as a Factory<String>. It has the same
 * shape as the class id factory, and the two are told apart only by the Provider slot each fills
 * in LessonDetailPresenter_Factory.
 */
package com.qualaren.ycl.clazz.lesson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LessonDetailPresenterModule_ProvideLessonIdFactory implements Factory<String> {
  private final LessonDetailPresenterModule module;

  public LessonDetailPresenterModule_ProvideLessonIdFactory(LessonDetailPresenterModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(LessonDetailPresenterModule module) {
    return proxyProvideLessonId(module);
  }

  public static LessonDetailPresenterModule_ProvideLessonIdFactory create(LessonDetailPresenterModule module) {
    return new LessonDetailPresenterModule_ProvideLessonIdFactory(module);
  }

  public static String proxyProvideLessonId(LessonDetailPresenterModule instance) {
    // Rejects null with NullPointerException; any non-null string, including an empty one, is
    // returned untouched.
    return Preconditions.checkNotNull(instance.provideLessonId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
