/*
 * Builds EnumApi instances from a Retrofit provider: get() delegates to provideInstance, which
 * asks the provider for a Retrofit on every call, so each get() returns a new EnumApi. create()
 * wraps a provider, while newEnumApi() builds one straight from a Retrofit.
 */
package com.teltalor.base.http.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class EnumApi_Factory implements Factory<EnumApi> {
  private final Provider<Retrofit> retrofitProvider;

  public EnumApi_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EnumApi get() {
    return provideInstance(retrofitProvider);
  }

  public static EnumApi provideInstance(Provider<Retrofit> retrofitProvider) {
    return new EnumApi(retrofitProvider.get());
  }

  public static EnumApi_Factory create(Provider<Retrofit> retrofitProvider) {
    return new EnumApi_Factory(retrofitProvider);
  }

  public static EnumApi newEnumApi(Retrofit retrofit) {
    return new EnumApi(retrofit);
  }
}
