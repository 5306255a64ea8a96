/*
 * Supplies the InviteDemoContract.View from an InviteDemoPresenterModule. The instance form keeps
 * the module and resolves it on each get(), while the static forms take the module as an argument.
 * DaggerInviteDemoActivityComponent calls proxyProvideView directly.
 */
package com.qualaren.ycl.clue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InviteDemoPresenterModule_ProvideViewFactory
    implements Factory<InviteDemoContract.View> {
  private final InviteDemoPresenterModule module;

  public InviteDemoPresenterModule_ProvideViewFactory(InviteDemoPresenterModule module) {
    this.module = module;
  }

  @Override
  public InviteDemoContract.View get() {
    return provideInstance(module);
  }

  public static InviteDemoContract.View provideInstance(InviteDemoPresenterModule module) {
    return proxyProvideView(module);
  }

  public static InviteDemoPresenterModule_ProvideViewFactory create(
      InviteDemoPresenterModule module) {
    return new InviteDemoPresenterModule_ProvideViewFactory(module);
  }

  /**
   * Rejects a null view with a NullPointerException before it can reach the presenter.
   */
  public static InviteDemoContract.View proxyProvideView(InviteDemoPresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
