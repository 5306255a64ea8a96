/*
 * Creates WeeklyApi objects around a Retrofit instance. get pulls a Retrofit from the provider on
 * each call and builds a new WeeklyApi, while newWeeklyApi does the same from a Retrofit already
 * in hand.
 */
package com.qualaren.ycl.weekly.http;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WeeklyApi_Factory implements Factory<WeeklyApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WeeklyApi_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WeeklyApi get() {
    return provideInstance(retrofitProvider);
  }

  public static WeeklyApi provideInstance(Provider<Retrofit> retrofitProvider) {
    return new WeeklyApi(retrofitProvider.get());
  }

  /**
   * Only stores the provider; no Retrofit is requested until get.
   */
  public static WeeklyApi_Factory create(Provider<Retrofit> retrofitProvider) {
    return new WeeklyApi_Factory(retrofitProvider);
  }

  public static WeeklyApi newWeeklyApi(Retrofit retrofit) {
    return new WeeklyApi(retrofit);
  }
}
