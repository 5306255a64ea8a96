/*
 * Supplies UserApi instances built on a Retrofit object: get() resolves the stored Retrofit
 * provider on every call and constructs a new UserApi, while newUserApi accepts a Retrofit
 * directly.
 */
package com.qualaren.ycl.user.http;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserApi_Factory implements Factory<UserApi> {
  private final Provider<Retrofit> retrofitProvider;

  public UserApi_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    return provideInstance(retrofitProvider);
  }

  public static UserApi provideInstance(Provider<Retrofit> retrofitProvider) {
    return new UserApi(retrofitProvider.get());
  }

  /**
   * Stores the provider without resolving it.
   */
  public static UserApi_Factory create(Provider<Retrofit> retrofitProvider) {
    return new UserApi_Factory(retrofitProvider);
  }

  public static UserApi newUserApi(Retrofit retrofit) {
    return new UserApi(retrofit);
  }
}
