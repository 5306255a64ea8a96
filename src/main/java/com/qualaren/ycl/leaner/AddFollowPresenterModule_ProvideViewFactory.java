/*
 * Exposes the module's AddFollowContract.View as a Dagger Factory. Each get() calls provideView on
 * the module and rejects a null result.
 */
package com.qualaren.ycl.leaner;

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

  public static AddFollowContract.View proxyProvideView(AddFollowPresenterModule instance) {
    // A null view stops injection here with a NullPointerException that carries this message.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
