/*
 * Builds ReadPresenter instances from three providers, for the view, the activity lifecycle and a
 * WeeklyBean. get() hands the stored providers to provideInstance, which resolves each once in
 * that order and constructs a new presenter. create() stores providers without resolving them, and
 * newReadPresenter takes values that are already resolved.
 */
package com.qualaren.ycl.weekly;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.qualaren.ycl.weekly.bean.WeeklyBean;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReadPresenter_Factory implements Factory<ReadPresenter> {
  private final Provider<ReadContract.View> mViewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;

  private final Provider<WeeklyBean> mWeeklyBeanProvider;

  public ReadPresenter_Factory(
      Provider<ReadContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<WeeklyBean> mWeeklyBeanProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.mWeeklyBeanProvider = mWeeklyBeanProvider;
  }

  @Override
  public ReadPresenter get() {
    // Each call produces a new presenter; whether its dependencies are shared depends on the
    // providers passed in.
    return provideInstance(mViewProvider, mLifecycleProvider, mWeeklyBeanProvider);
  }

  public static ReadPresenter provideInstance(
      Provider<ReadContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<WeeklyBean> mWeeklyBeanProvider) {
    // Any provider that throws stops construction before the constructor runs.
    return new ReadPresenter(
        mViewProvider.get(), mLifecycleProvider.get(), mWeeklyBeanProvider.get());
  }

  public static ReadPresenter_Factory create(
      Provider<ReadContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<WeeklyBean> mWeeklyBeanProvider) {
    return new ReadPresenter_Factory(mViewProvider, mLifecycleProvider, mWeeklyBeanProvider);
  }

  public static ReadPresenter newReadPresenter(
      ReadContract.View mView,
      LifecycleProvider<ActivityEvent> mLifecycle,
      WeeklyBean pWeeklyBean) {
    // Bypasses providers; no null checks are applied to the arguments here.
    return new ReadPresenter(mView, mLifecycle, pWeeklyBean);
  }
}
