/*
 * Exposes StuClazzDetailModule.provideClazzId() as a Factory of String. get and provideInstance
 * both forward to proxyProvideClazzId.
 */
package com.qualaren.ycl.clazz;

import dagger.internal.Factory;

public final class StuClazzDetailModule_ProvideClazzIdFactory implements Factory<String> {
  private final StuClazzDetailModule module;

  public StuClazzDetailModule_ProvideClazzIdFactory(StuClazzDetailModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(StuClazzDetailModule module) {
    return proxyProvideClazzId(module);
  }

  public static StuClazzDetailModule_ProvideClazzIdFactory create(StuClazzDetailModule module) {
    return new StuClazzDetailModule_ProvideClazzIdFactory(module);
  }

  /**
   * No null check, so a null from the module is returned as is.
   */
  public static String proxyProvideClazzId(StuClazzDetailModule instance) {
    return instance.provideClazzId();
  }
}
