/*
 * Builds a WeeklyListPagePresenter from four providers: the page View, a fragment-event
 * LifecycleProvider, a Boolean flag passed as the presenter's isSelf argument, and the WeeklyApi.
 * Each get asks every provider once, in that order, and passes the results straight to the
 * presenter constructor, so every get makes a new presenter. create only stores the providers and
 * nothing is fetched until get; newWeeklyListPagePresenter skips the providers for callers that
 * already hold the values.
 */
package com.qualaren.ycl.weekly;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.qualaren.ycl.weekly.http.WeeklyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeeklyListPagePresenter_Factory implements Factory<WeeklyListPagePresenter> {
  private final Provider<WeeklyListPageContract.View> mViewProvider;

  private final Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider;

  private final Provider<Boolean> mIsSelfProvider;

  private final Provider<WeeklyApi> mApiProvider;

  public WeeklyListPagePresenter_Factory(
      Provider<WeeklyListPageContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider,
      Provider<Boolean> mIsSelfProvider,
      Provider<WeeklyApi> mApiProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.mIsSelfProvider = mIsSelfProvider;
    this.mApiProvider = mApiProvider;
  }

  @Override
  public WeeklyListPagePresenter get() {
    return provideInstance(
        mViewProvider, mLifecycleProvider, mIsSelfProvider, mApiProvider);
  }

  public static WeeklyListPagePresenter provideInstance(
      Provider<WeeklyListPageContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider,
      Provider<Boolean> mIsSelfProvider,
      Provider<WeeklyApi> mApiProvider) {
    // Java evaluates these arguments left to right, so if one provider throws, the providers after
    // it are never asked and no presenter is built.
    return new WeeklyListPagePresenter(
        mViewProvider.get(), mLifecycleProvider.get(), mIsSelfProvider.get(), mApiProvider.get());
  }

  public static WeeklyListPagePresenter_Factory create(
      Provider<WeeklyListPageContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider,
      Provider<Boolean> mIsSelfProvider,
      Provider<WeeklyApi> mApiProvider) {
    return new WeeklyListPagePresenter_Factory(
        mViewProvider, mLifecycleProvider, mIsSelfProvider, mApiProvider);
  }

  /**
   * Takes plain values, so no provider is consulted and the flag arrives as a primitive boolean.
   */
  public static WeeklyListPagePresenter newWeeklyListPagePresenter(
      WeeklyListPageContract.View mView,
      LifecycleProvider<FragmentEvent> mLifecycleProvider,
      boolean mIsSelf,
      WeeklyApi mApi) {
    return new WeeklyListPagePresenter(mView, mLifecycleProvider, mIsSelf, mApi);
  }
}
