/*
 * Supplies the class id string by forwarding get through provideInstance and proxyProvideClazzId
 * to the module's provideClazzId.
 */
package com.qualaren.ycl.clazz;

import dagger.internal.Factory;

public final class ClazzDetailPresenterModule_ProvideClazzIdFactory implements Factory<String> {
  private final ClazzDetailPresenterModule module;

  public ClazzDetailPresenterModule_ProvideClazzIdFactory(ClazzDetailPresenterModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(ClazzDetailPresenterModule module) {
    return proxyProvideClazzId(module);
  }

  public static ClazzDetailPresenterModule_ProvideClazzIdFactory create(
      ClazzDetailPresenterModule module) {
    return new ClazzDetailPresenterModule_ProvideClazzIdFactory(module);
  }

  public static String proxyProvideClazzId(ClazzDetailPresenterModule instance) {
    // Returned without a null check, so a null id from the module reaches the presenter unchanged.
    return instance.provideClazzId();
  }
}
