/*
 * Supplies LeanerInfoModule's view as a LeanerInfoContract.View Factory. get() and provideInstance
 * both route through proxyProvideView, which calls the module's provideView and throws
 * NullPointerException on null. The info component calls the proxy directly.
 */
package com.qualaren.ycl.leaner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LeanerInfoModule_ProvideViewFactory implements Factory<LeanerInfoContract.View> {
  private final LeanerInfoModule module;

  public LeanerInfoModule_ProvideViewFactory(LeanerInfoModule module) {
    this.module = module;
  }

  @Override
  public LeanerInfoContract.View get() {
    return provideInstance(module);
  }

  public static LeanerInfoContract.View provideInstance(LeanerInfoModule module) {
    return proxyProvideView(module);
  }

  public static LeanerInfoModule_ProvideViewFactory create(LeanerInfoModule module) {
    return new LeanerInfoModule_ProvideViewFactory(module);
  }

  /**
   * The null check lives only here, so every entry point rejects a null view the same way.
   */
  public static LeanerInfoContract.View proxyProvideView(LeanerInfoModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
