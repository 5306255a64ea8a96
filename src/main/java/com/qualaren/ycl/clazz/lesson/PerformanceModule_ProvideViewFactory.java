/*
 * Supplies the PerformanceContract.View held by a PerformanceModule: get goes through
 * provideInstance to proxyProvideView, which calls the module each time.
 */
package com.qualaren.ycl.clazz.lesson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PerformanceModule_ProvideViewFactory implements Factory<PerformanceContract.View> {
  private final PerformanceModule module;

  public PerformanceModule_ProvideViewFactory(PerformanceModule module) {
    this.module = module;
  }

  @Override
  public PerformanceContract.View get() {
    return provideInstance(module);
  }

  public static PerformanceContract.View provideInstance(PerformanceModule module) {
    return proxyProvideView(module);
  }

  public static PerformanceModule_ProvideViewFactory create(PerformanceModule module) {
    return new PerformanceModule_ProvideViewFactory(module);
  }

  public static PerformanceContract.View proxyProvideView(PerformanceModule instance) {
    // A null view fails here with NullPointerException and this message, so PerformancePresenter
    // is never constructed without a view.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
