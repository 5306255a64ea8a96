/*
 * Builds the objects that fill the presenter field of two fragment types, MyEtvWorksPageFragment
 * and MyEtvLikedPageFragment, from one MyEtvPageModule and an ApplicationComponent. The Builder
 * requires both inputs before build() creates the component. Each inject call builds a new
 * MyEtvPagePresenter from the module's view, lifecycle, isSelf flag and page name, plus a new
 * ETvApi over the application's Retrofit. Both fragment types therefore get separate presenters
 * that share the same module values.
 */
package com.qualaren.ycl.etv;

import com.teltalor.base.ApplicationComponent;
import com.qualaren.ycl.etv_api.ETvApi;

import dagger.internal.Preconditions;

public final class DaggerMyEtvPageComponent implements MyEtvPageComponent {
  private MyEtvPageModule myEtvPageModule;

  private ApplicationComponent applicationComponent;

  private DaggerMyEtvPageComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new ETvApi for each presenter. A null Retrofit from the application component fails
   * here with a NullPointerException.
   */
  private ETvApi getETvApi() {
    return new ETvApi(
        Preconditions.checkNotNull(
            applicationComponent.getRetrofit(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The arguments follow the MyEtvPagePresenter constructor: view, lifecycle, isSelf, page name
   * (this fills the parameter the factory calls tag), then API. provideIsSelf is called directly
   * with no null check because it returns a primitive boolean. The view and page name go through
   * proxies that throw on null.
   */
  private MyEtvPagePresenter getMyEtvPagePresenter() {
    return new MyEtvPagePresenter(
        MyEtvPageModule_ProvideViewFactory.proxyProvideView(myEtvPageModule),
        MyEtvPageModule_ProvideLifecycleFactory.proxyProvideLifecycle(myEtvPageModule),
        myEtvPageModule.provideIsSelf(),
        MyEtvPageModule_ProvidePageNameFactory.proxyProvidePageName(myEtvPageModule),
        getETvApi());
  }

  private void initialize(final Builder builder) {
    this.myEtvPageModule = builder.myEtvPageModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(MyEtvWorksPageFragment fragment) {
    injectMyEtvWorksPageFragment(fragment);
  }

  @Override
  public void inject(MyEtvLikedPageFragment fragment) {
    injectMyEtvLikedPageFragment(fragment);
  }

  /**
   * A new presenter is built for each call, so injecting the same fragment twice replaces its
   * presenter with a new object.
   */
  private MyEtvWorksPageFragment injectMyEtvWorksPageFragment(MyEtvWorksPageFragment instance) {
    MyEtvWorksPageFragment_MembersInjector.injectMPresenter(instance, getMyEtvPagePresenter());
    return instance;
  }

  /**
   * Uses the same module as the works fragment, so a liked fragment and a works fragment injected
   * from one component see the same isSelf and page name.
   */
  private MyEtvLikedPageFragment injectMyEtvLikedPageFragment(MyEtvLikedPageFragment instance) {
    MyEtvLikedPageFragment_MembersInjector.injectMPresenter(instance, getMyEtvPagePresenter());
    return instance;
  }

  public static final class Builder {
    private MyEtvPageModule myEtvPageModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Either missing input causes an IllegalStateException naming its type. Without this check, a
     * NullPointerException would appear only at the first inject call.
     */
    public MyEtvPageComponent build() {
      if (myEtvPageModule == null) {
        throw new IllegalStateException(
            MyEtvPageModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyEtvPageComponent(this);
    }

    /**
     * Rejects null at once, so a module passed in cannot leave the field empty.
     */
    public Builder myEtvPageModule(MyEtvPageModule myEtvPageModule) {
      this.myEtvPageModule = Preconditions.checkNotNull(myEtvPageModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
