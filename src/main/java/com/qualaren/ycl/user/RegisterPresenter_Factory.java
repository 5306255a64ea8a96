/*
 * Builds RegisterPresenter instances for injection from four providers: the register view, an
 * activity lifecycle provider, a phone string and a UserApi. The instance method get() passes its
 * stored providers to provideInstance, which resolves each one once and hands the values to the
 * constructor. create() only wraps providers without resolving them, and newRegisterPresenter
 * skips providers entirely when the caller already holds the values.
 */
package com.qualaren.ycl.user;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.qualaren.ycl.user.http.UserApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final Provider<RegisterContract.View> mViewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;

  private final Provider<String> mPhoneProvider;

  private final Provider<UserApi> mApiProvider;

  public RegisterPresenter_Factory(
      Provider<RegisterContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<String> mPhoneProvider,
      Provider<UserApi> mApiProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.mPhoneProvider = mPhoneProvider;
    this.mApiProvider = mApiProvider;
  }

  @Override
  public RegisterPresenter get() {
    // Each call constructs a new presenter; whether its dependencies are shared depends only on
    // what the stored providers return.
    return provideInstance(mViewProvider, mLifecycleProvider, mPhoneProvider, mApiProvider);
  }

  public static RegisterPresenter provideInstance(
      Provider<RegisterContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<String> mPhoneProvider,
      Provider<UserApi> mApiProvider) {
    // Providers are resolved in argument order (view, lifecycle, phone, api); an exception from
    // any get() stops before the constructor runs.
    return new RegisterPresenter(
        mViewProvider.get(), mLifecycleProvider.get(), mPhoneProvider.get(), mApiProvider.get());
  }

  public static RegisterPresenter_Factory create(
      Provider<RegisterContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<String> mPhoneProvider,
      Provider<UserApi> mApiProvider) {
    // No provider is called here; resolution waits until get() or provideInstance.
    return new RegisterPresenter_Factory(
        mViewProvider, mLifecycleProvider, mPhoneProvider, mApiProvider);
  }

  public static RegisterPresenter newRegisterPresenter(
      RegisterContract.View mView,
      LifecycleProvider<ActivityEvent> mLifecycle,
      String mPhone,
      UserApi mApi) {
    return new RegisterPresenter(mView, mLifecycle, mPhone, mApi);
  }
}
