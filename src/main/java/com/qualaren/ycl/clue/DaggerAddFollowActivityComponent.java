/*
 * Wires an AddFollowActivity. The builder collects an AddFollowPresenterModule and an
 * ApplicationComponent, build() refuses to continue unless both are set, and the component keeps
 * both as fields. Each inject() call builds a fresh AddFollowPresenter from the module's view,
 * lifecycle and clue id plus a new ClueApi over the application's Retrofit. It then stores that
 * presenter in the activity's mPresenter. Nothing is cached between injections.
 */
package com.qualaren.ycl.clue;

import com.teltalor.base.ApplicationComponent;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerAddFollowActivityComponent implements AddFollowActivityComponent {
  private ApplicationComponent applicationComponent;

  private AddFollowPresenterModule addFollowPresenterModule;

  private DaggerAddFollowActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new ClueApi is made for each presenter; a null Retrofit from the application component
   * throws NullPointerException here.
   */
  private com.qualaren.ycl.clue.http.ClueApi getClueApi() {
    return new com.qualaren.ycl.clue.http.ClueApi(
        Preconditions.checkNotNull(
            applicationComponent.getRetrofit(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private AddFollowPresenter getAddFollowPresenter() {
    // The constructor arguments are view, lifecycle, api and clue id, in that order. View and
    // lifecycle are null-checked through the proxies, but the clue id from provideClueId() is not.
    return new AddFollowPresenter(
        AddFollowPresenterModule_ProvideViewFactory.proxyProvideView(addFollowPresenterModule),
        AddFollowPresenterModule_ProvideLifecycleFactory.proxyProvideLifecycle(
            addFollowPresenterModule),
        getClueApi(),
        addFollowPresenterModule.provideClueId());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.addFollowPresenterModule = builder.addFollowPresenterModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(AddFollowActivity addFollowActivity) {
    injectAddFollowActivity(addFollowActivity);
  }

  private AddFollowActivity injectAddFollowActivity(AddFollowActivity instance) {
    // Field injection happens on the instance passed in, and the same instance is returned.
    AddFollowActivity_MembersInjector.injectMPresenter(instance, getAddFollowPresenter());
    return instance;
  }

  public static final class Builder {
    private AddFollowPresenterModule addFollowPresenterModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public AddFollowActivityComponent build() {
      // Both checks run before construction, so no component is ever created with either
      // dependency null.
      if (addFollowPresenterModule == null) {
        throw new IllegalStateException(
            AddFollowPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddFollowActivityComponent(this);
    }

    public Builder addFollowPresenterModule(AddFollowPresenterModule addFollowPresenterModule) {
      // Setters reject null immediately, so a later build() failure can only mean this setter was
      // never called.
      this.addFollowPresenterModule = Preconditions.checkNotNull(addFollowPresenterModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
