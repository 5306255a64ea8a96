/*
 * Wires a ClueDetailActivity. The builder collects a ClueDetailPresenterModule and an
 * ApplicationComponent, build() throws unless both are present, and the component keeps both.
 * Every inject() call creates a new ClueDetailPresenter from the module's view, lifecycle and clue
 * id, plus a ClueApi built over the application's Retrofit. That presenter is assigned to the
 * activity's mPresenter, and no presenter or ClueApi is reused between calls.
 */
package com.qualaren.ycl.clue;

import com.teltalor.base.ApplicationComponent;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerClueDetailActivityComponent implements ClueDetailActivityComponent {
  private ApplicationComponent applicationComponent;

  private ClueDetailPresenterModule clueDetailPresenterModule;

  private DaggerClueDetailActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new ClueApi each time; a null Retrofit from the application component fails here with
   * NullPointerException.
   */
  private com.qualaren.ycl.clue.http.ClueApi getClueApi() {
    return new com.qualaren.ycl.clue.http.ClueApi(
        Preconditions.checkNotNull(
            applicationComponent.getRetrofit(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private ClueDetailPresenter getClueDetailPresenter() {
    // The clue id comes before the api in this constructor, the reverse of the add-follow
    // presenter. The clue id is taken from provideClueId() without a null check.
    return new ClueDetailPresenter(
        ClueDetailPresenterModule_ProvideViewFactory.proxyProvideView(clueDetailPresenterModule),
        ClueDetailPresenterModule_ProvideLifecycleFactory.proxyProvideLifecycle(
            clueDetailPresenterModule),
        clueDetailPresenterModule.provideClueId(),
        getClueApi());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.clueDetailPresenterModule = builder.clueDetailPresenterModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(ClueDetailActivity clueDetailActivity) {
    injectClueDetailActivity(clueDetailActivity);
  }

  private ClueDetailActivity injectClueDetailActivity(ClueDetailActivity instance) {
    // The presenter is created here, just before assignment, so each injection gets its own
    // presenter.
    ClueDetailActivity_MembersInjector.injectMPresenter(instance, getClueDetailPresenter());
    return instance;
  }

  public static final class Builder {
    private ClueDetailPresenterModule clueDetailPresenterModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ClueDetailActivityComponent build() {
      // For example, a missing module fails with its canonical class name followed by must be set,
      // before any component exists.
      if (clueDetailPresenterModule == null) {
        throw new IllegalStateException(
            ClueDetailPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerClueDetailActivityComponent(this);
    }

    public Builder clueDetailPresenterModule(ClueDetailPresenterModule clueDetailPresenterModule) {
      // A null module is rejected with NullPointerException at the call, so build() only sees null
      // when the setter was skipped.
      this.clueDetailPresenterModule = Preconditions.checkNotNull(clueDetailPresenterModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
