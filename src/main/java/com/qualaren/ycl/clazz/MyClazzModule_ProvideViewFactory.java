/*
 * Supplies MyClazzContract.View from MyClazzModule.provideView(); get() and provideInstance both
 * forward to proxyProvideView.
 */
package com.qualaren.ycl.clazz;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyClazzModule_ProvideViewFactory implements Factory<MyClazzContract.View> {
  private final MyClazzModule module;

  public MyClazzModule_ProvideViewFactory(MyClazzModule module) {
    this.module = module;
  }

  @Override
  public MyClazzContract.View get() {
    return provideInstance(module);
  }

  public static MyClazzContract.View provideInstance(MyClazzModule module) {
    return proxyProvideView(module);
  }

  public static MyClazzModule_ProvideViewFactory create(MyClazzModule module) {
    return new MyClazzModule_ProvideViewFactory(module);
  }

  /**
   * Rejects a null view with NullPointerException, so MyClazzPresenter never receives null from
   * this path.
   */
  public static MyClazzContract.View proxyProvideView(MyClazzModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
