/*
 * Supplies the StuInfoContract.View from StuInfoModule. Each get calls provideView on the module
 * anew, with no caching, and throws a NullPointerException instead of returning null; create wraps
 * a module in a new factory.
 */
package com.qualaren.ycl.parent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StuInfoModule_ProvideViewFactory implements Factory<StuInfoContract.View> {
  private final StuInfoModule module;

  public StuInfoModule_ProvideViewFactory(StuInfoModule module) {
    this.module = module;
  }

  @Override
  public StuInfoContract.View get() {
    return provideInstance(module);
  }

  public static StuInfoContract.View provideInstance(StuInfoModule module) {
    return proxyProvideView(module);
  }

  public static StuInfoModule_ProvideViewFactory create(StuInfoModule module) {
    return new StuInfoModule_ProvideViewFactory(module);
  }

  public static StuInfoContract.View proxyProvideView(StuInfoModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
