/*
 * Fills a StuInfoActivity's presenter field with a new StuInfoPresenter built from a StuInfoModule
 * and an ApplicationComponent. Callers take a Builder from builder(), set both dependencies, then
 * call build(). Each inject call creates a new presenter holding its own new ParentApi, which
 * wraps the application component's Retrofit; checkNotNull throws if that Retrofit is null.
 */
package com.qualaren.ycl.parent;

import com.teltalor.base.ApplicationComponent;
import com.qualaren.ycl.parent.http.ParentApi;

import dagger.internal.Preconditions;

public final class DaggerStuInfoComponent implements StuInfoComponent {
  private StuInfoModule stuInfoModule;

  private ApplicationComponent applicationComponent;

  private DaggerStuInfoComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private ParentApi getParentApi() {
    return new ParentApi(
        Preconditions.checkNotNull(
            applicationComponent.getRetrofit(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The view and lifecycle come from stuInfoModule through static proxies that reject null, and
   * the argument order follows the StuInfoPresenter constructor.
   */
  private StuInfoPresenter getStuInfoPresenter() {
    return new StuInfoPresenter(
        StuInfoModule_ProvideViewFactory.proxyProvideView(stuInfoModule),
        StuInfoModule_ProvideLifecycleFactory.proxyProvideLifecycle(stuInfoModule),
        getParentApi());
  }

  private void initialize(final Builder builder) {
    this.stuInfoModule = builder.stuInfoModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(StuInfoActivity activity) {
    injectStuInfoActivity(activity);
  }

  private StuInfoActivity injectStuInfoActivity(StuInfoActivity instance) {
    StuInfoActivity_MembersInjector.injectMPresenter(instance, getStuInfoPresenter());
    return instance;
  }

  public static final class Builder {
    private StuInfoModule stuInfoModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public StuInfoComponent build() {
      // The module is checked first, so when neither dependency is set the IllegalStateException
      // names StuInfoModule only.
      if (stuInfoModule == null) {
        throw new IllegalStateException(StuInfoModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStuInfoComponent(this);
    }

    public Builder stuInfoModule(StuInfoModule stuInfoModule) {
      // A null argument throws NullPointerException here rather than leaving the field unset.
      this.stuInfoModule = Preconditions.checkNotNull(stuInfoModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
