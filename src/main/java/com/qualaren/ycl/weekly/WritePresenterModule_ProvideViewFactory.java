/*
 * Returns the write screen's WriteContract.View by asking the stored WritePresenterModule on each
 * get; get, provideInstance and proxyProvideView are one delegation chain, and create just wraps a
 * module.
 */
package com.qualaren.ycl.weekly;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WritePresenterModule_ProvideViewFactory implements Factory<WriteContract.View> {
  private final WritePresenterModule module;

  public WritePresenterModule_ProvideViewFactory(WritePresenterModule module) {
    this.module = module;
  }

  @Override
  public WriteContract.View get() {
    return provideInstance(module);
  }

  public static WriteContract.View provideInstance(WritePresenterModule module) {
    return proxyProvideView(module);
  }

  public static WritePresenterModule_ProvideViewFactory create(WritePresenterModule module) {
    return new WritePresenterModule_ProvideViewFactory(module);
  }

  /**
   * Rejects a null from provideView with a NullPointerException carrying the message below.
   */
  public static WriteContract.View proxyProvideView(WritePresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
