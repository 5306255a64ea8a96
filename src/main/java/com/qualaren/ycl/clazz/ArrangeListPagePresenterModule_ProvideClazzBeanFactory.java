/*
 * Supplies a ClazzBean by delegating to the module's provideClazzBean. get, provideInstance and
 * proxyProvideClazzBean form a chain of pass-through calls that ends at the module held since
 * construction.
 */
package com.qualaren.ycl.clazz;

import com.qualaren.ycl.clazz_api.bean.ClazzBean;

import dagger.internal.Factory;

public final class ArrangeListPagePresenterModule_ProvideClazzBeanFactory implements Factory<ClazzBean> {
  private final ArrangeListPagePresenterModule module;

  public ArrangeListPagePresenterModule_ProvideClazzBeanFactory(ArrangeListPagePresenterModule module) {
    this.module = module;
  }

  @Override
  public ClazzBean get() {
    return provideInstance(module);
  }

  public static ClazzBean provideInstance(ArrangeListPagePresenterModule module) {
    return proxyProvideClazzBean(module);
  }

  public static ArrangeListPagePresenterModule_ProvideClazzBeanFactory create(
      ArrangeListPagePresenterModule module) {
    return new ArrangeListPagePresenterModule_ProvideClazzBeanFactory(module);
  }

  public static ClazzBean proxyProvideClazzBean(ArrangeListPagePresenterModule instance) {
    // No null check is applied here, unlike the view and lifecycle factories, so a null bean from
    // the module is returned as is.
    return instance.provideClazzBean();
  }
}
