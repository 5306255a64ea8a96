/*
 * Supplies the StudentHomeworkBean held by StuHomeworkModule. get calls provideInstance, which
 * calls proxyProvideStuHomeworkBean, which calls provideStuHomeworkBean on the module passed to
 * the constructor or create. Nothing is cached, so whatever the module returns at call time is
 * what callers receive.
 */
package com.qualaren.ycl.moment;

import com.qualaren.ycl.clazz_api.bean.StudentHomeworkBean;

import dagger.internal.Factory;

public final class StuHomeworkModule_ProvideStuHomeworkBeanFactory implements Factory<StudentHomeworkBean> {
  private final StuHomeworkModule module;

  public StuHomeworkModule_ProvideStuHomeworkBeanFactory(StuHomeworkModule module) {
    this.module = module;
  }

  @Override
  public StudentHomeworkBean get() {
    return provideInstance(module);
  }

  public static StudentHomeworkBean provideInstance(StuHomeworkModule module) {
    return proxyProvideStuHomeworkBean(module);
  }

  public static StuHomeworkModule_ProvideStuHomeworkBeanFactory create(StuHomeworkModule module) {
    return new StuHomeworkModule_ProvideStuHomeworkBeanFactory(module);
  }

  public static StudentHomeworkBean proxyProvideStuHomeworkBean(StuHomeworkModule instance) {
    return instance.provideStuHomeworkBean();
  }
}
