/*
 * Exposes a MomentListModule's MomentListContract.View as a Factory. Every get() asks the module
 * again through proxyProvideView and returns no cached value.
 */
package com.qualaren.ycl.moment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MomentListModule_ProvideViewFactory implements Factory<MomentListContract.View> {
  private final MomentListModule module;

  public MomentListModule_ProvideViewFactory(MomentListModule module) {
    this.module = module;
  }

  @Override
  public MomentListContract.View get() {
    return provideInstance(module);
  }

  public static MomentListContract.View provideInstance(MomentListModule module) {
    return proxyProvideView(module);
  }

  public static MomentListModule_ProvideViewFactory create(MomentListModule module) {
    return new MomentListModule_ProvideViewFactory(module);
  }

  public static MomentListContract.View proxyProvideView(MomentListModule instance) {
    // A null view fails here with NullPointerException and this message.
    return Preconditions.checkNotNull(
        instance.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
