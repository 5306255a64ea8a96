/*
 * Exposes the module's clue id as a Dagger Factory of Long. Each get() asks the module again, with
 * no caching.
 */
package com.qualaren.ycl.leaner;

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
   * Returns a primitive long, so there is no null check here, unlike the view and lifecycle
   * factories. provideInstance autoboxes the value into a Long.
   */
  public static long proxyProvideClueId(AddFollowPresenterModule instance) {
    return instance.provideClueId();
  }
}
