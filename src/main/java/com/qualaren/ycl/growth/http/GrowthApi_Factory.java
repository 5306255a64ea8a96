/*
 * Supplies GrowthApi instances to Dagger, building each one around the Retrofit taken from the
 * injected provider. Both get() and provideInstance construct a new GrowthApi on every call.
 * newGrowthApi does the same from a Retrofit that is already resolved.
 */
package com.qualaren.ycl.growth.http;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GrowthApi_Factory implements Factory<GrowthApi> {
  private final Provider<Retrofit> retrofitProvider;

  public GrowthApi_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GrowthApi get() {
    return provideInstance(retrofitProvider);
  }

  public static GrowthApi provideInstance(Provider<Retrofit> retrofitProvider) {
    // The provider is resolved on each call, so each GrowthApi gets whatever Retrofit that
    // provider returns at that moment.
    return new GrowthApi(retrofitProvider.get());
  }

  public static GrowthApi_Factory create(Provider<Retrofit> retrofitProvider) {
    return new GrowthApi_Factory(retrofitProvider);
  }

  public static GrowthApi newGrowthApi(Retrofit retrofit) {
    return new GrowthApi(retrofit);
  }
}
