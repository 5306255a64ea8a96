/*
 * Exposes HomeworkModule.provideLessonBean() as a Factory<LessonBean>. get() and provideInstance
 * both end in proxyProvideLessonBean, which calls the module anew each time and rejects null. A
 * missing bean therefore surfaces at injection time.
 */
package com.qualaren.ycl.clazz.lesson;

import com.qualaren.ycl.clazz_api.bean.LessonBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeworkModule_ProvideLessonBeanFactory implements Factory<LessonBean> {
  private final HomeworkModule module;

  public HomeworkModule_ProvideLessonBeanFactory(HomeworkModule module) {
    this.module = module;
  }

  @Override
  public LessonBean get() {
    return provideInstance(module);
  }

  public static LessonBean provideInstance(HomeworkModule module) {
    return proxyProvideLessonBean(module);
  }

  public static HomeworkModule_ProvideLessonBeanFactory create(HomeworkModule module) {
    return new HomeworkModule_ProvideLessonBeanFactory(module);
  }

  /**
   * Static, so a component can call it with just a module and no factory object. A null result
   * throws NullPointerException with the message below.
   */
  public static LessonBean proxyProvideLessonBean(HomeworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLessonBean(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
