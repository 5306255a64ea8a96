/*
 * Exposes the module's learn-detail tag String as a Dagger Factory. Each get() calls
 * providerLearnDetailTag on the module again.
 */
package com.qualaren.ycl.leaner;

import dagger.internal.Factory;

public final class ArrangeLessonPresenterModule_ProviderLearnDetailTagFactory implements Factory<String> {
  private final ArrangeLessonPresenterModule module;

  public ArrangeLessonPresenterModule_ProviderLearnDetailTagFactory(
      ArrangeLessonPresenterModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(ArrangeLessonPresenterModule module) {
    return proxyProviderLearnDetailTag(module);
  }

  public static ArrangeLessonPresenterModule_ProviderLearnDetailTagFactory create(
      ArrangeLessonPresenterModule module) {
    return new ArrangeLessonPresenterModule_ProviderLearnDetailTagFactory(module);
  }

  public static String proxyProviderLearnDetailTag(ArrangeLessonPresenterModule instance) {
    // There is no null check here, so a null tag passes straight through to the presenter, unlike
    // the view and lifecycle values.
    return instance.providerLearnDetailTag();
  }
}
