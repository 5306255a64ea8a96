/*
 * Supplies StuHomeworkActivity with its dependencies. A Builder collects a StuHomeworkModule and
 * an ApplicationComponent, and build() refuses to continue unless both are set. inject() then
 * assembles a StuHomeworkPresenter and stores it in the activity. Nothing is cached, so each
 * inject call builds a new presenter along with its own ClazzExExApi and CommonApi. The module
 * supplies the view, lifecycle, lesson id and student id through null-checking factory proxies,
 * and the application component supplies the two Retrofit objects.
 */
package com.qualaren.ycl.moment;

import com.teltalor.base.ApplicationComponent;
import com.teltalor.base.http.api.CommonApi;
import com.qualaren.ycl.moment.api.ClazzExExApi;

import dagger.internal.Preconditions;

public final class DaggerStuHomeworkActivityComponent implements StuHomeworkActivityComponent {
  private ApplicationComponent applicationComponent;

  private StuHomeworkModule stuHomeworkModule;

  private DaggerStuHomeworkActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private ClazzExExApi getClazzExExApi() {
    // Wraps the application component's plain Retrofit instance. If getRetrofit() returns null,
    // the failure is a NullPointerException with this message here, before anything reaches the
    // presenter.
    return new ClazzExExApi(Preconditions.checkNotNull(applicationComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private CommonApi getCommonApi() {
    // Draws from getUploadRetrofitWrap(), a different getter from the getRetrofit() used by
    // getClazzExExApi, and applies the same null check.
    return new CommonApi(Preconditions.checkNotNull(applicationComponent.getUploadRetrofitWrap(), "Cannot return null from a non-@Nullable component method"));
  }

  private StuHomeworkPresenter getStuHomeworkPresenter() {
    // Arguments are positional and must follow the StuHomeworkPresenter constructor: view,
    // lifecycle, lesson id, student id, then the two APIs. Each module value goes through a proxy
    // that rejects null.
    return new StuHomeworkPresenter(StuHomeworkModule_ProvideViewFactory.proxyProvideView(stuHomeworkModule), StuHomeworkModule_ProvidesLifecycleProvideFactory.proxyProvidesLifecycleProvide(stuHomeworkModule), StuHomeworkModule_ProvideLessonIdFactory.proxyProvideLessonId(stuHomeworkModule), StuHomeworkModule_ProvideStudentIdFactory.proxyProvideStudentId(stuHomeworkModule), getClazzExExApi(), getCommonApi());
  }

  private void initialize(final Builder builder) {
    this.stuHomeworkModule = builder.stuHomeworkModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(StuHomeworkActivity stuHomeworkActivity) {
    injectStuHomeworkActivity(stuHomeworkActivity);
  }

  private StuHomeworkActivity injectStuHomeworkActivity(StuHomeworkActivity instance) {
    StuHomeworkActivity_MembersInjector.injectMPresenter(instance, getStuHomeworkPresenter());
    return instance;
  }

  public static final class Builder {
    private StuHomeworkModule stuHomeworkModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public StuHomeworkActivityComponent build() {
      // Both checks run before construction, so a missing module or component fails at build() and
      // not later inside inject().
      if (stuHomeworkModule == null) {
        throw new IllegalStateException(StuHomeworkModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStuHomeworkActivityComponent(this);
    }

    public Builder stuHomeworkModule(StuHomeworkModule stuHomeworkModule) {
      // Null is rejected at once, so the checks in build() only catch a setter that was never
      // called.
      this.stuHomeworkModule = Preconditions.checkNotNull(stuHomeworkModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
