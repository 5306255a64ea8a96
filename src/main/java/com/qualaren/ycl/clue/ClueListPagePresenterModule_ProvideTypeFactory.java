/*
 * Dagger factory that exposes the String type from a ClueListPagePresenterModule. get calls
 * provideInstance, which calls proxyProvideType, so the module is asked on every request.
 */
package com.qualaren.ycl.clue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClueListPagePresenterModule_ProvideTypeFactory implements Factory<String> {
  private final ClueListPagePresenterModule module;

  public ClueListPagePresenterModule_ProvideTypeFactory(ClueListPagePresenterModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(ClueListPagePresenterModule module) {
    return proxyProvideType(module);
  }

  public static ClueListPagePresenterModule_ProvideTypeFactory create(
      ClueListPagePresenterModule module) {
    return new ClueListPagePresenterModule_ProvideTypeFactory(module);
  }

  /**
   * The type is a reference, unlike the clue ids, so a null from the module fails here with a
   * NullPointerException.
   */
  public static String proxyProvideType(ClueListPagePresenterModule instance) {
    return Preconditions.checkNotNull(instance.provideType(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
