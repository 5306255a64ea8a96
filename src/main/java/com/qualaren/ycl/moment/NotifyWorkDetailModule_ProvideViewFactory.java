/*
 * Supplies the NotifyWorkDetailContract.View from a NotifyWorkDetailModule. Each get() passes
 * through provideInstance to proxyProvideView, which asks the module again and rejects a null
 * result.
 */
package com.qualaren.ycl.moment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotifyWorkDetailModule_ProvideViewFactory
    implements Factory<NotifyWorkDetailContract.View> {
  /**
   * Every get() calls provideView() on this module; the factory stores no view between calls.
   */
  private final NotifyWorkDetailModule module;

  public NotifyWorkDetailModule_ProvideViewFactory(NotifyWorkDetailModule module) {
    this.module = module;
  }

  @Override
  public NotifyWorkDetailContract.View get() {
    return provideInstance(module);
  }

  public static NotifyWorkDetailContract.View provideInstance(NotifyWorkDetailModule module) {
    return proxyProvideView(module);
  }

  public static NotifyWorkDetailModule_ProvideViewFactory create(NotifyWorkDetailModule module) {
    return new NotifyWorkDetailModule_ProvideViewFactory(module);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException with the message below when
   * provideView() returns null, so a missing view fails here and not later inside the presenter.
   */
  public static NotifyWorkDetailContract.View proxyProvideView(NotifyWorkDetailModule module) {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
