/*
 * Assigns a StuClazzDetailPresenter to a StuClazzDetailActivity. The Builder collects a
 * StuClazzDetailModule and an ApplicationComponent, and build() requires both. Each inject call
 * builds a new presenter from the module's view, its lifecycle provider and its provideClazzId()
 * and provideFinishedClazzHour() values. The presenter also gets a ClazzExApi made from the
 * application component's Retrofit. Nothing is shared between inject calls.
 */
package com.qualaren.ycl.clazz;

import com.teltalor.base.ApplicationComponent;
import com.qualaren.ycl.clazz_api.http.ClazzExApi;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerStuClazzDetailComponent implements StuClazzDetailComponent {
  private ApplicationComponent applicationComponent;

  private StuClazzDetailModule stuClazzDetailModule;

  private DaggerStuClazzDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new ClazzExApi per presenter; a null Retrofit throws NullPointerException with this
   * message.
   */
  private ClazzExApi getClazzExApi() {
    return new ClazzExApi(
        Preconditions.checkNotNull(
            applicationComponent.getRetrofit(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The two module values are read directly with no null check, unlike the view and lifecycle, so
   * a null from either reaches the presenter unchanged.
   */
  private StuClazzDetailPresenter getStuClazzDetailPresenter() {
    return new StuClazzDetailPresenter(
        StuClazzDetailModule_ProvideViewFactory.proxyProvideView(stuClazzDetailModule),
        StuClazzDetailModule_ProvideLifecycleFactory.proxyProvideLifecycle(stuClazzDetailModule),
        stuClazzDetailModule.provideClazzId(),
        stuClazzDetailModule.provideFinishedClazzHour(),
        getClazzExApi());
  }

  /**
   * Copies references only; build() has already ensured neither is null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.stuClazzDetailModule = builder.stuClazzDetailModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(StuClazzDetailActivity activity) {
    injectStuClazzDetailActivity(activity);
  }

  private StuClazzDetailActivity injectStuClazzDetailActivity(StuClazzDetailActivity instance) {
    StuClazzDetailActivity_MembersInjector.injectMPresenter(
        instance, getStuClazzDetailPresenter());
    return instance;
  }

  public static final class Builder {
    private StuClazzDetailModule stuClazzDetailModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * The check order decides the message: a missing module is reported even when the application
     * component is missing too.
     */
    public StuClazzDetailComponent build() {
      if (stuClazzDetailModule == null) {
        throw new IllegalStateException(
            StuClazzDetailModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStuClazzDetailComponent(this);
    }

    public Builder stuClazzDetailModule(StuClazzDetailModule stuClazzDetailModule) {
      this.stuClazzDetailModule = Preconditions.checkNotNull(stuClazzDetailModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
