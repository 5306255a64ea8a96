/*
 * Builds AuthPresenter objects from three providers, for the view, the activity-event lifecycle
 * and UserApi. get delegates to provideInstance, which reads each provider once and calls the
 * constructor, so every get returns a new presenter. newAuthPresenter does the same from values
 * the caller already holds.
 */
package com.qualaren.ycl.user;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.qualaren.ycl.user.http.UserApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthPresenter_Factory implements Factory<AuthPresenter> {
  private final Provider<AuthContract.View> mViewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;

  private final Provider<UserApi> mApiProvider;

  public AuthPresenter_Factory(Provider<AuthContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<UserApi> mApiProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.mApiProvider = mApiProvider;
  }

  @Override
  public AuthPresenter get() {
    return provideInstance(mViewProvider, mLifecycleProvider, mApiProvider);
  }

  public static AuthPresenter provideInstance(Provider<AuthContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<UserApi> mApiProvider) {
    // Providers are read in view, lifecycle, API order to match the constructor's parameters;
    // whether the objects they return are shared between presenters is up to each provider.
    return new AuthPresenter(mViewProvider.get(), mLifecycleProvider.get(), mApiProvider.get());
  }

  public static AuthPresenter_Factory create(Provider<AuthContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<UserApi> mApiProvider) {
    return new AuthPresenter_Factory(mViewProvider, mLifecycleProvider, mApiProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build a presenter without wrapping
   * them in providers.
   */
  public static AuthPresenter newAuthPresenter(AuthContract.View mView,
      LifecycleProvider<ActivityEvent> mLifecycle, UserApi mApi) {
    return new AuthPresenter(mView, mLifecycle, mApi);
  }
}
