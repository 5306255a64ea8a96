/*
 * Exposes StuClazzDetailModule.provideFinishedClazzHour() as a Factory of Float. Each path
 * forwards to proxyProvideFinishedClazzHour, which calls the module every time.
 */
package com.qualaren.ycl.clazz;

import dagger.internal.Factory;

public final class StuClazzDetailModule_ProvideFinishedClazzHourFactory implements Factory<Float> {
  private final StuClazzDetailModule module;

  public StuClazzDetailModule_ProvideFinishedClazzHourFactory(StuClazzDetailModule module) {
    this.module = module;
  }

  @Override
  public Float get() {
    return provideInstance(module);
  }

  public static Float provideInstance(StuClazzDetailModule module) {
    return proxyProvideFinishedClazzHour(module);
  }

  public static StuClazzDetailModule_ProvideFinishedClazzHourFactory create(
      StuClazzDetailModule module) {
    return new StuClazzDetailModule_ProvideFinishedClazzHourFactory(module);
  }

  /**
   * Returns the boxed Float unchanged with no null check, so callers that unbox it must handle
   * null.
   */
  public static Float proxyProvideFinishedClazzHour(StuClazzDetailModule instance) {
    return instance.provideFinishedClazzHour();
  }
}
