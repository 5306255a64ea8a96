/*
 * Declares the application-scoped object graph built from HttpModule, which gives callers a single
 * Retrofit.
 */
package com.teltalor.reventon.http;

import com.teltalor.reventon.scope.ApplicationScope;

import dagger.Component;

import retrofit2.Retrofit;

/**
 * HttpComponent
 *
 */
@ApplicationScope
@Component(modules = HttpModule.class)
public interface HttpComponent {
    Retrofit getRetrofit();
}
