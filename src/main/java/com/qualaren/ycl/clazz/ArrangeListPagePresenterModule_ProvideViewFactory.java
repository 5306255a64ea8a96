/*
 * Supplies the ArrangeListPage view from the module, passing each get call through provideInstance
 * and proxyProvideView to the module held since construction.
 */
package com.qualaren.ycl.clazz;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArrangeListPagePresenterModule_ProvideViewFactory implements Factory<ArrangeListPageContract.View> {
  private final ArrangeListPagePresenterModule module;

  public ArrangeListPagePresenterModule_ProvideViewFactory(ArrangeListPagePresenterModule module) {
    this.module = module;
  }

  @Override
  public ArrangeListPageContract.View get() {
    return provideInstance(module);
  }

  public static ArrangeListPageContract.View provideInstance(ArrangeListPagePresenterModule module) {
    return proxyProvideView(module);
  }

  public static ArrangeListPagePresenterModule_ProvideViewFactory create(
      ArrangeListPagePresenterModule module) {
    return new ArrangeListPagePresenterModule_ProvideViewFactory(module);
  }

  public static ArrangeListPageContract.View proxyProvideView(ArrangeListPagePresenterModule instance) {
    // A null view makes checkNotNull throw a NullPointerException with the quoted message instead
    // of handing null to whoever asked for the view.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
