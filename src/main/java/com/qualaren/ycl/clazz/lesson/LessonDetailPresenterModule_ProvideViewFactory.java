/*
 * Exposes LessonDetailPresenterModule.provideView() as a Factory<LessonDetailContract.View>. get()
 * and provideInstance both delegate to proxyProvideView, which calls the module again on every
 * request.
 */
package com.qualaren.ycl.clazz.lesson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LessonDetailPresenterModule_ProvideViewFactory implements Factory<LessonDetailContract.View> {
  private final LessonDetailPresenterModule module;

  public LessonDetailPresenterModule_ProvideViewFactory(LessonDetailPresenterModule module) {
    this.module = module;
  }

  @Override
  public LessonDetailContract.View get() {
    return provideInstance(module);
  }

  public static LessonDetailContract.View provideInstance(LessonDetailPresenterModule module) {
    return proxyProvideView(module);
  }

  public static LessonDetailPresenterModule_ProvideViewFactory create(LessonDetailPresenterModule module) {
    return new LessonDetailPresenterModule_ProvideViewFactory(module);
  }

  public static LessonDetailContract.View proxyProvideView(LessonDetailPresenterModule instance) {
    // Null results throw NullPointerException with the message below, stopping injection before
    // the presenter is built.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
