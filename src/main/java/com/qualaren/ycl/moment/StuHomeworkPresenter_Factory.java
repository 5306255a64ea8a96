/*
 * Builds StuHomeworkPresenter instances from six Providers: the view, the activity lifecycle, the
 * lesson id, the student id, ClazzExExApi and CommonApi. Construction stores the Providers
 * unresolved. get() forwards them to provideInstance, which resolves each one once and calls the
 * presenter constructor. create() builds the factory through a static call, and
 * newStuHomeworkPresenter builds a presenter from values already in hand.
 */
package com.qualaren.ycl.moment;

import com.teltalor.base.http.api.CommonApi;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.qualaren.ycl.moment.api.ClazzExExApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StuHomeworkPresenter_Factory implements Factory<StuHomeworkPresenter> {
  private final Provider<StuHomeworkContract.View> mViewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;

  /**
   * mLessonIdProvider and mStuIdProvider are both Provider<String>, so only argument position
   * separates them. Swapping them in the constructor or in create() still compiles and hands the
   * presenter the ids reversed.
   */
  private final Provider<String> mLessonIdProvider;

  private final Provider<String> mStuIdProvider;

  private final Provider<ClazzExExApi> mClazzExExApiProvider;

  private final Provider<CommonApi> mCommonApiProvider;

  public StuHomeworkPresenter_Factory(
      Provider<StuHomeworkContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<String> mLessonIdProvider,
      Provider<String> mStuIdProvider,
      Provider<ClazzExExApi> mClazzExExApiProvider,
      Provider<CommonApi> mCommonApiProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.mLessonIdProvider = mLessonIdProvider;
    this.mStuIdProvider = mStuIdProvider;
    this.mClazzExExApiProvider = mClazzExExApiProvider;
    this.mCommonApiProvider = mCommonApiProvider;
  }

  /**
   * Produces a new presenter on every call; any sharing must come from the code that wraps this
   * factory.
   */
  @Override
  public StuHomeworkPresenter get() {
    return provideInstance(
        mViewProvider,
        mLifecycleProvider,
        mLessonIdProvider,
        mStuIdProvider,
        mClazzExExApiProvider,
        mCommonApiProvider);
  }

  /**
   * Providers are asked in parameter order, lesson id before student id. An exception from one
   * leaves the later ones unasked and no presenter built.
   */
  public static StuHomeworkPresenter provideInstance(
      Provider<StuHomeworkContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<String> mLessonIdProvider,
      Provider<String> mStuIdProvider,
      Provider<ClazzExExApi> mClazzExExApiProvider,
      Provider<CommonApi> mCommonApiProvider) {
    return new StuHomeworkPresenter(
        mViewProvider.get(),
        mLifecycleProvider.get(),
        mLessonIdProvider.get(),
        mStuIdProvider.get(),
        mClazzExExApiProvider.get(),
        mCommonApiProvider.get());
  }

  public static StuHomeworkPresenter_Factory create(
      Provider<StuHomeworkContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<String> mLessonIdProvider,
      Provider<String> mStuIdProvider,
      Provider<ClazzExExApi> mClazzExExApiProvider,
      Provider<CommonApi> mCommonApiProvider) {
    return new StuHomeworkPresenter_Factory(
        mViewProvider,
        mLifecycleProvider,
        mLessonIdProvider,
        mStuIdProvider,
        mClazzExExApiProvider,
        mCommonApiProvider);
  }

  /**
   * Takes the lesson id and then the student id, in the same positional order as provideInstance,
   * with no null checks.
   */
  public static StuHomeworkPresenter newStuHomeworkPresenter(
      StuHomeworkContract.View mView,
      LifecycleProvider<ActivityEvent> mLifecycle,
      String mLessonId,
      String mStuId,
      ClazzExExApi mClazzExExApi,
      CommonApi mCommonApi) {
    return new StuHomeworkPresenter(
        mView, mLifecycle, mLessonId, mStuId, mClazzExExApi, mCommonApi);
  }
}
