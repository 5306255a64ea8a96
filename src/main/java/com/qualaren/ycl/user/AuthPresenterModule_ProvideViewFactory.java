/*
 * Exposes AuthPresenterModule's AuthContract.View as a Factory; get, provideInstance and
 * proxyProvideView form one chain that calls the module's provideView on each request.
 */
package com.qualaren.ycl.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthPresenterModule_ProvideViewFactory implements Factory<AuthContract.View> {
  private final AuthPresenterModule module;

  public AuthPresenterModule_ProvideViewFactory(AuthPresenterModule module) {
    this.module = module;
  }

  @Override
  public AuthContract.View get() {
    return provideInstance(module);
  }

  public static AuthContract.View provideInstance(AuthPresenterModule module) {
    return proxyProvideView(module);
  }

  public static AuthPresenterModule_ProvideViewFactory create(AuthPresenterModule module) {
    return new AuthPresenterModule_ProvideViewFactory(module);
  }

  public static AuthContract.View proxyProvideView(AuthPresenterModule instance) {
    // A null view from the module throws NullPointerException here, so a presenter never receives
    // a null view through this path.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
