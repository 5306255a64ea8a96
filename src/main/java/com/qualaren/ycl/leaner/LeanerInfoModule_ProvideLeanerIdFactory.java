/*
 * Supplies the leaner id string from LeanerInfoModule. Unlike the student id factory for the
 * detail module, proxyProvideLeanerId rejects a null id with NullPointerException. get() and
 * provideInstance both reach that check.
 */
package com.qualaren.ycl.leaner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LeanerInfoModule_ProvideLeanerIdFactory implements Factory<String> {
  private final LeanerInfoModule module;

  public LeanerInfoModule_ProvideLeanerIdFactory(LeanerInfoModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(LeanerInfoModule module) {
    return proxyProvideLeanerId(module);
  }

  public static LeanerInfoModule_ProvideLeanerIdFactory create(LeanerInfoModule module) {
    return new LeanerInfoModule_ProvideLeanerIdFactory(module);
  }

  /**
   * Any id the module returns passes through, including an empty string; only null is rejected.
   */
  public static String proxyProvideLeanerId(LeanerInfoModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLeanerId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
