/*
 * Dagger factory for ParentApi. get and provideInstance build a new ParentApi from the Retrofit
 * the provider returns on each call; newParentApi takes a Retrofit directly, and create wraps a
 * provider.
 */
package com.qualaren.ycl.parent.http;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ParentApi_Factory implements Factory<ParentApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ParentApi_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ParentApi get() {
    return provideInstance(retrofitProvider);
  }

  public static ParentApi provideInstance(Provider<Retrofit> retrofitProvider) {
    return new ParentApi(retrofitProvider.get());
  }

  public static ParentApi_Factory create(Provider<Retrofit> retrofitProvider) {
    return new ParentApi_Factory(retrofitProvider);
  }

  public static ParentApi newParentApi(Retrofit retrofit) {
    return new ParentApi(retrofit);
  }
}
