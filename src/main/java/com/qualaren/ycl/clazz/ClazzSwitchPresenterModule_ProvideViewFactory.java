/*
 * Supplies the ClazzSwitchContract.View from ClazzSwitchPresenterModule.provideView, calling the
 * module once per request through proxyProvideView.
 */
package com.qualaren.ycl.clazz;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClazzSwitchPresenterModule_ProvideViewFactory
    implements Factory<ClazzSwitchContract.View> {
  private final ClazzSwitchPresenterModule module;

  public ClazzSwitchPresenterModule_ProvideViewFactory(ClazzSwitchPresenterModule module) {
    this.module = module;
  }

  @Override
  public ClazzSwitchContract.View get() {
    return provideInstance(module);
  }

  public static ClazzSwitchContract.View provideInstance(ClazzSwitchPresenterModule module) {
    return proxyProvideView(module);
  }

  public static ClazzSwitchPresenterModule_ProvideViewFactory create(
      ClazzSwitchPresenterModule module) {
    return new ClazzSwitchPresenterModule_ProvideViewFactory(module);
  }

  public static ClazzSwitchContract.View proxyProvideView(ClazzSwitchPresenterModule instance) {
    // A null view from the module fails here with a NullPointerException carrying this message.
    // DaggerClazzSwitchActivityComponent calls this static method directly, so the same check also
    // applies there.
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
