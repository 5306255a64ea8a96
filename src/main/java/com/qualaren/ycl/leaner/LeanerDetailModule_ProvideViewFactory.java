/*
 * Supplies LeanerDetailModule's view as a Factory. Both get() and provideInstance end in
 * proxyProvideView, which calls the module's provideView and throws NullPointerException if it
 * returns null. The detail component calls proxyProvideView directly, skipping the factory
 * instance.
 */
package com.qualaren.ycl.leaner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LeanerDetailModule_ProvideViewFactory implements Factory<LeanerDetailContract.View> {
  private final LeanerDetailModule module;

  public LeanerDetailModule_ProvideViewFactory(LeanerDetailModule module) {
    this.module = module;
  }

  @Override
  public LeanerDetailContract.View get() {
    return provideInstance(module);
  }

  public static LeanerDetailContract.View provideInstance(LeanerDetailModule module) {
    return proxyProvideView(module);
  }

  public static LeanerDetailModule_ProvideViewFactory create(LeanerDetailModule module) {
    return new LeanerDetailModule_ProvideViewFactory(module);
  }

  /**
   * The single point where the module's view is null-checked, whichever entry point is used.
   */
  public static LeanerDetailContract.View proxyProvideView(LeanerDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
