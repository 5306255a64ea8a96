/*
 * Exposes RegisterModule's phone String as a Factory; get, provideInstance and proxyProvidePhone
 * form one chain that reads providePhone on each call.
 */
package com.qualaren.ycl.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterModule_ProvidePhoneFactory implements Factory<String> {
  private final RegisterModule module;

  public RegisterModule_ProvidePhoneFactory(RegisterModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(RegisterModule module) {
    return proxyProvidePhone(module);
  }

  public static RegisterModule_ProvidePhoneFactory create(RegisterModule module) {
    return new RegisterModule_ProvidePhoneFactory(module);
  }

  public static String proxyProvidePhone(RegisterModule instance) {
    // A null phone throws NullPointerException here, so RegisterPresenter never receives null
    // through this path.
    return Preconditions.checkNotNull(instance.providePhone(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
