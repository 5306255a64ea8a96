/*
 * Dagger Factory that builds SurveyApi from a Retrofit. get and provideInstance pull a Retrofit
 * from the held provider on every call and construct a new SurveyApi each time, with no caching.
 * create wraps a provider, and newSurveyApi takes a Retrofit directly.
 */
package com.welvidor.ycldeu.survey_api.http;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SurveyApi_Factory implements Factory<SurveyApi> {
  private final Provider<Retrofit> retrofitProvider;

  public SurveyApi_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SurveyApi get() {
    return provideInstance(retrofitProvider);
  }

  public static SurveyApi provideInstance(Provider<Retrofit> retrofitProvider) {
    return new SurveyApi(retrofitProvider.get());
  }

  public static SurveyApi_Factory create(Provider<Retrofit> retrofitProvider) {
    return new SurveyApi_Factory(retrofitProvider);
  }

  public static SurveyApi newSurveyApi(Retrofit retrofit) {
    return new SurveyApi(retrofit);
  }
}
