/*
 * Builds a StuClazzDetailPresenter from five providers: the view, the activity lifecycle, a String
 * from mClazzIdProvider, a Float from mFinishedClazzHourProvider, and a ClazzExApi. The
 * constructor only stores the providers. Each get() call pulls a value from every provider and
 * passes them by position to the presenter constructor. newStuClazzDetailPresenter takes values
 * that are already resolved and touches no provider.
 */
package com.qualaren.ycl.clazz;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.qualaren.ycl.clazz_api.http.ClazzExApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StuClazzDetailPresenter_Factory implements Factory<StuClazzDetailPresenter> {
  private final Provider<StuClazzDetailContract.View> mViewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;

  private final Provider<String> mClazzIdProvider;

  /**
   * The Float is boxed, and whatever this provider yields goes straight to the constructor, since
   * no null check happens in this class.
   */
  private final Provider<Float> mFinishedClazzHourProvider;

  private final Provider<ClazzExApi> mClazzExApiProvider;

  public StuClazzDetailPresenter_Factory(Provider<StuClazzDetailContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<String> mClazzIdProvider,
      Provider<Float> mFinishedClazzHourProvider,
      Provider<ClazzExApi> mClazzExApiProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.mClazzIdProvider = mClazzIdProvider;
    this.mFinishedClazzHourProvider = mFinishedClazzHourProvider;
    this.mClazzExApiProvider = mClazzExApiProvider;
  }

  @Override
  public StuClazzDetailPresenter get() {
    return provideInstance(mViewProvider, mLifecycleProvider, mClazzIdProvider, mFinishedClazzHourProvider, mClazzExApiProvider);
  }

  public static StuClazzDetailPresenter provideInstance(Provider<StuClazzDetailContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<String> mClazzIdProvider,
      Provider<Float> mFinishedClazzHourProvider,
      Provider<ClazzExApi> mClazzExApiProvider) {
    // Each provider is asked once per call, left to right, and a new presenter results every time.
    // A value is shared between presenters only if its provider itself returns the same object; if
    // any provider throws, the later ones are not asked.
    return new StuClazzDetailPresenter(mViewProvider.get(), mLifecycleProvider.get(), mClazzIdProvider.get(), mFinishedClazzHourProvider.get(), mClazzExApiProvider.get());
  }

  public static StuClazzDetailPresenter_Factory create(Provider<StuClazzDetailContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<String> mClazzIdProvider,
      Provider<Float> mFinishedClazzHourProvider,
      Provider<ClazzExApi> mClazzExApiProvider) {
    return new StuClazzDetailPresenter_Factory(mViewProvider, mLifecycleProvider, mClazzIdProvider, mFinishedClazzHourProvider, mClazzExApiProvider);
  }

  public static StuClazzDetailPresenter newStuClazzDetailPresenter(StuClazzDetailContract.View mView,
      LifecycleProvider<ActivityEvent> mLifecycleProvider,
      String mClazzId,
      Float mFinishedClazzHour,
      ClazzExApi mClazzExApi) {
    return new StuClazzDetailPresenter(mView, mLifecycleProvider, mClazzId, mFinishedClazzHour, mClazzExApi);
  }
}
