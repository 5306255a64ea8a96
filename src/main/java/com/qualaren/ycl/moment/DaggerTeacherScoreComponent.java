/*
 * Supplies TeacherScoreActivity with its dependencies. A Builder takes a TeacherScoreModule and an
 * ApplicationComponent and fails in build() if either is missing. Each inject call builds a new
 * TeacherScorePresenter from the module's values and two API objects backed by the component's
 * Retrofit instances, then writes it into the activity's mPresenter.
 */
package com.qualaren.ycl.moment;

import com.teltalor.base.ApplicationComponent;
import com.teltalor.base.http.api.CommonApi;
import com.qualaren.ycl.moment.api.ClazzExExApi;

import dagger.internal.Preconditions;

public final class DaggerTeacherScoreComponent implements TeacherScoreComponent {
  private ApplicationComponent applicationComponent;

  private TeacherScoreModule teacherScoreModule;

  private DaggerTeacherScoreComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private ClazzExExApi getClazzExExApi() {
    // Reads the plain Retrofit from the application component. A null from getRetrofit() throws
    // NullPointerException here instead of producing an API object.
    return new ClazzExExApi(Preconditions.checkNotNull(applicationComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private CommonApi getCommonApi() {
    // Uses the upload Retrofit wrapper from a separate getter and applies the same non-null check.
    return new CommonApi(Preconditions.checkNotNull(applicationComponent.getUploadRetrofitWrap(), "Cannot return null from a non-@Nullable component method"));
  }

  private TeacherScorePresenter getTeacherScorePresenter() {
    // The view and lifecycle pass through proxies that reject null. The stu work id, tag and score
    // id are read directly from the module with no null check here. Argument order must match the
    // presenter constructor.
    return new TeacherScorePresenter(TeacherScoreModule_ProvideViewFactory.proxyProvideView(teacherScoreModule), TeacherScoreModule_ProvideLifeCycleFactory.proxyProvideLifeCycle(teacherScoreModule), teacherScoreModule.provideStuWorkId(), teacherScoreModule.provideTag(), teacherScoreModule.provideScoreId(), getClazzExExApi(), getCommonApi());
  }

  private void initialize(final Builder builder) {
    this.teacherScoreModule = builder.teacherScoreModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(TeacherScoreActivity teacherScoreActivity) {
    injectTeacherScoreActivity(teacherScoreActivity);
  }

  private TeacherScoreActivity injectTeacherScoreActivity(TeacherScoreActivity instance) {
    TeacherScoreActivity_MembersInjector.injectMPresenter(instance, getTeacherScorePresenter());
    return instance;
  }

  public static final class Builder {
    private TeacherScoreModule teacherScoreModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public TeacherScoreComponent build() {
      // Validation happens before construction, so a half-configured builder never yields a
      // component.
      if (teacherScoreModule == null) {
        throw new IllegalStateException(TeacherScoreModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTeacherScoreComponent(this);
    }

    public Builder teacherScoreModule(TeacherScoreModule teacherScoreModule) {
      // Rejects null immediately, so the check in build() only detects a setter that was never
      // called.
      this.teacherScoreModule = Preconditions.checkNotNull(teacherScoreModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
