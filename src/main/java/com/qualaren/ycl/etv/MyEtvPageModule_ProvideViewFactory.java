/*
 * Exposes MyEtvPageModule.provideView as a Factory and through static calls. Each path ends in
 * proxyProvideView, which rejects a null view before it reaches MyEtvPagePresenter.
 */
package com.qualaren.ycl.etv;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyEtvPageModule_ProvideViewFactory implements Factory<MyEtvPageContract.View> {
  private final MyEtvPageModule module;

  public MyEtvPageModule_ProvideViewFactory(MyEtvPageModule module) {
    this.module = module;
  }

  @Override
  public MyEtvPageContract.View get() {
    return provideInstance(module);
  }

  public static MyEtvPageContract.View provideInstance(MyEtvPageModule module) {
    return proxyProvideView(module);
  }

  public static MyEtvPageModule_ProvideViewFactory create(MyEtvPageModule module) {
    return new MyEtvPageModule_ProvideViewFactory(module);
  }

  /**
   * Checks on every call and stores nothing, so each caller gets whatever view the module returns
   * at that time.
   */
  public static MyEtvPageContract.View proxyProvideView(MyEtvPageModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
