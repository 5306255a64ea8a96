/*
 * Constructs a WritePresenter from four providers: the write View, an activity-event
 * LifecycleProvider, a CommonApi and a WeeklyApi. Each get asks every provider once, in that
 * order, and passes the values to a new WritePresenter, so presenters are not shared between calls
 * unless a caller keeps one. create only stores the providers, and nothing is fetched until get.
 * newWritePresenter takes ready values for callers that bypass the providers.
 */
package com.qualaren.ycl.weekly;

import com.teltalor.base.http.api.CommonApi;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.qualaren.ycl.weekly.http.WeeklyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WritePresenter_Factory implements Factory<WritePresenter> {
  private final Provider<WriteContract.View> mViewProvider;

  /**
   * Activity events rather than fragment events, matching the LifecycleProvider type that
   * WritePresenterModule_ProvideLifecycleFactory hands out.
   */
  private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;

  private final Provider<CommonApi> mCommonApiProvider;

  private final Provider<WeeklyApi> mWeeklyApiProvider;

  public WritePresenter_Factory(
      Provider<WriteContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<CommonApi> mCommonApiProvider,
      Provider<WeeklyApi> mWeeklyApiProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.mCommonApiProvider = mCommonApiProvider;
    this.mWeeklyApiProvider = mWeeklyApiProvider;
  }

  @Override
  public WritePresenter get() {
    return provideInstance(
        mViewProvider, mLifecycleProvider, mCommonApiProvider, mWeeklyApiProvider);
  }

  public static WritePresenter provideInstance(
      Provider<WriteContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<CommonApi> mCommonApiProvider,
      Provider<WeeklyApi> mWeeklyApiProvider) {
    // Arguments are evaluated left to right, so if one provider throws, the providers after it are
    // never called and no presenter is built.
    return new WritePresenter(
        mViewProvider.get(),
        mLifecycleProvider.get(),
        mCommonApiProvider.get(),
        mWeeklyApiProvider.get());
  }

  public static WritePresenter_Factory create(
      Provider<WriteContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<CommonApi> mCommonApiProvider,
      Provider<WeeklyApi> mWeeklyApiProvider) {
    return new WritePresenter_Factory(
        mViewProvider, mLifecycleProvider, mCommonApiProvider, mWeeklyApiProvider);
  }

  public static WritePresenter newWritePresenter(
      WriteContract.View mView,
      LifecycleProvider<ActivityEvent> mLifecycleProvider,
      CommonApi mCommonApi,
      WeeklyApi mWeeklyApi) {
    return new WritePresenter(mView, mLifecycleProvider, mCommonApi, mWeeklyApi);
  }
}
