/*
 * Exposes the class id from a MomentListModule as a Factory<String>. get(), provideInstance and
 * proxyProvideClazzId call through in that order, so every route reads the module fresh and
 * applies one non-null check.
 */
package com.qualaren.ycl.moment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MomentListModule_ProvideClazzIdFactory implements Factory<String> {
  private final MomentListModule module;

  public MomentListModule_ProvideClazzIdFactory(MomentListModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(MomentListModule module) {
    return proxyProvideClazzId(module);
  }

  public static MomentListModule_ProvideClazzIdFactory create(MomentListModule module) {
    return new MomentListModule_ProvideClazzIdFactory(module);
  }

  /** Proxies {@link MomentListModule#provideClazzId()}. */
  public static String proxyProvideClazzId(MomentListModule instance) {
    // A null id throws NullPointerException with this message, so consumers never receive null.
    return Preconditions.checkNotNull(
        instance.provideClazzId(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
