/*
 * Fills a MyFragment's presenter field with a new MyPresenter built from a MyModule and an
 * ApplicationComponent. Callers take a Builder from builder(), set both dependencies, then call
 * build(), which throws IllegalStateException if either is missing. Each inject call creates a new
 * presenter, and with it a new ParentApi and a new GrowthApi, both wrapping the Retrofit that the
 * application component returns.
 */
package com.qualaren.ycl.parent;

import com.teltalor.base.ApplicationComponent;
import com.qualaren.ycl.growth.http.GrowthApi;
import com.qualaren.ycl.parent.http.ParentApi;

import dagger.internal.Preconditions;

public final class DaggerMyFragmentComponent implements MyFragmentComponent {
  private MyModule myModule;

  private ApplicationComponent applicationComponent;

  private DaggerMyFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Throws NullPointerException with the message shown if the application component returns a null
   * Retrofit; getGrowthApi does the same check.
   */
  private ParentApi getParentApi() {
    return new ParentApi(
        Preconditions.checkNotNull(
            applicationComponent.getRetrofit(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private GrowthApi getGrowthApi() {
    return new GrowthApi(
        Preconditions.checkNotNull(
            applicationComponent.getRetrofit(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The view and lifecycle come straight from myModule through the static proxy methods, which
   * also reject null. The two APIs follow, matching the constructor's argument order.
   */
  private MyPresenter getMyPresenter() {
    return new MyPresenter(
        MyModule_ProvideViewFactory.proxyProvideView(myModule),
        MyModule_ProvideLifecycleFactory.proxyProvideLifecycle(myModule),
        getParentApi(),
        getGrowthApi());
  }

  private void initialize(final Builder builder) {
    this.myModule = builder.myModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(MyFragment fragment) {
    injectMyFragment(fragment);
  }

  private MyFragment injectMyFragment(MyFragment instance) {
    MyFragment_MembersInjector.injectMPresenter(instance, getMyPresenter());
    return instance;
  }

  public static final class Builder {
    private MyModule myModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public MyFragmentComponent build() {
      if (myModule == null) {
        throw new IllegalStateException(MyModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyFragmentComponent(this);
    }

    public Builder myModule(MyModule myModule) {
      // A null argument fails here with NullPointerException, before build() could report the
      // module as missing.
      this.myModule = Preconditions.checkNotNull(myModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
