/*
 * Exposes LessonDetailPresenterModule.provideClzId() as a Factory<String>. get() and
 * provideInstance both funnel into proxyProvideClzId, which calls the module afresh on every
 * request.
 */
package com.qualaren.ycl.clazz.lesson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LessonDetailPresenterModule_ProvideClzIdFactory implements Factory<String> {
  private final LessonDetailPresenterModule module;

  public LessonDetailPresenterModule_ProvideClzIdFactory(LessonDetailPresenterModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(LessonDetailPresenterModule module) {
    return proxyProvideClzId(module);
  }

  public static LessonDetailPresenterModule_ProvideClzIdFactory create(LessonDetailPresenterModule module) {
    return new LessonDetailPresenterModule_ProvideClzIdFactory(module);
  }

  public static String proxyProvideClzId(LessonDetailPresenterModule instance) {
    // Throws NullPointerException on null, but an empty string passes unchanged.
    return Preconditions.checkNotNull(instance.provideClzId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
