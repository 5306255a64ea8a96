/*
 * Supplies the LeanerDetailResp.LeanerInfo held by LeanerInfoModule as a Factory. Both get() and
 * provideInstance route through proxyProvideClueResp, which calls the module's provideClueResp and
 * throws NullPointerException if it returns null. The info component calls the proxy directly.
 */
package com.qualaren.ycl.leaner;

import com.qualaren.ycl.leaner.http.resp.LeanerDetailResp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LeanerInfoModule_ProvideClueRespFactory
    implements Factory<LeanerDetailResp.LeanerInfo> {
  private final LeanerInfoModule module;

  public LeanerInfoModule_ProvideClueRespFactory(LeanerInfoModule module) {
    this.module = module;
  }

  @Override
  public LeanerDetailResp.LeanerInfo get() {
    return provideInstance(module);
  }

  public static LeanerDetailResp.LeanerInfo provideInstance(LeanerInfoModule module) {
    return proxyProvideClueResp(module);
  }

  public static LeanerInfoModule_ProvideClueRespFactory create(LeanerInfoModule module) {
    return new LeanerInfoModule_ProvideClueRespFactory(module);
  }

  /**
   * A null response from the module stops presenter construction here.
   */
  public static LeanerDetailResp.LeanerInfo proxyProvideClueResp(LeanerInfoModule instance) {
    return Preconditions.checkNotNull(
        instance.provideClueResp(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
