/*
 * Provides a homework id String from TeacherScoreModule.provideHomeworkId. get runs through
 * provideInstance to proxyProvideHomeworkId, and the module is asked again on each call.
 */
package com.qualaren.ycl.moment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TeacherScoreModule_ProvideHomeworkIdFactory implements Factory<String> {
  private final TeacherScoreModule module;

  public TeacherScoreModule_ProvideHomeworkIdFactory(TeacherScoreModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(TeacherScoreModule module) {
    return proxyProvideHomeworkId(module);
  }

  public static TeacherScoreModule_ProvideHomeworkIdFactory create(TeacherScoreModule module) {
    return new TeacherScoreModule_ProvideHomeworkIdFactory(module);
  }

  public static String proxyProvideHomeworkId(TeacherScoreModule instance) {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null,
    // so get never hands out null.
    return Preconditions.checkNotNull(instance.provideHomeworkId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
