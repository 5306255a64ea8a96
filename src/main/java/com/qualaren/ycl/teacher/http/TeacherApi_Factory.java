/*
 * Dagger factory that builds a TeacherApi from a Retrofit. get() delegates to provideInstance,
 * which asks the provider for a Retrofit on every call and wraps it in a new TeacherApi. create
 * wraps a provider, and newTeacherApi builds a TeacherApi from a Retrofit the caller already
 * holds.
 */
package com.qualaren.ycl.teacher.http;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TeacherApi_Factory implements Factory<TeacherApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TeacherApi_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TeacherApi get() {
    return provideInstance(retrofitProvider);
  }

  public static TeacherApi provideInstance(Provider<Retrofit> retrofitProvider) {
    return new TeacherApi(retrofitProvider.get());
  }

  public static TeacherApi_Factory create(Provider<Retrofit> retrofitProvider) {
    return new TeacherApi_Factory(retrofitProvider);
  }

  public static TeacherApi newTeacherApi(Retrofit retrofit) {
    return new TeacherApi(retrofit);
  }
}
