/*
 * Supplies the PerformanceEditContract.View that a PerformanceEditModule holds: get forwards to
 * provideInstance and then to proxyProvideView, the single place the module is called.
 */
package com.qualaren.ycl.clazz.lesson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PerformanceEditModule_ProvideViewFactory implements Factory<PerformanceEditContract.View> {
  private final PerformanceEditModule module;

  public PerformanceEditModule_ProvideViewFactory(PerformanceEditModule module) {
    this.module = module;
  }

  @Override
  public PerformanceEditContract.View get() {
    return provideInstance(module);
  }

  public static PerformanceEditContract.View provideInstance(PerformanceEditModule module) {
    return proxyProvideView(module);
  }

  public static PerformanceEditModule_ProvideViewFactory create(PerformanceEditModule module) {
    return new PerformanceEditModule_ProvideViewFactory(module);
  }

  public static PerformanceEditContract.View proxyProvideView(PerformanceEditModule instance) {
    // Each call asks the module again, and a null view throws NullPointerException with this
    // message, so the presenter is never built without a view.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
