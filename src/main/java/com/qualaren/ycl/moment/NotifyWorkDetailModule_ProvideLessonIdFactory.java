/*
 * Exposes the lesson id from a NotifyWorkDetailModule as a Factory<String>. Every path, whether
 * instance get(), static provideInstance or static proxy, ends in one module call wrapped by a
 * non-null check.
 */
package com.qualaren.ycl.moment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotifyWorkDetailModule_ProvideLessonIdFactory implements Factory<String> {
  private final NotifyWorkDetailModule module;

  public NotifyWorkDetailModule_ProvideLessonIdFactory(NotifyWorkDetailModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(NotifyWorkDetailModule module) {
    return proxyProvideLessonId(module);
  }

  public static NotifyWorkDetailModule_ProvideLessonIdFactory create(NotifyWorkDetailModule module) {
    return new NotifyWorkDetailModule_ProvideLessonIdFactory(module);
  }

  /** Proxies {@link NotifyWorkDetailModule#provideLessonId()}. */
  public static String proxyProvideLessonId(NotifyWorkDetailModule instance) {
    // A null lesson id throws NullPointerException with this message at the point of supply.
    return Preconditions.checkNotNull(
        instance.provideLessonId(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
