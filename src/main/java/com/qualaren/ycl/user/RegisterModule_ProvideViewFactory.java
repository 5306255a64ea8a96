/*
 * Exposes RegisterModule's RegisterContract.View as a Factory; get, provideInstance and
 * proxyProvideView form one chain that calls provideView on every request.
 */
package com.qualaren.ycl.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterModule_ProvideViewFactory implements Factory<RegisterContract.View> {
  private final RegisterModule module;

  public RegisterModule_ProvideViewFactory(RegisterModule module) {
    this.module = module;
  }

  @Override
  public RegisterContract.View get() {
    return provideInstance(module);
  }

  public static RegisterContract.View provideInstance(RegisterModule module) {
    return proxyProvideView(module);
  }

  public static RegisterModule_ProvideViewFactory create(RegisterModule module) {
    return new RegisterModule_ProvideViewFactory(module);
  }

  public static RegisterContract.View proxyProvideView(RegisterModule instance) {
    // A null view from the module throws NullPointerException here, before any presenter is built
    // with it.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
