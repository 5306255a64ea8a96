/*
 * Dagger component at application scope, built from ApplicationModule and HttpModule, that exposes
 * the Context, the main Retrofit and the upload Retrofit wrapper.
 */
package com.teltalor.base;

import android.content.Context;

import com.teltalor.reventon.http.HttpModule;
import com.teltalor.reventon.http.UploadRetrofitWrap;
import com.teltalor.reventon.scope.ApplicationScope;

import dagger.Component;

import retrofit2.Retrofit;

@ApplicationScope
@Component(modules = {ApplicationModule.class, HttpModule.class})
public interface ApplicationComponent {
    Context getContext();

    Retrofit getRetrofit();

    UploadRetrofitWrap getUploadRetrofitWrap();
}
