/*
 * Dagger factory that builds a ClazzExApi from the Retrofit instance held by its provider. Each
 * get reads the provider again and constructs a new ClazzExApi, so any sharing of one instance
 * depends on how the factory is bound.
 */
package com.qualaren.ycl.clazz_api.http;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ClazzExApi_Factory implements Factory<ClazzExApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ClazzExApi_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ClazzExApi get() {
    return provideInstance(retrofitProvider);
  }

  public static ClazzExApi provideInstance(Provider<Retrofit> retrofitProvider) {
    return new ClazzExApi(retrofitProvider.get());
  }

  public static ClazzExApi_Factory create(Provider<Retrofit> retrofitProvider) {
    return new ClazzExApi_Factory(retrofitProvider);
  }

  /**
   * Builds one directly from a Retrofit that the caller already holds, without going through a
   * provider.
   */
  public static ClazzExApi newClazzExApi(retrofit2.Retrofit retrofit) {
    return new ClazzExApi(retrofit);
  }
}
