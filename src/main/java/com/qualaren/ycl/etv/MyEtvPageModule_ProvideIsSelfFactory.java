/*
 * Exposes MyEtvPageModule.provideIsSelf as a Factory of Boolean, along with a static accessor that
 * returns the primitive value.
 */
package com.qualaren.ycl.etv;

import dagger.internal.Factory;

public final class MyEtvPageModule_ProvideIsSelfFactory implements Factory<Boolean> {
  private final MyEtvPageModule module;

  public MyEtvPageModule_ProvideIsSelfFactory(MyEtvPageModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    // Returns an autoboxed copy of the module's primitive result. There is no null check because a
    // boolean cannot be null.
    return provideInstance(module);
  }

  public static Boolean provideInstance(MyEtvPageModule module) {
    return proxyProvideIsSelf(module);
  }

  public static MyEtvPageModule_ProvideIsSelfFactory create(MyEtvPageModule module) {
    return new MyEtvPageModule_ProvideIsSelfFactory(module);
  }

  /**
   * Returns the primitive without boxing. DaggerMyEtvPageComponent does not use this and calls the
   * module directly.
   */
  public static boolean proxyProvideIsSelf(MyEtvPageModule instance) {
    return instance.provideIsSelf();
  }
}
