/*
 * Builds PerformanceEditPresenter objects from nine providers: the view, an activity lifecycle,
 * four strings, two API clients and an editable flag. create stores the providers, and each get
 * calls every provider once through provideInstance and passes the results to the constructor.
 * newPerformanceEditPresenter builds a presenter from values that are already resolved, skipping
 * the providers entirely. Four of the providers share the type Provider<String>, so argument
 * position is the only thing that tells tag, class id, lesson id and student id apart.
 */
package com.qualaren.ycl.clazz.lesson;

import com.teltalor.base.http.api.CommonApi;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.qualaren.ycl.moment.api.ClazzExExApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PerformanceEditPresenter_Factory implements Factory<PerformanceEditPresenter> {
  private final Provider<PerformanceEditContract.View> mViewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;

  /**
   * Tag, class id, lesson id and student id are all Provider<String>; swapping any two in the
   * constructor or in create still compiles but hands the presenter the wrong values.
   */
  private final Provider<String> tagProvider;

  private final Provider<String> mClazzIdProvider;

  private final Provider<String> mLessonIdProvider;

  private final Provider<String> mStudentIdProvider;

  private final Provider<ClazzExExApi> mClazzExExApiProvider;

  private final Provider<CommonApi> mCommonApiProvider;

  private final Provider<Boolean> mEditableProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public PerformanceEditPresenter_Factory(Provider<PerformanceEditContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<String> tagProvider, Provider<String> mClazzIdProvider,
      Provider<String> mLessonIdProvider, Provider<String> mStudentIdProvider,
      Provider<ClazzExExApi> mClazzExExApiProvider, Provider<CommonApi> mCommonApiProvider,
      Provider<Boolean> mEditableProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.tagProvider = tagProvider;
    this.mClazzIdProvider = mClazzIdProvider;
    this.mLessonIdProvider = mLessonIdProvider;
    this.mStudentIdProvider = mStudentIdProvider;
    this.mClazzExExApiProvider = mClazzExExApiProvider;
    this.mCommonApiProvider = mCommonApiProvider;
    this.mEditableProvider = mEditableProvider;
  }

  @Override
  public PerformanceEditPresenter get() {
    // Each call produces a new presenter; the factory keeps no instance between calls.
    return provideInstance(mViewProvider, mLifecycleProvider, tagProvider, mClazzIdProvider, mLessonIdProvider, mStudentIdProvider, mClazzExExApiProvider, mCommonApiProvider, mEditableProvider);
  }

  public static PerformanceEditPresenter provideInstance(
      Provider<PerformanceEditContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<String> tagProvider, Provider<String> mClazzIdProvider,
      Provider<String> mLessonIdProvider, Provider<String> mStudentIdProvider,
      Provider<ClazzExExApi> mClazzExExApiProvider, Provider<CommonApi> mCommonApiProvider,
      Provider<Boolean> mEditableProvider) {
    // Each provider's get runs once per presenter, in argument order from view to editable, and
    // any failure from a provider aborts the construction.
    return new PerformanceEditPresenter(mViewProvider.get(), mLifecycleProvider.get(), tagProvider.get(), mClazzIdProvider.get(), mLessonIdProvider.get(), mStudentIdProvider.get(), mClazzExExApiProvider.get(), mCommonApiProvider.get(), mEditableProvider.get());
  }

  public static PerformanceEditPresenter_Factory create(
      Provider<PerformanceEditContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<String> tagProvider, Provider<String> mClazzIdProvider,
      Provider<String> mLessonIdProvider, Provider<String> mStudentIdProvider,
      Provider<ClazzExExApi> mClazzExExApiProvider, Provider<CommonApi> mCommonApiProvider,
      Provider<Boolean> mEditableProvider) {
    // Same as calling the constructor; supplies the static entry point callers use to obtain a
    // factory.
    return new PerformanceEditPresenter_Factory(mViewProvider, mLifecycleProvider, tagProvider, mClazzIdProvider, mLessonIdProvider, mStudentIdProvider, mClazzExExApiProvider, mCommonApiProvider, mEditableProvider);
  }

  public static PerformanceEditPresenter newPerformanceEditPresenter(
      PerformanceEditContract.View view, LifecycleProvider<ActivityEvent> lifeCycle, String tag,
      String clazzId, String lessonId, String studentId, ClazzExExApi api, CommonApi commonApi,
      boolean editable) {
    // Takes plain values, including a primitive boolean for editable, so no provider lookups or
    // null checks happen on this path.
    return new PerformanceEditPresenter(view, lifeCycle, tag, clazzId, lessonId, studentId, api, commonApi, editable);
  }
}
