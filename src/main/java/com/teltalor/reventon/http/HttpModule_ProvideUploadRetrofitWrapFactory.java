/*
 * Factory that calls HttpModule.provideUploadRetrofitWrap each time get runs and keeps no instance
 * itself. A null result makes Preconditions.checkNotNull throw with a message saying a
 * non-nullable provider method returned null.
 */
package com.teltalor.reventon.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpModule_ProvideUploadRetrofitWrapFactory
    implements Factory<UploadRetrofitWrap> {
  private final HttpModule module;

  public HttpModule_ProvideUploadRetrofitWrapFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public UploadRetrofitWrap get() {
    return provideInstance(module);
  }

  public static UploadRetrofitWrap provideInstance(HttpModule module) {
    return proxyProvideUploadRetrofitWrap(module);
  }

  public static HttpModule_ProvideUploadRetrofitWrapFactory create(HttpModule module) {
    return new HttpModule_ProvideUploadRetrofitWrapFactory(module);
  }

  public static UploadRetrofitWrap proxyProvideUploadRetrofitWrap(HttpModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUploadRetrofitWrap(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
