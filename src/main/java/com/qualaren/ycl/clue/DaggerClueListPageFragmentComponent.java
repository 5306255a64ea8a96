/*
 * Wires a ClueListPageFragment. The builder takes a ClueListPagePresenterModule and an
 * ApplicationComponent, build() throws IllegalStateException if either is missing, and initialize
 * copies both into fields. On each inject() a new ClueListPagePresenter is assembled from the
 * module's view, FragmentEvent lifecycle and type, plus a new ClueApi over the application's
 * Retrofit. That presenter is written to the fragment's mPresenter.
 */
package com.qualaren.ycl.clue;

import com.teltalor.base.ApplicationComponent;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerClueListPageFragmentComponent implements ClueListPageFragmentComponent {
  private ApplicationComponent applicationComponent;

  private ClueListPagePresenterModule clueListPagePresenterModule;

  private DaggerClueListPageFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A null Retrofit throws NullPointerException here, so the presenter is never built with a
   * ClueApi over null.
   */
  private com.qualaren.ycl.clue.http.ClueApi getClueApi() {
    return new com.qualaren.ycl.clue.http.ClueApi(
        Preconditions.checkNotNull(
            applicationComponent.getRetrofit(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private ClueListPagePresenter getClueListPagePresenter() {
    // The arguments are view, lifecycle, type and api, in that order. The type goes through
    // proxyProvideType, which does no null check, while view and lifecycle are checked.
    return new ClueListPagePresenter(
        ClueListPagePresenterModule_ProvideViewFactory.proxyProvideView(
            clueListPagePresenterModule),
        ClueListPagePresenterModule_ProvideLifecycleFactory.proxyProvideLifecycle(
            clueListPagePresenterModule),
        ClueListPagePresenterModule_ProvideTypeFactory.proxyProvideType(
            clueListPagePresenterModule),
        getClueApi());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.clueListPagePresenterModule = builder.clueListPagePresenterModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(ClueListPageFragment clueListPageFragment) {
    injectClueListPageFragment(clueListPageFragment);
  }

  private ClueListPageFragment injectClueListPageFragment(ClueListPageFragment instance) {
    // The presenter is built immediately before assignment, so each inject() call leaves the
    // fragment with a new presenter.
    ClueListPageFragment_MembersInjector.injectMPresenter(instance, getClueListPagePresenter());
    return instance;
  }

  public static final class Builder {
    private ClueListPagePresenterModule clueListPagePresenterModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ClueListPageFragmentComponent build() {
      // For example, building with only the application component set throws with the module's
      // canonical name followed by must be set.
      if (clueListPagePresenterModule == null) {
        throw new IllegalStateException(
            ClueListPagePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerClueListPageFragmentComponent(this);
    }

    public Builder clueListPagePresenterModule(
        ClueListPagePresenterModule clueListPagePresenterModule) {
      // The builder rejects null at once and returns itself so that calls can be chained.
      this.clueListPagePresenterModule = Preconditions.checkNotNull(clueListPagePresenterModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
