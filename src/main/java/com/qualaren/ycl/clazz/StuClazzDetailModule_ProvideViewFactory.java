/*
 * Hands the StuClazzDetailContract.View held by a StuClazzDetailModule to the dependency graph;
 * get() and provideInstance both end in proxyProvideView, so the null check applies on every path.
 */
package com.qualaren.ycl.clazz;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StuClazzDetailModule_ProvideViewFactory implements Factory<StuClazzDetailContract.View> {
  private final StuClazzDetailModule module;

  public StuClazzDetailModule_ProvideViewFactory(StuClazzDetailModule module) {
    this.module = module;
  }

  @Override
  public StuClazzDetailContract.View get() {
    return provideInstance(module);
  }

  public static StuClazzDetailContract.View provideInstance(StuClazzDetailModule module) {
    return proxyProvideView(module);
  }

  public static StuClazzDetailModule_ProvideViewFactory create(StuClazzDetailModule module) {
    return new StuClazzDetailModule_ProvideViewFactory(module);
  }

  public static StuClazzDetailContract.View proxyProvideView(StuClazzDetailModule instance) {
    // A null view from the module stops injection here with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
