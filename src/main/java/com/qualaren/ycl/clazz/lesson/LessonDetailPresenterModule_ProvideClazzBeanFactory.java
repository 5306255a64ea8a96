/*
 * Exposes LessonDetailPresenterModule.provideClazzBean() as a Factory<ClazzBean>. get() and
 * provideInstance both reach proxyProvideClazzBean, which calls the module anew each time.
 */
package com.qualaren.ycl.clazz.lesson;

import com.qualaren.ycl.clazz_api.bean.ClazzBean;

import dagger.internal.Factory;

public final class LessonDetailPresenterModule_ProvideClazzBeanFactory implements Factory<ClazzBean> {
  private final LessonDetailPresenterModule module;

  public LessonDetailPresenterModule_ProvideClazzBeanFactory(LessonDetailPresenterModule module) {
    this.module = module;
  }

  @Override
  public ClazzBean get() {
    return provideInstance(module);
  }

  public static ClazzBean provideInstance(LessonDetailPresenterModule module) {
    return proxyProvideClazzBean(module);
  }

  public static LessonDetailPresenterModule_ProvideClazzBeanFactory create(LessonDetailPresenterModule module) {
    return new LessonDetailPresenterModule_ProvideClazzBeanFactory(module);
  }

  public static ClazzBean proxyProvideClazzBean(LessonDetailPresenterModule instance) {
    // No null check is applied here, unlike in this module's view, lifecycle and id factories, so
    // a null ClazzBean is passed on as is.
    return instance.provideClazzBean();
  }
}
