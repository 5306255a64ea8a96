/*
 * Creates a PerformanceEditPresenter and assigns it to a PerformanceEditActivity's mPresenter
 * field. A PerformanceEditModule supplies the view, lifecycle, tag, class definition id, lesson
 * id, student id and editable value. An ApplicationComponent supplies the Retrofit objects wrapped
 * by ClazzExExApi and CommonApi. The Builder needs both sources before build(), and each inject
 * call builds a fresh presenter and fresh API wrappers.
 */
package com.qualaren.ycl.clazz.lesson;

import com.teltalor.base.ApplicationComponent;
import com.teltalor.base.http.api.CommonApi;
import com.qualaren.ycl.moment.api.ClazzExExApi;

import dagger.internal.Preconditions;

public final class DaggerPerformanceEditComponent implements PerformanceEditComponent {
  private PerformanceEditModule performanceEditModule;

  private ApplicationComponent applicationComponent;

  private DaggerPerformanceEditComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wraps getRetrofit() in a new ClazzExExApi on each call. A null from the application component
   * throws NullPointerException here.
   */
  private ClazzExExApi getClazzExExApi() {
    return new ClazzExExApi(
        Preconditions.checkNotNull(
            applicationComponent.getRetrofit(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built on getUploadRetrofitWrap(), not getRetrofit(), with the same null check.
   */
  private CommonApi getCommonApi() {
    return new CommonApi(
        Preconditions.checkNotNull(
            applicationComponent.getUploadRetrofitWrap(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Nine arguments, in the constructor's order. The six values from view through student id come
   * from module factories that reject null, whereas provideEditable() is called on the module
   * directly without a check. If two of the id factories return the same type, swapping them still
   * compiles, so keep this order in step with the constructor.
   */
  private PerformanceEditPresenter getPerformanceEditPresenter() {
    return new PerformanceEditPresenter(
        PerformanceEditModule_ProvideViewFactory.proxyProvideView(performanceEditModule),
        PerformanceEditModule_ProvideLifeCycleFactory.proxyProvideLifeCycle(performanceEditModule),
        PerformanceEditModule_ProvideTagFactory.proxyProvideTag(performanceEditModule),
        PerformanceEditModule_ProvideClazzDefIdFactory.proxyProvideClazzDefId(performanceEditModule),
        PerformanceEditModule_ProvideLessonIdFactory.proxyProvideLessonId(performanceEditModule),
        PerformanceEditModule_ProvideStudentIdFactory.proxyProvideStudentId(performanceEditModule),
        getClazzExExApi(),
        getCommonApi(),
        performanceEditModule.provideEditable());
  }

  private void initialize(final Builder builder) {
    this.performanceEditModule = builder.performanceEditModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(PerformanceEditActivity activity) {
    injectPerformanceEditActivity(activity);
  }

  private PerformanceEditActivity injectPerformanceEditActivity(PerformanceEditActivity instance) {
    // Replaces any presenter previously set on the activity. inject ignores the returned instance.
    PerformanceEditActivity_MembersInjector.injectMPresenter(instance, getPerformanceEditPresenter());
    return instance;
  }

  public static final class Builder {
    private PerformanceEditModule performanceEditModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public PerformanceEditComponent build() {
      // Checked before construction, so a builder lacking both reports the module first, and
      // nothing is half-built.
      if (performanceEditModule == null) {
        throw new IllegalStateException(
            PerformanceEditModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPerformanceEditComponent(this);
    }

    public Builder performanceEditModule(PerformanceEditModule performanceEditModule) {
      this.performanceEditModule = Preconditions.checkNotNull(performanceEditModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
