/*
 * Supplies the editable flag from a PerformanceEditModule: get goes through provideInstance to
 * proxyProvideEditable, which asks the module each time.
 */
package com.qualaren.ycl.clazz.lesson;

import dagger.internal.Factory;

public final class PerformanceEditModule_ProvideEditableFactory implements Factory<Boolean> {
  private final PerformanceEditModule module;

  public PerformanceEditModule_ProvideEditableFactory(PerformanceEditModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideInstance(module);
  }

  public static Boolean provideInstance(PerformanceEditModule module) {
    return proxyProvideEditable(module);
  }

  public static PerformanceEditModule_ProvideEditableFactory create(PerformanceEditModule module) {
    return new PerformanceEditModule_ProvideEditableFactory(module);
  }

  /**
   * Returns a primitive boolean, so no null check is needed; provideInstance and get autobox it to
   * Boolean.
   */
  public static boolean proxyProvideEditable(PerformanceEditModule instance) {
    return instance.provideEditable();
  }
}
