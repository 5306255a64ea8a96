/*
 * Wires a ClazzListPageFragment by setting its mPresenter to a new ClazzListPagePresenter. The
 * Builder gathers a ClazzListPagePresenterModule and an ApplicationComponent, and build() rejects
 * a missing one. initialize copies both into the component. Every inject call then creates a
 * ClazzExApi from the ApplicationComponent's Retrofit and a presenter from the module's view,
 * lifecycle and type. No instance outlives a single injection.
 */
package com.qualaren.ycl.clazz;

import com.teltalor.base.ApplicationComponent;
import com.qualaren.ycl.clazz_api.http.ClazzExApi;

import dagger.internal.Preconditions;

public final class DaggerClazzListPageFragmentComponent implements ClazzListPageFragmentComponent {
  private ApplicationComponent applicationComponent;

  private ClazzListPagePresenterModule clazzListPagePresenterModule;

  private DaggerClazzListPageFragmentComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private ClazzExApi getClazzExApi() {
    // Retrofit is fetched again on each call, and a null from it throws a NullPointerException
    // carrying this message.
    return new ClazzExApi(
        Preconditions.checkNotNull(
            applicationComponent.getRetrofit(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private ClazzListPagePresenter getClazzListPagePresenter() {
    // Left-to-right evaluation reads the view, lifecycle and provideType from the module before
    // Retrofit is requested. provideType is read directly on each call, while the view and
    // lifecycle pass through null-checking proxies.
    return new ClazzListPagePresenter(
        ClazzListPagePresenterModule_ProvideViewFactory.proxyProvideView(
            clazzListPagePresenterModule),
        ClazzListPagePresenterModule_ProvideLifecycleFactory.proxyProvideLifecycle(
            clazzListPagePresenterModule),
        clazzListPagePresenterModule.provideType(),
        getClazzExApi());
  }

  private void initialize(final Builder builder) {
    this.clazzListPagePresenterModule = builder.clazzListPagePresenterModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(ClazzListPageFragment clazzListPageFragment) {
    injectClazzListPageFragment(clazzListPageFragment);
  }

  private ClazzListPageFragment injectClazzListPageFragment(ClazzListPageFragment instance) {
    // Returns the fragment it was given; the presenter set here is new for this call alone.
    ClazzListPageFragment_MembersInjector.injectMPresenter(instance, getClazzListPagePresenter());
    return instance;
  }

  public static final class Builder {
    private ClazzListPagePresenterModule clazzListPagePresenterModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ClazzListPageFragmentComponent build() {
      // Checks the module before the ApplicationComponent, and throws IllegalStateException on the
      // first one missing.
      if (clazzListPagePresenterModule == null) {
        throw new IllegalStateException(
            ClazzListPagePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerClazzListPageFragmentComponent(this);
    }

    public Builder clazzListPagePresenterModule(
        ClazzListPagePresenterModule clazzListPagePresenterModule) {
      // Null fails here with NullPointerException, so build() only reports values that were never
      // set.
      this.clazzListPagePresenterModule = Preconditions.checkNotNull(clazzListPagePresenterModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
