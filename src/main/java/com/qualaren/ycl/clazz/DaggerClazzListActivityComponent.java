/*
 * Wires a ClazzListActivity by setting its mPresenter to a new ClazzListPresenter. The Builder
 * takes a ClazzListPresenterModule and an ApplicationComponent, and build() requires both. The
 * component stores them and, each time inject runs, makes a fresh ClazzExApi from the
 * ApplicationComponent's Retrofit and a fresh presenter from the module's view and lifecycle. It
 * calls the module and the constructors directly rather than going through
 * ClazzListPresenter_Factory.
 */
package com.qualaren.ycl.clazz;

import com.teltalor.base.ApplicationComponent;
import com.qualaren.ycl.clazz_api.http.ClazzExApi;

import dagger.internal.Preconditions;

public final class DaggerClazzListActivityComponent implements ClazzListActivityComponent {
  private ApplicationComponent applicationComponent;

  private ClazzListPresenterModule clazzListPresenterModule;

  private DaggerClazzListActivityComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private ClazzExApi getClazzExApi() {
    // A null Retrofit fails here with a NullPointerException; each call makes a separate
    // ClazzExApi.
    return new ClazzExApi(
        Preconditions.checkNotNull(
            applicationComponent.getRetrofit(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private ClazzListPresenter getClazzListPresenter() {
    // Uses the same argument order as ClazzListPresenter_Factory.newClazzListPresenter. The view
    // and lifecycle come through the module's proxy methods, which throw NullPointerException on
    // null.
    return new ClazzListPresenter(
        ClazzListPresenterModule_ProvideViewFactory.proxyProvideView(clazzListPresenterModule),
        ClazzListPresenterModule_ProvideLifecycleFactory.proxyProvideLifecycle(
            clazzListPresenterModule),
        getClazzExApi());
  }

  private void initialize(final Builder builder) {
    this.clazzListPresenterModule = builder.clazzListPresenterModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(ClazzListActivity clazzListActivity) {
    injectClazzListActivity(clazzListActivity);
  }

  private ClazzListActivity injectClazzListActivity(ClazzListActivity instance) {
    ClazzListActivity_MembersInjector.injectMPresenter(instance, getClazzListPresenter());
    return instance;
  }

  public static final class Builder {
    private ClazzListPresenterModule clazzListPresenterModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ClazzListActivityComponent build() {
      // The presenter module is checked first, so it is the one named when both values are
      // missing.
      if (clazzListPresenterModule == null) {
        throw new IllegalStateException(
            ClazzListPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerClazzListActivityComponent(this);
    }

    public Builder clazzListPresenterModule(ClazzListPresenterModule clazzListPresenterModule) {
      // A null module throws NullPointerException at once; calling the setter again replaces the
      // earlier module.
      this.clazzListPresenterModule = Preconditions.checkNotNull(clazzListPresenterModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
