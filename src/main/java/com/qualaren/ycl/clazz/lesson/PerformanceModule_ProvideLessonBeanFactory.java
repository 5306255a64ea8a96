/*
 * Supplies the LessonBean held by a PerformanceModule: get passes through provideInstance to
 * proxyProvideLessonBean, which asks the module on each call.
 */
package com.qualaren.ycl.clazz.lesson;

import com.qualaren.ycl.clazz_api.bean.LessonBean;

import dagger.internal.Factory;

public final class PerformanceModule_ProvideLessonBeanFactory implements Factory<LessonBean> {
  private final PerformanceModule module;

  public PerformanceModule_ProvideLessonBeanFactory(PerformanceModule module) {
    this.module = module;
  }

  @Override
  public LessonBean get() {
    return provideInstance(module);
  }

  public static LessonBean provideInstance(PerformanceModule module) {
    return proxyProvideLessonBean(module);
  }

  public static PerformanceModule_ProvideLessonBeanFactory create(PerformanceModule module) {
    return new PerformanceModule_ProvideLessonBeanFactory(module);
  }

  public static LessonBean proxyProvideLessonBean(PerformanceModule instance) {
    // Unlike the other module lookups here, the result passes through without a null check, so a
    // null LessonBean reaches the presenter unchanged.
    return instance.provideLessonBean();
  }
}
