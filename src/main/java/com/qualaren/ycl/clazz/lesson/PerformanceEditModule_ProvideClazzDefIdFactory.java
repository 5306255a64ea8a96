/*
 * Supplies the class-definition id string held by a PerformanceEditModule to dependency injection:
 * get passes the module to provideInstance, which hands it to proxyProvideClazzDefId, the only
 * step that actually calls the module.
 */
package com.qualaren.ycl.clazz.lesson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PerformanceEditModule_ProvideClazzDefIdFactory implements Factory<String> {
  private final PerformanceEditModule module;

  public PerformanceEditModule_ProvideClazzDefIdFactory(PerformanceEditModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(PerformanceEditModule module) {
    return proxyProvideClazzDefId(module);
  }

  public static PerformanceEditModule_ProvideClazzDefIdFactory create(PerformanceEditModule module) {
    return new PerformanceEditModule_ProvideClazzDefIdFactory(module);
  }

  public static String proxyProvideClazzDefId(PerformanceEditModule instance) {
    // The module is asked again on every call, and a null id throws NullPointerException with this
    // message at injection time instead of reaching the presenter.
    return Preconditions.checkNotNull(instance.provideClazzDefId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
