/*
 * Builds a LearnerListPagePresenter and assigns it to a LearnerListPageFragment's mPresenter
 * field. The Builder must receive both a LearnerListPagePresenterModule and an
 * ApplicationComponent before build() copies them into this component. Each inject call then takes
 * the view, lifecycle provider and learner list from the module. It also wraps the application
 * component's Retrofit in a new ClazzExApi and constructs a fresh presenter. Nothing is cached, so
 * every inject call yields a new presenter and a new ClazzExApi.
 */
package com.qualaren.ycl.clazz;

import com.teltalor.base.ApplicationComponent;
import com.qualaren.ycl.clazz_api.http.ClazzExApi;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerLearnerListPageFragmentComponent implements LearnerListPageFragmentComponent {
  private ApplicationComponent applicationComponent;

  private LearnerListPagePresenterModule learnerListPagePresenterModule;

  private DaggerLearnerListPageFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new ClazzExApi on each call; a null Retrofit from the application component raises
   * NullPointerException with the given message rather than being passed on.
   */
  private ClazzExApi getClazzExApi() {
    return new ClazzExApi(
        Preconditions.checkNotNull(
            applicationComponent.getRetrofit(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Arguments follow the presenter constructor's order: view, lifecycle, learner list, API. View
   * and lifecycle go through proxies that reject null, while provideLeaner() is called directly,
   * so a null list reaches the presenter as is.
   */
  private LearnerListPagePresenter getLearnerListPagePresenter() {
    return new LearnerListPagePresenter(
        LearnerListPagePresenterModule_ProvideViewFactory.proxyProvideView(
            learnerListPagePresenterModule),
        LearnerListPagePresenterModule_ProvideLifecycleFactory.proxyProvideLifecycle(
            learnerListPagePresenterModule),
        learnerListPagePresenterModule.provideLeaner(),
        getClazzExApi());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.learnerListPagePresenterModule = builder.learnerListPagePresenterModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(LearnerListPageFragment fragment) {
    injectLearnerListPageFragment(fragment);
  }

  /**
   * Writes the field through the members injector's static method and returns the same instance.
   */
  private LearnerListPageFragment injectLearnerListPageFragment(
      LearnerListPageFragment instance) {
    LearnerListPageFragment_MembersInjector.injectMPresenter(
        instance, getLearnerListPagePresenter());
    return instance;
  }

  public static final class Builder {
    private LearnerListPagePresenterModule learnerListPagePresenterModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * The checks run in order, so when neither dependency was set the module is the one named in
     * the exception.
     */
    public LearnerListPageFragmentComponent build() {
      if (learnerListPagePresenterModule == null) {
        throw new IllegalStateException(
            LearnerListPagePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLearnerListPageFragmentComponent(this);
    }

    /**
     * A null argument throws NullPointerException here, so build() only fails when a setter was
     * never called.
     */
    public Builder learnerListPagePresenterModule(
        LearnerListPagePresenterModule learnerListPagePresenterModule) {
      this.learnerListPagePresenterModule =
          Preconditions.checkNotNull(learnerListPagePresenterModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
