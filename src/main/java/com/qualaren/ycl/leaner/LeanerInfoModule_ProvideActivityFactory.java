/*
 * Supplies the Activity from LeanerInfoModule to dependency injection. get passes through
 * provideInstance to proxyProvideActivity, which calls the module's provideActivity. checkNotNull
 * rejects a null result with a NullPointerException carrying the given message, so consumers never
 * receive null. create wraps a module in a new factory.
 */
package com.qualaren.ycl.leaner;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LeanerInfoModule_ProvideActivityFactory implements Factory<Activity> {
  private final LeanerInfoModule module;

  public LeanerInfoModule_ProvideActivityFactory(LeanerInfoModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideInstance(module);
  }

  public static Activity provideInstance(LeanerInfoModule module) {
    return proxyProvideActivity(module);
  }

  public static LeanerInfoModule_ProvideActivityFactory create(LeanerInfoModule module) {
    return new LeanerInfoModule_ProvideActivityFactory(module);
  }

  public static Activity proxyProvideActivity(LeanerInfoModule instance) {
    return Preconditions.checkNotNull(
        instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
