/*
 * Creates HomePresenter objects from five providers: view, fragment lifecycle, ParentApi, ETvApi
 * and CourseApi. create and the constructor only store the providers, and get forwards them to
 * provideInstance, which builds one presenter per call. newHomePresenter takes ready values for
 * callers that already hold them. No null check is made anywhere here, so a null from any provider
 * reaches the HomePresenter constructor as it is.
 */
package com.qualaren.ycl.parent;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.qualaren.ycl.course_api.CourseApi;
import com.qualaren.ycl.etv_api.ETvApi;
import com.qualaren.ycl.parent.http.ParentApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<HomeContract.View> mViewProvider;

  private final Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider;

  private final Provider<ParentApi> mParentApiProvider;

  private final Provider<ETvApi> mEtvApiProvider;

  private final Provider<CourseApi> mCourseApiProvider;

  public HomePresenter_Factory(
      Provider<HomeContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider,
      Provider<ParentApi> mParentApiProvider,
      Provider<ETvApi> mEtvApiProvider,
      Provider<CourseApi> mCourseApiProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.mParentApiProvider = mParentApiProvider;
    this.mEtvApiProvider = mEtvApiProvider;
    this.mCourseApiProvider = mCourseApiProvider;
  }

  @Override
  public HomePresenter get() {
    return provideInstance(
        mViewProvider, mLifecycleProvider, mParentApiProvider, mEtvApiProvider, mCourseApiProvider);
  }

  /**
   * The providers are read in constructor argument order, and each of the five is asked once per
   * call. If a provider returns a new object on each get, every presenter receives its own
   * instance.
   */
  public static HomePresenter provideInstance(
      Provider<HomeContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider,
      Provider<ParentApi> mParentApiProvider,
      Provider<ETvApi> mEtvApiProvider,
      Provider<CourseApi> mCourseApiProvider) {
    return new HomePresenter(
        mViewProvider.get(),
        mLifecycleProvider.get(),
        mParentApiProvider.get(),
        mEtvApiProvider.get(),
        mCourseApiProvider.get());
  }

  public static HomePresenter_Factory create(
      Provider<HomeContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider,
      Provider<ParentApi> mParentApiProvider,
      Provider<ETvApi> mEtvApiProvider,
      Provider<CourseApi> mCourseApiProvider) {
    return new HomePresenter_Factory(
        mViewProvider,
        mLifecycleProvider,
        mParentApiProvider,
        mEtvApiProvider,
        mCourseApiProvider);
  }

  /**
   * Skips the providers entirely and passes the arguments straight to the constructor in the same
   * order.
   */
  public static HomePresenter newHomePresenter(
      HomeContract.View view,
      LifecycleProvider<FragmentEvent> lifecycleProvider,
      ParentApi parentApi,
      ETvApi etvApi,
      CourseApi courseApi) {
    return new HomePresenter(view, lifecycleProvider, parentApi, etvApi, courseApi);
  }
}
