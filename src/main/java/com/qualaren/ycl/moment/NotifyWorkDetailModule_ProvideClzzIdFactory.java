/*
 * Exposes the clzz id from a NotifyWorkDetailModule as a Factory<String>. get() goes through
 * provideInstance to proxyProvideClzzId, so each call reads the module again and applies the same
 * non-null check.
 */
package com.qualaren.ycl.moment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotifyWorkDetailModule_ProvideClzzIdFactory implements Factory<String> {
  private final NotifyWorkDetailModule module;

  public NotifyWorkDetailModule_ProvideClzzIdFactory(NotifyWorkDetailModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(NotifyWorkDetailModule module) {
    return proxyProvideClzzId(module);
  }

  public static NotifyWorkDetailModule_ProvideClzzIdFactory create(NotifyWorkDetailModule module) {
    return new NotifyWorkDetailModule_ProvideClzzIdFactory(module);
  }

  /** Proxies {@link NotifyWorkDetailModule#provideClzzId()}. */
  public static String proxyProvideClzzId(NotifyWorkDetailModule instance) {
    // A null id stops here with NullPointerException and this message instead of being passed on.
    return Preconditions.checkNotNull(
        instance.provideClzzId(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
