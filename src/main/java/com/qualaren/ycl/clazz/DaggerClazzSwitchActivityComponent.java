/*
 * Wires a ClazzSwitchActivity by setting its mPresenter to a new ClazzSwitchPresenter. The Builder
 * takes a ClazzSwitchPresenterModule and an ApplicationComponent, and build() requires both. The
 * component keeps them and, on each inject call, builds a ClazzExApi from the
 * ApplicationComponent's Retrofit and a presenter from the module's view, lifecycle and switch
 * tag. It bypasses ClazzSwitchPresenter_Factory and calls the module and constructors directly.
 */
package com.qualaren.ycl.clazz;

import com.teltalor.base.ApplicationComponent;
import com.qualaren.ycl.clazz_api.http.ClazzExApi;

import dagger.internal.Preconditions;

public final class DaggerClazzSwitchActivityComponent implements ClazzSwitchActivityComponent {
  private ApplicationComponent applicationComponent;

  private ClazzSwitchPresenterModule clazzSwitchPresenterModule;

  private DaggerClazzSwitchActivityComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private ClazzExApi getClazzExApi() {
    // A null Retrofit throws NullPointerException with this message; otherwise every call yields a
    // separate ClazzExApi.
    return new ClazzExApi(
        Preconditions.checkNotNull(
            applicationComponent.getRetrofit(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private ClazzSwitchPresenter getClazzSwitchPresenter() {
    // The view and lifecycle use the static proxy methods of their factories, which reject null,
    // while the tag comes from provideClazzSwitchTag directly and is not checked. Arguments are
    // read in order: view, lifecycle, tag, then ClazzExApi.
    return new ClazzSwitchPresenter(
        ClazzSwitchPresenterModule_ProvideViewFactory.proxyProvideView(
            clazzSwitchPresenterModule),
        ClazzSwitchPresenterModule_ProvideLifeCycleFactory.proxyProvideLifeCycle(
            clazzSwitchPresenterModule),
        clazzSwitchPresenterModule.provideClazzSwitchTag(),
        getClazzExApi());
  }

  private void initialize(final Builder builder) {
    this.clazzSwitchPresenterModule = builder.clazzSwitchPresenterModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(ClazzSwitchActivity clazzSwitchActivity) {
    injectClazzSwitchActivity(clazzSwitchActivity);
  }

  private ClazzSwitchActivity injectClazzSwitchActivity(ClazzSwitchActivity instance) {
    // Sets the field through ClazzSwitchActivity_MembersInjector's static method and returns the
    // same activity.
    ClazzSwitchActivity_MembersInjector.injectMPresenter(instance, getClazzSwitchPresenter());
    return instance;
  }

  public static final class Builder {
    private ClazzSwitchPresenterModule clazzSwitchPresenterModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ClazzSwitchActivityComponent build() {
      // The presenter module is checked before the ApplicationComponent, so the first missing one
      // is named in the IllegalStateException.
      if (clazzSwitchPresenterModule == null) {
        throw new IllegalStateException(
            ClazzSwitchPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerClazzSwitchActivityComponent(this);
    }

    public Builder clazzSwitchPresenterModule(
        ClazzSwitchPresenterModule clazzSwitchPresenterModule) {
      // Null throws NullPointerException at once, and a second call replaces the stored module.
      this.clazzSwitchPresenterModule = Preconditions.checkNotNull(clazzSwitchPresenterModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
