/*
 * Exposes the ReadPresenterModule's view as an injectable factory; every path ends in
 * proxyProvideView, which asks the module again on each call.
 */
package com.qualaren.ycl.weekly;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReadPresenterModule_ProvideViewFactory implements Factory<ReadContract.View> {
  private final ReadPresenterModule module;

  public ReadPresenterModule_ProvideViewFactory(ReadPresenterModule module) {
    this.module = module;
  }

  @Override
  public ReadContract.View get() {
    return provideInstance(module);
  }

  public static ReadContract.View provideInstance(ReadPresenterModule module) {
    return proxyProvideView(module);
  }

  /**
   * Only stores the module; the module is not asked for anything until get().
   */
  public static ReadPresenterModule_ProvideViewFactory create(ReadPresenterModule module) {
    return new ReadPresenterModule_ProvideViewFactory(module);
  }

  public static ReadContract.View proxyProvideView(ReadPresenterModule instance) {
    // A null view from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
