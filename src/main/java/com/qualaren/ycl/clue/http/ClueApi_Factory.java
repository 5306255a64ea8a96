/*
 * Dagger factory that builds a ClueApi from the Retrofit instance given by an injected Provider.
 * create wraps the provider, and get and provideInstance build through it.
 */
package com.qualaren.ycl.clue.http;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ClueApi_Factory implements Factory<ClueApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ClueApi_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ClueApi get() {
    // Each get() asks the provider again and builds a new ClueApi, so this factory caches nothing.
    return provideInstance(retrofitProvider);
  }

  public static ClueApi provideInstance(Provider<Retrofit> retrofitProvider) {
    return new ClueApi(retrofitProvider.get());
  }

  public static ClueApi_Factory create(Provider<Retrofit> retrofitProvider) {
    return new ClueApi_Factory(retrofitProvider);
  }

  /**
   * Builds from a Retrofit passed directly, without going through a Provider.
   */
  public static ClueApi newClueApi(Retrofit retrofit) {
    return new ClueApi(retrofit);
  }
}
