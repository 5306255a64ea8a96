/*
 * Creates ClazzApi objects around a Retrofit instance. get() reads the Retrofit provider anew on
 * each call, and newClazzApi wraps a Retrofit that the caller already holds.
 */
package com.qualaren.ycl.clazz.http;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ClazzApi_Factory implements Factory<ClazzApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ClazzApi_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ClazzApi get() {
    return provideInstance(retrofitProvider);
  }

  public static ClazzApi provideInstance(Provider<Retrofit> retrofitProvider) {
    // No null check happens here: whatever the Retrofit provider returns goes straight to the
    // ClazzApi constructor.
    return new ClazzApi(retrofitProvider.get());
  }

  public static ClazzApi_Factory create(Provider<Retrofit> retrofitProvider) {
    return new ClazzApi_Factory(retrofitProvider);
  }

  public static ClazzApi newClazzApi(Retrofit retrofit) {
    return new ClazzApi(retrofit);
  }
}
