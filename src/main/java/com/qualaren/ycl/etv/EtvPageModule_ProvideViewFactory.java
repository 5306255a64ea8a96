/*
 * Exposes EtvPageModule.provideView both as a Factory and through static calls. Each path ends in
 * proxyProvideView, which rejects a null view.
 */
package com.qualaren.ycl.etv;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EtvPageModule_ProvideViewFactory implements Factory<EtvPageContract.View> {
  private final EtvPageModule module;

  public EtvPageModule_ProvideViewFactory(EtvPageModule module) {
    this.module = module;
  }

  @Override
  public EtvPageContract.View get() {
    return provideInstance(module);
  }

  public static EtvPageContract.View provideInstance(EtvPageModule module) {
    return proxyProvideView(module);
  }

  public static EtvPageModule_ProvideViewFactory create(EtvPageModule module) {
    return new EtvPageModule_ProvideViewFactory(module);
  }

  /**
   * Checks the module's result on each call and stores nothing, so the view is whatever the module
   * returns at that moment.
   */
  public static EtvPageContract.View proxyProvideView(EtvPageModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
