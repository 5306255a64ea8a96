/*
 * Exposes MyEtvPageModule.providePageName as a Factory of String. Every path ends in a null check,
 * so the presenter never receives a null page name.
 */
package com.qualaren.ycl.etv;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyEtvPageModule_ProvidePageNameFactory implements Factory<String> {
  private final MyEtvPageModule module;

  public MyEtvPageModule_ProvidePageNameFactory(MyEtvPageModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(MyEtvPageModule module) {
    return proxyProvidePageName(module);
  }

  public static MyEtvPageModule_ProvidePageNameFactory create(MyEtvPageModule module) {
    return new MyEtvPageModule_ProvidePageNameFactory(module);
  }

  /**
   * An empty string passes this check; only null is rejected, with a NullPointerException.
   */
  public static String proxyProvidePageName(MyEtvPageModule instance) {
    return Preconditions.checkNotNull(
        instance.providePageName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
