/*
 * Wires a PublishActivity from a PublishPresenterModule and an ApplicationComponent, and build()
 * fails unless both are set. inject builds a new PublishPresenter and stores it in the activity's
 * mPresenter field. The presenter gets the module's view, lifecycle and param, a CommonApi over
 * the upload Retrofit wrapper, and a ClazzExExApi over the regular Retrofit. Every inject call
 * creates fresh instances of all three objects.
 */
package com.qualaren.ycl.moment;

import com.teltalor.base.ApplicationComponent;
import com.teltalor.base.http.api.CommonApi;
import com.qualaren.ycl.moment.api.ClazzExExApi;

import dagger.internal.Preconditions;

public final class DaggerPublishActivityComponent implements PublishActivityComponent {
  private ApplicationComponent applicationComponent;

  private PublishPresenterModule publishPresenterModule;

  private DaggerPublishActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private CommonApi getCommonApi() {
    // Built on the upload Retrofit wrapper rather than getRetrofit. A null wrapper throws
    // NullPointerException here.
    return new CommonApi(Preconditions.checkNotNull(applicationComponent.getUploadRetrofitWrap(), "Cannot return null from a non-@Nullable component method"));
  }

  private ClazzExExApi getClazzExExApi() {
    // A null Retrofit from the application component stops construction with NullPointerException.
    return new ClazzExExApi(Preconditions.checkNotNull(applicationComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private PublishPresenter getPublishPresenter() {
    // The argument order is view, lifecycle, param, CommonApi, then ClazzExExApi, which matches
    // the constructor. Swapping the two API arguments would not compile because their types
    // differ.
    return new PublishPresenter(PublishPresenterModule_ProvideViewFactory.proxyProvideView(publishPresenterModule), PublishPresenterModule_ProvideLifecycleFactory.proxyProvideLifecycle(publishPresenterModule), PublishPresenterModule_ProvideParamFactory.proxyProvideParam(publishPresenterModule), getCommonApi(), getClazzExExApi());
  }

  private void initialize(final Builder builder) {
    this.publishPresenterModule = builder.publishPresenterModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(PublishActivity mActivity) {
    injectPublishActivity(mActivity);
  }

  private PublishActivity injectPublishActivity(PublishActivity instance) {
    PublishActivity_MembersInjector.injectMPresenter(instance, getPublishPresenter());
    return instance;
  }

  public static final class Builder {
    private PublishPresenterModule publishPresenterModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public PublishActivityComponent build() {
      // Both dependencies are verified before the component exists, so inject can rely on them
      // being non-null.
      if (publishPresenterModule == null) {
        throw new IllegalStateException(PublishPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPublishActivityComponent(this);
    }

    public Builder publishPresenterModule(PublishPresenterModule publishPresenterModule) {
      // A null module is rejected immediately, and a repeated call replaces the stored one.
      this.publishPresenterModule = Preconditions.checkNotNull(publishPresenterModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
