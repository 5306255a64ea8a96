/*
 * Builds ArrangeLessonPresenter instances for Dagger from four providers: view, lifecycle,
 * learn-detail tag and LeanerApi. Each get() resolves all four and constructs a new presenter, so
 * nothing is cached between calls. create() wraps the providers, and newArrangeLessonPresenter
 * builds directly from values that are already resolved.
 */
package com.qualaren.ycl.leaner;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.qualaren.ycl.leaner.http.LeanerApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArrangeLessonPresenter_Factory implements Factory<ArrangeLessonPresenter> {
  /**
   * The provider fields stay unresolved until get() is called, so each presenter sees the
   * providers' current results.
   */
  private final Provider<ArrangeLessonContract.View> mViewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;

  private final Provider<String> mLearnDetailTagProvider;

  private final Provider<LeanerApi> mApiProvider;

  public ArrangeLessonPresenter_Factory(
      Provider<ArrangeLessonContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<String> mLearnDetailTagProvider,
      Provider<LeanerApi> mApiProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.mLearnDetailTagProvider = mLearnDetailTagProvider;
    this.mApiProvider = mApiProvider;
  }

  @Override
  public ArrangeLessonPresenter get() {
    return provideInstance(
        mViewProvider, mLifecycleProvider, mLearnDetailTagProvider, mApiProvider);
  }

  public static ArrangeLessonPresenter provideInstance(
      Provider<ArrangeLessonContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<String> mLearnDetailTagProvider,
      Provider<LeanerApi> mApiProvider) {
    // Arguments are resolved in constructor order: view, lifecycle, tag, then LeanerApi. Because
    // the tag is a String, a swapped argument here would only show up when the constructor's
    // parameter types disagree.
    return new ArrangeLessonPresenter(
        mViewProvider.get(),
        mLifecycleProvider.get(),
        mLearnDetailTagProvider.get(),
        mApiProvider.get());
  }

  public static ArrangeLessonPresenter_Factory create(
      Provider<ArrangeLessonContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<String> mLearnDetailTagProvider,
      Provider<LeanerApi> mApiProvider) {
    return new ArrangeLessonPresenter_Factory(
        mViewProvider,
        mLifecycleProvider,
        mLearnDetailTagProvider,
        mApiProvider);
  }

  /**
   * Builds a presenter directly from values the caller already holds, with no provider lookup and
   * no null checks.
   */
  public static ArrangeLessonPresenter newArrangeLessonPresenter(
      ArrangeLessonContract.View mView,
      LifecycleProvider<ActivityEvent> mLifecycle,
      String mLearnDetailTag,
      LeanerApi mApi) {
    return new ArrangeLessonPresenter(
        mView,
        mLifecycle,
        mLearnDetailTag,
        mApi);
  }
}
