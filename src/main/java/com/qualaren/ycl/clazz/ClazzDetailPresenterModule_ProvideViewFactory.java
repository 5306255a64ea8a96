/*
 * Supplies the detail view by forwarding each get through provideInstance and proxyProvideView to
 * the module captured by the constructor.
 */
package com.qualaren.ycl.clazz;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClazzDetailPresenterModule_ProvideViewFactory implements Factory<ClazzDetailContract.View> {
  private final ClazzDetailPresenterModule module;

  public ClazzDetailPresenterModule_ProvideViewFactory(ClazzDetailPresenterModule module) {
    this.module = module;
  }

  @Override
  public ClazzDetailContract.View get() {
    return provideInstance(module);
  }

  public static ClazzDetailContract.View provideInstance(ClazzDetailPresenterModule module) {
    return proxyProvideView(module);
  }

  public static ClazzDetailPresenterModule_ProvideViewFactory create(
      ClazzDetailPresenterModule module) {
    return new ClazzDetailPresenterModule_ProvideViewFactory(module);
  }

  public static ClazzDetailContract.View proxyProvideView(ClazzDetailPresenterModule instance) {
    // checkNotNull turns a null from the module into a NullPointerException carrying the quoted
    // message, so a missing view fails here and not later.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
