/*
 * Dagger factory that builds CourseApi from a Retrofit provider. get() asks the provider for a
 * Retrofit on each call and constructs a new CourseApi every time, with no caching; create() wraps
 * a provider into a factory, and newCourseApi() builds one directly from a Retrofit already in
 * hand.
 */
package com.qualaren.ycl.course_api;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CourseApi_Factory implements Factory<CourseApi> {
    private final Provider<Retrofit> retrofitProvider;

    public CourseApi_Factory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CourseApi get() {
        return provideInstance(retrofitProvider);
    }

    public static CourseApi provideInstance(Provider<Retrofit> retrofitProvider) {
        return new CourseApi(retrofitProvider.get());
    }

    public static CourseApi_Factory create(Provider<Retrofit> retrofitProvider) {
        return new CourseApi_Factory(retrofitProvider);
    }

    public static CourseApi newCourseApi(Retrofit retrofit) {
        return new CourseApi(retrofit);
    }
}
