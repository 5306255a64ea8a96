/*
 * Supplies LeanerApi instances for Dagger by passing the provider's Retrofit to the LeanerApi
 * constructor. Each get() fetches a Retrofit and builds a new LeanerApi. newLeanerApi does the
 * same from a Retrofit the caller already holds.
 */
package com.qualaren.ycl.leaner.http;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LeanerApi_Factory implements Factory<LeanerApi> {
  private final Provider<Retrofit> retrofitProvider;

  public LeanerApi_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LeanerApi get() {
    return provideInstance(retrofitProvider);
  }

  public static LeanerApi provideInstance(Provider<Retrofit> retrofitProvider) {
    return new LeanerApi(retrofitProvider.get());
  }

  public static LeanerApi_Factory create(Provider<Retrofit> retrofitProvider) {
    return new LeanerApi_Factory(retrofitProvider);
  }

  public static LeanerApi newLeanerApi(Retrofit retrofit) {
    return new LeanerApi(retrofit);
  }
}
