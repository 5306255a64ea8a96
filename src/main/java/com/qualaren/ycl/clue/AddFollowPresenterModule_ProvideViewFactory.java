/*
 * Dagger factory that hands out the AddFollowContract.View stored in an AddFollowPresenterModule.
 * Each get passes through provideInstance to proxyProvideView, which calls the module and checks
 * the result.
 */
package com.qualaren.ycl.clue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddFollowPresenterModule_ProvideViewFactory implements Factory<AddFollowContract.View> {
  private final AddFollowPresenterModule module;

  public AddFollowPresenterModule_ProvideViewFactory(AddFollowPresenterModule module) {
    this.module = module;
  }

  @Override
  public AddFollowContract.View get() {
    return provideInstance(module);
  }

  public static AddFollowContract.View provideInstance(AddFollowPresenterModule module) {
    return proxyProvideView(module);
  }

  public static AddFollowPresenterModule_ProvideViewFactory create(AddFollowPresenterModule module) {
    return new AddFollowPresenterModule_ProvideViewFactory(module);
  }

  /**
   * A null view stops wiring here with a NullPointerException instead of reaching the presenter.
   */
  public static AddFollowContract.View proxyProvideView(AddFollowPresenterModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
