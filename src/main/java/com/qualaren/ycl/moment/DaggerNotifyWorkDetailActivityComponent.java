/*
 * Wires a NotifyWorkDetailActivity from a NotifyWorkDetailModule and an ApplicationComponent. The
 * Builder requires both before build() returns a component. Each inject builds a new
 * NotifyWorkDetailPresenter from the module's view, lifecycle, type, clzz id, lesson id and notify
 * id, plus two API objects. A ClazzExExApi is built over the application's Retrofit, and a
 * CommonApi over its upload Retrofit wrapper. The presenter is then stored in the activity's
 * mPresenter field.
 */
package com.qualaren.ycl.moment;

import com.teltalor.base.ApplicationComponent;
import com.teltalor.base.http.api.CommonApi;
import com.qualaren.ycl.moment.api.ClazzExExApi;

import dagger.internal.Preconditions;

public final class DaggerNotifyWorkDetailActivityComponent implements NotifyWorkDetailActivityComponent {
  private ApplicationComponent applicationComponent;

  private NotifyWorkDetailModule notifyWorkDetailModule;

  private DaggerNotifyWorkDetailActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private ClazzExExApi getClazzExExApi() {
    // Uses the component's regular Retrofit. A null result throws NullPointerException before any
    // API object is made.
    return new ClazzExExApi(Preconditions.checkNotNull(applicationComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private CommonApi getCommonApi() {
    // Unlike ClazzExExApi, this API is built from getUploadRetrofitWrap. A null wrapper fails with
    // NullPointerException here.
    return new CommonApi(Preconditions.checkNotNull(applicationComponent.getUploadRetrofitWrap(), "Cannot return null from a non-@Nullable component method"));
  }

  private NotifyWorkDetailPresenter getNotifyWorkDetailPresenter() {
    // Eight arguments follow the constructor's order. provideType is called on the module
    // directly, not through a proxy, so only its result skips the null check the other module
    // values get. Both APIs are created new on each call.
    return new NotifyWorkDetailPresenter(NotifyWorkDetailModule_ProvideViewFactory.proxyProvideView(notifyWorkDetailModule), NotifyWorkDetailModule_ProvidesLifecycleProvideFactory.proxyProvidesLifecycleProvide(notifyWorkDetailModule), notifyWorkDetailModule.provideType(), NotifyWorkDetailModule_ProvideClzzIdFactory.proxyProvideClzzId(notifyWorkDetailModule), NotifyWorkDetailModule_ProvideLessonIdFactory.proxyProvideLessonId(notifyWorkDetailModule), NotifyWorkDetailModule_ProvideNotifyIdFactory.proxyProvideNotifyId(notifyWorkDetailModule), getClazzExExApi(), getCommonApi());
  }

  private void initialize(final Builder builder) {
    this.notifyWorkDetailModule = builder.notifyWorkDetailModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(NotifyWorkDetailActivity mActivity) {
    injectNotifyWorkDetailActivity(mActivity);
  }

  private NotifyWorkDetailActivity injectNotifyWorkDetailActivity(NotifyWorkDetailActivity instance) {
    NotifyWorkDetailActivity_MembersInjector.injectMPresenter(instance, getNotifyWorkDetailPresenter());
    return instance;
  }

  public static final class Builder {
    private NotifyWorkDetailModule notifyWorkDetailModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public NotifyWorkDetailActivityComponent build() {
      // Checking here turns a missing module or component into an IllegalStateException at build
      // time. Otherwise it would surface as a null dereference inside inject.
      if (notifyWorkDetailModule == null) {
        throw new IllegalStateException(NotifyWorkDetailModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNotifyWorkDetailActivityComponent(this);
    }

    public Builder notifyWorkDetailModule(NotifyWorkDetailModule notifyWorkDetailModule) {
      // Null is rejected at once; the last value passed wins.
      this.notifyWorkDetailModule = Preconditions.checkNotNull(notifyWorkDetailModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
