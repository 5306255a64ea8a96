/*
 * Wraps HomePresenterModule's provideView as a Dagger factory for the home view. Every path,
 * whether the instance get or a static helper, calls the module again and throws
 * NullPointerException when it returns null.
 */
package com.qualaren.ycl.teacher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomePresenterModule_ProvideViewFactory implements Factory<HomeContract.View> {
  private final HomePresenterModule module;

  public HomePresenterModule_ProvideViewFactory(HomePresenterModule module) {
    this.module = module;
  }

  @Override
  public HomeContract.View get() {
    return provideInstance(module);
  }

  public static HomeContract.View provideInstance(HomePresenterModule module) {
    return proxyProvideView(module);
  }

  public static HomePresenterModule_ProvideViewFactory create(HomePresenterModule module) {
    return new HomePresenterModule_ProvideViewFactory(module);
  }

  public static HomeContract.View proxyProvideView(HomePresenterModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
