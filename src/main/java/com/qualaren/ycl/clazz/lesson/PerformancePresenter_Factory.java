/*
 * Builds PerformancePresenter objects from five providers: the view, a fragment lifecycle, a
 * LessonBean and two API clients. create stores the providers, and get resolves each of them once
 * through provideInstance before calling the presenter constructor. newPerformancePresenter takes
 * already-resolved values and calls the constructor directly.
 */
package com.qualaren.ycl.clazz.lesson;

import com.teltalor.base.http.api.CommonApi;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.qualaren.ycl.clazz_api.bean.LessonBean;
import com.qualaren.ycl.clazz_api.http.ClazzExApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PerformancePresenter_Factory implements Factory<PerformancePresenter> {
  private final Provider<PerformanceContract.View> mViewProvider;

  private final Provider<LifecycleProvider<FragmentEvent>> mLifeCycleProvider;

  private final Provider<LessonBean> mLessonBeanProvider;

  private final Provider<ClazzExApi> mClazzApiProvider;

  private final Provider<CommonApi> mCommonApiProvider;

  /**
   * Only stores the providers; none of them is asked for a value until get runs.
   */
  public PerformancePresenter_Factory(Provider<PerformanceContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifeCycleProvider,
      Provider<LessonBean> mLessonBeanProvider, Provider<ClazzExApi> mClazzApiProvider,
      Provider<CommonApi> mCommonApiProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifeCycleProvider = mLifeCycleProvider;
    this.mLessonBeanProvider = mLessonBeanProvider;
    this.mClazzApiProvider = mClazzApiProvider;
    this.mCommonApiProvider = mCommonApiProvider;
  }

  @Override
  public PerformancePresenter get() {
    // Each call builds a new presenter; no instance is kept between calls.
    return provideInstance(mViewProvider, mLifeCycleProvider, mLessonBeanProvider, mClazzApiProvider, mCommonApiProvider);
  }

  public static PerformancePresenter provideInstance(
      Provider<PerformanceContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifeCycleProvider,
      Provider<LessonBean> mLessonBeanProvider, Provider<ClazzExApi> mClazzApiProvider,
      Provider<CommonApi> mCommonApiProvider) {
    // Providers are called in argument order, and because the LessonBean provider does no null
    // check, a null bean is passed straight to the constructor.
    return new PerformancePresenter(mViewProvider.get(), mLifeCycleProvider.get(), mLessonBeanProvider.get(), mClazzApiProvider.get(), mCommonApiProvider.get());
  }

  public static PerformancePresenter_Factory create(
      Provider<PerformanceContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifeCycleProvider,
      Provider<LessonBean> mLessonBeanProvider, Provider<ClazzExApi> mClazzApiProvider,
      Provider<CommonApi> mCommonApiProvider) {
    // Identical to calling the constructor; this is the static entry point used to obtain a
    // factory.
    return new PerformancePresenter_Factory(mViewProvider, mLifeCycleProvider, mLessonBeanProvider, mClazzApiProvider, mCommonApiProvider);
  }

  public static PerformancePresenter newPerformancePresenter(PerformanceContract.View view,
      LifecycleProvider<FragmentEvent> lifeCycle, LessonBean bean, ClazzExApi api,
      CommonApi commonApi) {
    // Uses values that are already resolved, so no providers are consulted and no extra checks run
    // on this path.
    return new PerformancePresenter(view, lifeCycle, bean, api, commonApi);
  }
}
