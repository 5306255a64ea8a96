/*
 * Dagger factory that exposes the clue id of an AddFollowPresenterModule as a Long binding. get
 * goes through provideInstance and proxyProvideClueId to the module on every call, and the
 * module's primitive long is autoboxed on the way out.
 */
package com.qualaren.ycl.clue;

import dagger.internal.Factory;

public final class AddFollowPresenterModule_ProvideClueIdFactory implements Factory<Long> {
  private final AddFollowPresenterModule module;

  public AddFollowPresenterModule_ProvideClueIdFactory(AddFollowPresenterModule module) {
    this.module = module;
  }

  @Override
  public Long get() {
    return provideInstance(module);
  }

  public static Long provideInstance(AddFollowPresenterModule module) {
    return proxyProvideClueId(module);
  }

  public static AddFollowPresenterModule_ProvideClueIdFactory create(
      AddFollowPresenterModule module) {
    return new AddFollowPresenterModule_ProvideClueIdFactory(module);
  }

  /**
   * The module returns a primitive here, so this path has no null check.
   */
  public static long proxyProvideClueId(AddFollowPresenterModule instance) {
    return instance.provideClueId();
  }
}
