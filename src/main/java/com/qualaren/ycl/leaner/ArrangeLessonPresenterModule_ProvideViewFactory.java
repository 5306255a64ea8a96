/*
 * Exposes the ArrangeLessonContract.View held by the module as a Dagger Factory. Each get() calls
 * provideView on the module again and refuses a null result.
 */
package com.qualaren.ycl.leaner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArrangeLessonPresenterModule_ProvideViewFactory implements Factory<ArrangeLessonContract.View> {
  private final ArrangeLessonPresenterModule module;

  public ArrangeLessonPresenterModule_ProvideViewFactory(ArrangeLessonPresenterModule module) {
    this.module = module;
  }

  @Override
  public ArrangeLessonContract.View get() {
    return provideInstance(module);
  }

  public static ArrangeLessonContract.View provideInstance(ArrangeLessonPresenterModule module) {
    return proxyProvideView(module);
  }

  public static ArrangeLessonPresenterModule_ProvideViewFactory create(
      ArrangeLessonPresenterModule module) {
    return new ArrangeLessonPresenterModule_ProvideViewFactory(module);
  }

  public static ArrangeLessonContract.View proxyProvideView(ArrangeLessonPresenterModule instance) {
    // A null view ends injection here with a NullPointerException that carries this message,
    // before any presenter can be built.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
