/*
 * Builds WritePresenter objects and injects them into WriteActivity. The Builder must receive a
 * WritePresenterModule and an ApplicationComponent. The module supplies the view and lifecycle,
 * and the application component supplies the Retrofit objects behind two API clients: a CommonApi
 * over the upload Retrofit wrapper and a WeeklyApi over the main Retrofit. Every inject call
 * constructs a new presenter with new API objects.
 */
package com.qualaren.ycl.weekly;

import com.teltalor.base.ApplicationComponent;
import com.teltalor.base.http.api.CommonApi;
import com.qualaren.ycl.weekly.http.WeeklyApi;

import dagger.internal.Preconditions;

public final class DaggerWriteActivityComponent implements WriteActivityComponent {
  private WritePresenterModule writePresenterModule;

  private ApplicationComponent applicationComponent;

  private DaggerWriteActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private CommonApi getCommonApi() {
    // Draws from getUploadRetrofitWrap, a different accessor from the getRetrofit used by
    // getWeeklyApi; a null result throws NullPointerException with this message.
    return new CommonApi(
        Preconditions.checkNotNull(applicationComponent.getUploadRetrofitWrap(), "Cannot return null from a non-@Nullable component method"));
  }

  private WeeklyApi getWeeklyApi() {
    return new WeeklyApi(
        Preconditions.checkNotNull(applicationComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private WritePresenter getWritePresenter() {
    // Arguments are evaluated in order, so the view and lifecycle null checks run before either
    // API object is built.
    return new WritePresenter(
        WritePresenterModule_ProvideViewFactory.proxyProvideView(writePresenterModule),
        WritePresenterModule_ProvideLifecycleFactory.proxyProvideLifecycle(writePresenterModule),
        getCommonApi(),
        getWeeklyApi());
  }

  private void initialize(final Builder builder) {

    this.writePresenterModule = builder.writePresenterModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(WriteActivity writeActivity) {
    injectWriteActivity(writeActivity);
  }

  private WriteActivity injectWriteActivity(WriteActivity instance) {
    WriteActivity_MembersInjector.injectMPresenter(instance, getWritePresenter());
    return instance;
  }

  public static final class Builder {
    private WritePresenterModule writePresenterModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public WriteActivityComponent build() {
      // A missing setter call fails here with IllegalStateException.
      if (writePresenterModule == null) {
        throw new IllegalStateException(WritePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWriteActivityComponent(this);
    }

    public Builder writePresenterModule(WritePresenterModule writePresenterModule) {
      this.writePresenterModule = Preconditions.checkNotNull(writePresenterModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
