/*
 * Exposes StuHomeworkModule.provideEditable as a Boolean for injection, with get calling
 * provideInstance and then proxyProvideEditable on the stored module. The module is asked again on
 * every call.
 */
package com.qualaren.ycl.moment;

import dagger.internal.Factory;

public final class StuHomeworkModule_ProvideEditableFactory implements Factory<Boolean> {
  private final StuHomeworkModule module;

  public StuHomeworkModule_ProvideEditableFactory(StuHomeworkModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideInstance(module);
  }

  /**
   * The primitive boolean from proxyProvideEditable is autoboxed to Boolean on return.
   */
  public static Boolean provideInstance(StuHomeworkModule module) {
    return proxyProvideEditable(module);
  }

  public static StuHomeworkModule_ProvideEditableFactory create(StuHomeworkModule module) {
    return new StuHomeworkModule_ProvideEditableFactory(module);
  }

  public static boolean proxyProvideEditable(StuHomeworkModule instance) {
    return instance.provideEditable();
  }
}
