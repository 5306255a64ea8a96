/*
 * Supplies the Long type value by forwarding get through provideInstance and proxyProvideType to
 * the module's provideType.
 */
package com.qualaren.ycl.clazz;

import dagger.internal.Factory;

public final class ClazzListPagePresenterModule_ProvideTypeFactory implements Factory<Long> {
  private final ClazzListPagePresenterModule module;

  public ClazzListPagePresenterModule_ProvideTypeFactory(ClazzListPagePresenterModule module) {
    this.module = module;
  }

  @Override
  public Long get() {
    return provideInstance(module);
  }

  public static Long provideInstance(ClazzListPagePresenterModule module) {
    return proxyProvideType(module);
  }

  public static ClazzListPagePresenterModule_ProvideTypeFactory create(
      ClazzListPagePresenterModule module) {
    return new ClazzListPagePresenterModule_ProvideTypeFactory(module);
  }

  public static Long proxyProvideType(ClazzListPagePresenterModule instance) {
    // The boxed Long is returned without a null check, so a null type from the module is handed on
    // as is.
    return instance.provideType();
  }
}
