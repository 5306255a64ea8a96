/*
 * Supplies the student id string from a PerformanceEditModule: get delegates through
 * provideInstance to proxyProvideStudentId, which calls the module each time.
 */
package com.qualaren.ycl.clazz.lesson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PerformanceEditModule_ProvideStudentIdFactory implements Factory<String> {
  private final PerformanceEditModule module;

  public PerformanceEditModule_ProvideStudentIdFactory(PerformanceEditModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(PerformanceEditModule module) {
    return proxyProvideStudentId(module);
  }

  public static PerformanceEditModule_ProvideStudentIdFactory create(PerformanceEditModule module) {
    return new PerformanceEditModule_ProvideStudentIdFactory(module);
  }

  public static String proxyProvideStudentId(PerformanceEditModule instance) {
    // A null student id throws NullPointerException with this message at this point, so callers of
    // get never see null.
    return Preconditions.checkNotNull(instance.provideStudentId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
