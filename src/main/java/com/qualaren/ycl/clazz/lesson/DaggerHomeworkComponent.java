/*
 * Injects a HomeworkFragment with a HomeworkPresenter assembled from a HomeworkModule and an
 * ApplicationComponent. The builder requires both values. Each inject call then builds a new
 * presenter from the module's view, lifecycle and LessonBean, plus one ClazzExApi wrapped around
 * the application's Retrofit.
 */
package com.qualaren.ycl.clazz.lesson;

import com.teltalor.base.ApplicationComponent;
import com.qualaren.ycl.clazz_api.http.ClazzExApi;

import dagger.internal.Preconditions;

public final class DaggerHomeworkComponent implements HomeworkComponent {
  private HomeworkModule homeworkModule;

  private ApplicationComponent applicationComponent;

  private DaggerHomeworkComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private ClazzExApi getClazzExApi() {
    // Creates a new ClazzExApi for each presenter; a null Retrofit from applicationComponent
    // throws a NullPointerException with this message.
    return new ClazzExApi(Preconditions.checkNotNull(applicationComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private HomeworkPresenter getHomeworkPresenter() {
    // Module values go through the static proxy methods, and each of them rejects null. Arguments
    // are built left to right, so a null view stops construction before getRetrofit() is called.
    return new HomeworkPresenter(HomeworkModule_ProvideViewFactory.proxyProvideView(homeworkModule), HomeworkModule_ProvideLifecycleFactory.proxyProvideLifecycle(homeworkModule), HomeworkModule_ProvideLessonBeanFactory.proxyProvideLessonBean(homeworkModule), getClazzExApi());
  }

  private void initialize(final Builder builder) {
    this.homeworkModule = builder.homeworkModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(HomeworkFragment fragment) {
    injectHomeworkFragment(fragment);
  }

  private HomeworkFragment injectHomeworkFragment(HomeworkFragment instance) {
    // Repeated injection replaces mPresenter with a freshly built presenter.
    HomeworkFragment_MembersInjector.injectMPresenter(instance, getHomeworkPresenter());
    return instance;
  }

  public static final class Builder {
    private HomeworkModule homeworkModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public HomeworkComponent build() {
      // Values that were never set are caught here, each with an IllegalStateException naming the
      // missing class; the module is checked first.
      if (homeworkModule == null) {
        throw new IllegalStateException(HomeworkModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeworkComponent(this);
    }

    public Builder homeworkModule(HomeworkModule homeworkModule) {
      // Null is rejected immediately, not deferred to build().
      this.homeworkModule = Preconditions.checkNotNull(homeworkModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
