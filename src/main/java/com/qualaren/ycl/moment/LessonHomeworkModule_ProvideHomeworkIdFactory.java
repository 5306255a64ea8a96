/*
 * Exposes the lesson homework id from a LessonHomeworkModule as a Factory<String>. get() and
 * provideInstance both end at proxyProvideHomeworkId, so every path reads the module again and
 * applies the same non-null check.
 */
package com.qualaren.ycl.moment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LessonHomeworkModule_ProvideHomeworkIdFactory implements Factory<String> {
  private final LessonHomeworkModule module;

  public LessonHomeworkModule_ProvideHomeworkIdFactory(LessonHomeworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(LessonHomeworkModule module) {
    return proxyProvideHomeworkId(module);
  }

  public static LessonHomeworkModule_ProvideHomeworkIdFactory create(LessonHomeworkModule module) {
    return new LessonHomeworkModule_ProvideHomeworkIdFactory(module);
  }

  /** Proxies {@link LessonHomeworkModule#provideHomeworkId()}. */
  public static String proxyProvideHomeworkId(LessonHomeworkModule instance) {
    // A null id throws NullPointerException with this message instead of reaching whoever asked
    // for the string.
    return Preconditions.checkNotNull(
        instance.provideHomeworkId(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
