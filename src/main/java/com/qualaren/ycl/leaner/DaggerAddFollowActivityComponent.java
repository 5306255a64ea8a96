/*
 * Injects an AddFollowActivity. Its Builder collects an AddFollowPresenterModule and an
 * ApplicationComponent, and build() refuses to proceed if either is missing. inject() then creates
 * a new AddFollowPresenter from the module's view, lifecycle and clue id, plus a new LeanerApi
 * around the application's Retrofit. Nothing is scoped, so each injection builds a new presenter
 * and a new LeanerApi.
 */
package com.qualaren.ycl.leaner;

import com.teltalor.base.ApplicationComponent;
import com.qualaren.ycl.leaner.http.LeanerApi;

import dagger.internal.Preconditions;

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
   * A null Retrofit from the application component fails here with a NullPointerException carrying
   * this message.
   */
  private LeanerApi getLeanerApi() {
    return new LeanerApi(
        Preconditions.checkNotNull(
            applicationComponent.getRetrofit(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Calls the module and the static factory helpers directly, without provider objects. The
   * arguments follow the presenter's constructor order.
   */
  private AddFollowPresenter getAddFollowPresenter() {
    return new AddFollowPresenter(
        AddFollowPresenterModule_ProvideViewFactory.proxyProvideView(addFollowPresenterModule),
        AddFollowPresenterModule_ProvideLifecycleFactory.proxyProvideLifecycle(addFollowPresenterModule),
        addFollowPresenterModule.provideClueId(),
        getLeanerApi());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.addFollowPresenterModule = builder.addFollowPresenterModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(AddFollowActivity activity) {
    injectAddFollowActivity(activity);
  }

  private AddFollowActivity injectAddFollowActivity(AddFollowActivity instance) {
    // The presenter is built only after the component exists, so an inject call is what triggers
    // the module's provide methods.
    AddFollowActivity_MembersInjector.injectMPresenter(instance, getAddFollowPresenter());
    return instance;
  }

  public static final class Builder {
    private AddFollowPresenterModule addFollowPresenterModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public AddFollowActivityComponent build() {
      // Missing parts fail with an IllegalStateException that names the missing class. The setters
      // already reject null arguments, so setting them in any order works.
      if (addFollowPresenterModule == null) {
        throw new IllegalStateException(AddFollowPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddFollowActivityComponent(this);
    }

    public Builder addFollowPresenterModule(AddFollowPresenterModule addFollowPresenterModule) {
      // Rejects null at once, so a bad argument fails at the setter call rather than at build().
      this.addFollowPresenterModule = Preconditions.checkNotNull(addFollowPresenterModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
