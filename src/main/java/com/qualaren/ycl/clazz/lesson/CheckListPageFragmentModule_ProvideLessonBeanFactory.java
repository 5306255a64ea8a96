/*
 * Exposes the LessonBean kept by a CheckListPageFragmentModule as an injectable value. get() and
 * provideInstance both route through proxyProvideLessonBean. Callers that bypass the factory
 * object, such as DaggerCheckListPageFragmentComponent, therefore get the same null check.
 */
package com.qualaren.ycl.clazz.lesson;

import com.qualaren.ycl.clazz_api.bean.LessonBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheckListPageFragmentModule_ProvideLessonBeanFactory implements Factory<LessonBean> {
  private final CheckListPageFragmentModule module;

  public CheckListPageFragmentModule_ProvideLessonBeanFactory(CheckListPageFragmentModule module) {
    this.module = module;
  }

  @Override
  public LessonBean get() {
    return provideInstance(module);
  }

  public static LessonBean provideInstance(CheckListPageFragmentModule module) {
    return proxyProvideLessonBean(module);
  }

  public static CheckListPageFragmentModule_ProvideLessonBeanFactory create(CheckListPageFragmentModule module) {
    return new CheckListPageFragmentModule_ProvideLessonBeanFactory(module);
  }

  public static LessonBean proxyProvideLessonBean(CheckListPageFragmentModule instance) {
    // The module is asked again on each call, because this class stores no LessonBean of its own;
    // a null result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLessonBean(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
