/*
 * Builds CreateCluePresenter objects from five providers: view, Activity, ActivityEvent lifecycle
 * provider, ClueResp and ClueApi. get() forwards all five to provideInstance. That method reads
 * each provider once, in declaration order, and passes the values to the constructor, so every
 * call yields a new presenter. create() wraps the providers into a factory, while
 * newCreateCluePresenter takes values that are already resolved.
 */
package com.qualaren.ycl.clue;

import android.app.Activity;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.qualaren.ycl.clue.http.ClueApi;
import com.qualaren.ycl.clue.http.resp.ClueResp;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class CreateCluePresenter_Factory implements Factory<CreateCluePresenter> {
  private final Provider<CreateClueContract.View> mViewProvider;

  /**
   * The Activity and the view come from separate providers, and nothing here checks that they
   * refer to the same object.
   */
  private final Provider<Activity> mActivityProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;

  /**
   * When this is backed by CreateCluePresenterModule_ProvideClueRespFactory, it can yield null,
   * because that factory does no null check.
   */
  private final Provider<ClueResp> mClueRespProvider;

  private final Provider<ClueApi> mClueApiProvider;

  public CreateCluePresenter_Factory(
      Provider<CreateClueContract.View> mViewProvider,
      Provider<Activity> mActivityProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<ClueResp> mClueRespProvider,
      Provider<ClueApi> mClueApiProvider) {
    this.mViewProvider = mViewProvider;
    this.mActivityProvider = mActivityProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.mClueRespProvider = mClueRespProvider;
    this.mClueApiProvider = mClueApiProvider;
  }

  @Override
  public CreateCluePresenter get() {
    return provideInstance(
        mViewProvider, mActivityProvider, mLifecycleProvider, mClueRespProvider, mClueApiProvider);
  }

  public static CreateCluePresenter provideInstance(
      Provider<CreateClueContract.View> mViewProvider,
      Provider<Activity> mActivityProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<ClueResp> mClueRespProvider,
      Provider<ClueApi> mClueApiProvider) {
    // Providers are called in this order: view, Activity, lifecycle, ClueResp, ClueApi. If one
    // throws, the later ones are not read and no presenter is created.
    return new CreateCluePresenter(
        mViewProvider.get(),
        mActivityProvider.get(),
        mLifecycleProvider.get(),
        mClueRespProvider.get(),
        mClueApiProvider.get());
  }

  public static CreateCluePresenter_Factory create(
      Provider<CreateClueContract.View> mViewProvider,
      Provider<Activity> mActivityProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<ClueResp> mClueRespProvider,
      Provider<ClueApi> mClueApiProvider) {
    return new CreateCluePresenter_Factory(
        mViewProvider, mActivityProvider, mLifecycleProvider, mClueRespProvider, mClueApiProvider);
  }

  public static CreateCluePresenter newCreateCluePresenter(
      CreateClueContract.View mView,
      Activity mActivity,
      LifecycleProvider<ActivityEvent> mLifecycle,
      ClueResp mClueResp,
      ClueApi mClueApi) {
    return new CreateCluePresenter(mView, mActivity, mLifecycle, mClueResp, mClueApi);
  }
}
