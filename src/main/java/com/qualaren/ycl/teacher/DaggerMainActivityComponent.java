/*
 * Supplies MainActivity with its presenter. build requires a MainPresenterModule and an
 * ApplicationComponent, and only the module is kept. Every inject call creates a new MainPresenter
 * from the module's view and lifecycle bindings and stores it in the activity's mPresenter field.
 */
package com.qualaren.ycl.teacher;

import com.teltalor.base.ApplicationComponent;

import dagger.internal.Preconditions;

public final class DaggerMainActivityComponent implements MainActivityComponent {
  private MainPresenterModule mainPresenterModule;

  private DaggerMainActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing is cached, so each injection gets its own presenter. A null from the module's
   * provideView or provideLifecycle makes the proxy methods throw.
   */
  private MainPresenter getMainPresenter() {
    return new MainPresenter(
        MainPresenterModule_ProvideViewFactory.proxyProvideView(mainPresenterModule),
        MainPresenterModule_ProvideLifecycleFactory.proxyProvideLifecycle(mainPresenterModule));
  }

  private void initialize(final Builder builder) {
    this.mainPresenterModule = builder.mainPresenterModule;
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectMPresenter(instance, getMainPresenter());
    return instance;
  }

  public static final class Builder {
    private MainPresenterModule mainPresenterModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Both setters must have been called first, or this throws IllegalStateException naming the
     * missing type. The setters already refuse null.
     */
    public MainActivityComponent build() {
      if (mainPresenterModule == null) {
        throw new IllegalStateException(MainPresenterModule.class.getCanonicalName()
            + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName()
            + " must be set");
      }
      return new DaggerMainActivityComponent(this);
    }

    public Builder mainPresenterModule(MainPresenterModule mainPresenterModule) {
      this.mainPresenterModule = Preconditions.checkNotNull(mainPresenterModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
