/*
 * Assembles ReadPresenter objects and puts them into ReadActivity through its members injector. A
 * Builder collects a ReadPresenterModule and an ApplicationComponent, and build() refuses to
 * proceed unless both were given; the component keeps the module. Each inject call then asks the
 * module for the view, lifecycle and weekly bean and constructs a new presenter from them.
 */
package com.qualaren.ycl.weekly;

import com.teltalor.base.ApplicationComponent;

import dagger.internal.Preconditions;

public final class DaggerReadActivityComponent implements ReadActivityComponent {
  private ReadPresenterModule readPresenterModule;

  private DaggerReadActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private ReadPresenter getReadPresenter() {
    // A new presenter is built on every call; each module value passes a non-null check that
    // throws NullPointerException if the module returns null.
    return new ReadPresenter(
        ReadPresenterModule_ProvideViewFactory.proxyProvideView(readPresenterModule),
        ReadPresenterModule_ProvideLifecycleFactory.proxyProvideLifecycle(readPresenterModule),
        ReadPresenterModule_ProvideWeeklyBeanFactory.proxyProvideWeeklyBean(readPresenterModule));
  }

  private void initialize(final Builder builder) {

    this.readPresenterModule = builder.readPresenterModule;
  }

  @Override
  public void inject(ReadActivity readActivity) {
    injectReadActivity(readActivity);
  }

  private ReadActivity injectReadActivity(ReadActivity instance) {
    ReadActivity_MembersInjector.injectMPresenter(instance, getReadPresenter());
    return instance;
  }

  public static final class Builder {
    private ReadPresenterModule readPresenterModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ReadActivityComponent build() {
      // Both checks run at build time, so a missing setter call fails here with
      // IllegalStateException rather than later at injection.
      if (readPresenterModule == null) {
        throw new IllegalStateException(
            ReadPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerReadActivityComponent(this);
    }

    public Builder readPresenterModule(ReadPresenterModule readPresenterModule) {
      // Passing null throws NullPointerException immediately.
      this.readPresenterModule = Preconditions.checkNotNull(readPresenterModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
