/*
 * Supplies the String tag returned by ClazzSwitchPresenterModule.provideClazzSwitchTag, keeping
 * the module for the factory's lifetime. get() and provideInstance both end in
 * proxyProvideClazzSwitchTag, which calls the module method on every request.
 */
package com.qualaren.ycl.clazz;

import dagger.internal.Factory;

public final class ClazzSwitchPresenterModule_ProvideClazzSwitchTagFactory
    implements Factory<String> {
  private final ClazzSwitchPresenterModule module;

  public ClazzSwitchPresenterModule_ProvideClazzSwitchTagFactory(
      ClazzSwitchPresenterModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(ClazzSwitchPresenterModule module) {
    return proxyProvideClazzSwitchTag(module);
  }

  public static ClazzSwitchPresenterModule_ProvideClazzSwitchTagFactory create(
      ClazzSwitchPresenterModule module) {
    return new ClazzSwitchPresenterModule_ProvideClazzSwitchTagFactory(module);
  }

  /**
   * Unlike the view and lifecycle factories, this passes the result through with no null check, so
   * a null tag reaches the caller unchanged.
   */
  public static String proxyProvideClazzSwitchTag(ClazzSwitchPresenterModule instance) {
    return instance.provideClazzSwitchTag();
  }
}
