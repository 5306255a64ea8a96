/*
 * Builds the objects that fill an ETvPageFragment's presenter field. A Builder collects an
 * EtvPageModule and an ApplicationComponent, and build() stops unless both are set; the component
 * then copies them into its own fields. Each inject call builds a new EtvPresenter from the
 * module's view and lifecycle plus a new ETvApi wrapped around the application's Retrofit, and
 * writes it into the fragment. Nothing is cached, so each injection creates new presenter and API
 * objects.
 */
package com.qualaren.ycl.etv;

import com.teltalor.base.ApplicationComponent;
import com.qualaren.ycl.etv_api.ETvApi;

import dagger.internal.Preconditions;

public final class DaggerEtvPageComponent implements EtvPageComponent {
  private EtvPageModule etvPageModule;

  private ApplicationComponent applicationComponent;

  private DaggerEtvPageComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new ETvApi on every call. If the application component returns a null Retrofit,
   * checkNotNull throws a NullPointerException here, before the API is built.
   */
  private ETvApi getETvApi() {
    return new ETvApi(
        Preconditions.checkNotNull(
            applicationComponent.getRetrofit(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The arguments go in the EtvPresenter constructor's order: view, lifecycle, API. The module
   * proxies throw if provideView or provideLifecycle returns null.
   */
  private EtvPresenter getEtvPresenter() {
    return new EtvPresenter(
        EtvPageModule_ProvideViewFactory.proxyProvideView(etvPageModule),
        EtvPageModule_ProvideLifecycleFactory.proxyProvideLifecycle(etvPageModule),
        getETvApi());
  }

  private void initialize(final Builder builder) {
    this.etvPageModule = builder.etvPageModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(ETvPageFragment fragment) {
    injectETvPageFragment(fragment);
  }

  /**
   * Hands back the same instance it receives, after its presenter field has been set.
   */
  private ETvPageFragment injectETvPageFragment(ETvPageFragment instance) {
    ETvPageFragment_MembersInjector.injectMPresenter(instance, getEtvPresenter());
    return instance;
  }

  public static final class Builder {
    private EtvPageModule etvPageModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checking both inputs here raises an IllegalStateException that names the missing type,
     * instead of a NullPointerException later during injection.
     */
    public EtvPageComponent build() {
      if (etvPageModule == null) {
        throw new IllegalStateException(
            EtvPageModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEtvPageComponent(this);
    }

    /**
     * A null module is rejected at once, so build() only reaches its own check when this setter
     * was never called.
     */
    public Builder etvPageModule(EtvPageModule etvPageModule) {
      this.etvPageModule = Preconditions.checkNotNull(etvPageModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
