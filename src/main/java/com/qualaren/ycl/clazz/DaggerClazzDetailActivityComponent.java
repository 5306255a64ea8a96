/*
 * Wires a ClazzDetailActivity by setting its mPresenter to a ClazzDetailPresenter assembled from a
 * ClazzDetailPresenterModule and an ApplicationComponent. build() requires both, and initialize
 * copies them into the component. On every inject call it builds a new ClazzExApi around the
 * ApplicationComponent's Retrofit, then a new presenter from the module's view, lifecycle and
 * clazz id. Nothing is cached between calls.
 */
package com.qualaren.ycl.clazz;

import com.teltalor.base.ApplicationComponent;
import com.qualaren.ycl.clazz_api.http.ClazzExApi;

import dagger.internal.Preconditions;

public final class DaggerClazzDetailActivityComponent implements ClazzDetailActivityComponent {
  private ApplicationComponent applicationComponent;

  private ClazzDetailPresenterModule clazzDetailPresenterModule;

  private DaggerClazzDetailActivityComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * getRetrofit is called again each time; a null from it throws a NullPointerException with this
   * message instead of building a ClazzExApi around null.
   */
  private ClazzExApi getClazzExApi() {
    return new ClazzExApi(
        Preconditions.checkNotNull(
            applicationComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private ClazzDetailPresenter getClazzDetailPresenter() {
    // Arguments are evaluated left to right, so the module's view, lifecycle and clazz id are
    // fetched before getClazzExApi asks for Retrofit. provideClazzId is passed through without a
    // null check.
    return new ClazzDetailPresenter(
        ClazzDetailPresenterModule_ProvideViewFactory.proxyProvideView(clazzDetailPresenterModule),
        ClazzDetailPresenterModule_ProvideLifecycleFactory.proxyProvideLifecycle(
            clazzDetailPresenterModule),
        clazzDetailPresenterModule.provideClazzId(),
        getClazzExApi());
  }

  private void initialize(final Builder builder) {
    this.clazzDetailPresenterModule = builder.clazzDetailPresenterModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(ClazzDetailActivity clazzDetailActivity) {
    injectClazzDetailActivity(clazzDetailActivity);
  }

  private ClazzDetailActivity injectClazzDetailActivity(ClazzDetailActivity instance) {
    ClazzDetailActivity_MembersInjector.injectMPresenter(instance, getClazzDetailPresenter());
    return instance;
  }

  public static final class Builder {
    private ClazzDetailPresenterModule clazzDetailPresenterModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ClazzDetailActivityComponent build() {
      // Throws IllegalStateException naming the first missing dependency, checking the presenter
      // module before the ApplicationComponent.
      if (clazzDetailPresenterModule == null) {
        throw new IllegalStateException(
            ClazzDetailPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerClazzDetailActivityComponent(this);
    }

    public Builder clazzDetailPresenterModule(
        ClazzDetailPresenterModule clazzDetailPresenterModule) {
      this.clazzDetailPresenterModule = Preconditions.checkNotNull(clazzDetailPresenterModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
