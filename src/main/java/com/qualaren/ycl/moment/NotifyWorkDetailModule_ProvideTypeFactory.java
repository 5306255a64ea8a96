/*
 * Exposes the type value from a NotifyWorkDetailModule as a Factory<Integer>, passing the module's
 * value through as a primitive int.
 */
package com.qualaren.ycl.moment;

import dagger.internal.Factory;

public final class NotifyWorkDetailModule_ProvideTypeFactory implements Factory<Integer> {
  private final NotifyWorkDetailModule module;

  public NotifyWorkDetailModule_ProvideTypeFactory(NotifyWorkDetailModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideInstance(module);
  }

  public static Integer provideInstance(NotifyWorkDetailModule module) {
    // The int returned by proxyProvideType is autoboxed to Integer here to satisfy the
    // Factory<Integer> return type.
    return proxyProvideType(module);
  }

  public static NotifyWorkDetailModule_ProvideTypeFactory create(NotifyWorkDetailModule module) {
    return new NotifyWorkDetailModule_ProvideTypeFactory(module);
  }

  public static int proxyProvideType(NotifyWorkDetailModule instance) {
    // The value is returned as a primitive int, which cannot be null, so unlike the String
    // factories this proxy has no non-null check.
    return instance.provideType();
  }
}
