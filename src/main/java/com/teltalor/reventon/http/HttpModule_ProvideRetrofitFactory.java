/*
 * Factory that calls HttpModule.provideRetrofit each time get runs and keeps no instance itself. A
 * null result throws, because the provider method is not marked nullable. DaggerHttpComponent adds
 * the single-instance caching around this factory.
 */
package com.teltalor.reventon.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class HttpModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final HttpModule module;

  public HttpModule_ProvideRetrofitFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module);
  }

  public static Retrofit provideInstance(HttpModule module) {
    return proxyProvideRetrofit(module);
  }

  public static HttpModule_ProvideRetrofitFactory create(HttpModule module) {
    return new HttpModule_ProvideRetrofitFactory(module);
  }

  public static Retrofit proxyProvideRetrofit(HttpModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
