/*
 * Wraps WeeklyListPagePresenterModule.provideIsSelf as an injectable Boolean factory, reading the
 * module's flag again on each get().
 */
package com.qualaren.ycl.weekly;

import dagger.internal.Factory;

public final class WeeklyListPagePresenterModule_ProvideIsSelfFactory implements Factory<Boolean> {
  private final WeeklyListPagePresenterModule module;

  public WeeklyListPagePresenterModule_ProvideIsSelfFactory(WeeklyListPagePresenterModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    // The primitive boolean from proxyProvideIsSelf is boxed to Boolean here to satisfy the
    // Factory<Boolean> type.
    return provideInstance(module);
  }

  public static Boolean provideInstance(WeeklyListPagePresenterModule module) {
    return proxyProvideIsSelf(module);
  }

  /**
   * Keeps the module without reading it; the flag is read only when get() runs.
   */
  public static WeeklyListPagePresenterModule_ProvideIsSelfFactory create(
      WeeklyListPagePresenterModule module) {
    return new WeeklyListPagePresenterModule_ProvideIsSelfFactory(module);
  }

  public static boolean proxyProvideIsSelf(WeeklyListPagePresenterModule instance) {
    return instance.provideIsSelf();
  }
}
