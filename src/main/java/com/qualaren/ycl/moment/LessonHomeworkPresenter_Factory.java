/*
 * Builds LessonHomeworkPresenter instances from four providers: the contract view, the RxLifecycle
 * ActivityEvent lifecycle, a lesson id string and a ClazzExExApi. get() forwards to
 * provideInstance, which asks each provider once for every presenter it builds.
 * newLessonHomeworkPresenter skips providers entirely for callers that already hold the four
 * values.
 */
package com.qualaren.ycl.moment;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.qualaren.ycl.moment.api.ClazzExExApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LessonHomeworkPresenter_Factory implements Factory<LessonHomeworkPresenter> {
  private final Provider<LessonHomeworkContract.View> mViewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;

  private final Provider<String> mLessonIdProvider;

  private final Provider<ClazzExExApi> mClazzApiProvider;

  public LessonHomeworkPresenter_Factory(
      Provider<LessonHomeworkContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<String> mLessonIdProvider,
      Provider<ClazzExExApi> mClazzApiProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.mLessonIdProvider = mLessonIdProvider;
    this.mClazzApiProvider = mClazzApiProvider;
  }

  @Override
  public LessonHomeworkPresenter get() {
    // Nothing is cached, so every get() constructs a separate presenter.
    return provideInstance(mViewProvider, mLifecycleProvider, mLessonIdProvider, mClazzApiProvider);
  }

  public static LessonHomeworkPresenter provideInstance(
      Provider<LessonHomeworkContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<String> mLessonIdProvider,
      Provider<ClazzExExApi> mClazzApiProvider) {
    // The providers are called at this moment and not when the factory was created. A provider
    // backed by a module therefore returns the module's value as it stands at get() time. Values
    // go to the constructor positionally: view, lifecycle, lesson id, then API.
    return new LessonHomeworkPresenter(
        mViewProvider.get(), mLifecycleProvider.get(), mLessonIdProvider.get(), mClazzApiProvider.get());
  }

  public static LessonHomeworkPresenter_Factory create(
      Provider<LessonHomeworkContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<String> mLessonIdProvider,
      Provider<ClazzExExApi> mClazzApiProvider) {
    // create() only stores the providers, and none of them is called until get().
    return new LessonHomeworkPresenter_Factory(
        mViewProvider, mLifecycleProvider, mLessonIdProvider, mClazzApiProvider);
  }

  public static LessonHomeworkPresenter newLessonHomeworkPresenter(
      LessonHomeworkContract.View mView,
      LifecycleProvider<ActivityEvent> mLifecycle,
      String mLessonId,
      ClazzExExApi mClazzApi) {
    // Takes the values directly and bypasses the providers and any checks they apply.
    return new LessonHomeworkPresenter(mView, mLifecycle, mLessonId, mClazzApi);
  }
}
