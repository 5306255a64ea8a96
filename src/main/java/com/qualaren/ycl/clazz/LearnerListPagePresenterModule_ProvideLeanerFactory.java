/*
 * Exposes LearnerListPagePresenterModule.provideLeaner() as a Factory of List<LeanerBean>. get,
 * provideInstance and proxyProvideLeaner each forward to the next, ending in a direct call on the
 * module every time.
 */
package com.qualaren.ycl.clazz;

import com.qualaren.ycl.clazz_api.bean.LeanerBean;

import dagger.internal.Factory;

import java.util.List;

public final class LearnerListPagePresenterModule_ProvideLeanerFactory
    implements Factory<List<LeanerBean>> {
  private final LearnerListPagePresenterModule module;

  public LearnerListPagePresenterModule_ProvideLeanerFactory(
      LearnerListPagePresenterModule module) {
    this.module = module;
  }

  @Override
  public List<LeanerBean> get() {
    return provideInstance(module);
  }

  public static List<LeanerBean> provideInstance(LearnerListPagePresenterModule module) {
    return proxyProvideLeaner(module);
  }

  public static LearnerListPagePresenterModule_ProvideLeanerFactory create(
      LearnerListPagePresenterModule module) {
    return new LearnerListPagePresenterModule_ProvideLeanerFactory(module);
  }

  /**
   * Applies no null check, unlike the view and lifecycle factories, so a null list is returned
   * unchanged.
   */
  public static List<LeanerBean> proxyProvideLeaner(LearnerListPagePresenterModule instance) {
    return instance.provideLeaner();
  }
}
