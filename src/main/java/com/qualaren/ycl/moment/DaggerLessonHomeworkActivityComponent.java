/*
 * Wires a LessonHomeworkActivity. Both a LessonHomeworkModule and an ApplicationComponent must be
 * passed to the Builder before build() succeeds. inject builds a presenter and stores it in the
 * activity's mPresenter field. The presenter gets the view, lifecycle and homework id from the
 * module, plus a ClazzExExApi created over the application's Retrofit. Nothing is cached, so each
 * inject call creates a new presenter and a new API object.
 */
package com.qualaren.ycl.moment;

import com.teltalor.base.ApplicationComponent;
import com.qualaren.ycl.moment.api.ClazzExExApi;

import dagger.internal.Preconditions;

public final class DaggerLessonHomeworkActivityComponent implements LessonHomeworkActivityComponent {
  private ApplicationComponent applicationComponent;

  private LessonHomeworkModule lessonHomeworkModule;

  private DaggerLessonHomeworkActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private ClazzExExApi getClazzExExApi() {
    // If the application component returns a null Retrofit, this throws NullPointerException right
    // away instead of building an API around null.
    return new ClazzExExApi(Preconditions.checkNotNull(applicationComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private LessonHomeworkPresenter getLessonHomeworkPresenter() {
    // The arguments must match the constructor's order: view, lifecycle, homework id, API. Each
    // module value is null-checked by its proxy method.
    return new LessonHomeworkPresenter(LessonHomeworkModule_ProvideViewFactory.proxyProvideView(lessonHomeworkModule), LessonHomeworkModule_ProvideLifecycleFactory.proxyProvideLifecycle(lessonHomeworkModule), LessonHomeworkModule_ProvideHomeworkIdFactory.proxyProvideHomeworkId(lessonHomeworkModule), getClazzExExApi());
  }

  private void initialize(final Builder builder) {
    this.lessonHomeworkModule = builder.lessonHomeworkModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(LessonHomeworkActivity mActivity) {
    injectLessonHomeworkActivity(mActivity);
  }

  private LessonHomeworkActivity injectLessonHomeworkActivity(LessonHomeworkActivity instance) {
    LessonHomeworkActivity_MembersInjector.injectMPresenter(instance, getLessonHomeworkPresenter());
    return instance;
  }

  public static final class Builder {
    private LessonHomeworkModule lessonHomeworkModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public LessonHomeworkActivityComponent build() {
      // Both checks run before construction, so a missing dependency is reported here with its
      // class name rather than as a null during inject.
      if (lessonHomeworkModule == null) {
        throw new IllegalStateException(LessonHomeworkModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLessonHomeworkActivityComponent(this);
    }

    public Builder lessonHomeworkModule(LessonHomeworkModule lessonHomeworkModule) {
      // A null module is rejected at once. Calling this setter again replaces the earlier module.
      this.lessonHomeworkModule = Preconditions.checkNotNull(lessonHomeworkModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
