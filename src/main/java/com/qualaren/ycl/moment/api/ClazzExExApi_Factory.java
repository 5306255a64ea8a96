/*
 * Produces ClazzExExApi instances from a Retrofit provider; get() fetches the Retrofit and wraps
 * it in a new ClazzExExApi on each call, while newClazzExExApi builds one directly from a Retrofit
 * the caller already holds.
 */
package com.qualaren.ycl.moment.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ClazzExExApi_Factory implements Factory<ClazzExExApi> {
    private final Provider<Retrofit> retrofitProvider;

    public ClazzExExApi_Factory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ClazzExExApi get() {
        return provideInstance(this.retrofitProvider);
    }

    public static ClazzExExApi provideInstance(Provider<Retrofit> retrofitProvider) {
        // A new API object is built on every call; only the Retrofit instance can be shared, and
        // only if its provider returns the same one.
        return new ClazzExExApi(retrofitProvider.get());
    }

    public static ClazzExExApi_Factory create(Provider<Retrofit> retrofitProvider) {
        return new ClazzExExApi_Factory(retrofitProvider);
    }

    public static ClazzExExApi newClazzExExApi(Retrofit retrofit) {
        return new ClazzExExApi(retrofit);
    }
}
