/*
 * Dagger component that supplies one shared Retrofit instance. The builder requires an HttpModule.
 * initialize wraps the module's factory in DoubleCheck, so provideRetrofit runs at most once and
 * every later getRetrofit call returns the same object.
 */
package com.teltalor.reventon.http;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerHttpComponent implements HttpComponent {
  private Provider<Retrofit> provideRetrofitProvider;

  private DaggerHttpComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.provideRetrofitProvider =
        DoubleCheck.provider(HttpModule_ProvideRetrofitFactory.create(builder.httpModule));
  }

  @Override
  public Retrofit getRetrofit() {
    return provideRetrofitProvider.get();
  }

  public static final class Builder {
    private HttpModule httpModule;

    private Builder() {}

    public HttpComponent build() {
      // build fails straight away if httpModule was never set, and the error message names the
      // module class.
      if (httpModule == null) {
        throw new IllegalStateException(HttpModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerHttpComponent(this);
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}
