/*
 * Wires a MyClazzPresenter into a MyClazzPageActivity. The Builder needs a MyClazzModule and an
 * ApplicationComponent, and build() throws if either is missing. Each inject call then creates a
 * new presenter from the module's view and activity lifecycle provider, plus a ClazzExApi wrapping
 * the application component's Retrofit. No instance is kept between calls, so injecting twice
 * produces two presenters.
 */
package com.qualaren.ycl.clazz;

import com.teltalor.base.ApplicationComponent;
import com.qualaren.ycl.clazz_api.http.ClazzExApi;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerMyClazzComponent implements MyClazzComponent {
  private ApplicationComponent applicationComponent;

  private MyClazzModule myClazzModule;

  private DaggerMyClazzComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A null Retrofit stops here with a NullPointerException instead of being passed into
   * ClazzExApi.
   */
  private ClazzExApi getClazzExApi() {
    return new ClazzExApi(
        Preconditions.checkNotNull(
            applicationComponent.getRetrofit(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * View and lifecycle are fetched through proxies that throw when the module returns null.
   */
  private MyClazzPresenter getMyClazzPresenter() {
    return new MyClazzPresenter(
        MyClazzModule_ProvideViewFactory.proxyProvideView(myClazzModule),
        MyClazzModule_ProvideLifecycleFactory.proxyProvideLifecycle(myClazzModule),
        getClazzExApi());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.myClazzModule = builder.myClazzModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(MyClazzPageActivity activity) {
    injectMyClazzPageActivity(activity);
  }

  private MyClazzPageActivity injectMyClazzPageActivity(MyClazzPageActivity instance) {
    MyClazzPageActivity_MembersInjector.injectMPresenter(instance, getMyClazzPresenter());
    return instance;
  }

  public static final class Builder {
    private MyClazzModule myClazzModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the first missing dependency, with the module checked
     * first.
     */
    public MyClazzComponent build() {
      if (myClazzModule == null) {
        throw new IllegalStateException(MyClazzModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyClazzComponent(this);
    }

    /**
     * Rejects null at once, so a module set here is never null when build() copies it.
     */
    public Builder myClazzModule(MyClazzModule myClazzModule) {
      this.myClazzModule = Preconditions.checkNotNull(myClazzModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
