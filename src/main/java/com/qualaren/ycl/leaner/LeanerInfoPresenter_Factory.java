/*
 * Builds a LeanerInfoPresenter for Dagger from six providers, one for each constructor argument:
 * the view, the Activity, an activity-event lifecycle provider, the LeanerApi, a LeanerInfo and a
 * String id. get() hands all six providers to the static provideInstance. provideInstance calls
 * each provider's get() once and passes the results straight to the constructor. Nothing is
 * cached, so every get() call yields a new presenter and asks every provider again. create only
 * wraps providers in a factory, while newLeanerInfoPresenter skips providers and takes values that
 * are already resolved.
 */
package com.qualaren.ycl.leaner;

import android.app.Activity;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.qualaren.ycl.leaner.http.LeanerApi;
import com.qualaren.ycl.leaner.http.resp.LeanerDetailResp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeanerInfoPresenter_Factory implements Factory<LeanerInfoPresenter> {
  /**
   * Each dependency is held as a provider rather than a value, so it is looked up only when get()
   * runs and not when the factory is built.
   */
  private final Provider<LeanerInfoContract.View> mViewProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;

  private final Provider<LeanerApi> mLeanerApiProvider;

  private final Provider<LeanerDetailResp.LeanerInfo> mLeanerInfoProvider;

  private final Provider<String> mLeanerIdProvider;

  public LeanerInfoPresenter_Factory(
      Provider<LeanerInfoContract.View> mViewProvider,
      Provider<Activity> mActivityProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<LeanerApi> mLeanerApiProvider,
      Provider<LeanerDetailResp.LeanerInfo> mLeanerInfoProvider,
      Provider<String> mLeanerIdProvider) {
    this.mViewProvider = mViewProvider;
    this.mActivityProvider = mActivityProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.mLeanerApiProvider = mLeanerApiProvider;
    this.mLeanerInfoProvider = mLeanerInfoProvider;
    this.mLeanerIdProvider = mLeanerIdProvider;
  }

  @Override
  public LeanerInfoPresenter get() {
    return provideInstance(
        mViewProvider,
        mActivityProvider,
        mLifecycleProvider,
        mLeanerApiProvider,
        mLeanerInfoProvider,
        mLeanerIdProvider);
  }

  public static LeanerInfoPresenter provideInstance(
      Provider<LeanerInfoContract.View> mViewProvider,
      Provider<Activity> mActivityProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<LeanerApi> mLeanerApiProvider,
      Provider<LeanerDetailResp.LeanerInfo> mLeanerInfoProvider,
      Provider<String> mLeanerIdProvider) {
    // Java evaluates the arguments left to right, so the providers are asked in constructor order.
    // If any provider throws, the presenter is never built.
    return new LeanerInfoPresenter(
        mViewProvider.get(),
        mActivityProvider.get(),
        mLifecycleProvider.get(),
        mLeanerApiProvider.get(),
        mLeanerInfoProvider.get(),
        mLeanerIdProvider.get());
  }

  public static LeanerInfoPresenter_Factory create(
      Provider<LeanerInfoContract.View> mViewProvider,
      Provider<Activity> mActivityProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<LeanerApi> mLeanerApiProvider,
      Provider<LeanerDetailResp.LeanerInfo> mLeanerInfoProvider,
      Provider<String> mLeanerIdProvider) {
    return new LeanerInfoPresenter_Factory(
        mViewProvider,
        mActivityProvider,
        mLifecycleProvider,
        mLeanerApiProvider,
        mLeanerInfoProvider,
        mLeanerIdProvider);
  }

  public static LeanerInfoPresenter newLeanerInfoPresenter(
      LeanerInfoContract.View view,
      Activity mActivity,
      LifecycleProvider<ActivityEvent> mLifecycle,
      LeanerApi mLeanerApi,
      LeanerDetailResp.LeanerInfo mLeanerInfo,
      String mLeanerId) {
    // No provider is involved and no argument is null-checked here, so whatever the caller passes,
    // null included, goes straight into the constructor.
    return new LeanerInfoPresenter(view, mActivity, mLifecycle, mLeanerApi, mLeanerInfo, mLeanerId);
  }
}
