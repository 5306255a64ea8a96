/*
 * Exposes the notify id from a NotifyWorkDetailModule as a Factory<String>. get(), provideInstance
 * and proxyProvideNotifyId call through in turn, so each request reads the module once and checks
 * the result for null.
 */
package com.qualaren.ycl.moment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotifyWorkDetailModule_ProvideNotifyIdFactory implements Factory<String> {
  private final NotifyWorkDetailModule module;

  public NotifyWorkDetailModule_ProvideNotifyIdFactory(NotifyWorkDetailModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(NotifyWorkDetailModule module) {
    return proxyProvideNotifyId(module);
  }

  public static NotifyWorkDetailModule_ProvideNotifyIdFactory create(NotifyWorkDetailModule module) {
    return new NotifyWorkDetailModule_ProvideNotifyIdFactory(module);
  }

  /** Proxies {@link NotifyWorkDetailModule#provideNotifyId()}. */
  public static String proxyProvideNotifyId(NotifyWorkDetailModule instance) {
    // A null notify id throws NullPointerException here instead of reaching a consumer.
    return Preconditions.checkNotNull(
        instance.provideNotifyId(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
