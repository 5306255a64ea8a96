/*
 * Wires the application and HTTP modules into one component whose getters hand out the context,
 * the Retrofit instance and the upload wrapper. The Builder must receive both modules before
 * build. initialize then wraps each module factory in DoubleCheck.provider, so each value is made
 * on its first get and the same object is returned afterwards, across threads too.
 */
package com.teltalor.base;

import android.content.Context;

import com.teltalor.reventon.http.HttpModule;
import com.teltalor.reventon.http.HttpModule_ProvideRetrofitFactory;
import com.teltalor.reventon.http.HttpModule_ProvideUploadRetrofitWrapFactory;
import com.teltalor.reventon.http.UploadRetrofitWrap;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Application-scoped component: the context and both Retrofit wrappers are created once and
 * shared by every dependent component.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> provideContextProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<UploadRetrofitWrap> provideUploadRetrofitWrapProvider;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The factories only capture the modules here; nothing is built until a getter first runs, so an
   * error in the HTTP setup surfaces on the first getRetrofit or getUploadRetrofitWrap call rather
   * than at build.
   */
  private void initialize(final Builder builder) {
    this.provideContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideContextFactory.create(builder.applicationModule));
    this.provideRetrofitProvider =
        DoubleCheck.provider(HttpModule_ProvideRetrofitFactory.create(builder.httpModule));
    this.provideUploadRetrofitWrapProvider =
        DoubleCheck.provider(
            HttpModule_ProvideUploadRetrofitWrapFactory.create(builder.httpModule));
  }

  @Override
  public Context getContext() {
    return provideContextProvider.get();
  }

  @Override
  public Retrofit getRetrofit() {
    return provideRetrofitProvider.get();
  }

  @Override
  public UploadRetrofitWrap getUploadRetrofitWrap() {
    return provideUploadRetrofitWrapProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private HttpModule httpModule;

    private Builder() {}

    /**
     * Checks both modules, so a component never exists with one missing; for example, calling
     * build after setting only applicationModule throws IllegalStateException naming HttpModule.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (httpModule == null) {
        throw new IllegalStateException(HttpModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module is rejected here with a NullPointerException, so build's null checks only
      // catch a setter that was never called.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}
