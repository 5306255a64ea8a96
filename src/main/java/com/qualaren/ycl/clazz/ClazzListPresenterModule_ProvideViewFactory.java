/*
 * Supplies the class list view, forwarding each get through provideInstance and proxyProvideView
 * to the module given to the constructor.
 */
package com.qualaren.ycl.clazz;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClazzListPresenterModule_ProvideViewFactory implements Factory<ClazzListContract.View> {
  private final ClazzListPresenterModule module;

  public ClazzListPresenterModule_ProvideViewFactory(ClazzListPresenterModule module) {
    this.module = module;
  }

  @Override
  public ClazzListContract.View get() {
    return provideInstance(module);
  }

  public static ClazzListContract.View provideInstance(ClazzListPresenterModule module) {
    return proxyProvideView(module);
  }

  public static ClazzListPresenterModule_ProvideViewFactory create(
      ClazzListPresenterModule module) {
    return new ClazzListPresenterModule_ProvideViewFactory(module);
  }

  public static ClazzListContract.View proxyProvideView(ClazzListPresenterModule instance) {
    // A null view from the module makes checkNotNull throw a NullPointerException carrying the
    // quoted message.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
