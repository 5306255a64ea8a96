/*
 * Supplies the student id string from LeanerDetailModule. Unlike the sibling factories,
 * proxyProviderStudentId returns the module's value without any null check, so get() can return
 * null.
 */
package com.qualaren.ycl.leaner;

import dagger.internal.Factory;

public final class LeanerDetailModule_ProviderStudentIdFactory implements Factory<String> {
  private final LeanerDetailModule module;

  public LeanerDetailModule_ProviderStudentIdFactory(LeanerDetailModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(LeanerDetailModule module) {
    return proxyProviderStudentId(module);
  }

  public static LeanerDetailModule_ProviderStudentIdFactory create(LeanerDetailModule module) {
    return new LeanerDetailModule_ProviderStudentIdFactory(module);
  }

  /**
   * Passes the module's result through unchanged, including null.
   */
  public static String proxyProviderStudentId(LeanerDetailModule instance) {
    return instance.providerStudentId();
  }
}
