/*
 * Injects a LessonDetailActivity with a LessonDetailPresenter built from a
 * LessonDetailPresenterModule and an ApplicationComponent, both of which must be given to the
 * builder. On each inject call the presenter receives, in order, the view and activity lifecycle
 * from the module, the result of provideClazzBean(), the values of provideClzId and
 * provideLessonId, and a new ClazzExApi over the application's Retrofit.
 */
package com.qualaren.ycl.clazz.lesson;

import com.teltalor.base.ApplicationComponent;
import com.qualaren.ycl.clazz_api.http.ClazzExApi;

import dagger.internal.Preconditions;

public final class DaggerLessonDetailActivityComponent implements LessonDetailActivityComponent {
  private LessonDetailPresenterModule lessonDetailPresenterModule;

  private ApplicationComponent applicationComponent;

  private DaggerLessonDetailActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private ClazzExApi getClazzExApi() {
    // Creates a new ClazzExApi per presenter; a null Retrofit throws a NullPointerException with
    // this message.
    return new ClazzExApi(Preconditions.checkNotNull(applicationComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private LessonDetailPresenter getLessonDetailPresenter() {
    // provideClazzBean() is called on the module directly rather than through a checked proxy, so
    // its result reaches the presenter unchanged. The view, the lifecycle and the two id values
    // are each null-checked.
    return new LessonDetailPresenter(LessonDetailPresenterModule_ProvideViewFactory.proxyProvideView(lessonDetailPresenterModule), LessonDetailPresenterModule_ProvideLifecycleFactory.proxyProvideLifecycle(lessonDetailPresenterModule), lessonDetailPresenterModule.provideClazzBean(), LessonDetailPresenterModule_ProvideClzIdFactory.proxyProvideClzId(lessonDetailPresenterModule), LessonDetailPresenterModule_ProvideLessonIdFactory.proxyProvideLessonId(lessonDetailPresenterModule), getClazzExApi());
  }

  private void initialize(final Builder builder) {
    this.lessonDetailPresenterModule = builder.lessonDetailPresenterModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(LessonDetailActivity activity) {
    injectLessonDetailActivity(activity);
  }

  private LessonDetailActivity injectLessonDetailActivity(LessonDetailActivity instance) {
    // Builds a new presenter on every inject call and overwrites the activity's previous
    // mPresenter, if there is one.
    LessonDetailActivity_MembersInjector.injectMPresenter(instance, getLessonDetailPresenter());
    return instance;
  }

  public static final class Builder {
    private LessonDetailPresenterModule lessonDetailPresenterModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public LessonDetailActivityComponent build() {
      // The module check runs before the ApplicationComponent check, so when both are missing the
      // message names the module.
      if (lessonDetailPresenterModule == null) {
        throw new IllegalStateException(LessonDetailPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLessonDetailActivityComponent(this);
    }

    public Builder lessonDetailPresenterModule(LessonDetailPresenterModule lessonDetailPresenterModule) {
      // Null is rejected here, so build() only catches a setter that was never called.
      this.lessonDetailPresenterModule = Preconditions.checkNotNull(lessonDetailPresenterModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
