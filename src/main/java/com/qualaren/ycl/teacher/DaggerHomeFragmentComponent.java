/*
 * Supplies HomeFragment with its presenter. The builder needs both a HomePresenterModule and an
 * ApplicationComponent before build succeeds, and the component keeps only the module. Each inject
 * call builds a new HomePresenter from the module's view and lifecycle and assigns it to the
 * fragment's mPresenter field.
 */
package com.qualaren.ycl.teacher;

import com.teltalor.base.ApplicationComponent;

import dagger.internal.Preconditions;

public final class DaggerHomeFragmentComponent implements HomeFragmentComponent {
  private HomePresenterModule homePresenterModule;

  private DaggerHomeFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a fresh presenter on each call. If the module's provideView or provideLifecycle returns
   * null, the proxy methods throw.
   */
  private HomePresenter getHomePresenter() {
    return new HomePresenter(
        HomePresenterModule_ProvideViewFactory.proxyProvideView(homePresenterModule),
        HomePresenterModule_ProvideLifecycleFactory.proxyProvideLifecycle(homePresenterModule));
  }

  private void initialize(final Builder builder) {
    this.homePresenterModule = builder.homePresenterModule;
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  private HomeFragment injectHomeFragment(HomeFragment instance) {
    HomeFragment_MembersInjector.injectMPresenter(instance, getHomePresenter());
    return instance;
  }

  public static final class Builder {
    private HomePresenterModule homePresenterModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing type when either setter was not called. The
     * setters themselves reject null.
     */
    public HomeFragmentComponent build() {
      if (homePresenterModule == null) {
        throw new IllegalStateException(HomePresenterModule.class.getCanonicalName()
            + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName()
            + " must be set");
      }
      return new DaggerHomeFragmentComponent(this);
    }

    public Builder homePresenterModule(HomePresenterModule homePresenterModule) {
      this.homePresenterModule = Preconditions.checkNotNull(homePresenterModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
