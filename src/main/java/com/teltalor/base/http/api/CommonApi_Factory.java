/*
 * Supplies CommonApi instances for dependency injection: get() passes the stored provider to
 * provideInstance, which pulls an UploadRetrofitWrap from it and hands that to the CommonApi
 * constructor, so each get() builds a new CommonApi. create() builds the factory from a provider,
 * and newCommonApi() constructs directly from a wrapper already at hand.
 */
package com.teltalor.base.http.api;

import com.teltalor.reventon.http.UploadRetrofitWrap;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonApi_Factory implements Factory<CommonApi> {
  private final Provider<UploadRetrofitWrap> retrofitWrapProvider;

  public CommonApi_Factory(Provider<UploadRetrofitWrap> retrofitWrapProvider) {
    this.retrofitWrapProvider = retrofitWrapProvider;
  }

  @Override
  public CommonApi get() {
    return provideInstance(retrofitWrapProvider);
  }

  public static CommonApi provideInstance(Provider<UploadRetrofitWrap> retrofitWrapProvider) {
    return new CommonApi(retrofitWrapProvider.get());
  }

  public static CommonApi_Factory create(Provider<UploadRetrofitWrap> retrofitWrapProvider) {
    return new CommonApi_Factory(retrofitWrapProvider);
  }

  public static CommonApi newCommonApi(UploadRetrofitWrap retrofitWrap) {
    return new CommonApi(retrofitWrap);
  }
}
