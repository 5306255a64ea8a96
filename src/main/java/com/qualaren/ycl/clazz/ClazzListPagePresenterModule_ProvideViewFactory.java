/*
 * Supplies the list page view, passing each get through provideInstance and proxyProvideView to
 * the module held since construction.
 */
package com.qualaren.ycl.clazz;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClazzListPagePresenterModule_ProvideViewFactory implements Factory<ClazzListPageContract.View> {
  private final ClazzListPagePresenterModule module;

  public ClazzListPagePresenterModule_ProvideViewFactory(ClazzListPagePresenterModule module) {
    this.module = module;
  }

  @Override
  public ClazzListPageContract.View get() {
    return provideInstance(module);
  }

  public static ClazzListPageContract.View provideInstance(ClazzListPagePresenterModule module) {
    return proxyProvideView(module);
  }

  public static ClazzListPagePresenterModule_ProvideViewFactory create(
      ClazzListPagePresenterModule module) {
    return new ClazzListPagePresenterModule_ProvideViewFactory(module);
  }

  public static ClazzListPageContract.View proxyProvideView(ClazzListPagePresenterModule instance) {
    // checkNotNull throws a NullPointerException with the quoted message when the module returns
    // null, so a null view stops injection at this call.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
