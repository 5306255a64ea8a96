/*
 * Builds the dependency graph for LeanerDetailActivity. A Builder collects a LeanerDetailModule
 * and an ApplicationComponent, and build() refuses to continue if either is missing. inject() then
 * assigns a newly constructed LeanerDetailPresenter to the activity's mPresenter. The presenter
 * receives the module's view, lifecycle provider and student id, plus three API clients that each
 * wrap the Retrofit instance taken from the application component. Nothing is cached, so every
 * inject call creates a new presenter and new API objects.
 */
package com.qualaren.ycl.leaner;

import com.teltalor.base.ApplicationComponent;
import com.welvidor.ycldeu.survey_api.http.SurveyApi;
import com.qualaren.ycl.growth.http.GrowthApi;
import com.qualaren.ycl.leaner.http.LeanerApi;

import dagger.internal.Preconditions;

public final class DaggerLeanerDetailActivityComponent implements LeanerDetailActivityComponent {
  /**
   * Set once in initialize and read on every presenter build to obtain Retrofit.
   */
  private ApplicationComponent applicationComponent;

  private LeanerDetailModule leanerDetailModule;

  private DaggerLeanerDetailActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call creates a new LeanerApi. A null Retrofit from the application component fails here
   * with NullPointerException, before the API object exists.
   */
  private LeanerApi getLeanerApi() {
    return new LeanerApi(
        Preconditions.checkNotNull(
            applicationComponent.getRetrofit(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private GrowthApi getGrowthApi() {
    return new GrowthApi(
        Preconditions.checkNotNull(
            applicationComponent.getRetrofit(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private SurveyApi getSurveyApi() {
      return new SurveyApi(
              Preconditions.checkNotNull(
                      applicationComponent.getRetrofit(),
                      "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Arguments follow the LeanerDetailPresenter constructor order: view, lifecycle, student id,
   * then LeanerApi, GrowthApi and SurveyApi. The view and lifecycle are null-checked, but the
   * student id is read straight from the module without a check, so a null id reaches the
   * presenter.
   */
  private LeanerDetailPresenter getLeanerDetailPresenter() {
    return new LeanerDetailPresenter(
        LeanerDetailModule_ProvideViewFactory.proxyProvideView(leanerDetailModule),
        LeanerDetailModule_ProviderLifecycleFactory.proxyProviderLifecycle(leanerDetailModule),
        leanerDetailModule.providerStudentId(),
            getLeanerApi(),
            getGrowthApi(),
            getSurveyApi()

    );
  }

  /**
   * Copies references that build() has already checked, so neither field is null afterwards.
   */
  private void initialize(final Builder builder) {
    this.leanerDetailModule = builder.leanerDetailModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(LeanerDetailActivity activity) {
    injectLeanerDetailActivity(activity);
  }

  /**
   * Builds the presenter first and then stores it. If any null check fails, the exception aborts
   * injection and the activity field is left unchanged.
   */
  private LeanerDetailActivity injectLeanerDetailActivity(LeanerDetailActivity instance) {
    LeanerDetailActivity_MembersInjector.injectMPresenter(instance, getLeanerDetailPresenter());
    return instance;
  }

  public static final class Builder {
    private LeanerDetailModule leanerDetailModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Both checks run before construction, so a component never exists without its module or
     * application component. The message names the canonical class name of whichever is missing
     * first.
     */
    public LeanerDetailActivityComponent build() {
      if (leanerDetailModule == null) {
        throw new IllegalStateException(LeanerDetailModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLeanerDetailActivityComponent(this);
    }

    /**
     * Null is rejected at once here, so build() can only fail because a setter was never called.
     */
    public Builder leanerDetailModule(LeanerDetailModule leanerDetailModule) {
      this.leanerDetailModule = Preconditions.checkNotNull(leanerDetailModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
