/*
 * Supplies a student id String from StuHomeworkModule.provideStudentId() on each get(), through
 * provideInstance and proxyProvideStudentId. Its type is the same plain String as the lesson id,
 * so the compiler cannot tell the two factories apart.
 */
package com.qualaren.ycl.moment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StuHomeworkModule_ProvideStudentIdFactory implements Factory<String> {
  private final StuHomeworkModule module;

  public StuHomeworkModule_ProvideStudentIdFactory(StuHomeworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(StuHomeworkModule module) {
    return proxyProvideStudentId(module);
  }

  public static StuHomeworkModule_ProvideStudentIdFactory create(StuHomeworkModule module) {
    return new StuHomeworkModule_ProvideStudentIdFactory(module);
  }

  /**
   * checkNotNull turns a null id into a NullPointerException carrying the message below, before
   * any presenter is built.
   */
  public static String proxyProvideStudentId(StuHomeworkModule module) {
    return Preconditions.checkNotNull(
        module.provideStudentId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
