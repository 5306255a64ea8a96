/*
 * Same provider pattern for StructApi: each get() fetches a Retrofit from the stored provider
 * through provideInstance and constructs a fresh StructApi around it. create() builds the factory
 * from a provider, while newStructApi() constructs directly from a Retrofit the caller already
 * holds.
 */
package com.teltalor.base.http.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class StructApi_Factory implements Factory<StructApi> {
  private final Provider<Retrofit> retrofitProvider;

  public StructApi_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StructApi get() {
    return provideInstance(retrofitProvider);
  }

  public static StructApi provideInstance(Provider<Retrofit> retrofitProvider) {
    return new StructApi(retrofitProvider.get());
  }

  public static StructApi_Factory create(Provider<Retrofit> retrofitProvider) {
    return new StructApi_Factory(retrofitProvider);
  }

  public static StructApi newStructApi(Retrofit retrofit) {
    return new StructApi(retrofit);
  }
}
