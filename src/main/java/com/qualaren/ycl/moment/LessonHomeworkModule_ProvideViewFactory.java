/*
 * Exposes a LessonHomeworkModule's LessonHomeworkContract.View as a Factory. Each get() reaches
 * the module through provideInstance and proxyProvideView, so the result is whatever provideView()
 * returns on that call.
 */
package com.qualaren.ycl.moment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LessonHomeworkModule_ProvideViewFactory implements Factory<LessonHomeworkContract.View> {
  private final LessonHomeworkModule module;

  public LessonHomeworkModule_ProvideViewFactory(LessonHomeworkModule module) {
    this.module = module;
  }

  @Override
  public LessonHomeworkContract.View get() {
    return provideInstance(module);
  }

  public static LessonHomeworkContract.View provideInstance(LessonHomeworkModule module) {
    return proxyProvideView(module);
  }

  public static LessonHomeworkModule_ProvideViewFactory create(LessonHomeworkModule module) {
    return new LessonHomeworkModule_ProvideViewFactory(module);
  }

  public static LessonHomeworkContract.View proxyProvideView(LessonHomeworkModule instance) {
    // Turns a null view into an immediate NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
