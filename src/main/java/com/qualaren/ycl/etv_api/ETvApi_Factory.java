/*
 * A Dagger factory that builds an ETvApi from Retrofit. Each get() call pulls a Retrofit from the
 * provider and passes it to the ETvApi constructor. The static helpers either create the factory
 * or build an ETvApi directly from a given Retrofit.
 */
package com.qualaren.ycl.etv_api;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ETvApi_Factory implements Factory<ETvApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ETvApi_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ETvApi get() {
    return provideInstance(retrofitProvider);
  }

  public static ETvApi provideInstance(Provider<Retrofit> retrofitProvider) {
    return new ETvApi(retrofitProvider.get());
  }

  public static ETvApi_Factory create(Provider<Retrofit> retrofitProvider) {
    return new ETvApi_Factory(retrofitProvider);
  }

  public static ETvApi newETvApi(Retrofit retrofit) {
    return new ETvApi(retrofit);
  }
}
