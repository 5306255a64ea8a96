/*
 * Builds a PerformancePresenter and stores it in a PerformanceFragment's mPresenter field. A
 * PerformanceModule supplies the fragment-side values, and an ApplicationComponent supplies the
 * Retrofit objects behind the two API wrappers. The Builder must receive both before build(), and
 * the component keeps them for every later inject call. Each inject call assembles a new presenter
 * with new ClazzExApi and CommonApi instances, so nothing is cached between calls.
 */
package com.qualaren.ycl.clazz.lesson;

import com.teltalor.base.ApplicationComponent;
import com.teltalor.base.http.api.CommonApi;
import com.qualaren.ycl.clazz_api.http.ClazzExApi;

import dagger.internal.Preconditions;

public final class DaggerPerformanceComponent implements PerformanceComponent {
  private PerformanceModule performanceModule;

  private ApplicationComponent applicationComponent;

  private DaggerPerformanceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wraps getRetrofit() in a new ClazzExApi on every call. If the application component returns
   * null, this throws a NullPointerException carrying the message below, rather than building an
   * API that fails later.
   */
  private ClazzExApi getClazzExApi() {
    return new ClazzExApi(
        Preconditions.checkNotNull(
            applicationComponent.getRetrofit(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Uses getUploadRetrofitWrap() rather than getRetrofit(), with the same null check.
   */
  private CommonApi getCommonApi() {
    return new CommonApi(
        Preconditions.checkNotNull(
            applicationComponent.getUploadRetrofitWrap(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Arguments follow PerformancePresenter's constructor order. View and lifecycle pass through the
   * module factories' null checks, while provideLessonBean() is called on the module directly with
   * no check.
   */
  private PerformancePresenter getPerformancePresenter() {
    return new PerformancePresenter(
        PerformanceModule_ProvideViewFactory.proxyProvideView(performanceModule),
        PerformanceModule_ProvideLifeCycleFactory.proxyProvideLifeCycle(performanceModule),
        performanceModule.provideLessonBean(),
        getClazzExApi(),
        getCommonApi());
  }

  private void initialize(final Builder builder) {
    this.performanceModule = builder.performanceModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(PerformanceFragment fragment) {
    injectPerformanceFragment(fragment);
  }

  private PerformanceFragment injectPerformanceFragment(PerformanceFragment instance) {
    // Overwrites any presenter the fragment already held.
    PerformanceFragment_MembersInjector.injectMPresenter(instance, getPerformancePresenter());
    return instance;
  }

  public static final class Builder {
    private PerformanceModule performanceModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public PerformanceComponent build() {
      // Both checks run before construction, so a missing dependency fails here with the type's
      // name. A builder missing both reports the module first.
      if (performanceModule == null) {
        throw new IllegalStateException(
            PerformanceModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPerformanceComponent(this);
    }

    public Builder performanceModule(PerformanceModule performanceModule) {
      this.performanceModule = Preconditions.checkNotNull(performanceModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
