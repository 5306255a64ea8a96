/*
 * Dagger factory that publishes the clue id from a ClueDetailPresenterModule as a Long binding.
 * get delegates through provideInstance to proxyProvideClueId, which asks the module on every call
 * and autoboxes its primitive long result.
 */
package com.qualaren.ycl.clue;

import dagger.internal.Factory;

public final class ClueDetailPresenterModule_ProvideClueIdFactory implements Factory<Long> {
  private final ClueDetailPresenterModule module;

  public ClueDetailPresenterModule_ProvideClueIdFactory(ClueDetailPresenterModule module) {
    this.module = module;
  }

  @Override
  public Long get() {
    return provideInstance(module);
  }

  public static Long provideInstance(ClueDetailPresenterModule module) {
    return proxyProvideClueId(module);
  }

  public static ClueDetailPresenterModule_ProvideClueIdFactory create(
      ClueDetailPresenterModule module) {
    return new ClueDetailPresenterModule_ProvideClueIdFactory(module);
  }

  /**
   * The result is a primitive, so unlike the view and lifecycle factories this one has no null
   * check.
   */
  public static long proxyProvideClueId(ClueDetailPresenterModule instance) {
    return instance.provideClueId();
  }
}
