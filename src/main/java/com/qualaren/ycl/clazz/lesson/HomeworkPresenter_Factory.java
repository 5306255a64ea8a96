/*
 * Creates HomeworkPresenter objects from four stored Providers: view, FragmentEvent lifecycle,
 * lesson bean and ClazzExApi. get() delegates to the static provideInstance, which reads each
 * Provider once per presenter. create wraps Providers in a factory, while newHomeworkPresenter
 * builds directly from values already in hand. No presenter is retained, so each get() yields a
 * new one.
 */
package com.qualaren.ycl.clazz.lesson;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.qualaren.ycl.clazz_api.bean.LessonBean;
import com.qualaren.ycl.clazz_api.http.ClazzExApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeworkPresenter_Factory implements Factory<HomeworkPresenter> {
  /**
   * Fields hold Providers rather than values, so each presenter receives whatever the Providers
   * return at the time of that get().
   */
  private final Provider<HomeworkContract.View> mViewProvider;

  private final Provider<LifecycleProvider<FragmentEvent>> mLifeCycleProvider;

  private final Provider<LessonBean> mLessonBeanProvider;

  private final Provider<ClazzExApi> mClazzExApiProvider;

  public HomeworkPresenter_Factory(
      Provider<HomeworkContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifeCycleProvider,
      Provider<LessonBean> mLessonBeanProvider,
      Provider<ClazzExApi> mClazzExApiProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifeCycleProvider = mLifeCycleProvider;
    this.mLessonBeanProvider = mLessonBeanProvider;
    this.mClazzExApiProvider = mClazzExApiProvider;
  }

  @Override
  public HomeworkPresenter get() {
    return provideInstance(
        mViewProvider, mLifeCycleProvider, mLessonBeanProvider, mClazzExApiProvider);
  }

  public static HomeworkPresenter provideInstance(
      Provider<HomeworkContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifeCycleProvider,
      Provider<LessonBean> mLessonBeanProvider,
      Provider<ClazzExApi> mClazzExApiProvider) {
    // Java evaluates arguments left to right, so the Providers are read in constructor order. An
    // exception from one stops construction before the later Providers are consulted.
    return new HomeworkPresenter(
        mViewProvider.get(),
        mLifeCycleProvider.get(),
        mLessonBeanProvider.get(),
        mClazzExApiProvider.get());
  }

  public static HomeworkPresenter_Factory create(
      Provider<HomeworkContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifeCycleProvider,
      Provider<LessonBean> mLessonBeanProvider,
      Provider<ClazzExApi> mClazzExApiProvider) {
    return new HomeworkPresenter_Factory(
        mViewProvider, mLifeCycleProvider, mLessonBeanProvider, mClazzExApiProvider);
  }

  /**
   * Bypasses the Providers entirely, for a caller that already holds all four dependencies.
   */
  public static HomeworkPresenter newHomeworkPresenter(
      HomeworkContract.View mView,
      LifecycleProvider<FragmentEvent> mLifeCycle,
      LessonBean mLessonBean,
      ClazzExApi mClazzExApi) {
    return new HomeworkPresenter(mView, mLifeCycle, mLessonBean, mClazzExApi);
  }
}
