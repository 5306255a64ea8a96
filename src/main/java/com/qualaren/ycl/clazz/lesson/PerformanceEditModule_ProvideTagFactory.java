/*
 * Supplies the tag string from a PerformanceEditModule: get calls provideInstance, which calls
 * proxyProvideTag, which asks the module.
 */
package com.qualaren.ycl.clazz.lesson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PerformanceEditModule_ProvideTagFactory implements Factory<String> {
  private final PerformanceEditModule module;

  public PerformanceEditModule_ProvideTagFactory(PerformanceEditModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(PerformanceEditModule module) {
    return proxyProvideTag(module);
  }

  public static PerformanceEditModule_ProvideTagFactory create(PerformanceEditModule module) {
    return new PerformanceEditModule_ProvideTagFactory(module);
  }

  public static String proxyProvideTag(PerformanceEditModule instance) {
    // The module is asked on each call; a null tag fails here with NullPointerException and this
    // message instead of reaching the presenter.
    return Preconditions.checkNotNull(instance.provideTag(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
