/*
 * Exposes the WeeklyBean returned by a ReadPresenterModule as an injectable factory, asking the
 * module again on every get() through proxyProvideWeeklyBean.
 */
package com.qualaren.ycl.weekly;

import com.qualaren.ycl.weekly.bean.WeeklyBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReadPresenterModule_ProvideWeeklyBeanFactory implements Factory<WeeklyBean> {
  private final ReadPresenterModule module;

  public ReadPresenterModule_ProvideWeeklyBeanFactory(ReadPresenterModule module) {
    this.module = module;
  }

  @Override
  public WeeklyBean get() {
    return provideInstance(module);
  }

  public static WeeklyBean provideInstance(ReadPresenterModule module) {
    return proxyProvideWeeklyBean(module);
  }

  public static ReadPresenterModule_ProvideWeeklyBeanFactory create(ReadPresenterModule module) {
    return new ReadPresenterModule_ProvideWeeklyBeanFactory(module);
  }

  public static WeeklyBean proxyProvideWeeklyBean(ReadPresenterModule instance) {
    // A null bean throws NullPointerException here, so ReadPresenter never receives a null
    // WeeklyBean through this path.
    return Preconditions.checkNotNull(instance.provideWeeklyBean(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
