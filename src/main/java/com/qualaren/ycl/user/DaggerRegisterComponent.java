/*
 * Wires RegisterActivity's presenter. The Builder collects a RegisterModule and an
 * ApplicationComponent, and build requires both. inject then creates a RegisterPresenter from the
 * module's view, lifecycle and phone string plus a UserApi over the application's Retrofit. Each
 * inject call builds a new UserApi and presenter, and neither is kept.
 */
package com.qualaren.ycl.user;

import com.teltalor.base.ApplicationComponent;
import com.qualaren.ycl.user.http.UserApi;

import dagger.internal.Preconditions;

public final class DaggerRegisterComponent implements RegisterComponent {
  private RegisterModule registerModule;

  private ApplicationComponent applicationComponent;

  private DaggerRegisterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private UserApi getUserApi() {
    // Throws NullPointerException if the application component returns a null Retrofit.
    return new UserApi(Preconditions.checkNotNull(applicationComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private RegisterPresenter getRegisterPresenter() {
    // Arguments go in view, lifecycle, phone, API order. Each module value is null-checked, so a
    // null phone fails here.
    return new RegisterPresenter(RegisterModule_ProvideViewFactory.proxyProvideView(registerModule), RegisterModule_ProvideLifecycleFactory.proxyProvideLifecycle(registerModule), RegisterModule_ProvidePhoneFactory.proxyProvidePhone(registerModule), getUserApi());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.registerModule = builder.registerModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(RegisterActivity activity) {
    injectRegisterActivity(activity);
  }

  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    RegisterActivity_MembersInjector.injectMPresenter(instance, getRegisterPresenter());
    return instance;
  }

  public static final class Builder {
    private RegisterModule registerModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public RegisterComponent build() {
      // Both checks run before construction, so a missing part fails at build with its type's name
      // rather than during inject.
      if (registerModule == null) {
        throw new IllegalStateException(RegisterModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegisterComponent(this);
    }

    public Builder registerModule(RegisterModule registerModule) {
      // Rejecting null here leaves build's checks to catch only setters that were never called.
      this.registerModule = Preconditions.checkNotNull(registerModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
