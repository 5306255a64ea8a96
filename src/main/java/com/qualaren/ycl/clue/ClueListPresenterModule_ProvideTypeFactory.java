/*
 * Supplies the type string of a ClueListPresenterModule, calling provideType() on the stored
 * module each time get() runs.
 */
package com.qualaren.ycl.clue;

import dagger.internal.Factory;

/**
 * A {@linkplain Factory factory} for creating
 * {@linkplain ClueListPresenterModule#provideType() associated objects}.
 *
 */
@SuppressWarnings("unchecked")
public final class ClueListPresenterModule_ProvideTypeFactory implements Factory<String> {
  private final ClueListPresenterModule module;

  public ClueListPresenterModule_ProvideTypeFactory(ClueListPresenterModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(ClueListPresenterModule module) {
    return proxyProvideType(module);
  }

  public static ClueListPresenterModule_ProvideTypeFactory create(ClueListPresenterModule module) {
    return new ClueListPresenterModule_ProvideTypeFactory(module);
  }

  public static String proxyProvideType(ClueListPresenterModule instance) {
    // Unlike the view and lifecycle factories, no null check is applied, so a null type from the
    // module is passed straight through to the caller.
    return instance.provideType();
  }
}
