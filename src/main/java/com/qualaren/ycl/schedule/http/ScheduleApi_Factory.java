/*
 * Builds ScheduleApi instances for Dagger: a factory object holds a Retrofit provider and, on each
 * get, takes a Retrofit from it and passes it to the ScheduleApi constructor. The static helpers
 * do the same construction without a factory instance.
 */
package com.qualaren.ycl.schedule.http;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ScheduleApi_Factory implements Factory<ScheduleApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ScheduleApi_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ScheduleApi get() {
    // Each call yields a new ScheduleApi, since nothing is cached here.
    return provideInstance(retrofitProvider);
  }

  public static ScheduleApi provideInstance(Provider<Retrofit> retrofitProvider) {
    return new ScheduleApi(retrofitProvider.get());
  }

  public static ScheduleApi_Factory create(Provider<Retrofit> retrofitProvider) {
    return new ScheduleApi_Factory(retrofitProvider);
  }

  public static ScheduleApi newScheduleApi(Retrofit retrofit) {
    return new ScheduleApi(retrofit);
  }
}
