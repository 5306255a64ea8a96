/*
 * Wires a ClueListActivity. build() requires both a ClueListPresenterModule and an
 * ApplicationComponent, but only the module is copied into the component. Each inject() builds a
 * new ClueListPresenter from the module's view, lifecycle and type and assigns it to the
 * activity's mPresenter. No ClueApi is created, so Retrofit is never requested here.
 */
package com.qualaren.ycl.clue;

import com.teltalor.base.ApplicationComponent;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerClueListActivityComponent implements ClueListActivityComponent {
  private ClueListPresenterModule clueListPresenterModule;

  private DaggerClueListActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private ClueListPresenter getClueListPresenter() {
    // The view and lifecycle go through the null-checking proxies, while the type is read straight
    // from provideType() and may be null.
    return new ClueListPresenter(
        ClueListPresenterModule_ProvideViewFactory.proxyProvideView(clueListPresenterModule),
        ClueListPresenterModule_ProvideLifecycleFactory.proxyProvideLifecycle(
            clueListPresenterModule),
        clueListPresenterModule.provideType());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.clueListPresenterModule = builder.clueListPresenterModule;
  }

  @Override
  public void inject(ClueListActivity clueListActivity) {
    injectClueListActivity(clueListActivity);
  }

  private ClueListActivity injectClueListActivity(ClueListActivity instance) {
    // A fresh presenter is built for every injection, so injecting the same activity twice
    // replaces its mPresenter with a new object.
    ClueListActivity_MembersInjector.injectMPresenter(instance, getClueListPresenter());
    return instance;
  }

  public static final class Builder {
    private ClueListPresenterModule clueListPresenterModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ClueListActivityComponent build() {
      // The module is checked first, so with both values missing the error names
      // ClueListPresenterModule.
      if (clueListPresenterModule == null) {
        throw new IllegalStateException(
            ClueListPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        // An application component is still required before build() succeeds, even though
        // initialize copies only the module.
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerClueListActivityComponent(this);
    }

    public Builder clueListPresenterModule(ClueListPresenterModule clueListPresenterModule) {
      // Null is rejected immediately with NullPointerException, and the builder returns itself for
      // chaining.
      this.clueListPresenterModule = Preconditions.checkNotNull(clueListPresenterModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
