/*
 * Wires AuthActivity's presenter. The Builder collects an AuthPresenterModule and an
 * ApplicationComponent, and build refuses to continue unless both are set. inject then builds an
 * AuthPresenter from the module's view and lifecycle plus a UserApi over the application's
 * Retrofit. Nothing is cached, so each inject call creates a new UserApi and a new presenter.
 */
package com.qualaren.ycl.user;

import com.teltalor.base.ApplicationComponent;
import com.qualaren.ycl.user.http.UserApi;

import dagger.internal.Preconditions;

public final class DaggerAuthActivityComponent implements AuthActivityComponent {
  private AuthPresenterModule authPresenterModule;

  private ApplicationComponent applicationComponent;

  private DaggerAuthActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private UserApi getUserApi() {
    // Fails with NullPointerException if the application component hands back a null Retrofit.
    return new UserApi(Preconditions.checkNotNull(applicationComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private AuthPresenter getAuthPresenter() {
    // Arguments follow the constructor order view, lifecycle, API, and both module values are
    // null-checked on the way in.
    return new AuthPresenter(AuthPresenterModule_ProvideViewFactory.proxyProvideView(authPresenterModule), AuthPresenterModule_ProvideLifecycleFactory.proxyProvideLifecycle(authPresenterModule), getUserApi());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.authPresenterModule = builder.authPresenterModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(AuthActivity activity) {
    injectAuthActivity(activity);
  }

  private AuthActivity injectAuthActivity(AuthActivity instance) {
    AuthActivity_MembersInjector.injectMPresenter(instance, getAuthPresenter());
    return instance;
  }

  public static final class Builder {
    private AuthPresenterModule authPresenterModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public AuthActivityComponent build() {
      // Both checks run before construction, so a missing part fails at build with its type's name
      // rather than later during inject.
      if (authPresenterModule == null) {
        throw new IllegalStateException(AuthPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAuthActivityComponent(this);
    }

    public Builder authPresenterModule(AuthPresenterModule authPresenterModule) {
      // Null is rejected at the setter, so build's checks only catch setters that were never
      // called.
      this.authPresenterModule = Preconditions.checkNotNull(authPresenterModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
